/*
 * Runs a combined login and registration screen whose two tabs switch the form between modes. It
 * validates the phone number, password, verification code and agreement checkbox, then hands
 * requests to a LoginPresenter. The selected tab index is stored in mCurrentType; it controls
 * which input rows are visible and whether the main button logs in or registers. Results return
 * through the LoginController.View callbacks. A successful login triggers a RongCloud token
 * request, and the token that comes back is saved with XYSPUtils.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.contants.Constant;
import com.chat.yueyuan.controllers.LoginController;
import com.chat.yueyuan.entity.LoginEntity;
import com.chat.yueyuan.entity.LoinEntity;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.TabEntity;
import com.chat.yueyuan.entity.WXLoginInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.LoginPresenter;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.view.ClearEditText;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.Toaster;

import java.util.ArrayList;

public class LoginRegisterUI extends BasePresenterActivity<LoginPresenter> implements LoginController.View{
    @BindView(R.id.common_tab_layout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.edit_username)
    ClearEditText editUsername;
    @BindView(R.id.edit_passwd)
    ClearEditText editPasswd;
    @BindView(R.id.vcode_layout)
    LinearLayout vcodeLayout;
    @BindView(R.id.edit_vcode)
    ClearEditText editVcode;
    @BindView(R.id.get_vcode_tv)
    AppCompatTextView getVcodeTv;
    @BindView(R.id.login_find_pwd_tv)
    AppCompatTextView findPwdTv;
    @BindView(R.id.invitation_code_layout)
    LinearLayout invitationCodeLayout;
    @BindView(R.id.edit_invitation_code)
    ClearEditText editInvitationCode;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.agree_checkbox)
    CheckBox mAgreeCb;
    @BindView(R.id.iv_login_bg)
    ImageView loginBg;
    /**
     * The entries are added in the order login then register, so tab positions 0 and 1 match the
     * values that showType and onClick test.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * 0 means login and 1 means register. showType runs only when a tab is selected, so before any
     * selection the visible rows come from the layout itself.
     */
    private int mCurrentType = 0;
    /**
     * Mirrors the agreement checkbox and is updated only by its change listener. It stays false
     * until the user actually toggles the box.
     */
    private boolean mIsAgree =false;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginRegisterUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        startBgAnimation();
        mTabEntities.add(new TabEntity("登录",0,0));
        mTabEntities.add(new TabEntity("注册",0,0));
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position is used directly as the mode value, so tab 0 gives login mode
                // and tab 1 gives register mode.
                showType(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mAgreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsAgree =isChecked;
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_register_layout;
    }
    /**
     * For type 1, the code and invitation rows are shown, password recovery is hidden, and the
     * button reads 注册. Any value other than 0 or 1 is stored but leaves the views unchanged.
     */
    private void showType(int type){
        mCurrentType=type;
        if (0==type){
            vcodeLayout.setVisibility(View.GONE);
            invitationCodeLayout.setVisibility(View.GONE);
            findPwdTv.setVisibility(View.VISIBLE);
            loginButton.setText("登录");
        }else if (1==type){
            vcodeLayout.setVisibility(View.VISIBLE);
            invitationCodeLayout.setVisibility(View.VISIBLE);
            findPwdTv.setVisibility(View.GONE);
            loginButton.setText("注册");
        }
    }

    @Override
    public void loadVipData() {

    }

    @Override
    public void showWeiXinLogin(WXLoginInfo data) {

    }

    @OnClick({R.id.login_button, R.id.get_vcode_tv, R.id.user_agreement_tv, R.id.privacy_policy_tv, R.id.login_find_pwd_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_vcode_tv:
                // Only emptiness is checked before the code request; the number's format is left
                // to the presenter or the server.
                if (TextUtils.isEmpty(editUsername.getText().toString())){
                    Toaster.show("请输入手机号");
                    return;
                }
                presenter.getVcode(editUsername.getText().toString());
                break;
            case R.id.login_button:
                // The keyboard is hidden first, so it closes even when a validation check below
                // stops the submission.
                AppHelper.hideSoftPad(context());
                // The checks run in a fixed order: phone, password, agreement. The first one that
                // fails shows its toast and returns. An empty password with an unticked box
                // therefore reports only the password.
                if (TextUtils.isEmpty(editUsername.getText().toString())){
                    Toaster.show("请输入您的手机号");
                    return;
                }
                if (TextUtils.isEmpty(editPasswd.getText().toString())){
                    Toaster.show("请输入密码");
                    return;
                }
                if (!mIsAgree){
                    Toaster.show("请阅读并同意用户协议");
                    return;
                }
                if (0==mCurrentType){
                    // The progress dialog appears only after every check passes. showLogin
                    // dismisses it when the login result arrives.
                    showProgressDialog(R.string.app_uploadding);
                    presenter.login(editUsername.getText().toString(),editPasswd.getText().toString());
                }else if (1==mCurrentType){
                    // The verification code is required only in register mode. The invitation code
                    // is optional and is passed through even when it is an empty string.
                    if (TextUtils.isEmpty(editVcode.getText().toString())){
                        Toaster.show("请输入验证码");
                        return;
                    }
                    showProgressDialog(R.string.app_uploadding);
                    presenter.register(editUsername.getText().toString(),editPasswd.getText().toString(),editVcode.getText().toString(),editInvitationCode.getText().toString());
                }
                break;
        }
    }

    @Override
    protected LoginPresenter setPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showLogin(LoinEntity data) {
        // The dialog is dismissed before the null check, so it also closes when the login result
        // is null.
        dismissProgressDialog();
        if (data!=null){
            //获取融云token
            presenter.getRongCloudToken();
            // Assumes that a non-null login result carries user info with a nickname, which is
            // shown as a toast.
            Toaster.show(data.getUserInfo().getNickname());
        }
    }

    @Override
    public void showRyToken(RYTokenInfo data) {
        // Only a non-null result with a non-empty token is persisted; otherwise the stored token
        // is left as it was.
        if (data!=null && !TextUtils.isEmpty(data.getToken())){
            //保存RyToken
           XYSPUtils.put(Constant.KEY_USER_RONGYUN_TOKEN,data.getToken());
        }
    }

    @Override
    public void showLoginImCallback() {

    }

    @Override
    public void showLoginCallBack(LoginEntity data) {
        //获取融云token
        presenter.getRongCloudToken();
    }


    @Override
    public void showCountDown(long second) {


    }

    @Override
    public void showCountDownFinish() {


    }
    @Override
    public void showWebInfo(WebBeanInfo data) {

    }
    //登录页背景动画
    private void startBgAnimation() {
        // The translate animation is loaded from resources and started on the background image
        // once, during initViews.
        Animation animation= AnimationUtils.loadAnimation(this, R.anim.seal_login_bg_translate_anim);
        loginBg.startAnimation(animation);
    }

    @Override
    public FragmentActivity context() {
        // Returns the activity itself. onClick uses this to get the context for hiding the soft
        // keyboard.
        return this;
    }
}
