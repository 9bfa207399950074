/*
 * Connects a LoginByWeiChatUI activity to its inflated layout by looking up views by id, storing
 * three of them in the activity's fields, and sending clicks from six views to the activity's
 * single onClick method. The constructor does all of the binding at once. It also keeps each
 * clicked view in a private field, so that unbind can later remove the listeners and clear the
 * activity's fields. Unbind can succeed only once per binding instance.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

public class LoginByWeiChatUI_ViewBinding implements Unbinder {
  private LoginByWeiChatUI target;

  private View viewWeichatLoginRiv;

  private View viewLoginButton;

  private View viewUserAgreementTv;

  private View viewPrivacyPolicyTv;

  private View viewXieyi1;

  private View viewXieyi2;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * required lookups will fail.
   */
  public LoginByWeiChatUI_ViewBinding(LoginByWeiChatUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginByWeiChatUI_ViewBinding(final LoginByWeiChatUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // description only feeds that error message.
    target.mAgreeCb = Utils.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'mAgreeCb'", CheckBox.class);
    target.mQitaDengluFangshi = Utils.findRequiredViewAsType(source, R.id.qitadenglufangshi, "field 'mQitaDengluFangshi'", TextView.class);
    // This view is both a field and a click target. It is found once as a plain View and then
    // cast, and the description names both uses for error reporting.
    view = Utils.findRequiredView(source, R.id.weichat_login_riv, "field 'weichatLoginRiv' and method 'onClick'");
    target.weichatLoginRiv = Utils.castView(view, R.id.weichat_login_riv, "field 'weichatLoginRiv'", ImageView.class);
    viewWeichatLoginRiv = view;
    // A debouncing listener drops further taps that arrive before the first one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view only receives clicks; no activity field is set for it, so its reference lives only
    // in viewLoginButton.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
    viewLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.xieyi_1, "method 'onClick'");
    viewXieyi1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_2, "method 'onClick'");
    viewXieyi2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByWeiChatUI target = this.target;
    // A second unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgreeCb = null;
    target.mQitaDengluFangshi = null;
    target.weichatLoginRiv = null;

    // Setting the listeners to null drops the anonymous listeners, each of which captured the
    // activity through the final target parameter.
    viewWeichatLoginRiv.setOnClickListener(null);
    viewWeichatLoginRiv = null;
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    viewUserAgreementTv.setOnClickListener(null);
    viewUserAgreementTv = null;
    viewPrivacyPolicyTv.setOnClickListener(null);
    viewPrivacyPolicyTv = null;
    viewXieyi1.setOnClickListener(null);
    viewXieyi1 = null;
    viewXieyi2.setOnClickListener(null);
    viewXieyi2 = null;
  }
}
