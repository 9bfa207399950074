package com.chat.yueyuan.wxapi;

import com.chat.yueyuan.entity.PayResultEntity;
import com.chat.yueyuan.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat returns after a payment (PayManager.weiChatPay); it handles the intent as
 * WXEntryActivity does. The result is posted as PayResultEntity with WeChat's code: 0 paid, -1
 * failed, -2 cancelled, the same codes the Alipay path posts.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("WXPayEntryActivity", "onResp type=" + resp.getType() + " errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayResultEntity(resp.errCode));
        }
        finish();
    }
}
