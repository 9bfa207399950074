/*
 * Launch screen that lets the user in only after they agree to the user note. initViews hides the
 * navigation bar and drops a repeated launcher start. It then goes straight to agreeApp when
 * agreement was saved earlier, or shows UserNoteDialog otherwise. agreeApp saves the agreement,
 * registers the beauty engine and asks the presenter for VIP info. enterApp, reached from the skip
 * button or the countdown, and showDeleteCallback both move on to MainActivity. Presenter results
 * arrive through the GeneralSettingController.View methods at the end.
 */
package com.chat.yueyuan.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.fubeautifier.FUBeautifierResultCallback;
import cn.rongcloud.fubeautifier.RCRTCFUBeautifierEngine;

import com.chat.yueyuan.MainActivity;
import com.chat.yueyuan.R;
import com.chat.yueyuan.base.authpack;
import com.chat.yueyuan.controllers.GeneralSettingController;
import com.chat.yueyuan.dialog.UserNoteDialog;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.GeneralSettingInfo;
import com.chat.yueyuan.entity.SimiInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.GeneralSettingPresenter;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.XYSPUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * @Description app启动页
 */
public class AppStartActivity extends BasePresenterActivity<GeneralSettingPresenter> implements GeneralSettingController.View {

    @BindView(R.id.app_bg_riv)
    RoundedImageView mAppBgIv;

    @BindView(R.id.btn_skip)
    AppCompatTextView mSkipTv;

    @Override
    protected void initViews() {
        Window _window = getWindow();
        WindowManager.LayoutParams params = _window.getAttributes();
        // IMMERSIVE keeps the navigation bar hidden until the user swipes in from the screen edge,
        // instead of showing it again on any touch.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        _window.setAttributes(params);
        // When the app already has a task and the launcher icon is tapped again, this instance is
        // not the task root. Finishing here returns the user to the existing screens, and the
        // early return skips the dialog and the engine registration.
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // agreeApp writes this flag as true, so once the user has agreed, later starts skip the
        // dialog.
        if (XYSPUtils.getBoolean("key_user_note_tips")) {
            agreeApp();
        } else {
            showUserNoteDialog();
        }
    }

    private void showUserNoteDialog() {
        UserNoteDialog dialog = UserNoteDialog.getInstance();
        dialog.setOnClickListener(new UserNoteDialog.OnUserNoteClickListener() {
            @Override
            public void onAgree() {
                agreeApp();
            }

            @Override
            public void onDisagree() {
                // Declining ends the whole process at once, not just this activity.
                System.exit(0);
            }

            @Override
            public void onPolicyClick(String value) {
                // The clicked value is not used; only the number is passed to the presenter.
                presenter.getAccordByNum(12);
            }

            @Override
            public void onServerClick(String value) {
                presenter.getAccordByNum(10);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private void countDown() {
        // Counts down 3 seconds in 1-second ticks and calls enterApp at the end. For the label,
        // with 2999 ms left: 2999 / 1000 = 2, plus 1 gives 3. Only then is "s" added, giving "3s",
        // because the expression is evaluated left to right and the numbers are added before the
        // string joins.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSkipTv.setText(millisUntilFinished / 1000 + 1 + "s");
            }
            @Override
            public void onFinish() {
                enterApp();
            }
        }.start();
    }

    /**
     * Finishing removes the launch screen from the back stack, so pressing Back in MainActivity
     * does not return here.
     */
    private void enterApp() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void agreeApp() {
        // The agreement is saved before the engine registration, so it is kept whatever that
        // registration reports.
        XYSPUtils.put("key_user_note_tips", true);
        // Registers the beauty engine with the payload from authpack. Both outcomes are only
        // logged, so start-up continues whether registration succeeds or fails.
        RCRTCFUBeautifierEngine.getInstance().register(this, null, authpack.buildPayload(), new FUBeautifierResultCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("RCRTCFUBeautifierEngine结果", "==========msg:::onSuccess()");
            }

            @Override
            public void onFailed(int code) {
                LogUtil.e("RCRTCFUBeautifierEngine结果", "==========msg:::onFailed()-->code="+code);
            }
        });
        presenter.getVipInfo();
    }
    /**
     * 注册点击事件
     */
    @OnClick(R.id.btn_skip)
    public void onClick(View v) {
        // The id check keeps the handler limited to btn_skip, the only view bound to it.
        if (v.getId() == R.id.btn_skip) {
            enterApp();
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_appstart_layout;
    }

    @Override
    protected void initDatas() {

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
        // Does the same as enterApp: opens MainActivity and closes the launch screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showWebInfo(WebBeanInfo info) {
        // Opens the returned URL in WebViewActivity with an empty title.
        WebViewActivity.startActivity(this, "", info.getUrl());
    }

    @Override
    public void showLogoutCallback(BaseBean baseBean) {
    }

    @Override
    public void showGeneralSetting(GeneralSettingInfo info) {

    }

    @Override
    public FragmentActivity context() {
        // Gives the presenter this activity as its FragmentActivity.
        return this;
    }

}
