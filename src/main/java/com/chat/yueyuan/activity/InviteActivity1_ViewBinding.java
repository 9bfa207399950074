/*
 * Connects InviteActivity1's annotated fields and its onClick method to views under a root view,
 * and undoes that in unbind. The one-argument constructor uses the activity window's decor view as
 * the root. The two-argument one looks up each view by id, and ButterKnife's Utils throws if a
 * required view is missing or has the wrong type. Only four clickable views get listeners,
 * matching the ids in the activity's onClick annotation.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

public class InviteActivity1_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private InviteActivity1 target;

    /**
     * The clickable views are kept here so that unbind can detach their listeners.
     */
    private View tvModifyView;
    private View tvBindSelfView;
    private View tvBindFriendView;
    private View confirmView;

    public InviteActivity1_ViewBinding(InviteActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteActivity1_ViewBinding(final InviteActivity1 target, View source) {
        this.target = target;
        // Only the bar's container is bound; the activity looks up the bar inside it itself.
        target.actionBarLayout = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBarLayout'");
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'tvValue1'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'tvValue2'", TextView.class);
        View view;
        // Each clickable view is looked up once, stored in the activity field and here, and given
        // a debouncing listener that forwards to onClick.
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onClick'");
        target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
        tvModifyView = view;
        // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_self, "field 'tvBindSelf' and method 'onClick'");
        target.tvBindSelf = view;
        tvBindSelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_friend, "field 'tvBindFriend' and method 'onClick'");
        target.tvBindFriend = view;
        tvBindFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirm' and method 'onClick'");
        target.confirm = view;
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        InviteActivity1 target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.actionBarLayout = null;
        target.tvInvite = null;
        target.tvValue1 = null;
        target.tvValue2 = null;
        target.tvModify = null;
        target.tvBindSelf = null;
        target.tvBindFriend = null;
        target.recyclerView = null;
        target.tvEmptyView = null;
        target.confirm = null;

        // The listeners are removed so the views no longer hold the activity through them.
        tvModifyView.setOnClickListener(null);
        tvModifyView = null;
        tvBindSelfView.setOnClickListener(null);
        tvBindSelfView = null;
        tvBindFriendView.setOnClickListener(null);
        tvBindFriendView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
