/*
 * Real-name verification screen that takes an ID number and a name and sends them to the
 * authentication presenter. A tap on submit goes through onClick to submitData. That method checks
 * both fields before calling presenter.submitRealName. The outcome comes back in
 * showRealNameCallback: success broadcasts an InviteEvent and closes the screen, while failure
 * shows the server's message. The other controller callbacks are left empty.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.face.api.ZIMFacade;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.AuthenticationController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.BaseEntity;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.entity.UserCenterInfo;
import com.chat.yueyuan.entity.event.InviteEvent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.AuthenticationPresenter;
import com.chat.yueyuan.view.ClearEditText;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyShiMinAuthenticationUI extends BasePresenterActivity<AuthenticationPresenter> implements AuthenticationController.View {
    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.identifynum_cet)
    ClearEditText mIdentifyNumCet;
    @BindView(R.id.username_cet)
    ClearEditText mUserNameCet;

    /**
     * Starts the screen from any Context with no extras, so the form always opens blank.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyShiMinAuthenticationUI.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_shimin_authentication_layout;
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("实名认证");
        // Installs the face-verification SDK and fetches its meta info while the views are set up,
        // before any submission.
        ZIMFacade.install(this);
        ZIMFacade.getMetaInfos(this);
    }

    @Override
    protected void initDatas() {

    }

    @OnClick(R.id.submit_btn)
    public void onClick(View v) {
        // submit_btn is the only id bound to this handler, so the default branch handles anything
        // else by doing nothing.
        switch (v.getId()) {
            default:
                break;
            case R.id.submit_btn:
                submitData();
                break;
        }
    }

    /**
     * The ID number is checked before the name, so when both are blank only the ID prompt appears.
     * TextUtils.isEmpty does not trim, so a value of spaces passes through to the presenter.
     */
    private void submitData() {
        if (TextUtils.isEmpty(mIdentifyNumCet.getText().toString())) {
            Toaster.show("请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(mUserNameCet.getText().toString())) {
            Toaster.show("请输入名字");
            return;
        }
        presenter.submitRealName(mIdentifyNumCet.getText().toString(), mUserNameCet.getText().toString());
    }

    @Override
    protected AuthenticationPresenter setPresenter() {
        return new AuthenticationPresenter(this);
    }

    @Override
    public void showRealPersonCallback(BaseBean data) {

    }

    @Override
    public void showUserCenterDetails(UserCenterInfo data) {

    }

    @Override
    public void showUploadResult(List<UploadImgInfo> data) {

    }

    @Override
    public void showUserVerifyStatus(BaseEntity data) {

    }

    @Override
    public void showRealNameCallback(BaseBean data) {
        dismissProgressDialog();
        if (200 != data.getCode()) {
            Toaster.show(data.getMessage());
        } else {
            Toaster.show("实名成功!");
            EventBus.getDefault().post(new InviteEvent());
            finish();
        }
    }

    @Override
    public FragmentActivity context() {
        return this;
    }
}
