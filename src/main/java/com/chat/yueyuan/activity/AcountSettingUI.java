/*
 * Account and security settings screen with a single action: tapping cancel_account_stv opens
 * CancelAcountSettingUI. It also implements GeneralSettingController.View, and only
 * showDeleteCallback acts. That callback shows the server message, and on code 200 it removes the
 * stored login values, logs out of RongIM and restarts at LoginByWeiChatUI.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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

public class AcountSettingUI extends BasePresenterActivity<GeneralSettingPresenter> implements GeneralSettingController.View{

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;

    public static void start(Context context) {
        Intent starter = new Intent(context, AcountSettingUI.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_acount_settings_activity;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("账号与安全设置");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * Bound to a single id, so the id check inside only matches that view.
     */
    @OnClick({R.id.cancel_account_stv})
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_account_stv) {
            CancelAcountSettingUI.start(this);
        }
    }

    @Override
    protected GeneralSettingPresenter setPresenter() {
        return new GeneralSettingPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showGeneralSetting(GeneralSettingInfo info) {

    }

    @Override
    public void showLogoutCallback(BaseBean data) {

    }

    @Override
    public void getSimiInfo(SimiInfo info) {

    }

    @Override
    public void showDeleteCallback(BaseBean data) {
        // A null result returns before the toast, so nothing is shown or cleared.
        if (null == data) {
            return;
        }
        // The server message is shown whatever the code, so a failure is reported too.
        Toaster.show(data.getMessage());
        if (200 == data.getCode()) {
            // On success, the token, RY id, gender and phone keys are removed before the RongIM
            // logout and the jump to the login screen, so that screen starts with no saved
            // session.
            XYSPUtils.delete(Common.KEY_APP_TOKEN);
            XYSPUtils.delete(Common.KEY_APP_USER_RY_ID);
            XYSPUtils.delete(Common.KEY_APP_USER_GENDER);
            XYSPUtils.delete(Common.KEY_APP_USER_PHONE);
            RongIM.getInstance().logout();
            LoginByWeiChatUI.startNew(this);
            // finish closes this screen so back does not return to the deleted account's settings.
            finish();
        }
    }

    @Override
    public void showWebInfo(WebBeanInfo info) {

    }
}
