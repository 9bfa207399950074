/*
 * Connects MyCreditsActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's matching field, and routes clicks on v_friend and btn_confirm to the
 * activity's onClick. unbind undoes all of this. A missing view makes the lookup fail, and the
 * error names the field or method from the quoted description. unbind may run only once, since a
 * second call throws.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class MyCreditsActivity_ViewBinding implements Unbinder {

    private MyCreditsActivity target;

    private View vFriendView;

    private View btnConfirmView;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the whole window.
     */
    public MyCreditsActivity_ViewBinding(MyCreditsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public MyCreditsActivity_ViewBinding(MyCreditsActivity target, View view) {
        this.target = target;

        target.customBar = Utils.findRequiredViewAsType(view, R.id.custom_bar,  "field 'customBar'", CustomActionBar.class);
        target.tvCredits = Utils.findRequiredViewAsType(view, R.id.tv_credits,  "field 'tvCredits'", TextView.class);
        target.tvToday = Utils.findRequiredViewAsType(view, R.id.tv_today,  "field 'tvToday'", TextView.class);
        target.tvFriend = Utils.findRequiredViewAsType(view, R.id.tv_friend,  "field 'tvFriend'", TextView.class);
        vFriendView = Utils.findRequiredView(view, R.id.v_friend,  "field 'vFriend' and method 'onClick'");
        target.vFriend = vFriendView;
        // The debouncing listener suppresses rapid repeated clicks before they reach onClick.
        vFriendView.setOnClickListener(new DebouncingOnClickListener() {
                                           @Override
                                           public void doClick(View clickedView) {
                                               target.onClick(clickedView);
                                           }
                                       }
        );
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // btn_confirm has no field on the activity. Only its view is kept here, so unbind can
        // remove its listener.
        btnConfirmView = Utils.findRequiredView(view, R.id.btn_confirm, "method 'onClick'");
        btnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
                                              @Override
                                              public void doClick(View clickedView) {
                                                  target.onClick(clickedView);
                                              }
                                          }
        );
    }

    @Override
    public void unbind() {
        MyCreditsActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customBar = null;
        target.tvCredits = null;
        target.tvToday = null;
        target.tvFriend = null;
        target.vFriend = null;
        target.recyclerView = null;

        // Removing the listeners drops the views' references back to the activity, since each
        // listener holds target.
        vFriendView.setOnClickListener(null);
        vFriendView = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
