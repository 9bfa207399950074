/*
 * Defines a custom Rong IM message that carries a call record as five strings: content, callType,
 * duration, callId and msg. A sender builds it with obtain from a XinYouCallInfo. encode turns it
 * into UTF-8 JSON for the wire, and the byte[] constructor rebuilds it from those bytes. For
 * passing across processes, writeToParcel and the Parcel constructor do the same job through
 * CREATOR. The JSON key names must match between encode and the byte[] constructor, and the field
 * order must match between writeToParcel and the Parcel constructor.
 */
package com.chat.yueyuan.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.chat.yueyuan.entity.XinYouCallInfo;
import com.chat.yueyuan.utils.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息
 */
@MessageTag(value = "app:callvideocontent", flag = 3)
public class XYCallVideoContent extends MessageContent {
    /**
     * Used only as the log tag when encoding or decoding fails.
     */
    private static final String TAG = "appcallvideoContent";
    private String content;//主要内容
    /**
     * XYCustomCallVideoMessageProvider treats "0" as a voice call and any other value, including
     * null, as a video call.
     */
    private String callType;//类型
    private String duration;//时长
    private String callId;//通话唯一标意
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }


    /**
     * Being private, new instances come only from obtain or from the two decoding constructors.
     */
    private XYCallVideoContent() {
    }


    public String getCallType() {
        return callType;
    }

    /**
     * Copies all five fields straight from callInfo, and null fields stay null; a null callInfo
     * throws NullPointerException on the first getter.
     */
    public static XYCallVideoContent obtain(XinYouCallInfo callInfo) {
        XYCallVideoContent model = new XYCallVideoContent();
        model.content = callInfo.getContent();
        model.callType = callInfo.getCallType();
        model.duration = callInfo.getDuration();
        model.callId = callInfo.getCallId();
        model.msg = callInfo.getMsg();
        return model;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so null fields are
            // left out of the JSON and come back as null after decoding.
            jsonObject.put("content", content);
            jsonObject.put("callType", callType);
            jsonObject.put("duration", duration);
            jsonObject.put("callId", callId);
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            // The error is only logged, and whatever keys were already put are still serialized
            // below.
            LogUtil.e(TAG, "JSONException " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "UnsupportedEncodingException " + e);
        }
        // Reached only if UTF-8 is unsupported, so the SDK gets null instead of bytes.
        return null;
    }

    /**
     * Decodes bytes produced by encode; null data, bad bytes or malformed JSON leave every field
     * null.
     */
    public XYCallVideoContent(byte[] data) {
        String jsonStr = null;
        if (data == null) {
            return;
        }
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "UnsupportedEncodingException " + e);
        }

        if (jsonStr == null) {
            LogUtil.e(TAG, "jsonStr is null ");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each has() guard keeps a missing key as null instead of optString's empty-string
            // default; for example {"callType":"1"} gives callType "1" and null for the other four
            // fields.
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("callType")) {
                setCallType(jsonObject.optString("callType"));
            }
            if (jsonObject.has("duration")) {
                setDuration(jsonObject.optString("duration"));
            }
            if (jsonObject.has("callId")) {
                setCallId(jsonObject.optString("callId"));
            }
            if (jsonObject.has("msg")) {
                setMsg(jsonObject.optString("msg"));
            }

        } catch (JSONException e) {
            // The JSONObject constructor throws before any setter runs, so a parse failure leaves
            // all fields null.
            LogUtil.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Android uses this to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<XYCallVideoContent> CREATOR = new Parcelable.Creator<XYCallVideoContent>() {
        @Override
        public XYCallVideoContent createFromParcel(Parcel source) {
            return new XYCallVideoContent(source);

        }

        @Override
        public XYCallVideoContent[] newArray(int size) {
            return new XYCallVideoContent[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in a fixed order that the Parcel constructor reads back one by one;
     * adding a field means inserting it at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, callType);
        ParcelUtils.writeToParcel(dest, duration);
        ParcelUtils.writeToParcel(dest, callId);
        ParcelUtils.writeToParcel(dest, msg);
    }


    public XYCallVideoContent(Parcel source) {
        setContent(ParcelUtils.readFromParcel(source));
        setCallType(ParcelUtils.readFromParcel(source));
        setDuration(ParcelUtils.readFromParcel(source));
        setCallId(ParcelUtils.readFromParcel(source));
        setMsg(ParcelUtils.readFromParcel(source));

    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getContent() {
        return content;
    }


    /**
     * The call provider writes this string to its log each time it binds a message.
     */
    @Override
    public String toString() {
        return "XYCallVideoContent{" +
                "content='" + content + '\'' +
                ", callType='" + callType + '\'' +
                ", duration='" + duration + '\'' +
                ", callId='" + callId + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
