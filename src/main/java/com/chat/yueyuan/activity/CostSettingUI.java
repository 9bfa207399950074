/*
 * Shows the user's per-message prices for text, voice and video chat, plus their total online,
 * voice and video times, and lets them pick new prices. initViews sets up the action bar and asks
 * the presenter for the current settings; showCostCallback stores the CostBean and fills the rows.
 * Tapping a price row opens a shared bottom wheel dialog listing the allowed values for that kind.
 * The chosen value goes to the presenter as a one-entry map, and the reply comes back to
 * showUpdateCallback. The right action-bar text requests a web page through getAccordByNum, which
 * showWebInfo opens in WebViewActivity.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.CostSetController;
import com.chat.yueyuan.dialog.BottomSignWheelViewDialog;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CostBean;
import com.chat.yueyuan.entity.PickerBean;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.CostSetPresenter;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CostSettingUI extends BasePresenterActivity<CostSetPresenter> implements CostSetController.View, CustomActionBar.OnActionBarClickListerner {
    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.text_chat_cost_stv)
    SuperTextView textChatCostStv;
    @BindView(R.id.text_chat_time_stv)
    AppCompatTextView textChatTimeStv;
    @BindView(R.id.yuyin_chat_cost_stv)
    SuperTextView yuyinChatCostStv;
    @BindView(R.id.yuyin_chat_time_stv)
    AppCompatTextView yuyinChatTimeStv;
    @BindView(R.id.video_chat_cost_stv)
    SuperTextView videoChatCostStv;
    @BindView(R.id.video_chat_time_stv)
    AppCompatTextView videoChatTimeStv;
    /**
     * Shared picker list, cleared and refilled each time the wheel dialog opens.
     */
    List<PickerBean> mSignWheelDatas = new ArrayList<>();
    /**
     * Created on first use and then reused for every price row.
     */
    BottomSignWheelViewDialog mBottomWheelDialog;
    /**
     * Latest settings from the server. It is null until showCostCallback runs, and while it is
     * null, tapping a price row does nothing.
     */
    CostBean mCostInfo;

    public static void start(Context context) {
        Intent intent = new Intent(context, CostSettingUI.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_cost_set_layout;
    }


    @Override
    protected void initDatas() {

    }


    @Override
    protected void initViews() {
        customBar.setTitleText("收费设置");
        // 2: right text
        customBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
        customBar.setRightText("升级标准");
        customBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        customBar.setRightTextColor(getResources().getColor(R.color.color_333333));
        customBar.setOnActionBarClickListerner(this);
        //获取用户费用设置
        presenter.getUserFeeSettings();
    }

    @Override
    protected CostSetPresenter setPresenter() {
        return new CostSetPresenter(this);
    }

    @OnClick({R.id.text_chat_cost_stv, R.id.video_chat_cost_stv, R.id.yuyin_chat_cost_stv})
    public void onClick(View v) {
        // Type numbers used by showBottomSignWheel are 1 for text, 2 for voice and 3 for video.
        // Each type selects both the fee list shown and the parameter key sent.
        switch (v.getId()) {
            case R.id.text_chat_cost_stv:
                showBottomSignWheel(1, textChatCostStv);
                break;
            case R.id.video_chat_cost_stv:
                //视频聊天价格
                showBottomSignWheel(3, videoChatCostStv);
                break;
            case R.id.yuyin_chat_cost_stv:
                //语音聊天
                showBottomSignWheel(2, yuyinChatCostStv);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        customBar.setRightTextColor(getResources().getColor(R.color.color_333333));
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showCostCallback(CostBean costInfo) {
        mCostInfo = costInfo;
        // An empty value leaves its label as the layout set it, so only fields the server filled
        // in are shown.
        if (!TextUtils.isEmpty(costInfo.getTextFee())) {
            textChatCostStv.setRightString(costInfo.getTextFee() + "金币/条");

        }
        if (!TextUtils.isEmpty(costInfo.getVoiceFee())) {
            yuyinChatCostStv.setRightString(costInfo.getVoiceFee() + "金币/条");
        }
        if (!TextUtils.isEmpty(costInfo.getVideoFee())) {
            videoChatCostStv.setRightString(costInfo.getVideoFee() + "金币/条");
        }
        if (!TextUtils.isEmpty(costInfo.getTotalOnlineTime())) {
            textChatTimeStv.setText("在线总时长:" + costInfo.getTotalOnlineTime());
        }
        if (!TextUtils.isEmpty(costInfo.getTotalVoiceTime())) {
            yuyinChatTimeStv.setText("语音通话总时长:" + costInfo.getTotalVoiceTime());
        }
        if (!TextUtils.isEmpty(costInfo.getTotalVideoTime())) {
            videoChatTimeStv.setText("视频通话总时长:" + costInfo.getTotalVideoTime());
        }
    }

    @Override
    public void showUpdateCallback(BaseBean bean) {
        // Closes the progress dialog that was opened when a price was chosen.
        Toaster.show(bean.getMessage());
        dismissProgressDialog();
    }

    @Override
    public void showWebInfo(WebBeanInfo webBeanInfo) {
        WebViewActivity.startActivity(this, "", webBeanInfo.getUrl());
    }

    /**
     * 底部弹窗
     */
    private void showBottomSignWheel(int type, SuperTextView textView) {
        if (null == mCostInfo) {
            return;
        }
        // Each option keeps the raw value as its key plus a labelled name: "10" becomes key "10",
        // shown as "10金币/条". The voice and video lists use the same per-message suffix.
        mSignWheelDatas.clear();
        if (1 == type) {
            for (String itemBean : mCostInfo.getTextFeeList()) {
                mSignWheelDatas.add(new PickerBean(itemBean, itemBean + "金币/条"));
            }
        } else if (2 == type) {
            for (String itemBean : mCostInfo.getVoiceFeeList()) {
                mSignWheelDatas.add(new PickerBean(itemBean, itemBean + "金币/条"));
            }
        } else if (3 == type) {
            for (String itemBean : mCostInfo.getVideoFeeList()) {
                mSignWheelDatas.add(new PickerBean(itemBean, itemBean + "金币/条"));
            }
        }

        if (null == mBottomWheelDialog) {
            mBottomWheelDialog = new BottomSignWheelViewDialog(this);
        }
        // The listener is replaced on every opening, so the reused dialog reports to the row and
        // type that were just tapped.
        mBottomWheelDialog.setOnDialogCallbackListener(new BottomSignWheelViewDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(PickerBean pickerBean) {
                showProgressDialog(R.string.app_uploadding);
                // The row shows the new price right away, before the server answers.
                textView.setRightString(pickerBean.getName());
                if (1 == type) {
                    // Only the changed fee is sent, under textFee, voiceFee or videoFee, with the
                    // picked key as its value.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("textFee", pickerBean.getKey());
                    presenter.updateSettings(params);
                } else if (2 == type) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("voiceFee", pickerBean.getKey());
                    presenter.updateSettings(params);
                } else if (3 == type) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("videoFee", pickerBean.getKey());
                    presenter.updateSettings(params);
                }
            }
        });
        mBottomWheelDialog.show();
        // The same list object is passed each time, after show() is called.
        mBottomWheelDialog.setNewDatas(mSignWheelDatas);
    }

    @Override
    public boolean onActionBarClickListener(int actionBarId) {
        switch (actionBarId) {
            case CustomActionBar.FUNCTION_BUTTON_LEFT:
                // back
                finish();
                break;
            case CustomActionBar.FUNCTION_TEXT_RIGHT:
                //升级标准
                presenter.getAccordByNum(9);
                break;
        }
        return false;
    }
}
