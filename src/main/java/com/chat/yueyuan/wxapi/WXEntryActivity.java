package com.chat.yueyuan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chat.yueyuan.entity.event.WeiXinCodeEvent;
import com.chat.yueyuan.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat returns after a login request (PayManager.wxLogin) or a share. A granted login
 * posts its code as WeiXinCodeEvent, which LoginByWeiChatUI exchanges for a session. The activity
 * shows nothing and closes once the response is handled.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** The app id PayManager registers with WeChat. */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String TAG = "WXEntryActivity";
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, APP_ID);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!mApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i(TAG, "onResp type=" + resp.getType() + " errCode=" + resp.errCode);
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WeiXinCodeEvent(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
