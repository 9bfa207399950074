/*
 * Runs the settings screen. It picks which rows to show from the stored user's sex value, opens a
 * sub-screen for each tapped row, logs out through both RongIM and the presenter, and drives a
 * password-guarded teen-mode switch. The teen-mode state is kept under qsnms_status in app_prefs,
 * and the password in the TeenModePrefs file. The switch listener shows a set-password dialog when
 * no password is stored and a verify dialog otherwise. Only a successful dialog writes the new
 * state, posts a FilterBean event and sets or removes RongIM quiet hours. Every failure or cancel
 * puts the switch back to the stored state.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.GeneralSettingController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.FilterBean;
import com.chat.yueyuan.entity.GeneralSettingInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.SimiInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.greenDao.RyUserInfoDao;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.GeneralSettingPresenter;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the View for GeneralSettingPresenter, which setPresenter creates. Of the callbacks the
 * presenter can call, only showWebInfo and showLogoutCallback do anything here.
 */
public class SettingActivity extends BasePresenterActivity<GeneralSettingPresenter> implements GeneralSettingController.View {
    /**
     * The password lives in its own file, apart from app_prefs where the on/off state is kept. A
     * null read of this key means no password has ever been saved.
     */
    private static final String PREFS_NAME = "TeenModePrefs";
    private static final String PREF_PASSWORD = "TeenModePassword";

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;

    @BindView(R.id.cost_settings_stv)
    View mCostStv;
    /**
     * The local user row loaded in initViews. onClick reads it for the accost row, so if no row
     * matched, it stays null and that row ignores taps.
     */
    RyUserInfo mUserInfo;
    @BindView(R.id.accost_settings_stv)
    View accost_settings_stv;

    @BindView(R.id.teenager_mode_switch)
    Switch teenagerModeSwitch;

    @BindView(R.id.version_text)
    TextView versionText;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("设置");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        // Looks up the user row by the stored RongIM user id. unique() gives null when nothing
        // matches, and the else branch then shows both rows.
        String ryUserId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        RyUserInfo userInfo = XYApplication.getDaoInstant().getRyUserInfoDao().queryBuilder().where(
                RyUserInfoDao.Properties.Id.eq(ryUserId)
        ).unique();
        mUserInfo = userInfo;
        if (userInfo != null) {
            // A sex value of "1" hides the cost row; men keep the accost row, which opens their
            // phrase list. Any other value, or a missing user row, shows both.
            if ("1".equals(mUserInfo.getSex())) {
                mCostStv.setVisibility(View.GONE);
            } else {
                mCostStv.setVisibility(View.VISIBLE);
                accost_settings_stv.setVisibility(View.VISIBLE);
            }
        } else {
            mCostStv.setVisibility(View.VISIBLE);
            accost_settings_stv.setVisibility(View.VISIBLE);
        }
        // 初始化开关状态
        teenagerModeSwitch.setChecked(getStatusFromCache());
        // 设置点击监听
        teenagerModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Fires on user taps and also whenever code calls setChecked to revert the switch. The
            // listener is attached after the initial setChecked above, so restoring the saved
            // state when the screen opens triggers no dialog.
            handleTeenModeClick(isChecked);
        });
        // 获取并设置版本信息
        try {
            // Flag 0 asks for no extra package data, since only versionName is read. If the lookup
            // throws, the version text keeps whatever the layout gave it.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            versionText.setText("当前版本 V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    protected GeneralSettingPresenter setPresenter() {
        return new GeneralSettingPresenter(this);
    }

    /**
     * Every id listed here is also wired in SettingActivity_ViewBinding, which forwards each click
     * to this method. An id added here needs a binding there as well.
     */
    @OnClick({
            R.id.general_settings_stv,
            R.id.cost_settings_stv,
            R.id.beauty_settings_stv,
            R.id.privacy_settings_stv,
            R.id.disturb_settings_stv,
            R.id.secure_settings_stv,
            R.id.aboutme_stv,
            R.id.convention_stv,
            R.id.logout_button,
            R.id.accost_settings_stv
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.general_settings_stv:
                GeneralSettingsUI.start(this);
                break;
            case R.id.cost_settings_stv:
                CostSettingUI.start(this);
                break;
            case R.id.beauty_settings_stv:
                BeautySetUI.start(this);
                break;
            case R.id.privacy_settings_stv:
                AgreementUI.start(this);
                break;
            case R.id.disturb_settings_stv:
                DisturbSettingsUI.start(this);
                break;
            case R.id.secure_settings_stv:
                AcountSettingUI.start(this);
                break;
            case R.id.aboutme_stv:
                presenter.getAccordByNum(2);
                break;
            case R.id.convention_stv:
                ProtocolListUI.start(this);
                break;
            case R.id.logout_button:
                // Disconnects RongIM first. The locally stored keys are not cleared here but only
                // in showLogoutCallback.
                RongIM.getInstance().logout();
                presenter.logOutApp();
                break;
            case R.id.accost_settings_stv:
                // With no local user row the tap does nothing. A sex value of "1" opens the list
                // screen, and any other value opens the setting screen.
                if (mUserInfo != null) {
                    if ("1".equals(mUserInfo.getSex())) {
                        AccostLanguageListUI.start(this);
                    } else {
                        AccostLanguageSettingUI.start(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decides what a change of the switch means. The revert calls in the dialogs use setChecked,
     * so they re-enter here with isChecked equal to the stored state and stop at the first check.
     * Without that check, every revert would open another dialog.
     */
    private void handleTeenModeClick(boolean isChecked) {
        // 恢复开关状态时不再弹出密码框
        if (isChecked == getStatusFromCache()) {
            return;
        }
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Null means no password was ever saved. An empty string can never be stored, because the
        // set dialog rejects it.
        String storedPassword = prefs.getString(PREF_PASSWORD, null);

        if (storedPassword == null) {
            // 首次设置密码
            showSetPasswordDialog(isChecked);
        } else {
            // 验证密码
            showVerifyPasswordDialog(storedPassword, isChecked);
        }
    }

    /**
     * Asks for a first password and applies the requested state only after a non-empty one is
     * saved. Example: with no password, the user switches on, types "abc" and confirms; "abc" is
     * stored, qsnms_status becomes true and quiet hours start. Confirming with an empty field
     * saves nothing and flips the switch back off.
     */
    private void showSetPasswordDialog(boolean isChecked) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("设置青少年模式密码");
        // Covers back-press or a tap outside the dialog, which cancel it without using either
        // button. The switch is reset from storage so it matches the saved state.
        builder.setOnCancelListener(dialog -> teenagerModeSwitch.setChecked(getStatusFromCache()));
        final EditText input = new EditText(this);
        // Masks the typed characters as a password field.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(input);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newPassword = input.getText().toString();
                // The password and the new state are written together, so the next toggle goes to
                // the verify dialog instead.
                if (!newPassword.isEmpty()) {
                    savePassword(newPassword);
                    Toast.makeText(SettingActivity.this, "密码已设置", Toast.LENGTH_SHORT).show();
                    saveStatusToCache(isChecked);
                    // 发布一个EventBus通知
                    EventBus.getDefault().post(new FilterBean());
                    // Turning on sets RongIM quiet hours starting at 00:00:00 with a span of 1439
                    // minutes, which covers the day through 23:59. Turning off removes them. The
                    // state is already saved before this call, so an error here only shows a toast
                    // and leaves the switch as it is.
                    if (isChecked) {
                        RongIM.getInstance().setNotificationQuietHours("00:00:00", 1439, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(SettingActivity.this, "消息免打扰已开启", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Toast.makeText(SettingActivity.this, "消息免打扰开启失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(SettingActivity.this, "消息免打扰已关闭", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Toast.makeText(SettingActivity.this, "消息免打扰关闭失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    Toast.makeText(SettingActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    teenagerModeSwitch.setChecked(getStatusFromCache()); // 恢复开关状态
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                teenagerModeSwitch.setChecked(getStatusFromCache()); // 恢复开关状态
                // cancel() also fires the cancel listener set above, so the switch is restored a
                // second time. That second setChecked changes nothing, and CompoundButton fires no
                // listener for an unchanged value.
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Follows the same flow as the set dialog but compares the entry with the stored password
     * using exact equals, case-sensitive and untrimmed. The state is saved only on a match.
     * Example: with "abc" stored, entering "ABC" shows the error toast and flips the switch back.
     */
    private void showVerifyPasswordDialog(String storedPassword, boolean isChecked) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("验证青少年模式密码");
        builder.setOnCancelListener(dialog -> teenagerModeSwitch.setChecked(getStatusFromCache()));
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setView(input);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String enteredPassword = input.getText().toString();
                if (enteredPassword.equals(storedPassword)) {
                    Toast.makeText(SettingActivity.this, "密码正确", Toast.LENGTH_SHORT).show();
                    // 在这里切换青少年模式状态
                    saveStatusToCache(isChecked);
                    // 发布一个EventBus通知
                    EventBus.getDefault().post(new FilterBean());
                    if (isChecked) {
                        RongIM.getInstance().setNotificationQuietHours("00:00:00", 1439, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(SettingActivity.this, "消息免打扰已开启", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Toast.makeText(SettingActivity.this, "消息免打扰开启失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(SettingActivity.this, "消息免打扰已关闭", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Toast.makeText(SettingActivity.this, "消息免打扰关闭失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    Toast.makeText(SettingActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
                    teenagerModeSwitch.setChecked(getStatusFromCache()); // 恢复开关状态
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                teenagerModeSwitch.setChecked(getStatusFromCache()); // 恢复开关状态
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * apply() writes to disk in the background, but the in-memory value is visible at once to
     * later reads in this process.
     */
    private void savePassword(String password) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_PASSWORD, password);
        editor.apply();
    }

    @Override
    public void showGeneralSetting(GeneralSettingInfo info) {
    }

    @Override
    public void showDeleteCallback(BaseBean info) {
    }

    @Override
    public void getSimiInfo(SimiInfo info) {

    }

    /**
     * Gives the presenter this activity to use as its context.
     */
    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showWebInfo(WebBeanInfo webInfo) {
        // Opens the URL carried by webInfo in WebViewActivity, passing an empty string as the
        // second argument.
        WebViewActivity.startActivity(this, "", webInfo.getUrl());
    }

    @Override
    public void showLogoutCallback(BaseBean info) {
        // Removes the token, RongIM id, gender, phone and open-id keys, opens the login screen and
        // finishes this activity. The teen-mode state and its password are left in place.
        XYSPUtils.delete(Common.KEY_APP_TOKEN);
        XYSPUtils.delete(Common.KEY_APP_USER_RY_ID);
        XYSPUtils.delete(Common.KEY_APP_USER_GENDER);
        XYSPUtils.delete(Common.KEY_APP_USER_PHONE);
        XYSPUtils.delete(Common.KEY_APP_USER_OPENID);
        LoginByWeiChatUI.startNew(SettingActivity.this);
        finish();
    }

    // 保存状态到缓存的方法
    private void saveStatusToCache(boolean status) {
        // Uses the app_prefs file under the qsnms_status key. getStatusFromCache reads the same
        // file and key, and the two must stay in step.
        SharedPreferences sharedPreferences = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("qsnms_status", status);  // "qsnms_status" 是存储状态的键
        editor.apply();
    }

    // 从缓存中获取状态的方法
    private boolean getStatusFromCache() {
        SharedPreferences sharedPreferences = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // Defaults to false when nothing has been saved, so teen mode starts off and the first
        // change is always a switch to on.
        return sharedPreferences.getBoolean("qsnms_status", false);  // 默认状态为 false
    }
}
