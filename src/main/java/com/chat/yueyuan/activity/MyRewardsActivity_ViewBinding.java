/*
 * Binds the rewards screen's views into a MyRewardsActivity and wires its clicks, then undoes both
 * on request. The constructor looks up each view by id, stores it in an activity field or a
 * private field, or both, and gives seven views a debouncing listener. Every one of those
 * listeners forwards the clicked view to the activity's single onClick. unbind nulls the activity
 * fields and detaches the same seven listeners, and it may run only once per instance. Lookups
 * need the layout to be inflated first, because any missing id throws at once.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

public class MyRewardsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here marks an instance that has already been unbound.
   */
  private MyRewardsActivity target;

  /**
   * Private view fields exist only so that unbind can detach listeners. Three of them hold the
   * same view object as an activity field, and four hold views the activity has no field for.
   */
  private View viewAliLayout;

  private View viewWeichatLayout;

  private View viewBankCardLayout;

  private View viewBtnConfirm;

  private View viewBandAliTv;

  private View viewBandWeichat;

  private View viewBandBankCard;

  public MyRewardsActivity_ViewBinding(MyRewardsActivity target) {
    // Searches the window's decor view, so the activity must have set its content view before this
    // runs or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MyRewardsActivity_ViewBinding(final MyRewardsActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the quoted field when the id is not
    // under source. The AsType variant also fails when the view is not an instance of the given
    // class.
    target.actionBarLayout = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBarLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.todayRewardsTv = Utils.findRequiredViewAsType(source, R.id.todayRewards_tv, "field 'todayRewardsTv'", TextView.class);
    target.aliAcountTv = Utils.findRequiredViewAsType(source, R.id.ali_acount_tv, "field 'aliAcountTv'", TextView.class);
    target.weiChatAcountTv = Utils.findRequiredViewAsType(source, R.id.weichat_acount_tv, "field 'weiChatAcountTv'", TextView.class);
    target.bankCardAcountTv = Utils.findRequiredViewAsType(source, R.id.bankcard_acount_tv, "field 'bankCardAcountTv'", TextView.class);
    View view;
    // This view is both a field and a click source. It is looked up once, then cast for the field,
    // and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ali_layout, "field 'aliLayout' and method 'onClick'");
    target.aliLayout = Utils.castView(view, R.id.ali_layout, "field 'aliLayout'", ConstraintLayout.class);
    viewAliLayout = view;
    // The debouncing listener drops a click that arrives too soon after one already handled.
    // onClick receives the actual view, so it must branch on the view's id to tell the sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weichat_layout, "field 'weichatLayout' and method 'onClick'");
    target.weichatLayout = Utils.castView(view, R.id.weichat_layout, "field 'weichatLayout'", ConstraintLayout.class);
    viewWeichatLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcard_layout, "field 'bankCardLayout' and method 'onClick'");
    target.bankCardLayout = Utils.castView(view, R.id.bankcard_layout, "field 'bankCardLayout'", ConstraintLayout.class);
    viewBankCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rewardsDescTv = Utils.findRequiredViewAsType(source, R.id.rewards_desc_tv, "field 'rewardsDescTv'", TextView.class);
    target.mAgreeCb = Utils.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'mAgreeCb'", CheckBox.class);
    // The confirm button and the three bind entries get a listener but no activity field, so only
    // this binding holds them.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.band_ali_tv, "method 'onClick'");
    viewBandAliTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.band_weichat, "method 'onClick'");
    viewBandWeichat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.band_bank_card, "method 'onClick'");
    viewBandBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyRewardsActivity target = this.target;
    // A second call reaches the throw, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that reads them after unbinding sees
    // null.
    target.actionBarLayout = null;
    target.recyclerView = null;
    target.balanceTv = null;
    target.todayRewardsTv = null;
    target.aliAcountTv = null;
    target.weiChatAcountTv = null;
    target.bankCardAcountTv = null;
    target.aliLayout = null;
    target.weichatLayout = null;
    target.bankCardLayout = null;
    target.rewardsDescTv = null;
    target.mAgreeCb = null;

    // Detaching the listeners stops later clicks from reaching onClick on an activity that is no
    // longer bound.
    viewAliLayout.setOnClickListener(null);
    viewAliLayout = null;
    viewWeichatLayout.setOnClickListener(null);
    viewWeichatLayout = null;
    viewBankCardLayout.setOnClickListener(null);
    viewBankCardLayout = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBandAliTv.setOnClickListener(null);
    viewBandAliTv = null;
    viewBandWeichat.setOnClickListener(null);
    viewBandWeichat = null;
    viewBandBankCard.setOnClickListener(null);
    viewBandBankCard = null;
  }
}
