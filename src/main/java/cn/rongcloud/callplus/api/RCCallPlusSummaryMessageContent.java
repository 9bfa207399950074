/*
 * Holds the summary record of a finished call as an IM message body registered under the tag
 * RC:CallPlusSummary. It carries the call's ids, media type, end reason, timestamps, a secret-chat
 * flag and key, and per-user session statuses. The same fields travel two ways: encode and the
 * byte[] constructor use a JSON object, while writeToParcel and the Parcel constructor use a fixed
 * sequence. Readers either take fields as stored or call getCallPlusEndCallReason, which picks an
 * end reason from the other party's session status. Errors in either path are reported through
 * CallReportUtil rather than thrown.
 */
package cn.rongcloud.callplus.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.im.CallPlusMissCallMessageUser;
import cn.rongcloud.calllib.utils.CallReportUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通话总结消息内容定义
 */
@MessageTag(value = "RC:CallPlusSummary", flag = 1)
public final class RCCallPlusSummaryMessageContent extends MessageContent {
    private String mCallId;
    private String mCallerUserId;
    private String mTargetId;
    /**
     * The value -1 marks an unknown media type, and getMediaType turns it into null; it also stays
     * -1 when JSON parsing stops before the mediaType key.
     */
    private int mMediaType = -1;
    /**
     * Stays -1 when JSON parsing stops before the endCallReason key.
     */
    private int mEndCallReason = -1;
    private long mCallStartTime;
    private long mFirstFrameTime;
    private long mEndTime;
    /**
     * getEncryption treats only the value 1 as enabled; any other number, including the default 0,
     * counts as off.
     */
    private int mSecretChat;
    /**
     * Travels under the JSON key innerExtra and is exposed through getSyncData.
     */
    private String mSyncData;
    private String mSecretKey;
    /**
     * Null rather than empty after JSON decoding of an empty or absent user array, so readers must
     * check for null.
     */
    private List<CallPlusMissCallMessageUser> mCallSessionUsers;

    private static final String TAG = RCCallPlusSummaryMessageContent.class.getName();

    /**
     * Rebuilds instances through the Parcel constructor, so its read order must stay in step with
     * writeToParcel.
     */
    public static final Parcelable.Creator<RCCallPlusSummaryMessageContent> CREATOR = new Parcelable.Creator<RCCallPlusSummaryMessageContent>() {
        @Override
        public RCCallPlusSummaryMessageContent createFromParcel(Parcel parcel) {
            return new RCCallPlusSummaryMessageContent(parcel);
        }

        @Override
        public RCCallPlusSummaryMessageContent[] newArray(int i) {
            return new RCCallPlusSummaryMessageContent[i];
        }
    };

    /**
     * Decodes the JSON body. Required keys are read in this order with strict getters, so the first
     * missing or wrongly typed one ends parsing. Fields after that key keep their defaults. Errors are
     * logged, not thrown, so an instance is always created.
     */
    public RCCallPlusSummaryMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            CallReportUtil.libError("RCCallPlusSummaryMessageContent", "desc", TAG + "->UnsupportedEncodingException-byte[]: " + e.getMessage());
        }


        try {

            // Once decoding has produced a string, parsing follows; any JSONException from here on
            // is caught below and leaves the remaining fields at their defaults.
            JSONObject jsonObject = new JSONObject(jsonStr);

            this.mCallId = jsonObject.getString("callId");
            this.mCallerUserId = jsonObject.getString("callingUserId");
            this.mTargetId = jsonObject.getString("targetId");
            this.mMediaType = jsonObject.getInt("mediaType");
            this.mEndCallReason = jsonObject.getInt("endCallReason");
            this.mCallStartTime = jsonObject.getLong("callStartTime");
            this.mFirstFrameTime = jsonObject.getLong("firstFrameTime");
            this.mEndTime = jsonObject.getLong("endTime");
            this.mSecretChat = jsonObject.getInt("secretChat");
            // innerExtra and secretChatKey are optional, since encode leaves them out when they
            // are null. A missing key leaves the field null.
            this.mSyncData = jsonObject.has("innerExtra") ? jsonObject.getString("innerExtra") : null;
            this.mSecretKey = jsonObject.has("secretChatKey") ? jsonObject.getString("secretChatKey") : null;

            // getJSONArray throws when callSessionUsers is absent, so that key is required even
            // though encode may write it as an empty array.
            JSONArray jsonArray = jsonObject.getJSONArray("callSessionUsers");
            // An empty array leaves mCallSessionUsers null. For example, a message encoded with an
            // empty list decodes back with null, not an empty list.
            if (jsonArray != null && jsonArray.length() > 0) {
                mCallSessionUsers = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject userJsonObj = jsonArray.getJSONObject(i);
                    // Each entry that yields an object becomes one user; userId falls back to an
                    // empty string and sessionStatus to 0 when their keys are missing.
                    if (userJsonObj != null) {
                        String userId = userJsonObj.optString("userId");
                        int sessionStatus = userJsonObj.optInt("sessionStatus");
                        mCallSessionUsers.add(new CallPlusMissCallMessageUser(userId, sessionStatus));
                    }
                }
            }

        } catch (JSONException e) {
            CallReportUtil.libError("RCCallPlusSummaryMessageContent", "desc", TAG + "->JSONException-byte[]: " + e.getMessage());
        }

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, two ints, three
     * longs, one int, two strings, then the user list. Reordering either side shifts every later
     * field.
     */
    public RCCallPlusSummaryMessageContent(Parcel in) {
        mCallId = ParcelUtils.readFromParcel(in);
        mCallerUserId = ParcelUtils.readFromParcel(in);
        mTargetId = ParcelUtils.readFromParcel(in);
        mMediaType = ParcelUtils.readIntFromParcel(in);
        mEndCallReason = ParcelUtils.readIntFromParcel(in);
        mCallStartTime = ParcelUtils.readLongFromParcel(in);
        mFirstFrameTime = ParcelUtils.readLongFromParcel(in);
        mEndTime = ParcelUtils.readLongFromParcel(in);
        mSecretChat = ParcelUtils.readIntFromParcel(in);
        mSyncData = ParcelUtils.readFromParcel(in);
        mSecretKey = ParcelUtils.readFromParcel(in);

        mCallSessionUsers = ParcelUtils.readListFromParcel(in, CallPlusMissCallMessageUser.class);
    }

    public RCCallPlusSummaryMessageContent(String callId, String callerUserId, String targetId, int mediaType,
                                           int endCallReason, long callStartTime, long firstFrameTime,
                                           long endTime, int secretChat, String extraData, String secretKey, List<CallPlusMissCallMessageUser> callSessionUsers) {
        this.mCallId = callId;
        this.mCallerUserId = callerUserId;
        this.mTargetId = targetId;
        this.mMediaType = mediaType;
        this.mEndCallReason = endCallReason;
        this.mCallStartTime = callStartTime;
        this.mFirstFrameTime = firstFrameTime;
        this.mEndTime = endTime;
        this.mSecretChat = secretChat;
        this.mSyncData = extraData;
        this.mSecretKey = secretKey;
        this.mCallSessionUsers = callSessionUsers;
    }

    /**
     * Builds the JSON body read by the byte[] constructor. putOpt skips null values, so null
     * strings such as innerExtra and secretChatKey are left out, while the numeric fields are
     * always written.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.putOpt("callId", this.mCallId);
            jsonObject.putOpt("callingUserId", this.mCallerUserId);
            jsonObject.putOpt("targetId", this.mTargetId);
            jsonObject.putOpt("mediaType", this.mMediaType);
            jsonObject.putOpt("endCallReason", this.mEndCallReason);
            jsonObject.putOpt("callStartTime", this.mCallStartTime);
            jsonObject.putOpt("firstFrameTime", this.mFirstFrameTime);
            jsonObject.putOpt("endTime", this.mEndTime);
            jsonObject.putOpt("secretChat", this.mSecretChat);
            jsonObject.putOpt("innerExtra", this.mSyncData);
            jsonObject.putOpt("secretChatKey", this.mSecretKey);

            // An array is always written, even when the list is null or empty, so the decoding
            // side finds the required callSessionUsers key.
            JSONArray jsonArray = new JSONArray();
            if (mCallSessionUsers != null && mCallSessionUsers.size() > 0) {
                for (CallPlusMissCallMessageUser user : mCallSessionUsers) {
                    // Each user supplies its own JSON object; null entries in the list are not
                    // skipped here.
                    JSONObject userJson = user.getJSONObject();
                    jsonArray.put(userJson);
                }
            }

            jsonObject.putOpt("callSessionUsers", jsonArray);

        } catch (JSONException e) {
            // After a JSON failure the partly filled object is still serialized below, so the
            // output may lack later keys.
            CallReportUtil.libError("RCCallPlusSummaryMessageContent", "desc", TAG + "->encode: " + e.getMessage());
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            CallReportUtil.libError("RCCallPlusSummaryMessageContent", "desc", TAG + "->encode->UnsupportedEncodingException: " + e.getMessage());
            // Callers receive null instead of bytes when UTF-8 encoding fails.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.mCallId);
        ParcelUtils.writeToParcel(dest, this.mCallerUserId);
        ParcelUtils.writeToParcel(dest, this.mTargetId);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.mMediaType));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.mEndCallReason));
        ParcelUtils.writeToParcel(dest, Long.valueOf(this.mCallStartTime));
        ParcelUtils.writeToParcel(dest, Long.valueOf(this.mFirstFrameTime));
        ParcelUtils.writeToParcel(dest, Long.valueOf(this.mEndTime));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.mSecretChat));
        ParcelUtils.writeToParcel(dest, this.mSyncData);
        ParcelUtils.writeToParcel(dest, this.mSecretKey);
        ParcelUtils.writeListToParcel(dest, this.mCallSessionUsers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取通话Id
     */
    public String getCallId() {
        return mCallId;
    }

    /**
     * 获取通话主叫用户Id
     */
    public String getCallerUserId() {
        return mCallerUserId;
    }

    /**
     * 获取通话的目标Id
     */
    public String getTargetId() {
        return mTargetId;
    }

    /**
     * 获取媒体类型
     */
    public RCCallPlusMediaType getMediaType() {
        // Maps the stored int through RCCallPlusMediaType.getMediaType, except that the unset
        // value -1 yields null directly.
        return this.mMediaType == -1 ? null : RCCallPlusMediaType.getMediaType(this.mMediaType);
    }

    /**
     * 通话结束原因
     */
    public RCCallPlusReason getEndCallReason() {
        // Converts the raw reason code and logs the resulting name as a status report before
        // returning it.
        RCCallPlusReason callEndReason = RCCallPlusReason.valueOf(mEndCallReason);
        CallReportUtil.libStatus("RCCallPlusSummaryMessageContent", "getEndCallReason", callEndReason.name());
        return callEndReason;
    }

    /**
     * 通话开始时间
     */
    public long getCallStartTime() {
        return mCallStartTime;
    }

    /**
     * 首帧回调时间
     */
    public long getFirstFrameTime() {
        return mFirstFrameTime;
    }

    /**
     * 通话结束时间
     */
    public long getEndTime() {
        return mEndTime;
    }

    public String getSyncData() {
        return mSyncData;
    }

    public RCCallPlusEncryption getEncryption() {
        // Builds a new encryption object on each call, passing true only when mSecretChat is 1,
        // together with the stored key, which may be null.
        return new RCCallPlusEncryption(this.mSecretChat == 1, this.mSecretKey);
    }

    public List<CallPlusMissCallMessageUser> getCallSessionUsers() {
        return mCallSessionUsers;
    }

    /**
     * 获取单聊通话通话结束原因
     */
    public Pair<Boolean, RCCallPlusReason> getCallPlusEndCallReason() {
        Pair<Boolean, RCCallPlusReason> result = Pair.create(false, RCCallPlusReason.NONE);
        // 对端的状态
        int callUserSessionStatus = -2;
        if (mCallSessionUsers != null) {
            int count = mCallSessionUsers.size();
            // Null entries are skipped. Each user whose id differs from the current login
            // overwrites the status, so with several such users the last one in the list wins.
            for (int i = 0; i < count; i++) {
                CallPlusMissCallMessageUser cPlusMissCallMessageUser = mCallSessionUsers.get(i);
                if (cPlusMissCallMessageUser == null) {
                    continue;
                }
                boolean isLocalUser = TextUtils.equals(cPlusMissCallMessageUser.getUserId(), RongCoreClient.getInstance().getCurrentUserId());
                if (!isLocalUser) {
                    callUserSessionStatus = cPlusMissCallMessageUser.getSessionStatus();
                }
            }
        }

        boolean isDeprecated;
        RCCallPlusReason endCallReason;
        // Example: a list holding only the current user keeps -2 and falls back to mEndCallReason
        // with the flag true. A remote status of 1004, if it is not the NO_ANSWER value, is mapped
        // through RCCallPlusReason.valueOf with the flag false.
        if (callUserSessionStatus == -2 || callUserSessionStatus == RCCallUserSessionStatus.NO_ANSWER.getValue()) {
            // 使用消息体中的 mEndCallReason 字段解析
            endCallReason = getEndCallReason();
            isDeprecated = true;
        } else {
            // 使用对端 session 的 mSessionStatus 字段解析
            endCallReason = RCCallPlusReason.valueOf(callUserSessionStatus);
            isDeprecated = false;
        }

        result = Pair.create(isDeprecated, endCallReason);
        // The chosen pair is logged as a status report before it is returned.
        CallReportUtil.libStatus("RCCallPlusSummaryMessageContent", "getCallPlusEndCallReason", result.toString());
        return result;
    }

    @Override
    public String toString() {
        // The session user list is not included in this text.
        StringBuilder builder = new StringBuilder();
        builder.append("RCCallPlusSummaryMessageContent{CallId='").append(mCallId).append('\'');
        builder.append(", CallerUserId='").append(mCallerUserId).append('\'');
        builder.append(", TargetId='").append(mTargetId).append('\'');
        builder.append(", MediaType=").append(mMediaType);
        builder.append(", EndCallReason=").append(mEndCallReason);
        builder.append(", CallStartTime=").append(mCallStartTime);
        builder.append(", FirstFrameTime=").append(mFirstFrameTime);
        builder.append(", EndTime=").append(mEndTime);
        builder.append(", SecretChat=").append(mSecretChat);
        builder.append(", SyncData=").append(mSyncData);
        builder.append(", SecretKey=").append(mSecretKey);
        builder.append('}');

        return builder.toString();
    }
}
