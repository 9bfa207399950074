/*
 * Privacy settings screen with switches for the current user's server-side visibility settings,
 * nine profile items, and the camera, microphone and notification permissions, plus links to two
 * agreement documents and the blacklist. initViews asks the presenter for both sets of server
 * data. showGeneralSetting and getSimiInfo set each switch from that data, then attach listeners
 * that send one key per change through updateSettings or updateSimiInfo. onResume re-reads the
 * three permission grants each time. The empty switchChecked listener is swapped in before some
 * switches are set from code, so those changes do not reach the request or update logic.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.GeneralSettingController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.GeneralSettingInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.SimiInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.GeneralSettingPresenter;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgreementUI extends BasePresenterActivity<GeneralSettingPresenter> implements GeneralSettingController.View {

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    /**
     * Shows hideLocation and is on when the server value is 1.
     */
    @BindView(R.id.location_stv)
    SuperTextView currentLocationStv;
    /**
     * Shows hideCity and is on when the server value is 1.
     */
    @BindView(R.id.city_stv)
    SuperTextView userCityStv;
    /**
     * Shows hideOnline and is on when the server value is 1.
     */
    @BindView(R.id.line_stv)
    SuperTextView onlineStatuStv;
    @BindView(R.id.yinsi_layout)
    LinearLayout yinsiLl;
    @BindView(R.id.notice_stv)
    SuperTextView noticeStv;  //通知权限设置
    @BindView(R.id.camre_stv)
    SuperTextView camreStv;  //相机权限设置
    @BindView(R.id.audio_stv)
    SuperTextView audioStv; //麦克风权限设置
    @BindView(R.id.location_prm_stv)
    SuperTextView locationStv; //定位权限设置

    /**
     * Each of the nine profile switches below maps to one key of the profile privacy data. They
     * use the strings "1" and "0" rather than numbers.
     */
    @BindView(R.id.shengri_stv)
    SuperTextView shengri_stv; //生日
    @BindView(R.id.shengao_stv)
    SuperTextView shengao_stv; //身高
    @BindView(R.id.tizhong_stv)
    SuperTextView tizhong_stv; //体重
    @BindView(R.id.xueli_stv)
    SuperTextView xueli_stv; //学历
    @BindView(R.id.zhiye_stv)
    SuperTextView zhiye_stv; //职业
    @BindView(R.id.nianshouru_stv)
    SuperTextView nianshouru_stv; //年收入
 @BindView(R.id.dizhi_stv)
    SuperTextView dizhi_stv; //常驻地址
 @BindView(R.id.ganqing_stv)
    SuperTextView ganqing_stv; //情感状况
 @BindView(R.id.juzhu_stv)
    SuperTextView juzhu_stv; //居住状况

    /**
     * Opens the screen from the given Context. The intent carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AgreementUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_agreement_settings_activity;
    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("隐私设置");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        // The privacy block is hidden only when the user's sex value is exactly "1". It is shown
        // for any other value, including null, since TextUtils.equals treats null as unequal.
        RyUserInfo userInfo = XYApplication.getCurrentUserInfo();
        yinsiLl.setVisibility(TextUtils.equals("1", userInfo.getSex()) ? View.GONE : View.VISIBLE);
        // Requests the general settings and the profile privacy data. showGeneralSetting and
        // getSimiInfo are the view methods that take these two kinds of data.
        presenter.getSettings();
        presenter.getSimiInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings are fetched again on every resume, so the location, city and online switches
        // follow the server after returning from another screen.
        presenter.getSettings();
        // The three permission switches get the empty listener before their state is set from the
        // real grants. That way these setSwitchIsChecked calls start no request and open no
        // settings page; the working listeners are attached right after.
        noticeStv.setSwitchCheckedChangeListener(switchChecked);
        camreStv.setSwitchCheckedChangeListener(switchChecked);
        audioStv.setSwitchCheckedChangeListener(switchChecked);
        // Each switch shows whether its permission is granted right now, which also picks up
        // changes made on the system permission page.
        noticeStv.setSwitchIsChecked(XXPermissions.isGranted(AgreementUI.this, Permission.POST_NOTIFICATIONS));
        camreStv.setSwitchIsChecked(XXPermissions.isGranted(AgreementUI.this, Permission.CAMERA));
        audioStv.setSwitchIsChecked(XXPermissions.isGranted(AgreementUI.this, Permission.RECORD_AUDIO));
        // Camera switch. Turning it on requests the camera permission through
        // PermissionInterceptor, and the callbacks set the switch to the outcome.
        camreStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 申请单个权限
                    XXPermissions.with(AgreementUI.this)
                            .permission(Permission.CAMERA)
                            .interceptor(new PermissionInterceptor())
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // The switch stays on only when every requested permission was
                                    // granted. A partial grant turns it back off.
                                    if (!all) {
                                        camreStv.setSwitchIsChecked(false);
                                        return;
                                    }
                                    camreStv.setSwitchIsChecked(true);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // On denial, including a permanent one, the switch goes back
                                    // off. No settings page is opened from here.
                                    camreStv.setSwitchIsChecked(false);
                                }
                            });
                } else if (XXPermissions.isGranted(AgreementUI.this, Permission.CAMERA)) {
                    // Turning off revokes nothing here. It opens the system permission page, and
                    // onResume re-reads the real grant state afterwards. A switch put back to off
                    // after a refusal holds no grant and opens nothing.
                    XXPermissions.startPermissionActivity(AgreementUI.this, new String[]{Permission.CAMERA});
                }
            }
        });
        // Microphone switch. It follows the same flow as the camera switch, but for RECORD_AUDIO.
        audioStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 申请单个权限
                    XXPermissions.with(AgreementUI.this)
                            .permission(Permission.RECORD_AUDIO)
                            .interceptor(new PermissionInterceptor())
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (!all) {
                                        audioStv.setSwitchIsChecked(false);
                                        return;
                                    }
                                    audioStv.setSwitchIsChecked(true);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    audioStv.setSwitchIsChecked(false);
                                }
                            });
                } else if (XXPermissions.isGranted(AgreementUI.this, Permission.RECORD_AUDIO)) {
                    // Opens the system page for RECORD_AUDIO only when the grant is currently
                    // held.
                    XXPermissions.startPermissionActivity(AgreementUI.this, new String[]{Permission.RECORD_AUDIO});
                }
            }
        });
        // This row sends hideLocation, 1 when on and 0 when off, instead of requesting a
        // permission. showStatus later replaces this listener with one that does the same.
        locationStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, Object> body = new HashMap<>();
                body.put("hideLocation", isChecked?1:0);
                presenter.updateSettings(body);
            }
        });
        // Notification switch. It follows the same flow as the camera switch, but for
        // POST_NOTIFICATIONS.
        noticeStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 申请单个权限
                    XXPermissions.with(AgreementUI.this)
                            .permission(Permission.POST_NOTIFICATIONS)
                            .interceptor(new PermissionInterceptor())
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (!all) {
                                        noticeStv.setSwitchIsChecked(false);
                                        return;
                                    }
                                    noticeStv.setSwitchIsChecked(true);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    noticeStv.setSwitchIsChecked(false);
                                }
                            });
                } else if (XXPermissions.isGranted(AgreementUI.this, Permission.POST_NOTIFICATIONS)) {
                    XXPermissions.startPermissionActivity(AgreementUI.this, new String[]{Permission.POST_NOTIFICATIONS});
                }
            }
        });
    }

    @OnClick({R.id.privacy_policy_stv, R.id.service_agreement_stv, R.id.black_list_stv})
    public void onClick(View view) {
        // Each case ends with break, so only one action runs per click.
        switch (view.getId()) {
            case R.id.privacy_policy_stv: {   //隐私权政策
                // Asks the presenter for document number 12 for the privacy row and 10 for the
                // agreement row. showWebInfo is the view method that opens a returned
                // WebBeanInfo's URL.
                presenter.getAccordByNum(12);
            }
            break;
            case R.id.service_agreement_stv: {   //用户服务协议
                presenter.getAccordByNum(10);
            }
            break;
            // Opens the blacklist screen directly, with no presenter call.
            case R.id.black_list_stv: {   //黑名单列表
                BlacklistActivity.start(this);
            }
            break;
        }
    }


    @Override
    protected GeneralSettingPresenter setPresenter() {
        // Passes this activity, which implements GeneralSettingController.View, to the presenter
        // as its view.
        return new GeneralSettingPresenter(this);
    }


    @Override
    public void showDeleteCallback(BaseBean bean) {

    }

    @Override
    public void showGeneralSetting(GeneralSettingInfo settingInfo) {
        // A switch is on only when the server value is exactly 1; any other number turns it off.
        // The values must be non-null, since intValue is called on each.
        userCityStv.setSwitchIsChecked(settingInfo.getHideCity().intValue() == 1);
        // currentLocationStv and locationStv both show hideLocation, so the two start in the same
        // state.
        currentLocationStv.setSwitchIsChecked(settingInfo.getHideLocation().intValue() == 1);
        // locationStv gets the empty listener before it is set, so filling it from the server
        // sends no update. showStatus attaches the real listener afterwards.
        locationStv.setSwitchCheckedChangeListener(switchChecked);
        locationStv.setSwitchIsChecked(settingInfo.getHideLocation().intValue() == 1);
        onlineStatuStv.setSwitchIsChecked(settingInfo.getHideOnline().intValue() == 1);
        // Listeners for the four setting switches are attached only after their state has been
        // set.
        showStatus();
    }

    @Override
    public void showWebInfo(WebBeanInfo info) {
        // Opens the returned URL in WebViewActivity with an empty title.
        WebViewActivity.startActivity(this, "", info.getUrl());
    }

    /**
     * Each switch sends only its own key, as an Integer 1 when on and 0 when off. For example,
     * turning the online switch on sends {hideOnline=1}. Setting a listener replaces the previous
     * one, so repeated calls still leave one listener per switch.
     */
    private void showStatus() {
        userCityStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("hideCity", isChecked ? 1 : 0);
                presenter.updateSettings(bodyMap);
            }
        });
        // Writes the same hideLocation key as locationStv below. Nothing here links the two
        // switches on screen, so after a change they can differ until the settings are shown
        // again.
        currentLocationStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("hideLocation", isChecked ? 1 : 0);
                presenter.updateSettings(bodyMap);

            }
        });
        locationStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, Object> body = new HashMap<>();
                body.put("hideLocation", isChecked ? 1 : 0);
                presenter.updateSettings(body);
            }
        });
        onlineStatuStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("hideOnline", isChecked ? 1 : 0);
                presenter.updateSettings(bodyMap);
            }
        });
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showLogoutCallback(BaseBean baseBean) {

    }

    @Override
    public void getSimiInfo(SimiInfo simiInfo) {
        // A profile item is on only when its value is the string "1"; null or any other text, such
        // as "0", turns it off. The null check comes first, so equals is never called on null.
        shengri_stv.setSwitchIsChecked(simiInfo.getShengri()!=null&&simiInfo.getShengri().equals("1")); //生日
        shengao_stv.setSwitchIsChecked(simiInfo.getShengao()!=null&&simiInfo.getShengao().equals("1")); //身高
        tizhong_stv.setSwitchIsChecked(simiInfo.getTizhong()!=null&&simiInfo.getTizhong().equals("1")); //体重
        xueli_stv.setSwitchIsChecked(simiInfo.getXueli()!=null&&simiInfo.getXueli().equals("1")); //学历
        zhiye_stv.setSwitchIsChecked(simiInfo.getZhiye()!=null&&simiInfo.getZhiye().equals("1")); //职业
        nianshouru_stv.setSwitchIsChecked(simiInfo.getNianshouru()!=null&&simiInfo.getNianshouru().equals("1")); //年收入
        dizhi_stv.setSwitchIsChecked(simiInfo.getDizhi()!=null&&simiInfo.getDizhi().equals("1")); //常驻地址
        ganqing_stv.setSwitchIsChecked(simiInfo.getGanqing()!=null&&simiInfo.getGanqing().equals("1")); //情感状况
        juzhu_stv.setSwitchIsChecked(simiInfo.getJuzhu()!=null&&simiInfo.getJuzhu().equals("1")); //居住状况

        // Listeners are attached after the values are set. When no listener is attached yet,
        // filling the switches here posts nothing back to the server.
        showSimiStatus();
    }

    /**
     * Each profile switch sends only its own key, with the string "1" or "0", through
     * updateSimiInfo. For example, turning off the shengao row sends {shengao=0}.
     */
    private void showSimiStatus() {
        shengri_stv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("shengri", isChecked ? "1" : "0");
                presenter.updateSimiInfo(bodyMap);
            }
        });
        shengao_stv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("shengao", isChecked ? "1" : "0");
                presenter.updateSimiInfo(bodyMap);
            }
        });
        tizhong_stv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("tizhong", isChecked ? "1" : "0");
                presenter.updateSimiInfo(bodyMap);
            }
        });
 xueli_stv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("xueli", isChecked ? "1" : "0");
                presenter.updateSimiInfo(bodyMap);
            }
        });
 zhiye_stv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("zhiye", isChecked ? "1" : "0");
                presenter.updateSimiInfo(bodyMap);
            }
        });
 nianshouru_stv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("nianshouru", isChecked ? "1" : "0");
                presenter.updateSimiInfo(bodyMap);
            }
        });
     dizhi_stv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("dizhi", isChecked ? "1" : "0");
                presenter.updateSimiInfo(bodyMap);
            }
        });
         ganqing_stv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("ganqing", isChecked ? "1" : "0");
                presenter.updateSimiInfo(bodyMap);
            }
        });
         juzhu_stv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Map<String, Object> bodyMap = new HashMap<>();
                bodyMap.put("juzhu", isChecked ? "1" : "0");
                presenter.updateSimiInfo(bodyMap);
            }
        });

    }

    /**
     * Placeholder with an empty body. A switch pointed at it before a setSwitchIsChecked call from
     * code does not start permission requests or server updates for that change.
     */
    SuperTextView.OnSwitchCheckedChangeListener switchChecked = new SuperTextView.OnSwitchCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }
    };
}
