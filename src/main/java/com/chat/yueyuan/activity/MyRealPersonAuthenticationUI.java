/*
 * Lets the user take a photo with the camera, upload it and submit it for real-person
 * verification. A tap on the large avatar first asks for camera permission, then opens the camera.
 * The photo list goes to the presenter's uploadFiles call under the key "userHead". When the
 * presenter calls showUploadResult, the first thumbnail URL is kept in avatarUrl and shown in the
 * avatar. Submit sends that URL through submitRealPerson. showRealPersonCallback closes the screen
 * only when the server answers with code 200.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.AuthenticationController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.BaseEntity;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.entity.UserCenterInfo;
import com.chat.yueyuan.entity.event.InviteEvent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.AuthenticationPresenter;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyRealPersonAuthenticationUI extends BasePresenterActivity<AuthenticationPresenter> implements AuthenticationController.View {

    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.user_head_riv)
    RoundedImageView mUserPicRiv;
    /**
     * Holds the thumbnail URL of the last successful upload. While it is null or empty, submitData
     * refuses to send and asks for a photo.
     */
    String avatarUrl;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyRealPersonAuthenticationUI.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_real_person_authentication_layout;
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("真人认证");

    }

    @Override
    protected void initDatas() {

    }


    @OnClick({R.id.user_head_riv, R.id.submit_btn})
    public void onClick(View view) {
        int item = view.getId();
        if (item == R.id.user_head_riv) {
            // Camera permission is requested first, and the camera opens only inside onGranted, so
            // if the user refuses, the screen stays as it was.
            XXPermissions.with(this)
                    .permission("android.permission.CAMERA")
                    .interceptor(new PermissionInterceptor())
                    .interceptor(new PermissionInterceptor())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // `all` is false when any requested permission was denied; in that
                            // case the camera is not opened.
                            if (!all) {
                                return;
                            }
                            PictureSelector.create(MyRealPersonAuthenticationUI.this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // The progress dialog shown here is closed in
                                            // showUploadResult. Cancelling the camera never shows
                                            // it.
                                            showProgressDialog(R.string.app_uploadding);
                                            presenter.uploadFiles(result, "userHead");
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }
                    });
        }else if (item == R.id.submit_btn){
            submitData();
        }
    }


    /**
     * Runs from the submit button. It shows progress and calls the presenter only once an upload
     * has set avatarUrl; otherwise it only shows a toast.
     */
    private void submitData() {
        if(!TextUtils.isEmpty(avatarUrl)){
            showProgressDialog(R.string.app_downloadding);
            presenter.submitRealPerson(avatarUrl);
        }else {
            Toaster.show("请上传实人照片，点击上方的最大图标进行上传");
        }
    }


    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    protected AuthenticationPresenter setPresenter() {
        return new AuthenticationPresenter(this);
    }

    @Override
    public void showUserVerifyStatus(BaseEntity data) {

    }

    @Override
    public void showUploadResult(List<UploadImgInfo> response) {
        dismissProgressDialog();
        // avatarUrl is cleared before the response is checked. An empty or null upload result
        // therefore also drops any earlier photo URL, and submission stays blocked until a new
        // upload succeeds.
        avatarUrl = "";
        if (!LibCollections.isEmpty(response)) {
            UploadImgInfo uploadImgInfo = response.get(0);
            // Only the first uploaded entry is used, and it is taken as the thumbnail URL.
            avatarUrl = uploadImgInfo.getTumhImgUrl();
            PicassoUtils.showImage(mUserPicRiv, avatarUrl);
        }
    }

    @Override
    public void showRealNameCallback(BaseBean response) {

    }

    @Override
    public void showRealPersonCallback(BaseBean response) {
        dismissProgressDialog();
        // Any code other than 200 shows the server message and keeps the screen open for another
        // attempt. Code 200 posts an InviteEvent on the default EventBus and then finishes the
        // activity.
        if(response.getCode() != 200){
            Toaster.show(response.getMessage());
        }else {
            Toaster.show("真人认证成功!");
            EventBus.getDefault().post(new InviteEvent());
            finish();
        }
    }

    @Override
    public void showUserCenterDetails(UserCenterInfo data) {

    }

}
