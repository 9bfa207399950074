/*
 * Connects VipCenterNewActivity's @BindView fields to views found by id under the activity's
 * window or a given root, and routes recharge button clicks to onRechargeClick. The constructor
 * fills every field and fails if a view is missing or has the wrong type. unbind may run only
 * once: it nulls every field and detaches the click listener, so the activity must not use those
 * views afterwards.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipCenterNewActivity_ViewBinding implements Unbinder {
    /**
     * Held between construction and unbind; unbind sets it to null and uses that to detect a
     * second call.
     */
    private VipCenterNewActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View view7f0a0100;

    public VipCenterNewActivity_ViewBinding(VipCenterNewActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public VipCenterNewActivity_ViewBinding(final VipCenterNewActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is not of the stated type; the
        // quoted text names the field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvVipRecords = Utils.findRequiredViewAsType(source, R.id.tv_vip_records, "field 'tvVipRecords'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvVipBadge = Utils.findRequiredViewAsType(source, R.id.tv_vip_badge, "field 'tvVipBadge'", TextView.class);
        target.cardMonthly = Utils.findRequiredViewAsType(source, R.id.card_monthly, "field 'cardMonthly'", FrameLayout.class);
        target.cardQuarterly = Utils.findRequiredViewAsType(source, R.id.card_quarterly, "field 'cardQuarterly'", FrameLayout.class);
        target.cardYearly = Utils.findRequiredViewAsType(source, R.id.card_yearly, "field 'cardYearly'", FrameLayout.class);
        target.tvMonthlyPrice = Utils.findRequiredViewAsType(source, R.id.tv_monthly_price, "field 'tvMonthlyPrice'", TextView.class);
        target.tvQuarterlyPrice = Utils.findRequiredViewAsType(source, R.id.tv_quarterly_price, "field 'tvQuarterlyPrice'", TextView.class);
        target.tvYearlyPrice = Utils.findRequiredViewAsType(source, R.id.tv_yearly_price, "field 'tvYearlyPrice'", TextView.class);
        target.tvMonthlyOriginal = Utils.findRequiredViewAsType(source, R.id.tv_monthly_original, "field 'tvMonthlyOriginal'", TextView.class);
        target.tvQuarterlyOriginal = Utils.findRequiredViewAsType(source, R.id.tv_quarterly_original, "field 'tvQuarterlyOriginal'", TextView.class);
        target.tvYearlyOriginal = Utils.findRequiredViewAsType(source, R.id.tv_yearly_original, "field 'tvYearlyOriginal'", TextView.class);
        target.llWechatPay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        target.ivWechatSelected = Utils.findRequiredViewAsType(source, R.id.iv_wechat_selected, "field 'ivWechatSelected'", ImageView.class);
        target.ivAlipaySelected = Utils.findRequiredViewAsType(source, R.id.iv_alipay_selected, "field 'ivAlipaySelected'", ImageView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        // The button is looked up once and serves both the field and the click handler, which is
        // why the description names both.
        View view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onRechargeClick'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        view7f0a0100 = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a fast
        // double tap calls onRechargeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRechargeClick();
            }
        });
    }

    @Override
    public void unbind() {
        VipCenterNewActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the references to the views; activity code that reads them
        // after this gets null.
        target.ivBack = null;
        target.tvVipRecords = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvUserId = null;
        target.tvVipBadge = null;
        target.cardMonthly = null;
        target.cardQuarterly = null;
        target.cardYearly = null;
        target.tvMonthlyPrice = null;
        target.tvQuarterlyPrice = null;
        target.tvYearlyPrice = null;
        target.tvMonthlyOriginal = null;
        target.tvQuarterlyOriginal = null;
        target.tvYearlyOriginal = null;
        target.llWechatPay = null;
        target.llAlipay = null;
        target.ivWechatSelected = null;
        target.ivAlipaySelected = null;
        target.cbAgree = null;
        target.tvAgree = null;
        target.tvAgreement = null;
        target.btnRecharge = null;

        // Detaches the recharge listener so the button no longer calls into the activity.
        view7f0a0100.setOnClickListener(null);
        view7f0a0100 = null;
    }
}
