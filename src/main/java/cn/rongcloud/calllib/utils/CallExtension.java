/*
 * Holds one call's options (push configuration, extra string, optional option object and a client
 * call id) and turns the push configuration into the JSON that getPushExtra returns. The option
 * constructor takes the push config and extra from the option's implementation class. The
 * two-argument constructor sets them directly and leaves the option null, so getSyncData and
 * getCustomCallId return "". getPushExtJson writes optional title fields and a pushConfigs array
 * with one single-key object per vendor, adding a vendor only when it has a field. The APNs entry
 * is always added, and its collapse id falls back to clientCallId, so setClientCallId must run
 * before getPushExtra for that fallback to carry the id.
 */
package cn.rongcloud.calllib.utils;

import android.text.TextUtils;

import cn.rongcloud.callplus.api.RCCallPlusOption;
import cn.rongcloud.callplus.api.RCCallPlusPushConfig;
import cn.rongcloud.callplus.impl.CallPlusAndroidPushConfigImpl;
import cn.rongcloud.callplus.impl.CallPlusOptionImpl;
import cn.rongcloud.callplus.impl.CallPlusPushConfigImpl;
import cn.rongcloud.callplus.impl.RCCallPlusIOSPushConfigImpl;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallExtension {
    /**
     * Defaults: no push config, and empty strings for extra and clientCallId.
     */
    private RCCallPlusPushConfig pushConfig = null;
    private String extra = "";
    private RCCallPlusOption callPlusOption;
    private String clientCallId = "";

    /**
     * Casts the option to CallPlusOptionImpl, so any other implementation throws
     * ClassCastException here; a null option keeps the defaults.
     */
    public CallExtension(RCCallPlusOption callPlusOption) {
        this.callPlusOption = callPlusOption;
        if (null != this.callPlusOption) {
            pushConfig = ((CallPlusOptionImpl) this.callPlusOption).getPushConfig();
            extra = ((CallPlusOptionImpl) this.callPlusOption).getExtra();
        }
        CallReportUtil.appStatus(
                "callPushConfigs",
                "callPlusOption|desc",
                callPlusOption == null ? "null" : callPlusOption.toString(),
                "create CallExtension");
    }

    /**
     * When pushConfig is non-null, the log call casts it to CallPlusPushConfigImpl, so another
     * implementation fails here.
     */
    public CallExtension(RCCallPlusPushConfig pushConfig, String extra) {
        this.pushConfig = pushConfig;
        this.extra = extra;
        CallReportUtil.appStatus(
                "callPushConfigs",
                "RCCallPlusPushConfig|extra|desc",
                pushConfig == null ? "null" : ((CallPlusPushConfigImpl) pushConfig).toString(),
                extra,
                "create CallExtension");
    }

    public RCCallPlusOption getCallPlusOption() {
        return callPlusOption;
    }

    public String getClientCallId() {
        return clientCallId;
    }

    /**
     * callId is used only in the log line; only clientCallId is stored.
     */
    public void setClientCallId(String clientCallId, String callId) {
        this.clientCallId = clientCallId;
        CallReportUtil.libStatus(
                "callPushConfigs",
                "clientCallId|callId|desc",
                clientCallId,
                callId,
                "CallExtension#setClientCallId");
    }

    /**
     * Rebuilt on each call, so it reflects the current pushConfig and clientCallId.
     */
    public String getPushExtra() {
        return getPushExtJson(pushConfig);
    }

    /**
     * Replaces the whole push configuration, which getPushExtra reads next time.
     */
    public void setPushExtra(RCCallPlusPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CallExtension{"
                + "pushConfig="
                + (pushConfig == null ? "null" : pushConfig.toString())
                + ", extra='"
                + extra
                + '\''
                + ", clientCallId='"
                + clientCallId
                + '\''
                + '}';
    }

    /**
     * Any exception, such as a config that is not a CallPlusPushConfigImpl or a JSON failure, is
     * logged and the result is "".
     */
    private String getPushExtJson(RCCallPlusPushConfig config) {
        try {
            JSONObject json = new JSONObject();
            CallPlusAndroidPushConfigImpl androidPushConfig;

            CallPlusPushConfigImpl pushConfig = (CallPlusPushConfigImpl) config;
            // With no config the result is
            // {"pushConfigs":[{"APNs":{"apns-collapse-id":clientCallId}}]}; if clientCallId was
            // set to null, putOpt omits the key and leaves an empty APNs object.
            if (null == pushConfig) {
                // 没有推送配置时仍携带苹果推送的 apns-collapse-id
                JSONObject ios = new JSONObject();
                JSONArray array = new JSONArray();
                ios.putOpt("apns-collapse-id", clientCallId);
                array.put(new JSONObject().putOpt("APNs", ios));
                json.putOpt("pushConfigs", array);
                return json.toString();
            }
            if (!TextUtils.isEmpty(pushConfig.getPushTitle())) {
                json.putOpt("title", pushConfig.getPushTitle());
            }
            if (!TextUtils.isEmpty(pushConfig.getTemplateId())) {
                json.putOpt("templateId", pushConfig.getTemplateId());
            }
            // Three states: -1 omits the key, 1 writes true, and any other value writes false.
            if (pushConfig.isDisablePushTitle() != -1) {
                json.putOpt("disableTitle", pushConfig.isDisablePushTitle() == 1);
            }

            // Each vendor object is wrapped as a single-key object, such as {"Hw":{...}}, and
            // appended in the order Hw, MI, OPPO, VIVO, FCM, HONOR, then APNs.
            JSONArray pushConfigs = new JSONArray();
            JSONObject mJSONObject_HW = new JSONObject();
            androidPushConfig = (CallPlusAndroidPushConfigImpl) pushConfig.getAndroidConfig();
            if (null != androidPushConfig) {
                if (!TextUtils.isEmpty(androidPushConfig.getChannelIdHW())) {
                    mJSONObject_HW.putOpt("channelId", androidPushConfig.getChannelIdHW());
                }
                if (null != androidPushConfig.getImportanceHW()) {
                    mJSONObject_HW.putOpt(
                            "importance", androidPushConfig.getImportanceHW().getImportance());
                }
                if (!TextUtils.isEmpty(androidPushConfig.getImageUrlHW())) {
                    mJSONObject_HW.putOpt("image", androidPushConfig.getImageUrlHW());
                }
                if (!TextUtils.isEmpty(androidPushConfig.getCategoryHW())) {
                    mJSONObject_HW.putOpt("category", androidPushConfig.getCategoryHW());
                }
                // An empty vendor object is skipped; the same test follows for every vendor, so
                // without an Android config the array holds only APNs.
                if (mJSONObject_HW.length() > 0) {
                    pushConfigs.put(new JSONObject().putOpt("Hw", mJSONObject_HW));
                }

                JSONObject mJSONObject_MI = new JSONObject();
                if (!TextUtils.isEmpty(androidPushConfig.getChannelIdMi())) {
                    mJSONObject_MI.putOpt("channelId", androidPushConfig.getChannelIdMi());
                }
                if (!TextUtils.isEmpty(androidPushConfig.getImageUrlMi())) {
                    mJSONObject_MI.putOpt("large_icon_uri", androidPushConfig.getImageUrlMi());
                }

                if (mJSONObject_MI.length() > 0) {
                    pushConfigs.put(new JSONObject().putOpt("MI", mJSONObject_MI));
                }

                JSONObject mJSONObject_OPPO = new JSONObject();
                if (!TextUtils.isEmpty(androidPushConfig.getChannelIdOPPO())) {
                    mJSONObject_OPPO.putOpt("channelId", androidPushConfig.getChannelIdOPPO());
                }

                if (mJSONObject_OPPO.length() > 0) {
                    pushConfigs.put(new JSONObject().putOpt("OPPO", mJSONObject_OPPO));
                }

                JSONObject mJSONObject_VIVO = new JSONObject();
                if (null != androidPushConfig.getTypeVivo()) {
                    // The classification is the enum constant's ordinal as a string, so the second
                    // constant sends "1"; reordering the enum changes what is sent.
                    mJSONObject_VIVO.putOpt(
                            "classification",
                            Integer.toString(androidPushConfig.getTypeVivo().ordinal()));
                }
                if (!TextUtils.isEmpty(androidPushConfig.getCategoryVivo())) {
                    mJSONObject_VIVO.putOpt("category", androidPushConfig.getCategoryVivo());
                }
                if (mJSONObject_VIVO.length() > 0) {
                    pushConfigs.put(new JSONObject().putOpt("VIVO", mJSONObject_VIVO));
                }

                JSONObject mJSONObject_FCM = new JSONObject();
                if (!TextUtils.isEmpty(androidPushConfig.getChannelIdFCM())) {
                    mJSONObject_FCM.putOpt("channelId", androidPushConfig.getChannelIdFCM());
                }
                if (!TextUtils.isEmpty(androidPushConfig.getCollapseKeyFCM())) {
                    mJSONObject_FCM.putOpt("collapse_key", androidPushConfig.getCollapseKeyFCM());
                }
                if (!TextUtils.isEmpty(androidPushConfig.getImageUrlFCM())) {
                    mJSONObject_FCM.putOpt("imageUrl", androidPushConfig.getImageUrlFCM());
                }
                if (mJSONObject_FCM.length() > 0) {
                    pushConfigs.put(new JSONObject().putOpt("FCM", mJSONObject_FCM));
                }

                JSONObject mJSONObject_HONOR = new JSONObject();
                if (null != androidPushConfig.getImportanceHONOR()) {
                    mJSONObject_HONOR.putOpt(
                            "importance", androidPushConfig.getImportanceHONOR().getImportance());
                }
                if (!TextUtils.isEmpty(androidPushConfig.getImageUrlHONOR())) {
                    mJSONObject_HONOR.putOpt("image", androidPushConfig.getImageUrlHONOR());
                }
                if (mJSONObject_HONOR.length() > 0) {
                    pushConfigs.put(new JSONObject().putOpt("HONOR", mJSONObject_HONOR));
                }
            }
            // 以下为苹果推送的配置
            RCCallPlusIOSPushConfigImpl callPlusIOSPushConfig =
                    (RCCallPlusIOSPushConfigImpl) pushConfig.getiOSConfig();

            JSONObject mJSONObject_IOS = new JSONObject();
            // A non-empty collapse id from the iOS config wins; otherwise clientCallId is used, so
            // a config value of "" with clientCallId "c1" gives "c1".
            String apns_collapse_id = clientCallId;
            if (null != callPlusIOSPushConfig) {
                if (!TextUtils.isEmpty(callPlusIOSPushConfig.getThread_id())) {
                    mJSONObject_IOS.putOpt("thread-id", callPlusIOSPushConfig.getThread_id());
                }
                apns_collapse_id =
                        TextUtils.isEmpty(callPlusIOSPushConfig.getApns_collapse_id())
                                ? clientCallId
                                : callPlusIOSPushConfig.getApns_collapse_id();

                if (!TextUtils.isEmpty(callPlusIOSPushConfig.getRichMediaUri())) {
                    mJSONObject_IOS.putOpt("richMediaUri", callPlusIOSPushConfig.getRichMediaUri());
                }
            }
            mJSONObject_IOS.putOpt("apns-collapse-id", apns_collapse_id);
            // APNs is appended on every path, so pushConfigs is never empty.
            pushConfigs.put(new JSONObject().putOpt("APNs", mJSONObject_IOS));

            json.putOpt("pushConfigs", pushConfigs);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            CallReportUtil.libError("callPushConfigs", "JSONException", e.getMessage());
        }
        return "";
    }

    public String getSyncData() {
        // callPlusOption is null when the two-argument constructor was used.
        if (null == callPlusOption) return "";
        return ((CallPlusOptionImpl) callPlusOption).getSyncData();
    }

    public String getCustomCallId() {
        if (null == callPlusOption) return "";
        return ((CallPlusOptionImpl) callPlusOption).getCustomCallId();
    }
}
