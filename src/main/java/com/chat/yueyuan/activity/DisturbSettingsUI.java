/*
 * Screen with two do-not-disturb switches, one for voice calls and one for video calls, kept in
 * step with server settings through GeneralSettingPresenter. initViews asks the presenter for the
 * settings. showGeneralSetting sets both switches from the reply and only then attaches listeners
 * that send each later toggle back as an update. The other callbacks from the shared settings
 * controller do nothing here.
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

import java.util.HashMap;

public class DisturbSettingsUI extends BasePresenterActivity<GeneralSettingPresenter> implements GeneralSettingController.View {

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.video_call_disturb_stv)
    SuperTextView videoCallDisturbStv;
    @BindView(R.id.voice_call_disturb_stv)
    SuperTextView voiceCallDisturbStv;

    public static void start(Context context){
        context.startActivity(new Intent(context,DisturbSettingsUI.class));
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("免打扰设置");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));

        // The switches show their layout defaults until this request answers through
        // showGeneralSetting.
        presenter.getSettings();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_disturb_settings_activity;
    }

    @Override
    protected GeneralSettingPresenter setPresenter() {
        return new GeneralSettingPresenter(this);
    }

    @Override
    public void showGeneralSetting(GeneralSettingInfo info) {


        // A stored value of 1 turns the switch on; any other value leaves it off.
        voiceCallDisturbStv.setSwitchIsChecked(info.getVoiceDisturb().intValue()==1);
        videoCallDisturbStv.setSwitchIsChecked(info.getVideoDisturb().intValue()==1);
        // Listeners go on after the initial state is set, so on the first reply the switches are
        // filled in without sending an update back.
        showStatus();
    }


    /**
     * 设置状态
     *
     */
    private void showStatus() {
        voiceCallDisturbStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle sends only its own key. For example, turning voice off sends
                // {voiceDisturb: 0} and leaves the video setting out of the request.
                HashMap<String, Object> params = new HashMap<>();
                params.put("voiceDisturb",isChecked? 1:0);
                presenter.updateSettings(params);
            }
        });

        videoCallDisturbStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("videoDisturb",isChecked? 1:0);
                presenter.updateSettings(params);
            }
        });
    }



    @Override
    public void showWebInfo(WebBeanInfo info) {

    }

    @Override
    public void showDeleteCallback(BaseBean data) {

    }

    @Override
    public void showLogoutCallback(BaseBean baseBean) {

    }

    @Override
    public void getSimiInfo(SimiInfo info) {

    }




    @Override
    public FragmentActivity context() {
        return this;
    }
}
