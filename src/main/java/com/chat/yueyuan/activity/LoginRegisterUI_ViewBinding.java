/*
 * Connects a LoginRegisterUI activity to its layout by finding every required view by id and
 * assigning twelve of them to the activity's fields. Clicks from five views go through debouncing
 * listeners to the activity's onClick. Three of those clickable views are also fields; the
 * agreement and privacy texts are click-only. The view references are kept so that unbind can
 * detach the listeners and then clear every field it set.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.ClearEditText;
import com.flyco.tablayout.CommonTabLayout;

public class LoginRegisterUI_ViewBinding implements Unbinder {
  private LoginRegisterUI target;

  private View viewGetVcodeTv;

  private View viewFindPwdTv;

  private View viewLoginButton;

  private View viewUserAgreementTv;

  private View viewPrivacyPolicyTv;

  /**
   * Uses the activity's decor view as the search root, so this constructor needs the content view
   * to be set before it is called.
   */
  public LoginRegisterUI_ViewBinding(LoginRegisterUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginRegisterUI_ViewBinding(final LoginRegisterUI target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another type, so a layout
    // without the tab bar fails here instead of later.
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", ClearEditText.class);
    target.editPasswd = Utils.findRequiredViewAsType(source, R.id.edit_passwd, "field 'editPasswd'", ClearEditText.class);
    target.vcodeLayout = Utils.findRequiredViewAsType(source, R.id.vcode_layout, "field 'vcodeLayout'", LinearLayout.class);
    target.editVcode = Utils.findRequiredViewAsType(source, R.id.edit_vcode, "field 'editVcode'", ClearEditText.class);
    // The code button is a field and a click target. It is looked up once as a View, cast for the
    // field, and kept so its listener can be cleared on unbind.
    view = Utils.findRequiredView(source, R.id.get_vcode_tv, "field 'getVcodeTv' and method 'onClick'");
    target.getVcodeTv = Utils.castView(view, R.id.get_vcode_tv, "field 'getVcodeTv'", AppCompatTextView.class);
    viewGetVcodeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_find_pwd_tv, "field 'findPwdTv' and method 'onClick'");
    target.findPwdTv = Utils.castView(view, R.id.login_find_pwd_tv, "field 'findPwdTv'", AppCompatTextView.class);
    viewFindPwdTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Assignment order follows the field order in the activity, so plain field lookups sit between
    // the clickable views.
    target.invitationCodeLayout = Utils.findRequiredViewAsType(source, R.id.invitation_code_layout, "field 'invitationCodeLayout'", LinearLayout.class);
    target.editInvitationCode = Utils.findRequiredViewAsType(source, R.id.edit_invitation_code, "field 'editInvitationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    viewLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAgreeCb = Utils.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'mAgreeCb'", CheckBox.class);
    target.loginBg = Utils.findRequiredViewAsType(source, R.id.iv_login_bg, "field 'loginBg'", ImageView.class);
    // This view has a listener but no field. The activity's onClick has no case for its id, so its
    // taps reach no branch there.
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onClick'");
    viewUserAgreementTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "method 'onClick'");
    viewPrivacyPolicyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginRegisterUI target = this.target;
    // Clearing target first means any later second call fails at this check instead of running on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be reclaimed even while the activity object is still
    // referenced.
    target.mCommonTabLayout = null;
    target.editUsername = null;
    target.editPasswd = null;
    target.vcodeLayout = null;
    target.editVcode = null;
    target.getVcodeTv = null;
    target.findPwdTv = null;
    target.invitationCodeLayout = null;
    target.editInvitationCode = null;
    target.loginButton = null;
    target.mAgreeCb = null;
    target.loginBg = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity through
    // the captured final parameter.
    viewGetVcodeTv.setOnClickListener(null);
    viewGetVcodeTv = null;
    viewFindPwdTv.setOnClickListener(null);
    viewFindPwdTv = null;
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    viewUserAgreementTv.setOnClickListener(null);
    viewUserAgreementTv = null;
    viewPrivacyPolicyTv.setOnClickListener(null);
    viewPrivacyPolicyTv = null;
  }
}
