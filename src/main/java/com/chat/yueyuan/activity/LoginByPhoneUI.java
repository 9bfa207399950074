/*
 * Logs a user in by phone number and SMS code. The user fetches a code through presenter.getVcode,
 * and showCountDown and showCountDownFinish display its countdown. onClick then checks the phone,
 * the code and the agreement box before calling loginBySms. The presenter reports back through
 * showLoginCallBack, which sends new users to ComplementUserInfoUI with the invitation code and
 * requests the Rong Cloud token for everyone else; showRyToken stores that token and opens
 * MainActivity. The agreement links fetch a page through getAccordByNum, and showWebInfo opens its
 * URL.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.MainActivity;
import com.chat.yueyuan.R;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.contants.Constant;
import com.chat.yueyuan.controllers.LoginController;
import com.chat.yueyuan.entity.LoginEntity;
import com.chat.yueyuan.entity.LoinEntity;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.WXLoginInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.LoginPresenter;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.view.ClearEditText;
import com.hjq.toast.Toaster;

import io.rong.imkit.RongIM;

public class LoginByPhoneUI extends BasePresenterActivity<LoginPresenter> implements LoginController.View {

  @BindView(R.id.edit_username)
  ClearEditText editUsername;
  @BindView(R.id.edit_passwd)
  ClearEditText editPasswd;
  @BindView(R.id.vcode_layout)
  LinearLayout vcodeLayout;
  @BindView(R.id.edit_vcode)
  ClearEditText editVcode;
  @BindView(R.id.get_vcode_tv)
  AppCompatButton getVcodeTv;
  @BindView(R.id.invitation_code_layout)
  LinearLayout invitationCodeLayout;
  @BindView(R.id.edit_invitation_code)
  ClearEditText editInvitationCode;
  @BindView(R.id.login_button)
  Button loginButton;
  @BindView(R.id.agree_checkbox)
  CheckBox mAgreeCb;

  private int mCurrentType = 0;
  /**
   * Mirrors the agreement checkbox. It starts false, and login is refused until the box is ticked.
   */
  private boolean mIsAgree = false;

  public static void start(Context context) {
    Intent intent = new Intent(context, LoginByPhoneUI.class);
    context.startActivity(intent);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_login_byphone;
  }

  @Override
  protected void initViews() {
    mAgreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mIsAgree = isChecked;
      }
    });
  }

  @Override
  protected void initDatas() {

  }

  @Override
  protected LoginPresenter setPresenter() {
    return new LoginPresenter(this);
  }


  @Override
  public void showCountDown(long millisUntilFinished) {
    // Shows the passed value with an S suffix and keeps the button disabled, so no new code can be
    // requested until showCountDownFinish enables it again.
    getVcodeTv.setText(Long.toString(millisUntilFinished) + "S");
    getVcodeTv.setEnabled(false);
  }

  @Override
  public void showCountDownFinish() {
    getVcodeTv.setText("重新获取");
    getVcodeTv.setEnabled(true);
  }

  @Override
  public void showLogin(LoinEntity loinEntity) {
    // A non-null result goes straight on to fetching the Rong Cloud token; a null one leaves the
    // progress dialog as it is.
    if (loinEntity != null) {
      presenter.getRongCloudToken();
    }
  }

  @Override
  public void showLoginImCallback() {
    dismissProgressDialog();
    MainActivity.start(this);
    finish();
  }

  @Override
  public void showLoginCallBack(LoginEntity loginEntity) {
    if (loginEntity != null) {
      // An isNewUser of 1 means registration must be completed, so the invitation code typed here
      // is passed on and this screen closes. Any other value continues to the token request.
      if (1 == loginEntity.getIsNewUser()) {
        ComplementUserInfoUI.start(this, editInvitationCode.getText().toString());
        finish();
      } else {
        presenter.getRongCloudToken();
      }
    } else {
      dismissProgressDialog();
    }
  }

  @Override
  public void showRyToken(RYTokenInfo ryTokenInfo) {
    // The token is saved only when present and non-empty. Otherwise the dialog is dismissed and
    // the user stays on this screen.
    if (ryTokenInfo != null && !TextUtils.isEmpty(ryTokenInfo.getToken())) {
      XYSPUtils.put(Constant.KEY_USER_RONGYUN_TOKEN, ryTokenInfo.getToken());
      MainActivity.start(this);
      finish();
    } else {
      dismissProgressDialog();
    }
  }

  @Override
  public void showWeiXinLogin(WXLoginInfo wxLoginInfo) {

  }

  @OnClick({R.id.get_vcode_tv, R.id.login_button, R.id.privacy_policy_tv, R.id.user_agreement_tv, R.id.xieyi_1, R.id.xieyi_2})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.get_vcode_tv:
        // Only an empty phone field is rejected; no format check is made here.
        if (TextUtils.isEmpty(editUsername.getText().toString())) {
          Toaster.show("请输入手机号");
          return;
        }
        presenter.getVcode(editUsername.getText().toString());
        break;
      case R.id.login_button:
        AppHelper.hideSoftPad(LoginByPhoneUI.this);
        // Checks run in a fixed order of phone, code, then agreement, and the first failure shows
        // a toast and stops. Nothing is sent until all three pass.
        if (TextUtils.isEmpty(editUsername.getText().toString())) {
          Toaster.show("请输入您的手机号");
          return;
        }
        if (TextUtils.isEmpty(editVcode.getText().toString())) {
          Toaster.show("请输入验证码");
          return;
        }
        if (!mIsAgree) {
          Toaster.show("请阅读并同意用户协议");
          return;
        }
        //登出融云
        RongIM.getInstance().logout();
        // The dialog stays up until showLoginImCallback, loadVipData, a null showLoginCallBack or
        // a failed showRyToken closes it.
        showProgressDialog(R.string.app_uploadding);
        getVcodeTv.setText("获取验证码");
        getVcodeTv.setEnabled(true);
        presenter.loginBySms(editUsername.getText().toString(), editVcode.getText().toString());
        break;
      case R.id.privacy_policy_tv://隐私政策
        presenter.getAccordByNum(12);
        break;
      case R.id.user_agreement_tv://用户协议
        presenter.getAccordByNum(14);
        break;
      case R.id.xieyi_1:
        presenter.getAccordByNum(15);
        break;
      case R.id.xieyi_2:
        presenter.getAccordByNum(16);
        break;
    }
  }

  @Override
  public void showWebInfo(WebBeanInfo webBeanInfo) {
    // Opens the returned URL with an empty title.
    WebViewActivity.startActivity(LoginByPhoneUI.this, "", webBeanInfo.getUrl());
  }

  @Override
  public void loadVipData() {
    // Ends the same way as showLoginImCallback: the progress dialog closes, MainActivity opens and
    // this screen finishes.
    dismissProgressDialog();
    MainActivity.start(this);
    finish();
  }

  @Override
  public FragmentActivity context() {
    return this;
  }
}
