/*
 * Completes a login by linking a phone number: the user requests a code for a phone number, then
 * submits the phone, the code and a stored open id to LoginPresenter. Results return through the
 * LoginController.View callbacks. A new user is sent to profile completion. Anyone else has a
 * RongCloud token fetched, which is stored before the main screen opens. Countdown callbacks drive
 * the text and enabled state of the get-code button while a code is pending.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.MainActivity;
import com.chat.yueyuan.R;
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
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.ClearEditText;
import com.hjq.toast.Toaster;

/**
 * 完善手机号页面
 */
public class PerfectPhoneActivity extends BasePresenterActivity<LoginPresenter> implements LoginController.View {

    @BindView(R.id.edit_phone)
    ClearEditText editPhone;
    @BindView(R.id.edit_vcode)
    ClearEditText editVcode;
    @BindView(R.id.get_vcode_tv)
    AppCompatButton getVcodeTv;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    public static void start(Context context) {
        Intent starter = new Intent(context, PerfectPhoneActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_perfect_phone;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }

    /**
     * Cancelled in onDestroy, and only when it is non-null.
     */
    private CountDownTimer countDownTimer;

    @OnClick({R.id.get_vcode_tv, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_vcode_tv:
                // Requesting a code needs only a non-empty phone number, and its format is not
                // checked here.
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    Toaster.show("请输入手机号");
                    return;
                }
                presenter.getVcode(editPhone.getText().toString());
                break;
            case R.id.submit_btn:
                if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    Toaster.show("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(editVcode.getText().toString())) {
                    Toaster.show("请输入验证码");
                    return;
                }
                // Submission also needs an open id saved in preferences under KEY_APP_USER_OPENID.
                // If it is missing, the user is told to log in again and nothing is sent.
                String openId = XYSPUtils.getString(Common.KEY_APP_USER_OPENID);
                if (TextUtils.isEmpty(openId)) {
                    Toaster.show("用户信息异常，请重新登录");
                    dismissProgressDialog();
                    return;
                }
                // The progress dialog appears only after all three checks pass. The callbacks
                // below then either dismiss it or leave the screen.
                showProgressDialog(R.string.app_uploadding);
                presenter.perfectPhone(editPhone.getText().toString(), openId, editVcode.getText().toString());

                break;
        }
    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showLoginCallBack(LoginEntity data) {
        // A null result only hides the dialog. isNewUser equal to 1 routes to profile completion
        // with an empty argument. Any other value requests a RongCloud token, and the flow
        // continues in showRyToken.
        if (data != null) {
            if (1 == data.getIsNewUser()) {
                ComplementUserInfoUI.start(this, "");
                finish();
            } else {
                presenter.getRongCloudToken();
            }
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void showLoginImCallback() {
        dismissProgressDialog();
        MainActivity.start(this);
        finish();
    }

    @Override
    public void loadVipData() {
        dismissProgressDialog();
        MainActivity.start(this);
        finish();
    }

    @Override
    public void showWebInfo(WebBeanInfo data) {

    }

    @Override
    public void showRyToken(RYTokenInfo data) {
        // A valid token is saved under Constant.KEY_USER_RONGYUN_TOKEN before the main screen
        // opens. A null or empty token keeps the user here with the dialog hidden.
        if (data != null && !android.text.TextUtils.isEmpty(data.getToken())) {
            XYSPUtils.put(Constant.KEY_USER_RONGYUN_TOKEN, data.getToken());
            MainActivity.start(this);
            finish();
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void showCountDown(long millisUntilFinished) {
        // The value is shown unchanged with an S suffix, so 59 reads 59S. The button stays
        // disabled until showCountDownFinish re-enables it with retry text.
        getVcodeTv.setText(millisUntilFinished + "S");
        getVcodeTv.setEnabled(false);
    }

    @Override
    public void showCountDownFinish() {
        getVcodeTv.setText("重新获取");
        getVcodeTv.setEnabled(true);
    }

    @Override
    public void showWeiXinLogin(WXLoginInfo data) {

    }

    @Override
    public void showLogin(LoinEntity data) {
        // Only a non-null result moves on to fetching the RongCloud token, and a null one does
        // nothing.
        if (data != null) {
            presenter.getRongCloudToken();
        }
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Takes the same route as the new-user branch of showLoginCallBack.
     */
    public void navigateToComplementUserInfo() {
        ComplementUserInfoUI.start(PerfectPhoneActivity.this, "");
        PerfectPhoneActivity.this.finish();
    }
}
