/*
 * Beauty settings screen that shows a live camera preview with face filters and saves the user's
 * choices. initDatas loads the stored face setting for the user's RY id into a
 * FaceSettingListener. initViews reads that listener, so initDatas must run first. initViews asks
 * for camera and microphone permission, turns on the beauty engine and sets up the FURenderer
 * singleton. It also loads the saved setting into the FaceUnityDataFactory and tracks device
 * orientation with the accelerometer. onStop writes the setting back through FaceSettingHelper,
 * and onDestroy stops the camera and the sensor listener.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusLocalVideoView;
import cn.rongcloud.fubeautifier.FUBeautifierResultCallback;
import cn.rongcloud.fubeautifier.RCRTCFUBeautifierEngine;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.GeneralSettingController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.GeneralSettingInfo;
import com.chat.yueyuan.entity.SimiInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.face.db.FaceSettingHelper;
import com.chat.yueyuan.face.listener.FaceSettingListener;
import com.chat.yueyuan.face.ui.FaceUnityView;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.GeneralSettingPresenter;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.CustomActionBar;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.data.FaceUnityDataFactory;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;

import java.util.List;

/**
 * @Description 美颜设置页
 */
public class BeautySetUI extends BasePresenterActivity<GeneralSettingPresenter> implements GeneralSettingController.View {

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;

    private FURenderer mFURenderer;

    @BindView(R.id.faceunity_control)
    FaceUnityView mFaceUnityView;
    /**
     * Holds the face setting being edited. It is created in initDatas and read by initViews, the
     * beauty callback, the delayed panel setup and onStop.
     */
    private FaceSettingListener mFaceSettingListener;
    private final FaceSettingHelper mFaceSettingHelper = new FaceSettingHelper();
    private SensorManager mSensorManager;
    private SensorEventListener mSensorEventListener;
    private FaceUnityDataFactory mFaceUnityDataFactory;

    public static void start(Context context) {
        Intent intent = new Intent(context, BeautySetUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void initDatas() {
        String ryId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        // Loads the stored setting for the RY id saved in XYSPUtils.
        mFaceSettingListener = new FaceSettingListener(mFaceSettingHelper.getFaceSetting(ryId, true));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving in onStop stores the edits each time the screen leaves view, not only when it is
        // destroyed.
        mFaceSettingHelper.saveFaceSetting(mFaceSettingListener.getFaceSetting());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the camera started by setLocalVideoView and removes the preview view from its
        // frame.
        RCCallPlusClient.getInstance().stopCamera();
        mLocalVideoViewFrameLayout.removeAllViews();
        // Both objects are created in initViews; the check covers a destroy that happens before
        // they exist.
        if (mSensorManager != null && mSensorEventListener != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("美颜设置");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        // Both RECORD_AUDIO and CAMERA must be granted. With a partial grant, all is false and no
        // preview is set up.
        XXPermissions.with(BeautySetUI.this)
                .permission(Permission.RECORD_AUDIO, Permission.CAMERA)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }
                        setLocalVideoView();
                    }
                });
        // FaceUnityView gets the settings listener only after the engine reports success. On
        // failure, the error code is shown in a toast and this listener is not attached here.
        RCRTCFUBeautifierEngine.getInstance().setBeautyEnable(true, new FUBeautifierResultCallback() {
            @Override
            public void onSuccess() {
                mFaceUnityView.setSettingListener(mFaceSettingListener);
            }

            @Override
            public void onFailed(int code) {
                Toaster.show("美颜打开失败--->code==" + code);
            }
        });
        mFURenderer = FURenderer.getInstance();
        mFURenderer.setInputTextureType(FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE);
        mFURenderer.setMarkFPSEnable(true);


        mFaceUnityDataFactory = FaceUnityDataFactory.getInstance();
        // The saved setting is loaded into this same factory right after binding, so the controls
        // start from the stored values.
        mFaceUnityView.bindDataFactory(mFaceUnityDataFactory);
        /* 初始化默认的美颜参数 */
        mFaceSettingHelper.initFaceSettingData(mFaceUnityDataFactory, mFaceSettingListener.getFaceSetting());

        // Runs 200 ms later on the UI thread, after initViews has returned. It sets the
        // face-beauty panel's checked state from the saved enable flag and opens that panel.
        mFaceUnityView.postDelayed(() -> {
            mFaceUnityView.setFaceBeautyControlChecked(mFaceSettingListener.getFaceSetting().getEnableFaceBeauty());
            mFaceUnityView.showFaceBeautyControlView();
        }, 200);
        // Hides the control_beauty view inside FaceUnityView.
        mFaceUnityView.findViewById(R.id.control_beauty).setVisibility(View.GONE);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor defaultSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0];
                float y = event.values[1];
                // If both axes read 3 or less, as when the device lies nearly flat, the reading is
                // ignored and the last orientation stays. Otherwise the larger axis decides. For
                // example, x = 5, y = 1 gives |x| > |y| and x > 0, so orientation 0. x = 1, y = -8
                // gives y < 0, so orientation 270.
                if (Math.abs(x) > 3 || Math.abs(y) > 3) {

                    if (Math.abs(x) > Math.abs(y)) {
                        mFURenderer.setDeviceOrientation(x > 0 ? 0 : 180);
                    } else {
                        mFURenderer.setDeviceOrientation(y > 0 ? 90 : 270);
                    }
                }

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        // SENSOR_DELAY_UI delivers updates at a rate suited to UI changes; onDestroy unregisters
        // this listener.
        mSensorManager.registerListener(mSensorEventListener, defaultSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @BindView(R.id.local)
    FrameLayout mLocalVideoViewFrameLayout;

    /**
     * Called from the permission callback once both permissions are granted. It starts the camera,
     * gives the client a new local view to render into, and places that view in the frame.
     */
    private void setLocalVideoView() {
        RCCallPlusClient.getInstance().startCamera();
        RCCallPlusLocalVideoView mRCRTCLocalVideoView = new RCCallPlusLocalVideoView(getApplicationContext());
        RCCallPlusClient.getInstance().setVideoView(mRCRTCLocalVideoView);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Clears any earlier preview so that repeated calls do not stack views.
        mLocalVideoViewFrameLayout.removeAllViews();
        mLocalVideoViewFrameLayout.addView(mRCRTCLocalVideoView);
    }

    /**
     * 注册点击事件
     */
    @OnClick(R.id.local)
    public void onClick(View v) {
        // Tapping the preview turns beauty on again and restarts the camera by stopping and then
        // starting it. A failure only shows a toast.
        if (v.getId() == R.id.local) {
            RCRTCFUBeautifierEngine.getInstance().setBeautyEnable(true, new FUBeautifierResultCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(int code) {
                    Toaster.show("美颜打开失败--->code==" + code);
                }
            });
            RCCallPlusClient.getInstance().stopCamera();
            RCCallPlusClient.getInstance().startCamera();
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_beaut_settings_activity;
    }

    @Override
    protected GeneralSettingPresenter setPresenter() {
        return new GeneralSettingPresenter(this);
    }

    @Override
    public void getSimiInfo(SimiInfo info) {

    }

    @Override
    public void showDeleteCallback(BaseBean baseBean) {

    }

    @Override
    public void showWebInfo(WebBeanInfo info) {
        // Opens the returned URL in WebViewActivity with the privacy-policy title.
        WebViewActivity.startActivity(this, "隐私政策", info.getUrl());
    }

    @Override
    public void showLogoutCallback(BaseBean baseBean) {
    }

    @Override
    public FragmentActivity context() {
        return this;
    }


    @Override
    public void showGeneralSetting(GeneralSettingInfo info) {

    }

    SuperTextView.OnSwitchCheckedChangeListener switchChecked = new SuperTextView.OnSwitchCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }
    };


}
