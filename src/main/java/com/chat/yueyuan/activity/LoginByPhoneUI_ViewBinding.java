/*
 * Connects LoginByPhoneUI's fields to the views in its layout and routes six clickable views to
 * its onClick. Each clickable view gets a DebouncingOnClickListener, which ignores clicks that
 * follow too closely on a handled one. Its reference is kept so that unbind can detach the
 * listener. Unbinding nulls the activity's fields, removes every listener and drops the target; a
 * second call throws.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.ClearEditText;

public class LoginByPhoneUI_ViewBinding implements Unbinder {
  private LoginByPhoneUI target;

  /**
   * Kept only so unbind can clear the listener set on this view; the same holds for the five view
   * fields below.
   */
  private View getVcodeTvView;

  private View loginButtonView;

  private View userAgreementTvView;

  private View privacyPolicyTvView;

  private View xieyi1View;

  private View xieyi2View;

  /**
   * Uses the window's decor view as the lookup root, so every id must be present in the activity's
   * content.
   */
  public LoginByPhoneUI_ViewBinding(LoginByPhoneUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginByPhoneUI_ViewBinding(final LoginByPhoneUI target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into a field where the activity
    // has one, then given its listener.
    View view;
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", ClearEditText.class);
    target.editPasswd = Utils.findRequiredViewAsType(source, R.id.edit_passwd, "field 'editPasswd'", ClearEditText.class);
    target.vcodeLayout = Utils.findRequiredViewAsType(source, R.id.vcode_layout, "field 'vcodeLayout'", LinearLayout.class);
    target.editVcode = Utils.findRequiredViewAsType(source, R.id.edit_vcode, "field 'editVcode'", ClearEditText.class);
    // The description string names both the field and the click method, and it appears in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.get_vcode_tv, "field 'getVcodeTv' and method 'onClick'");
    target.getVcodeTv = Utils.castView(view, R.id.get_vcode_tv, "field 'getVcodeTv'", AppCompatButton.class);
    getVcodeTvView = view;
    // Every listener forwards to the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invitationCodeLayout = Utils.findRequiredViewAsType(source, R.id.invitation_code_layout, "field 'invitationCodeLayout'", LinearLayout.class);
    target.editInvitationCode = Utils.findRequiredViewAsType(source, R.id.edit_invitation_code, "field 'editInvitationCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAgreeCb = Utils.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'mAgreeCb'", CheckBox.class);
    // The four agreement links have no field in the activity; they are looked up only to receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onClick'");
    userAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "method 'onClick'");
    privacyPolicyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_1, "method 'onClick'");
    xieyi1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_2, "method 'onClick'");
    xieyi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPhoneUI target = this.target;
    // Guards against a second unbind, which would otherwise find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsername = null;
    target.editPasswd = null;
    target.vcodeLayout = null;
    target.editVcode = null;
    target.getVcodeTv = null;
    target.invitationCodeLayout = null;
    target.editInvitationCode = null;
    target.loginButton = null;
    target.mAgreeCb = null;

    // Listeners are removed from the kept views so that, after unbind, they no longer hold the
    // activity they captured.
    getVcodeTvView.setOnClickListener(null);
    getVcodeTvView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    userAgreementTvView.setOnClickListener(null);
    userAgreementTvView = null;
    privacyPolicyTvView.setOnClickListener(null);
    privacyPolicyTvView = null;
    xieyi1View.setOnClickListener(null);
    xieyi1View = null;
    xieyi2View.setOnClickListener(null);
    xieyi2View = null;
  }
}
