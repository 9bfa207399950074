/*
 * Defines a custom Rong IM message for a comment notice, carrying content, title, commentType,
 * commentImg and commentId as strings. It is built with obtain from a XinYouCommentInfo. encode
 * and the byte[] constructor move it as UTF-8 JSON, and writeToParcel and the Parcel constructor
 * move it across processes through CREATOR. Key names and parcel order must stay in step between
 * each writer and its reader.
 */
package com.chat.yueyuan.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.chat.yueyuan.entity.XinYouCommentInfo;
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
@MessageTag(value = "app:commentmsg", flag = 3)
public class XYCommentContent extends MessageContent {
    /**
     * Used only as the log tag when encoding or decoding fails.
     */
    private static final String TAG = "appcommentmsg";
    private String content;//主要内容
    private String title;
    private String commentType;//类型
    /**
     * XYCustomCommentMessageProvider loads this value as the image shown on both sides of the
     * item.
     */
    private String commentImg;
    private String commentId;//Id


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getCommentImg() {
        return commentImg;
    }

    public void setCommentImg(String commentImg) {
        this.commentImg = commentImg;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Being private, new instances come only from obtain or from the two decoding constructors.
     */
    private XYCommentContent() {
    }


    /**
     * Copies all five fields from the info object as they are, so nulls stay null; a null argument
     * throws NullPointerException.
     */
    public static XYCommentContent obtain(XinYouCommentInfo callInfo) {
        XYCommentContent model = new XYCommentContent();
        model.content = callInfo.getContent();
        model.title = callInfo.getTitle();
        model.commentType = callInfo.getCommentType();
        model.commentImg = callInfo.getCommentImg();
        model.commentId = callInfo.getCommentId();
        return model;
    }

    @Override
    public byte[] encode() {
        // Android's JSONObject.put drops a key whose value is null, so null fields never appear in
        // the JSON and decode back to null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("title", title);
            jsonObject.put("commentType", commentType);
            jsonObject.put("commentImg", commentImg);
            jsonObject.put("commentId", commentId);
        } catch (JSONException e) {
            // The error is only logged, and the partly filled object is still serialized.
            LogUtil.e(TAG, "JSONException " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(TAG, "UnsupportedEncodingException " + e);
        }
        // Reached only if UTF-8 is unsupported, and then the SDK receives null.
        return null;
    }

    /**
     * Rebuilds a message from bytes made by encode; null data or malformed JSON leave all fields
     * null.
     */
    public XYCommentContent(byte[] data) {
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
            // The has() guards keep absent keys null instead of optString's empty default; for
            // example {"title":"a"} sets only title.
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("commentType")) {
                setCommentType(jsonObject.optString("commentType"));
            }
            if (jsonObject.has("commentImg")) {
                setCommentImg(jsonObject.optString("commentImg"));
            }
            if (jsonObject.has("commentId")) {
                setCommentId(jsonObject.optString("commentId"));
            }

        } catch (JSONException e) {
            // The JSONObject constructor fails before any setter runs, so a parse error leaves
            // every field null.
            LogUtil.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Android rebuilds instances through the Parcel constructor via this creator.
     */
    public static final Parcelable.Creator<XYCommentContent> CREATOR = new Parcelable.Creator<XYCommentContent>() {
        @Override
        public XYCommentContent createFromParcel(Parcel source) {
            return new XYCommentContent(source);

        }

        @Override
        public XYCommentContent[] newArray(int size) {
            return new XYCommentContent[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (content, title, commentType, commentImg, commentId) must match the
     * read order in the Parcel constructor, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, commentType);
        ParcelUtils.writeToParcel(dest, commentImg);
        ParcelUtils.writeToParcel(dest, commentId);
    }


    public XYCommentContent(Parcel source) {
        setContent(ParcelUtils.readFromParcel(source));
        setTitle(ParcelUtils.readFromParcel(source));
        setCommentType(ParcelUtils.readFromParcel(source));
        setCommentImg(ParcelUtils.readFromParcel(source));
        setCommentId(ParcelUtils.readFromParcel(source));
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }


    /**
     * The comment provider does not log this string; it exists for debugging output.
     */
    @Override
    public String toString() {
        return "XYCommentContent{" +
                "content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", commentType='" + commentType + '\'' +
                ", commentImg='" + commentImg + '\'' +
                ", commentId='" + commentId + '\'' +
                '}';
    }
}
