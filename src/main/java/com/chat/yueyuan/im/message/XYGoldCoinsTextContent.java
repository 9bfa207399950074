/*
 * Carries a single text string as the gold-coin message type. The tag flags mark it as counted
 * toward unread and stored locally. obtain builds an instance for sending, encode writes
 * {"content": ...} as UTF-8 JSON, and the byte[] constructor reads it back. The parcel constructor
 * and writeToParcel move the same one field, and CREATOR uses them.
 */
package com.chat.yueyuan.im.message;

import android.os.Parcel;

import com.chat.yueyuan.utils.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:goldcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class XYGoldCoinsTextContent extends MessageContent {
    private static final String TAG = "appGoldcontent";

    private String content;

    /**
     * Private, so instances come only from obtain or the two decoding constructors.
     */
    private XYGoldCoinsTextContent() {

    }
    public static XYGoldCoinsTextContent obtain(String content){
        XYGoldCoinsTextContent textMessage = new XYGoldCoinsTextContent();
        textMessage.content = content;
        return textMessage;
    }

    /**
     * Null data leaves content null. Malformed JSON is logged and also leaves it null, as does a
     * JSON object without a "content" key; it is never set to an empty string.
     */
    public XYGoldCoinsTextContent(byte[] data) {
        if (data == null)
            return;
        String jsonStr = null;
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
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "JSONException " + e.getMessage());
        }
    }
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null content drops the key, so decoding yields null again.
            jsonObj.put("content", content);
        } catch (JSONException e) {
            LogUtil.e(TAG, "JSONException " + e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "UnsupportedEncodingException " + e);
        }
        // Reached only when the UTF-8 conversion throws.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One field written, matching the single read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, this.content);
    }

    public XYGoldCoinsTextContent(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public static final Creator<XYGoldCoinsTextContent> CREATOR = new Creator<XYGoldCoinsTextContent>() {
        @Override
        public XYGoldCoinsTextContent createFromParcel(Parcel source) {
            return new XYGoldCoinsTextContent(source);
        }

        @Override
        public XYGoldCoinsTextContent[] newArray(int size) {
            return new XYGoldCoinsTextContent[size];
        }
    };

}
