/*
 * Lets the user log in with WeChat or switch to phone login. A tap on the WeChat image works only
 * once the agreement box is ticked. It clears the stored phone and starts WeChat authorisation
 * through PayManager.wxLogin, and the code comes back as a WeiXinCodeEvent on the main thread for
 * presenter.weiXinLogin. showWeiXinLogin then either saves the returned session and requests the
 * Rong Cloud token, or stores the openId of a new user and moves on to PerfectPhoneActivity.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.MainActivity;
import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.contants.Constant;
import com.chat.yueyuan.controllers.LoginController;
import com.chat.yueyuan.entity.LoginEntity;
import com.chat.yueyuan.entity.LoinEntity;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.WXLoginInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.entity.event.WeiXinCodeEvent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.LoginPresenter;
import com.chat.yueyuan.presenters.PayManager;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.hjq.toast.Toaster;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginByWeiChatUI extends BasePresenterActivity<LoginPresenter> implements LoginController.View {

  @BindView(R.id.weichat_login_riv)
  ImageView weichatLoginRiv;
  @BindView(R.id.agree_checkbox)
  CheckBox mAgreeCb;
  @BindView(R.id.qitadenglufangshi)
  TextView mQitaDengluFangshi;

  private boolean mIsAgree = false;

  /**
   * NEW_TASK allows a start from a non-activity context, and CLEAR_TOP drops any screens above an
   * existing instance of this activity in the task.
   */
  public static void startNew(Context context) {
    Intent intent = new Intent(context, LoginByWeiChatUI.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_login_by_weichat;
  }

  @Override
  protected void initViews() {
    mAgreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mIsAgree = isChecked;
      }
    });
    // Any Rong IM session is logged out as soon as the screen is built, so reaching this screen
    // ends the current IM login.
    RongIM.getInstance().logout();
  }

  @Override
  protected void initDatas() {

  }

  @Override
  protected boolean isUseEventBus() {
    return true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void weiXinLogin(WeiXinCodeEvent event) {
    // The dialog goes up before the code is sent. In this class, only showLogin and a successful
    // showRyToken close it.
    showProgressDialog(R.string.app_uploadding);
    presenter.weiXinLogin(event.getCode());
  }

  @Override
  protected LoginPresenter setPresenter() {
    return new LoginPresenter(this);
  }

  @OnClick({R.id.weichat_login_riv, R.id.login_button, R.id.privacy_policy_tv, R.id.user_agreement_tv, R.id.xieyi_1, R.id.xieyi_2})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.weichat_login_riv://微信登录
        if (!mIsAgree) {
          Toaster.show("请阅读并同意用户协议");
          return;
        }
        // Each path clears the identifier of the other method: the WeChat path deletes the saved
        // phone, and the phone path deletes the saved openId.
        XYSPUtils.delete(Common.KEY_APP_USER_PHONE);
        PayManager.wxLogin(LoginByWeiChatUI.this);
        break;
      case R.id.login_button:
        XYSPUtils.delete(Common.KEY_APP_USER_OPENID);
        LoginByPhoneUI.start(LoginByWeiChatUI.this);
        finish();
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
  public void showCountDown(long millisUntilFinished) {

  }

  @Override
  public void showCountDownFinish() {

  }

  @Override
  public void showLogin(LoinEntity loinEntity) {
    // The dialog closes whether or not a result arrived; the token request follows only for a
    // non-null result.
    dismissProgressDialog();
    if (loinEntity != null) {
      presenter.getRongCloudToken();
      Toaster.show(loinEntity.getUserInfo().getNickname());
    }
  }

  @Override
  public void showLoginImCallback() {
    MainActivity.start(LoginByWeiChatUI.this);
    finish();
  }

  @Override
  public void showLoginCallBack(LoginEntity loginEntity) {

  }

  @Override
  public void showRyToken(RYTokenInfo ryTokenInfo) {
    // Here the token is only saved and the dialog closed. Unlike the phone screen's version, this
    // callback does not leave the screen.
    if (ryTokenInfo != null && !TextUtils.isEmpty(ryTokenInfo.getToken())) {
      dismissProgressDialog();
      XYSPUtils.put(Constant.KEY_USER_RONGYUN_TOKEN, ryTokenInfo.getToken());
    }
  }

  @Override
  public void showWeiXinLogin(WXLoginInfo wxLoginInfo) {
    if (wxLoginInfo != null) {
      // An isNewUser of 0 means an existing account. Its session token, Rong id and gender go into
      // preferences and the user row is written to the local database, but only when
      // getLoginUser() is present. Any other value, for example 1, stores the openId and opens
      // PerfectPhoneActivity.
      if (wxLoginInfo.getIsNewUser() == 0) {
        if (wxLoginInfo.getLoginUser() != null) {
          presenter.getRongCloudToken();
          XYSPUtils.put(Common.KEY_APP_TOKEN, wxLoginInfo.getToken());
          XYSPUtils.put(Common.KEY_APP_USER_RY_ID, wxLoginInfo.getLoginUser().getId());
          XYSPUtils.put(Common.KEY_APP_USER_GENDER, wxLoginInfo.getLoginUser().getSex());
          // insertOrReplaceInTx overwrites a row with the same key, so logging in again refreshes
          // the cached user rather than adding a second copy.
          XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplaceInTx(wxLoginInfo.getLoginUser());
        }
      } else {
        XYSPUtils.put(Common.KEY_APP_USER_OPENID, wxLoginInfo.getOpenId());
        PerfectPhoneActivity.start(this);
        finish();
      }
    }
  }

  @Override
  public void showWebInfo(WebBeanInfo webBeanInfo) {
    WebViewActivity.startActivity(LoginByWeiChatUI.this, "", webBeanInfo.getUrl());
  }

  @Override
  public void loadVipData() {
    MainActivity.start(LoginByWeiChatUI.this);
    finish();
  }

  @Override
  public FragmentActivity context() {
    return this;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Only the key-down of BACK is consumed, and finishAffinity also finishes the activities below
    // this one in the task. Every other key event, including BACK's key-up, goes to the default
    // dispatch.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        // 关闭整个应用
        finishAffinity();
        return true;
      }
    }
    return super.dispatchKeyEvent(event);
  }

}
