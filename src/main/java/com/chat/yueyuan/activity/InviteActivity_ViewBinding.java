package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

/**
 * Binds InviteActivity's views from the layout and sends every clickable view to the single
 * target.onClick, which must tell them apart by view id.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners. For tvCopy and tvRenzheng
   * this is the only reference, because the activity has no field for them.
   */
  private View tvModifyView;

  private View tvBindSelfView;

  private View tvBindFriendView;

  private View confirmView;

  private View tvManView;

  private View tvWomanView;

  private View tvCopyView;

  private View tvRenzhengView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // This looks up views in the window's decor view, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field, if the id is missing from the layout
    // or has the wrong type. Every id bound here must therefore exist in the inflated layout.
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.vAuthView = Utils.findRequiredView(source, R.id.v_auth, "field 'vAuthView'");
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'tvValue1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'tvValue2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onClick'");
    target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
    tvModifyView = view;
    // A debouncing listener makes a rapid second tap not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_self, "field 'tvBindSelf' and method 'onClick'");
    target.tvBindSelf = view;
    tvBindSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_friend, "field 'tvBindFriend' and method 'onClick'");
    target.tvBindFriend = view;
    tvBindFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.tv_next_level = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tv_next_level'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirm' and method 'onClick'");
    target.confirm = view;
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onClick'");
    target.tvMan = view;
    tvManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onClick'");
    target.tvWoman = view;
    tvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_invite_no = Utils.findRequiredView(source, R.id._v_invite_no, "field 'v_invite_no'");
    target.rvRewardTable = Utils.findRequiredViewAsType(source, R.id.rv_reward_table, "field 'rvRewardTable'", RecyclerView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvInviteNum2 = Utils.findRequiredViewAsType(source, R.id.tv_invite_num2, "field 'tvInviteNum2'", TextView.class);
    // This view is bound only for clicks; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renzheng, "method 'onClick'");
    tvRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so calling unbind a second time throws instead of running again.
    this.target = null;

    target.customBar = null;
    target.tvInvite = null;
    target.vAuthView = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvModify = null;
    target.tvBindSelf = null;
    target.tvBindFriend = null;
    target.recyclerView = null;
    target.tvEmptyView = null;
    target.tv_next_level = null;
    target.confirm = null;
    target.tvMan = null;
    target.tvWoman = null;
    target.v_invite_no = null;
    target.rvRewardTable = null;
    target.tvInviteNum = null;
    target.tvInviteNum2 = null;

    // Each anonymous listener keeps a reference to the activity, so clearing them lets the
    // activity be released after unbind.
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
    tvBindSelfView.setOnClickListener(null);
    tvBindSelfView = null;
    tvBindFriendView.setOnClickListener(null);
    tvBindFriendView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    tvManView.setOnClickListener(null);
    tvManView = null;
    tvWomanView.setOnClickListener(null);
    tvWomanView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvRenzhengView.setOnClickListener(null);
    tvRenzhengView = null;
  }
}
