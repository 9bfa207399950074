/*
 * Shows and edits a user's general settings. Five privacy and do-not-disturb switches are stored
 * on the server through the presenter, and two new-message switches are stored in the chat kit's
 * local feature config. initViews asks the presenter for the settings and sets the two message
 * switches from RongConfigCenter at once. The presenter later calls showGeneralSetting, which sets
 * the five server switches and only then attaches listeners to all seven. Each server toggle sends
 * a one-key map to updateSettings, while the message toggles write straight to the feature config.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.GeneralSettingController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.GeneralSettingInfo;
import com.chat.yueyuan.entity.SimiInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.GeneralSettingPresenter;
import com.chat.yueyuan.view.CustomActionBar;

import io.rong.imkit.config.RongConfigCenter;

import java.util.HashMap;

public class GeneralSettingsUI extends BasePresenterActivity<GeneralSettingPresenter> implements GeneralSettingController.View {
    /**
     * Launches this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GeneralSettingsUI.class);
        context.startActivity(intent);
    }

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.newmsg_sound_stv)
    SuperTextView newmsgSoundStv;
    @BindView(R.id.newmsg_vibrate_stv)
    SuperTextView newmsgVibrateStv;
    @BindView(R.id.video_call_disturb_stv) //视频请求免打扰
            SuperTextView videoCallDisturbStv;
    @BindView(R.id.voice_call_disturb_stv) //语音请求免打扰
            SuperTextView voiceCallDisturbStv;
    @BindView(R.id.current_location_stv) //隐身位置显示
            SuperTextView currentLocationStv;
    @BindView(R.id.user_city_stv) //隐身所在城市
            SuperTextView userCityStv;
    @BindView(R.id.online_statu_stv) //隐身在线状态
            SuperTextView onlineStatuStv;
    @BindView(R.id.privacy_policy_stv)
    SuperTextView privacyPolicyStv;
    @BindView(R.id.service_agreement_stv)
    SuperTextView serviceAgreementStv;


    @Override
    protected void initViews() {
        mActionBar.setTitleText("基本设置");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        presenter.getSettings();
        //新消息通知
        newmsgSoundStv.setSwitchIsChecked(RongConfigCenter.featureConfig().isSoundInForeground());
        newmsgVibrateStv.setSwitchIsChecked(RongConfigCenter.featureConfig().isVibrateInForeground());
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_general_settings_activity;
    }

    /**
     * Builds the presenter around this activity as its view, so results such as showGeneralSetting
     * come back to this class.
     */
    @Override
    protected GeneralSettingPresenter setPresenter() {
        return new GeneralSettingPresenter(this);
    }

    @Override
    public void showGeneralSetting(GeneralSettingInfo settingInfo) {
        userCityStv.setSwitchIsChecked(settingInfo.getHideCity() == 1 ? true : false);
        currentLocationStv.setSwitchIsChecked(settingInfo.getHideLocation() == 1 ? true : false);
        onlineStatuStv.setSwitchIsChecked(settingInfo.getHideOnline() == 1 ? true : false);
        voiceCallDisturbStv.setSwitchIsChecked(settingInfo.getVoiceDisturb() == 1 ? true : false);
        videoCallDisturbStv.setSwitchIsChecked(settingInfo.getVideoDisturb() == 1 ? true : false);
        // Listeners are attached only after the fetched values are set. Until the settings arrive,
        // no toggle, including sound and vibrate, is saved anywhere.
        showStatus();
    }

    /**
     * Each server-backed listener builds a fresh map holding a single key, so turning on the voice
     * switch sends {voiceDisturb=1} and leaves the other settings out of the request.
     */
    private void showStatus() {
        userCityStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, Object> params = new HashMap<>();
                // Maps checked to 1 and unchecked to 0, which is the inverse of the == 1 test in
                // showGeneralSetting.
                params.put("hideCity", isChecked == true ? 1 : 0);
                presenter.updateSettings(params);
            }
        });
        voiceCallDisturbStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("voiceDisturb", isChecked == true ? 1 : 0);
                presenter.updateSettings(params);
            }
        });
        videoCallDisturbStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("videoDisturb", isChecked == true ? 1 : 0);
                presenter.updateSettings(params);

            }
        });
        currentLocationStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("hideLocation", isChecked == true ? 1 : 0);
                presenter.updateSettings(params);
            }
        });
        onlineStatuStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("hideOnline", isChecked == true ? 1 : 0);
                presenter.updateSettings(params);

            }
        });
        // Sound and vibrate are never sent to the server; they change the chat kit's feature
        // config directly, which initViews reads back the next time the screen opens.
        newmsgSoundStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RongConfigCenter.featureConfig().setSoundInForeground(isChecked);
            }
        });
        newmsgVibrateStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RongConfigCenter.featureConfig().setVibrateInForeground(isChecked);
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
    public void showDeleteCallback(BaseBean baseBean) {

    }

    @Override
    public void getSimiInfo(SimiInfo simiInfo) {

    }

    @Override
    public void showWebInfo(WebBeanInfo webBeanInfo) {

    }
}
