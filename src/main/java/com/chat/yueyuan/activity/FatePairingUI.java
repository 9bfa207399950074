/*
 * Fate-pairing waiting screen that starts pairing for the signed-in user through FatePairPresenter
 * and waits for a match the presenter pushes back. The back key is swallowed. The user leaves only
 * through the exit button, which stops the presenter's websocket, or the background button, which
 * swaps this screen for a floating window and a background service. A match of type "1" asks for
 * microphone and camera, then hands the match to the call screen through a sticky event. The
 * preference KEY_USER_FATE_PAIRING and the float window tagged fatePairing record whether pairing
 * continues in the background.
 */
package com.chat.yueyuan.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.FatePairController;
import com.chat.yueyuan.entity.FatePairingInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.entity.event.FatePairEvent;
import com.chat.yueyuan.entity.event.FatePairingEvent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.FatePairPresenter;
import com.chat.yueyuan.service.FatePairingBackgroundService;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.RippleView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yhao.floatwindow.FloatWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FatePairingUI extends BasePresenterActivity<FatePairPresenter> implements FatePairController.View, CustomActionBar.OnActionBarClickListerner {
    @BindView(R.id.user_head_riv)
    RoundedImageView mUserIcon;
    @BindView(R.id.fatepairing_rv)
    RippleView mRippleView;
    @BindView(R.id.action_bar)
    View actionBarLayout;
    CustomActionBar mActionBar;

    RyUserInfo mUserInfo;

    /**
     * NEW_TASK is set because the floating window reopens this screen from the application
     * context, which is not an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FatePairingUI.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Any FatePairEvent received here ends pairing: the websocket stops, the background flag is
     * cleared, the float window is removed and the screen closes. The exit button posts one while
     * this instance may still be subscribed, so these steps can run a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFatePairEvent(FatePairEvent event) {
        LogUtil.e("响应结果", "FatePairEvent--》");
        presenter.stopWebSocket();
        XYSPUtils.put("KEY_USER_FATE_PAIRING", false);
        FloatWindow.destroy("fatePairing");
        finish();
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        mActionBar = actionBarLayout.findViewById(R.id.custom_bar);
        mActionBar.setTitleText("缘分配对");
        // The left action-bar button is removed so the bar offers no way out, and leaving goes
        // through the two buttons.
        mActionBar.removeFunction(CustomActionBar.FUNCTION_BUTTON_LEFT);
        mActionBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
        mActionBar.setRightText("配对技巧");
        mRippleView.stop(1);
        mUserInfo = XYApplication.getCurrentUserInfo();
        // The pairing id comes from preferences rather than from mUserInfo, so pairing starts even
        // when no current user info is available for the avatar.
        String id = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAvatar())) {
            PicassoUtils.showImage(mUserIcon, mUserInfo.getAvatar());
        }
        presenter.startPair(id);
        mActionBar.setOnActionBarClickListerner(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fatepairing_layout;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Back presses are consumed on key down, so the user must pick background waiting or exit.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            Toaster.show("请选择返回模式");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }



    @OnClick({R.id.backend_waiting_btn, R.id.exit_btn, R.id.fateTips})
    public void onClick(View v) {
        switch (v.getId()) {
            // 后台等待
            case R.id.backend_waiting_btn:
                XXPermissions.with(this)
                        .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // If the overlay permission is not fully granted, nothing changes
                                // and the screen stays open.
                                if (!all) {
                                    return;
                                }
                                XYSPUtils.put("KEY_USER_FATE_PAIRING", true);
                                // Unsubscribing first keeps this screen's own onFatePairEvent from
                                // handling the event posted next. That handler would clear the
                                // flag just set and destroy the float window.
                                if (EventBus.getDefault().isRegistered(FatePairingUI.this)) {
                                    EventBus.getDefault().unregister(FatePairingUI.this);
                                }
                                EventBus.getDefault().post(new FatePairEvent(true));
                                View inflate = getLayoutInflater().inflate(R.layout.custom_fatepair_floatview, null);
                                // Tapping the floating view brings the pairing screen back, and
                                // onResume then hides the window.
                                inflate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FatePairingUI.start(XYApplication.getAppApplicationContext());
                                    }
                                });
                                // The window is built once under the fatePairing tag and reused on
                                // later trips to the background.
                                if (FloatWindow.get("fatePairing") == null) {
                                    FloatWindow.with(XYApplication.getAppApplicationContext())
                                            .setView(inflate)
                                            .setX(100)
                                            .setY(1, 0.3f)
                                            .setDesktopShow(true)
                                            .setMoveType(3)
                                            .setTag("fatePairing")
                                            .build();
                                } else {
                                    FloatWindow.get("fatePairing").show();
                                }
                                moveTaskToBack(false);
                                presenter.destroy();

                                Intent intent = new Intent(FatePairingUI.this, FatePairingBackgroundService.class);
                                startService(intent);
                                finish();
                            }
                        });
                break;
            // 退出
            case R.id.exit_btn:
                // Clearing the flag and destroying the float window together end both the
                // foreground and the background pairing state.
                XYSPUtils.put("KEY_USER_FATE_PAIRING", false);
                EventBus.getDefault().post(new FatePairEvent(false));
                presenter.stopWebSocket();
                FloatWindow.destroy("fatePairing");
                finish();
                break;
            case R.id.fateTips:
                Toaster.show("温馨提示：视频匹配可快速找到你的有缘人，消费金币500金币/分");
                break;
        }
    }

    @Override
    protected FatePairPresenter setPresenter() {
        return new FatePairPresenter(this);
    }

    @Override
    public void onFatePairMessageCallback(FatePairingInfo base, String chatId) {
        //匹配成功
        if (base != null && TextUtils.equals("1", base.getType())) {
            // A match without a user id is ignored, as is any message whose type is not "1".
            if (!TextUtils.isEmpty(base.getUserId())) {
                XXPermissions.with(this)
                        .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // If either permission is refused, the websocket stays open and
                                // pairing keeps waiting.
                                if (!all) {
                                    return;
                                }
                                presenter.stopWebSocket();

                                // Posted sticky so the match data still reaches subscribers that
                                // register after the call screen starts.
                                EventBus.getDefault().postSticky(new FatePairingEvent(base));
                                CallPhoneActivity.start(FatePairingUI.this, base.getUserId(), 0, 1, chatId);

                                finish();
                            }
                        });

            }
        }

    }

    @Override
    public void showWebInfo(WebBeanInfo info) {
        // Opens whatever page URL the presenter returns, with an empty title.
        WebViewActivity.startActivity(this, "", info.getUrl());
    }

    @Override
    public boolean onActionBarClickListener(int functionId) {
        // 2: right-hand action ("配对技巧")
        if (functionId == CustomActionBar.FUNCTION_TEXT_RIGHT) {
            presenter.getAccordByNum(1);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the floating window while this screen is in front, e.g. after the user taps the
        // window to return.
        if (FloatWindow.get("fatePairing") != null) {
            FloatWindow.get("fatePairing").hide();
        }
    }

    @Override
    public FragmentActivity context() {
        return this;
    }
}
