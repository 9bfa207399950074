/*
 * Carries a gift message with seven string fields: name, id, static image, animated image, count,
 * permission type and a free extra string. The tag flags mark it as counted toward unread and
 * stored locally. obtain builds an instance from a GiftInfo plus a count and a type. encode writes
 * the seven fields as a UTF-8 JSON object, and the byte[] constructor reads them back key by key.
 * writeToParcel and the Parcel constructor move the same seven fields in one fixed order, which
 * CREATOR relies on when rebuilding instances.
 */
package com.chat.yueyuan.im.message;

import android.os.Parcel;

import com.chat.yueyuan.entity.GiftInfo;
import com.chat.yueyuan.utils.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贴纸,礼物动画模块
 */
@MessageTag(value = "app:giftcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class XYGiftContent extends MessageContent {
    private static final String TAG = "appgiftContent";

    private String content;//礼物名称
    /**
     * Backs the overridden base-class extra getter and setter, so the value travels in both the
     * JSON and the parcel.
     */
    private String extra;

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getGiftTrendsImg() {
        return giftTrendsImg;
    }

    public void setGiftTrendsImg(String giftTrendsImg) {
        this.giftTrendsImg = giftTrendsImg;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String giftId;//礼物id

    private String giftImg;//礼物图片

    private String giftTrendsImg;//礼物动图

    private String giftNum;//礼物数量

    private  String type;//打赏权限

    /**
     * Private, so instances come only from obtain or the two decoding constructors.
     */
    private XYGiftContent() {
    }

    public static XYGiftContent obtain(GiftInfo giftInfo,String type,String giftNum) {
        XYGiftContent giftContent = new XYGiftContent();
        giftContent.content = giftInfo.getName();
        giftContent.giftId=giftInfo.getId();
        giftContent.giftImg=giftInfo.getStaticImg();
        giftContent.giftTrendsImg=giftInfo.getTrendsImg();
        giftContent.giftNum=giftNum;
        giftContent.type=type;
        // Extra starts as an empty string, not null, so encode always emits an "extra" key;
        // JSONObject.put with a null value drops the key instead.
        giftContent.extra="";
        return giftContent;
    }

    /**
     * Null data or malformed JSON leaves every field null, with the JSON failure logged. A JSON
     * object that lacks a key leaves just that field null.
     */
    public XYGiftContent(byte[] data) {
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
            // Each has check keeps an absent key's field null instead of the empty string
            // optString would return.
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("giftId")) {
                setGiftId(jsonObj.optString("giftId"));
            }
            if (jsonObj.has("giftImg")) {
                setGiftImg(jsonObj.optString("giftImg"));
            }
            if (jsonObj.has("giftNum")) {
                setGiftNum(jsonObj.optString("giftNum"));
            }
            if (jsonObj.has("giftTrendsImg")) {
                setGiftTrendsImg(jsonObj.optString("giftTrendsImg"));
            }
            if (jsonObj.has("type")) {
                setType(jsonObj.optString("type"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // Any field that is still null is left out of the object, so the decoding constructor
            // on the other side keeps it null too.
            jsonObj.put("content", content);
            jsonObj.put("giftId", giftId);
            jsonObj.put("giftImg", giftImg);
            jsonObj.put("giftNum", giftNum);
            jsonObj.put("giftTrendsImg", giftTrendsImg);
            jsonObj.put("type", type);
            jsonObj.put("extra", extra);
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
        // The write order must match the read order in the Parcel constructor. Swapping, say, the
        // giftImg and giftNum lines here would put the count into the image field on the other
        // side.
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, this.giftId);
        ParcelUtils.writeToParcel(dest, this.giftImg);
        ParcelUtils.writeToParcel(dest, this.giftNum);
        ParcelUtils.writeToParcel(dest, this.giftTrendsImg);
        ParcelUtils.writeToParcel(dest, this.type);
        ParcelUtils.writeToParcel(dest, this.extra);
    }

    public XYGiftContent(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setGiftId(ParcelUtils.readFromParcel(in));
        setGiftImg(ParcelUtils.readFromParcel(in));
        setGiftNum(ParcelUtils.readFromParcel(in));
        setGiftTrendsImg(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "XYGiftContent{" +
                "content='" + content + '\'' +
                ", giftId='" + giftId + '\'' +
                ", giftImg='" + giftImg + '\'' +
                ", giftNum='" + giftNum + '\'' +
                ", type='" + type + '\'' +
                ", giftTrendsImg='" + giftTrendsImg + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    /**
     * Lets the platform rebuild instances from a parcel by calling the Parcel constructor.
     */
    public static final Creator<XYGiftContent> CREATOR = new Creator<XYGiftContent>() {
        @Override
        public XYGiftContent createFromParcel(Parcel source) {
            return new XYGiftContent(source);
        }

        @Override
        public XYGiftContent[] newArray(int size) {
            return new XYGiftContent[size];
        }
    };

}
