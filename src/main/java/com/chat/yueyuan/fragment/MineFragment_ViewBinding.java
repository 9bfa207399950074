/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by resource id
 * inside source and stores the ones the fragment keeps as fields on the fragment. It attaches a
 * click listener that forwards to the fragment's single onClick(View) to fifteen views. References
 * to those clickable views are also kept here, so that unbind can later clear both the fragment's
 * fields and the listeners. The constructor must run on a bound layout before unbind, and unbind
 * works only once; a second call throws.
 */
package com.chat.yueyuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Each of these View fields holds a view that got a click listener in the constructor, including
   * views the fragment has no field for, so that unbind can remove the listener again.
   */
  private View userHeadRivView;

  private View visitorMeLayoutView;

  private View myRewardsStvView;

  private View ivInviteView;

  private View editTvView;

  private View copyTvView;

  private View vMineCreditsView;

  private View vGoldCoinView;

  private View vGoldCoin2View;

  private View userCenterLayoutView;

  private View vipLayoutView;

  private View myloveLayoutView;

  private View callPhoneView;

  private View linearLayout2View;

  private View userShezhiView;

  /**
   * ButterKnife's Utils throw IllegalStateException as soon as a required id is missing from
   * source or a view has the wrong type, so binding stops at the first bad view; the description
   * strings only feed that error message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The shared local view is reused for every view that needs both a field and a listener: the
    // view is first found untyped, then cast for the field, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.user_head_riv, "field 'mUserHeadRiv' and method 'onClick'");
    target.mUserHeadRiv = Utils.castView(view, R.id.user_head_riv, "field 'mUserHeadRiv'", RoundedImageView.class);
    userHeadRivView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, then calls doClick. Every listener here delegates to the same
    // target.onClick, which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step; a view of another type at that
    // id, for example a non-ImageView here, throws.
    target.iv_txk = Utils.findRequiredViewAsType(source, R.id.iv_txk, "field 'iv_txk'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", AppCompatTextView.class);
    target.mRecommendRv = Utils.findRequiredViewAsType(source, R.id.mine_rv, "field 'mRecommendRv'", RecyclerView.class);
    target.mOptionRv = Utils.findRequiredViewAsType(source, R.id.option_rv, "field 'mOptionRv'", RecyclerView.class);
    target.mUserIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'mUserIdTv'", AppCompatTextView.class);
    target.mIsRealTv = Utils.findRequiredViewAsType(source, R.id.user_isreal_tv, "field 'mIsRealTv'", ImageView.class);
    target.mIsNameTv = Utils.findRequiredViewAsType(source, R.id.user_isname_tv, "field 'mIsNameTv'", AppCompatTextView.class);
    target.mIsPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_isphone_tv, "field 'mIsPhoneTv'", AppCompatTextView.class);
    target.mUserGoldNumTv = Utils.findRequiredViewAsType(source, R.id.user_gold_num_tv, "field 'mUserGoldNumTv'", TextView.class);
    target.mSimpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.violation_marquee_view, "field 'mSimpleMarqueeView'", SimpleMarqueeView.class);
    target.mMarqueeContainer = Utils.findRequiredViewAsType(source, R.id.violation_notice_container, "field 'mMarqueeContainer'", LinearLayout.class);
    target.mViolationNoticeIcon = Utils.findRequiredViewAsType(source, R.id.violation_notice_icon, "field 'mViolationNoticeIcon'", ImageView.class);
    target.mMyLikeNumTv = Utils.findRequiredViewAsType(source, R.id.my_like_num_tv, "field 'mMyLikeNumTv'", TextView.class);
    target.mLookMeNumTv = Utils.findRequiredViewAsType(source, R.id.lookme_num_tv, "field 'mLookMeNumTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.visitor_me_layout, "field 'mVisitorMeLl' and method 'onClick'");
    // mVisitorMeLl is stored as a plain View, so no cast is done and any view type at this id is
    // accepted.
    target.mVisitorMeLl = view;
    visitorMeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'mVipTv'", ImageView.class);
    target.mVipIconTv = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'mVipIconTv'", AppCompatTextView.class);
    target.mVipOpenTv = Utils.findRequiredViewAsType(source, R.id.open_vip, "field 'mVipOpenTv'", AppCompatTextView.class);
    target.v_mine_zuanshi = Utils.findRequiredViewAsType(source, R.id.v_mine_zuanshi, "field 'v_mine_zuanshi'", LinearLayout.class);
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", AppCompatTextView.class);
    target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.user_age_tv, "field 'userAgeTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.my_rewards_stv, "field 'myRewardsStv' and method 'onClick'");
    // The same view object goes into the fragment's ConstraintLayout field and into
    // myRewardsStvView, so unbind can clear both.
    target.myRewardsStv = Utils.castView(view, R.id.my_rewards_stv, "field 'myRewardsStv'", ConstraintLayout.class);
    myRewardsStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views only get a click listener and are not stored on the fragment; the
    // field in this class is the only reference kept to each of them.
    view = Utils.findRequiredView(source, R.id.iv_invite, "method 'onClick'");
    ivInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "method 'onClick'");
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onClick'");
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mine_credits, "method 'onClick'");
    vMineCreditsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_gold_coin, "method 'onClick'");
    vGoldCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_gold_coin2, "method 'onClick'");
    vGoldCoin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_layout, "method 'onClick'");
    userCenterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_layout, "method 'onClick'");
    vipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mylove_layout, "method 'onClick'");
    myloveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onClick'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout2, "method 'onClick'");
    linearLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_shezhi, "method 'onClick'");
    userShezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The order matters: target is cleared first so that a second call hits the guard, then the
   * fragment's fields are nulled, then the listeners are removed from the views.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields written in the constructor are nulled; the views bound for clicks alone have no
    // fragment field.
    target.mUserHeadRiv = null;
    target.iv_txk = null;
    target.mUserNameTv = null;
    target.mRecommendRv = null;
    target.mOptionRv = null;
    target.mUserIdTv = null;
    target.mIsRealTv = null;
    target.mIsNameTv = null;
    target.mIsPhoneTv = null;
    target.mUserGoldNumTv = null;
    target.mSimpleMarqueeView = null;
    target.mMarqueeContainer = null;
    target.mViolationNoticeIcon = null;
    target.mMyLikeNumTv = null;
    target.mLookMeNumTv = null;
    target.mVisitorMeLl = null;
    target.mVipTv = null;
    target.mVipIconTv = null;
    target.mVipOpenTv = null;
    target.v_mine_zuanshi = null;
    target.tvCredits = null;
    target.balanceTv = null;
    target.userAgeTv = null;
    target.myRewardsStv = null;

    // Setting the listener to null releases the anonymous listener, whose captured target would
    // otherwise keep the fragment reachable from the view.
    userHeadRivView.setOnClickListener(null);
    userHeadRivView = null;
    visitorMeLayoutView.setOnClickListener(null);
    visitorMeLayoutView = null;
    myRewardsStvView.setOnClickListener(null);
    myRewardsStvView = null;
    ivInviteView.setOnClickListener(null);
    ivInviteView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    vMineCreditsView.setOnClickListener(null);
    vMineCreditsView = null;
    vGoldCoinView.setOnClickListener(null);
    vGoldCoinView = null;
    vGoldCoin2View.setOnClickListener(null);
    vGoldCoin2View = null;
    userCenterLayoutView.setOnClickListener(null);
    userCenterLayoutView = null;
    vipLayoutView.setOnClickListener(null);
    vipLayoutView = null;
    myloveLayoutView.setOnClickListener(null);
    myloveLayoutView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    linearLayout2View.setOnClickListener(null);
    linearLayout2View = null;
    userShezhiView.setOnClickListener(null);
    userShezhiView = null;
  }
}
