/*
 * Runs the account cancellation screen. The user must tick an agreement checkbox before the
 * confirm button asks the GeneralSettingPresenter to log off the user; the cancel button just
 * closes the screen. When showDeleteCallback receives a result with code 200, it wipes stored
 * login data, logs out of RongIM and opens the login screen. The other
 * GeneralSettingController.View callbacks are left empty.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.GeneralSettingController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.GeneralSettingInfo;
import com.chat.yueyuan.entity.SimiInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.GeneralSettingPresenter;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;

import io.rong.imkit.RongIM;

/**
 * 注销账号
 */
public class CancelAcountSettingUI extends BasePresenterActivity<GeneralSettingPresenter> implements GeneralSettingController.View {

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;

    @BindView(R.id.agree_checkbox)
    CheckBox mAgreeCb;

    /**
     * Mirrors the checkbox. It starts false, so confirm is refused until the box reports a change
     * to checked.
     */
    private boolean mIsAgree = false;

    /**
     * Launches this screen from any Context.
     */
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, CancelAcountSettingUI.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cancel_acount_activity;
    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("注销账号");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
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
    protected GeneralSettingPresenter setPresenter() {
        return new GeneralSettingPresenter(this);
    }

    @OnClick({R.id.sure_tv,R.id.cancel_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.sure_tv:
                // Without agreement, a toast is shown and no request is sent.
                if(!mIsAgree){
                    Toaster.show("请仔细阅读并同意注销事项");
                    return;
                }
                presenter.logOffUser();
                break;
            case R.id.cancel_tv:
                finish();
                break;
        }

    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showGeneralSetting(GeneralSettingInfo info) {

    }

    @Override
    public void showWebInfo(WebBeanInfo info) {

    }

    @Override
    public void getSimiInfo(SimiInfo info) {

    }

    @Override
    public void showLogoutCallback(BaseBean baseBean) {

    }

    @Override
    public void showDeleteCallback(BaseBean baseBean) {
        // A null result does nothing. Any code other than 200 only shows the message; for example,
        // code 500 toasts it and leaves the stored login data in place.
        if(baseBean != null){
            Toaster.show(baseBean.getMessage());
            if(200 == baseBean.getCode().intValue()){
                // Removes the token, RongIM id, gender and phone before logging out of RongIM. It
                // then opens the login screen, and finish removes this screen from the back stack.
                XYSPUtils.delete(Common.KEY_APP_TOKEN);
                XYSPUtils.delete(Common.KEY_APP_USER_RY_ID);
                XYSPUtils.delete(Common.KEY_APP_USER_GENDER);
                XYSPUtils.delete(Common.KEY_APP_USER_PHONE);
                RongIM.getInstance().logout();
                LoginByWeiChatUI.startNew(this);
                finish();
            }
        }
    }

}
