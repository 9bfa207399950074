/*
 * Shows the user's two verification states and starts either flow. onResume asks the presenter for
 * the status, and showUserVerifyStatus stores it and dims each icon that is already done; clicks
 * do nothing until that status arrives. The real-name flow sends ZIMFacade meta info to a server,
 * passes the returned "result" to verify, and on code 1000 asks the presenter to finish it, with
 * the answer coming back in showRealNameCallback. The real-person flow opens
 * MyRealPersonAuthenticationUI.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.AuthenticationController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.BaseEntity;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.entity.UserCenterInfo;
import com.chat.yueyuan.entity.event.InviteEvent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.AuthenticationPresenter;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAuthenticationUI extends BasePresenterActivity<AuthenticationPresenter> implements AuthenticationController.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAuthenticationUI.class));
    }

    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.shimin_tv)
    ImageView mShiMinTv;
    @BindView(R.id.zhenren_tv)
    ImageView mZhenRenTv;

    /**
     * Last status from the presenter. While it is null, neither click case does anything.
     */
    BaseEntity mStatuInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_authentication_layout;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        customBar.setTitleText("我的认证");
    }


    @OnClick({R.id.shimin_tv, R.id.zhenren_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shimin_tv: {
                if (mStatuInfo != null) {
                    // Only "1" counts as done; any other value, including null, starts the flow.
                    if (TextUtils.equals("1", mStatuInfo.getIsName())) {
                        Toaster.show("已实名认证通过，无需再实名了");
                    } else {
                        // The SDK is installed before its meta info is read, and that info is sent
                        // with the request that starts a verification.
                        ZIMFacade.install(this);
                        String metaInfo = ZIMFacade.getMetaInfos(this);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("metaInfo", metaInfo);
                        HttpUtils.get("https://api.example/yueyuan/appapi/verify/realAuthNewStart", map, new TextCallBack() {
                            @Override
                            protected void onSuccess(String result) {
                                LogUtil.e("响应结果", "==========" + result);
                                //解析
                                JSONObject object = JSONObject.parseObject(result);
                                // Only code 200 goes on. The server's "result" string is the id
                                // passed to verify and later to RealNameAuthEnd; any other code
                                // ends silently.
                                if (object.getInteger("code") == 200) {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("ext_params_key_use_video", "false");
                                    ZIMFacadeBuilder.create(getThisActivity())
                                            .verify(object.getString("result"), true, params, new ZIMCallback() {
                                                @Override
                                                public boolean response(ZIMResponse zimResponse) {
                                                    // Only a non-null response with code 1000 finishes
                                                    // verification through the presenter; everything
                                                    // else shows a retry toast.
                                                    if (zimResponse != null && 1000 == zimResponse.code) {
                                                        //认证通过
                                                        presenter.RealNameAuthEnd(object.getString("result"));
                                                    } else {
                                                        //认证失败，提示重试
                                                        Toast.makeText(getApplicationContext(), "认证失败,请重试！", Toast.LENGTH_LONG).show();
                                                    }
                                                    return true;
                                                }
                                            });
                                }
                            }

                            @Override
                            protected void onFailure(ResponseException e) {
                                LogUtil.e("响应结果", "==========" + e.toString());
                                Toaster.show("认证失败,请重试！");
                            }
                        });
                    }
                }
                break;
            }
            case R.id.zhenren_tv: {
                if (mStatuInfo != null) {
                    if (TextUtils.equals("1", mStatuInfo.getIsReal())) {
                        Toaster.show("已真人认证通过，无需再认证了");
                    } else {
                        MyRealPersonAuthenticationUI.start(this);
                    }
                }
                break;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getUserVerify();
    }

    @Override
    protected AuthenticationPresenter setPresenter() {
        return new AuthenticationPresenter(this);
    }

    @Override
    public void showUserCenterDetails(UserCenterInfo userCenterInfo) {

    }

    @Override
    public void showUploadResult(List<UploadImgInfo> uploadImgInfos) {

    }

    @Override
    public void showRealNameCallback(BaseBean baseBean) {
        dismissProgressDialog();
        if (200 != baseBean.getCode()) {
            Toaster.show(baseBean.getMessage());
        } else {
            Toaster.show("实名成功!");
            EventBus.getDefault().post(new InviteEvent());
            finish();
        }
    }

    @Override
    public void showRealPersonCallback(BaseBean baseBean) {

    }

    @Override
    public void showUserVerifyStatus(BaseEntity baseEntity) {
        mStatuInfo = baseEntity;
        if (baseEntity != null) {
            if (TextUtils.equals("1", baseEntity.getIsReal())) {
                mZhenRenTv.setAlpha(0.6f);
            } else {
                mZhenRenTv.setAlpha(1f);
            }
            if (TextUtils.equals("1", baseEntity.getIsName())) {
                mShiMinTv.setAlpha(0.6f);
            } else {
                mShiMinTv.setAlpha(1f);
            }
        }
    }

    @Override
    public FragmentActivity context() {
        return this;
    }
}
