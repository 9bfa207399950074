/*
 * Carries a missed-call notice between the messaging layer and the call library, registered under
 * the RC:CallPlusMiss tag. The byte[] constructor and encode() convert it to and from a UTF-8 JSON
 * object, and the Parcel constructor and writeToParcel() move it across processes in a fixed field
 * order. The per-user entries in the callSessionUsers list feed getReason(), which picks the
 * status that belongs to the signed-in user.
 */
package cn.rongcloud.calllib.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.utils.CallReportUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未接来电消息体
 */
@MessageTag(value = "RC:CallPlusMiss", flag = 0)
public final class RCCallPlusMissCallMessageContent extends MessageContent {

    private static final String TAG = RCCallPlusMissCallMessageContent.class.getName();

    private String mCallId;
    private int mMediaType = -1; //-1表示没有获取到当前媒体类型
    private int mCallStatus;
    private long mStartTime;
    private long mSyncTime;
    /**
     * Stays null when the JSON array is empty or the constructor fails before reaching it, so
     * callers of getCallSessionUsers() must handle null.
     */
    private List<CallPlusMissCallMessageUser> mCallSessionUsers;
    /**
     * Travels under the JSON key "innerExtra" and not under its own name.
     */
    private String mSyncData;
    private int mSecretChat;

    /**
     * Reads fields in exactly the order writeToParcel() writes them; adding or reordering a field
     * means changing both methods together.
     */
    public RCCallPlusMissCallMessageContent(Parcel in) {
        mCallId = ParcelUtils.readFromParcel(in);
        mMediaType = ParcelUtils.readIntFromParcel(in);
        mCallStatus = ParcelUtils.readIntFromParcel(in);
        mStartTime = ParcelUtils.readLongFromParcel(in);
        mSyncTime = ParcelUtils.readLongFromParcel(in);
        mCallSessionUsers = ParcelUtils.readListFromParcel(in, CallPlusMissCallMessageUser.class);
        mSyncData = ParcelUtils.readFromParcel(in);
        mSecretChat = ParcelUtils.readIntFromParcel(in);
    }

    /**
     * Any parsing failure is logged and swallowed, so the object may be only partly filled and
     * keeps field defaults for every value not yet read.
     */
    public RCCallPlusMissCallMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            CallReportUtil.libError("CallProcessLog", "desc", TAG + "->" + "UnsupportedEncodingException-byte[]: " + e.getMessage());
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            mCallId = jsonObject.optString("callId");
            // optInt returns 0 when the key is absent, so a decoded message never keeps the -1
            // "unknown" default of mMediaType.
            mMediaType = jsonObject.optInt("mediaType");
            mCallStatus = jsonObject.optInt("callStatus");
            mStartTime = jsonObject.optLong("startTime");
            mSyncTime = jsonObject.optLong("syncTime");
            // getJSONArray throws when the key is missing, so the catch runs and mSyncData and
            // mSecretChat keep their defaults.
            JSONArray sessionUsers = jsonObject.getJSONArray("callSessionUsers");
            // An empty array leaves mCallSessionUsers null rather than an empty list.
            if (sessionUsers != null && sessionUsers.length() > 0) {
                mCallSessionUsers = new ArrayList<>(sessionUsers.length());
                for (int i = 0; i < sessionUsers.length(); i++) {
                    JSONObject object = sessionUsers.getJSONObject(i);
                    if (object != null) {
                        String userId = object.optString("userId");
                        int sessionStatus = object.optInt("sessionStatus");
                        CallPlusMissCallMessageUser user = new CallPlusMissCallMessageUser(userId, sessionStatus);
                        mCallSessionUsers.add(user);
                    }
                }
            }
            // The null fallback makes a missing "innerExtra" decode to null instead of an empty
            // string.
            mSyncData = jsonObject.optString("innerExtra", null);
            mSecretChat = jsonObject.optInt("secretChat");
        } catch (JSONException e) {
            CallReportUtil.libError("CallProcessLog", "desc", TAG + "->" + "JSONException-byte[]: " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("callId", mCallId);
            jsonObject.putOpt("mediaType", mMediaType);
            jsonObject.putOpt("callStatus", mCallStatus);
            jsonObject.putOpt("startTime", mStartTime);
            jsonObject.putOpt("syncTime", mSyncTime);

            // The array is always written, even when empty, so the byte[] constructor's
            // getJSONArray call finds the key when decoding output from this method.
            JSONArray array = new JSONArray();
            if (mCallSessionUsers != null && mCallSessionUsers.size() > 0) {
                for (CallPlusMissCallMessageUser user : mCallSessionUsers) {
                    JSONObject object = user.getJSONObject();
                    array.put(object);
                }
            }
            jsonObject.putOpt("callSessionUsers", array);
            jsonObject.putOpt("innerExtra", mSyncData);
            jsonObject.putOpt("secretChat", mSecretChat);
        } catch (JSONException e) {
            CallReportUtil.libError("CallProcessLog", "desc", TAG + "->" + "encode: " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            CallReportUtil.libError("CallProcessLog", "desc", TAG + "->" + "encode->UnsupportedEncodingException: " + e.getMessage());
        }
        // Reached only when UTF-8 encoding fails, in which case the caller receives null.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor field by field.
        ParcelUtils.writeToParcel(dest, mCallId);
        ParcelUtils.writeToParcel(dest, mMediaType);
        ParcelUtils.writeToParcel(dest, mCallStatus);
        ParcelUtils.writeToParcel(dest, mStartTime);
        ParcelUtils.writeToParcel(dest, mSyncTime);
        ParcelUtils.writeListToParcel(dest, mCallSessionUsers);
        ParcelUtils.writeToParcel(dest, mSyncData);
        ParcelUtils.writeToParcel(dest, mSecretChat);
    }

    /**
     * Used by the Android Parcelable machinery to rebuild instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<RCCallPlusMissCallMessageContent> CREATOR = new Parcelable.Creator<RCCallPlusMissCallMessageContent>() {

        @Override
        public RCCallPlusMissCallMessageContent createFromParcel(Parcel source) {
            return new RCCallPlusMissCallMessageContent(source);
        }

        @Override
        public RCCallPlusMissCallMessageContent[] newArray(int size) {
            return new RCCallPlusMissCallMessageContent[size];
        }
    };

    public String getCallId() {
        return mCallId;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public int getCallStatus() {
        return mCallStatus;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getSyncTime() {
        return mSyncTime;
    }

    public List<CallPlusMissCallMessageUser> getCallSessionUsers() {
        return mCallSessionUsers;
    }

    public String getSyncData() {
        return mSyncData;
    }

    public int getSecretChat() {
        return mSecretChat;
    }

    /**
     * Returns the sessionStatus of the first entry whose userId matches the current user,
     * otherwise RCCallReason.ENDED's value. For example, with users [("a",3),("b",5)] and current
     * user "b" the result is 5; with current user "c", or a null or empty list, it is the ENDED
     * value.
     */
    public int getReason() {
        int reason = RCCallReason.ENDED.getValue();

        if (mCallSessionUsers == null || mCallSessionUsers.size() == 0) {
            return reason;
        }

        // 取当前登录用户对应的会话状态
        Iterator<CallPlusMissCallMessageUser> iterator = mCallSessionUsers.iterator();
        while (iterator.hasNext()) {
            CallPlusMissCallMessageUser user = iterator.next();
            if (TextUtils.equals(user.getUserId(), RongCoreClient.getInstance().getCurrentUserId())) {
                return user.getSessionStatus();
            }
        }
        return reason;
    }

    @Override
    public String toString() {
        // Builds the user list as "[ " plus each user followed by ", " plus " ]", so even an empty
        // list prints brackets.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[ ");
        if (mCallSessionUsers != null && mCallSessionUsers.size() > 0) {
            for (CallPlusMissCallMessageUser user : mCallSessionUsers) {
                stringBuilder.append(user.toString()).append(", ");
            }
        }
        stringBuilder.append(" ]");
        return "RCCallPlusMissCallMessageContent{" +
                "CallId='" + mCallId + '\'' +
                ", MediaType=" + mMediaType +
                ", CallStatus=" + mCallStatus +
                ", StartTime=" + mStartTime +
                ", SyncTime=" + mSyncTime +
                ", mSyncData=" + mSyncData +
                ", mSecretChat=" + mSecretChat +
                ", CallSessionUsers=" + stringBuilder.toString() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
