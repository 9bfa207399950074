/*
 * Shows a full-width incoming-call banner at the top of the screen, with the caller's avatar, name
 * and call kind. It reports the user's answer or hang-up as an int result through
 * OnDialogCallbackListener. Views are bound in onCreate, so setUserInfo must be called after the
 * dialog has been shown or created. When XYApplication.getCurrentIsMan() is true, answering first
 * fetches the caller's voice and video fees over HttpUtils. It then compares those fees with the
 * balance from XYApplication on the UI thread before choosing the result.
 */
package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.UserFreeInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;

public class TopReceiveCallDialog extends Dialog {

    @BindView(R.id.user_riv)
    RoundedImageView mUserIconRiv;
    @BindView(R.id.answer_riv)
    RoundedImageView mAnswerRiv;
    @BindView(R.id.username_tv)
    AppCompatTextView mUserNameTv;
    @BindView(R.id.call_type_tv)
    AppCompatTextView mCallTypeTv;

    RyUserInfo mUserInfo;

    OnDialogCallbackListener mCallback;

    public TopReceiveCallDialog(@NonNull Context context) {
        this(context, R.style.AnimTop);
    }

    /**
     * The window is set up before onCreate so its settings hold from the first show.
     * lp.windowAnimations below replaces the AnimTop animation set on the window a few lines up,
     * because setAttributes runs afterwards.
     */
    public TopReceiveCallDialog(@NonNull Context context, @NonNull int theme) {
        super(context, theme);

        //获取dialog的window窗口
        final Window window = getWindow();
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.AnimTop);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Zero padding, a MATCH_PARENT width and the minimum width set below together let the
        // banner's content span the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置window的属性
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.animation;
        window.setAttributes(lp);
        //使宽度全屏
        window.getDecorView().setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels);
        //设置触摸外部不能Cancel
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = getLayoutInflater().inflate(R.layout.dialog_receive_call_layout, null);
        setContentView(view);
        ButterKnife.bind(this);
    }

    /**
     * Any media type other than AUDIO gets the video icon and text. The call-type text set here is
     * what onClick later checks to choose the voice fee or the video fee.
     */
    public void setUserInfo(RyUserInfo userInfo, RCCallPlusMediaType mediaType) {
        this.mUserInfo = userInfo;
        PicassoUtils.showImage(mUserIconRiv, mUserInfo.getAvatar());
        mUserNameTv.setText(mUserInfo.getNickname());
        if (RCCallPlusMediaType.AUDIO == mediaType) {
            PicassoUtils.showImage(mAnswerRiv, R.mipmap.icon_jieshou_audio);
            mCallTypeTv.setText("邀请你进行语音通话…");
        } else {
            PicassoUtils.showImage(mAnswerRiv, R.mipmap.jieting);
            mCallTypeTv.setText("邀请你进行视频通话…");
        }
    }

    @OnClick({R.id.answer_riv,R.id.hang_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer_riv:
                // Without a callback, tapping answer does nothing, and no fee request is made.
                if (null != mCallback) {
                    if(XYApplication.getCurrentIsMan()) {
                        XYApplication.getCurrentUserInfo();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("userId", mUserInfo.getUserId());
                        // The response is parsed as UserFreeInfo. A non-200 code only shows the
                        // server's message, so no result is sent and the banner stays open.
                        HttpUtils.get("https://api.example/yueyuan/appapi/user/getUserFee", params, new TextCallBack() {
                            @Override
                            protected void onSuccess(String response) {
                                LogUtil.e("响应结果", "==========" + response);
                                ResultData mData = FromJsonUtils.fromJson(response, UserFreeInfo.class);
                                if (200 != mData.getCode()) {
                                    Toaster.show(mData.getMessage());
                                    return;
                                }

                                // The balance check and the callback are posted to the UI thread
                                // through ThreadUtils.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UserFreeInfo data = (UserFreeInfo) mData.getData();

                                        BalanceInfo balanceInfo = XYApplication.getCurrentUserBalance();
                                        // Declines when no free calls remain and gold is below the
                                        // fee. With freeVoiceNum 0, gold 5 and voiceFee "10" the
                                        // result is 2. With gold 10, or with one free call left,
                                        // the result is 1.
                                        if (mCallTypeTv.getText() == "邀请你进行语音通话…" && balanceInfo.getFreeVoiceNum() < 1.0 && balanceInfo.getGoldNum() < Double.parseDouble(data.getVoiceFee())) {
                                            Toaster.show("金币不足,无法语音");
                                            mCallback.onDialogSelectItem(2);
                                            return;
                                        } else if (mCallTypeTv.getText() == "邀请你进行视频通话…" && balanceInfo.getFreeVideoNum() < 1.0 && balanceInfo.getGoldNum() < Double.parseDouble(data.getVideoFee())) {
                                            Toaster.show("金币不足,无法视频");
                                            mCallback.onDialogSelectItem(2);
                                            return;
                                        } else {
                                            mCallback.onDialogSelectItem(1);
                                        }
                                    }
                                });


                            }

                            @Override
                            protected void onFailure(ResponseException e) {
                                // A failed request is only logged, so no result reaches the
                                // callback and the banner stays open.
                                LogUtil.e("响应结果", "==========" + e.toString());
                            }

                        });
                    }else {
                        // For other users, answering sends 1 only when getBanSpeaking() returns
                        // true; otherwise the tap has no effect.
                        if(XYApplication.getBanSpeaking()){
                            mCallback.onDialogSelectItem(1);
                        }

                    }

                }
                break;
            case R.id.hang_up:
                // Hang-up sends 2 straight away, without any network call.
                if (null != mCallback) {
                    mCallback.onDialogSelectItem(2);
                }
                break;
        }
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener iDialog) {
        mCallback = iDialog;
    }

    /**
     * onClick sends 1 when an answer goes through, and 2 on hang-up or when the balance falls
     * short of the fee.
     */
    public interface OnDialogCallbackListener {
        void onDialogSelectItem(int result);
    }
}
