/*
 * Static entry points into the WeChat and Alipay SDKs. WeChat payment, login and image sharing
 * each create and register an IWXAPI per call and then send one request. Alipay payment runs on a
 * new thread and reports its outcome as a PayResultEntity posted on the default EventBus. None of
 * the methods return a result to the caller.
 */
package com.chat.yueyuan.presenters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.sdk.app.PayTask;
import com.chat.yueyuan.entity.PayResultEntity;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.utils.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayManager {

    /**
     * Copies the server-issued fields from WeiChatPayInfo into a PayReq, with packageValue fixed
     * to the value WeChat app pay uses. The request is sent only when checkArgs accepts it, so a
     * missing field means nothing is sent.
     */
    public static void weiChatPay(Context activity, WeiChatPayInfo data) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, data.getAppid());
        if (!api.registerApp(data.getAppid())) {
            api.registerApp(data.getAppid());
        }
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.nonceStr = data.getNonceStr();
        request.partnerId = data.getPartnerId();
        request.prepayId = data.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        if (request.checkArgs()) {
            api.sendReq(request);
        }
    }

    /**
     * payV2 blocks, so it runs on a separate thread, and mContext must be an Activity for the cast
     * to succeed. resultStatus "9000" maps to 0; any other value, including a missing one, maps to
     * -1.
     */
    public static void alipayPay(Context mContext, String info) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask((Activity) mContext);
            Map<String, String> result = alipay.payV2(info, true);
            LogUtil.e("支付结果", "==========  " + result.toString());
            PayResultEntity resultEntity = new PayResultEntity("9000".equals(result.get("resultStatus")) ? 0 : -1);
            EventBus.getDefault().post(resultEntity);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Asks for snsapi_userinfo authorization with a fixed state value; the answer comes back
     * through the SDK, not through this method.
     */
    public static void wxLogin(Context mContext) {
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        if (!mWxApi.registerApp("YOUR_WX_APP_ID")) {
            mWxApi.registerApp("YOUR_WX_APP_ID");
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "app_wechat";
        mWxApi.sendReq(req);
    }

    /**
     * Shares the bitmap as an image with a 50x50 thumbnail. shareScene becomes both the target
     * scene and the suffix of the transaction id; for example, scene 1 gives "xy_invite_wx_1".
     */
    public static void wxShare(Context context, Bitmap bitmap, int shareScene) {
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        if (!wxAPI.registerApp("YOUR_WX_APP_ID")) {
            wxAPI.registerApp("YOUR_WX_APP_ID");
        }
        WXImageObject webPage = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webPage;

        Bitmap thumbImage = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
        // The original bitmap is recycled once the thumbnail exists, so callers must not use it
        // after this call.
        bitmap.recycle();
        msg.thumbData = convertToBytes(thumbImage);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "xy_invite_wx_" + shareScene;
        req.message = msg;
        req.scene = shareScene;
        req.userOpenId = "YOUR_WX_APP_ID";
        wxAPI.sendReq(req);
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect on the output.
     */
    public static byte[] convertToBytes(Bitmap image) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }

    public static void goToMiniApp(Context context, String info) {
    }
}
