/*
 * Binds an AgreementUI screen to its layout. The constructor finds the action bar, the privacy
 * block and every settings switch by id and stores them in the screen's fields. Clicks on the
 * privacy policy, service agreement and blacklist rows go to the screen's onClick. unbind clears
 * all of those fields and detaches the three click listeners, and it can run once per binding.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class AgreementUI_ViewBinding implements Unbinder {
  /**
   * Screen being bound. unbind sets it to null, and that null is how a repeat call is detected.
   */
  private AgreementUI target;

  /**
   * The three clickable rows are held only so unbind can remove their listeners. None of them has
   * a matching field on the screen.
   */
  private View privacyPolicyStvView;

  private View serviceAgreementStvView;

  private View blackListStvView;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  public AgreementUI_ViewBinding(AgreementUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementUI_ViewBinding(final AgreementUI target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if the id is missing under source or the view is not of the stated type.
    // The quoted text names the field in that error.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.currentLocationStv = Utils.findRequiredViewAsType(source, R.id.location_stv, "field 'currentLocationStv'", SuperTextView.class);
    target.userCityStv = Utils.findRequiredViewAsType(source, R.id.city_stv, "field 'userCityStv'", SuperTextView.class);
    target.onlineStatuStv = Utils.findRequiredViewAsType(source, R.id.line_stv, "field 'onlineStatuStv'", SuperTextView.class);
    target.yinsiLl = Utils.findRequiredViewAsType(source, R.id.yinsi_layout, "field 'yinsiLl'", LinearLayout.class);
    target.noticeStv = Utils.findRequiredViewAsType(source, R.id.notice_stv, "field 'noticeStv'", SuperTextView.class);
    target.camreStv = Utils.findRequiredViewAsType(source, R.id.camre_stv, "field 'camreStv'", SuperTextView.class);
    target.audioStv = Utils.findRequiredViewAsType(source, R.id.audio_stv, "field 'audioStv'", SuperTextView.class);
    // The location_prm_stv id goes into locationStv, while location_stv goes into
    // currentLocationStv. The names do not follow the ids, so check both when changing either row.
    target.locationStv = Utils.findRequiredViewAsType(source, R.id.location_prm_stv, "field 'locationStv'", SuperTextView.class);
    target.shengri_stv = Utils.findRequiredViewAsType(source, R.id.shengri_stv, "field 'shengri_stv'", SuperTextView.class);
    target.shengao_stv = Utils.findRequiredViewAsType(source, R.id.shengao_stv, "field 'shengao_stv'", SuperTextView.class);
    target.tizhong_stv = Utils.findRequiredViewAsType(source, R.id.tizhong_stv, "field 'tizhong_stv'", SuperTextView.class);
    target.xueli_stv = Utils.findRequiredViewAsType(source, R.id.xueli_stv, "field 'xueli_stv'", SuperTextView.class);
    target.zhiye_stv = Utils.findRequiredViewAsType(source, R.id.zhiye_stv, "field 'zhiye_stv'", SuperTextView.class);
    target.nianshouru_stv = Utils.findRequiredViewAsType(source, R.id.nianshouru_stv, "field 'nianshouru_stv'", SuperTextView.class);
    target.dizhi_stv = Utils.findRequiredViewAsType(source, R.id.dizhi_stv, "field 'dizhi_stv'", SuperTextView.class);
    target.ganqing_stv = Utils.findRequiredViewAsType(source, R.id.ganqing_stv, "field 'ganqing_stv'", SuperTextView.class);
    target.juzhu_stv = Utils.findRequiredViewAsType(source, R.id.juzhu_stv, "field 'juzhu_stv'", SuperTextView.class);
    // These rows are bound only for clicks. Each uses a debouncing listener, so a quick double tap
    // reaches onClick once.
    view = Utils.findRequiredView(source, R.id.privacy_policy_stv, "method 'onClick'");
    privacyPolicyStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_agreement_stv, "method 'onClick'");
    serviceAgreementStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_list_stv, "method 'onClick'");
    blackListStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementUI target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.currentLocationStv = null;
    target.userCityStv = null;
    target.onlineStatuStv = null;
    target.yinsiLl = null;
    target.noticeStv = null;
    target.camreStv = null;
    target.audioStv = null;
    target.locationStv = null;
    target.shengri_stv = null;
    target.shengao_stv = null;
    target.tizhong_stv = null;
    target.xueli_stv = null;
    target.zhiye_stv = null;
    target.nianshouru_stv = null;
    target.dizhi_stv = null;
    target.ganqing_stv = null;
    target.juzhu_stv = null;

    // Detaching the listeners drops their references to the screen, so the views no longer keep it
    // reachable.
    privacyPolicyStvView.setOnClickListener(null);
    privacyPolicyStvView = null;
    serviceAgreementStvView.setOnClickListener(null);
    serviceAgreementStvView = null;
    blackListStvView.setOnClickListener(null);
    blackListStvView = null;
  }
}
