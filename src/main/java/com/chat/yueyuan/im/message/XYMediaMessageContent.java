/*
 * Wraps a local file Uri as a media message. encode stores the Uri's string form under "localPath"
 * in JSON, and the byte[] constructor turns it back into a Uri with Uri.parse. The parcel
 * constructor and writeToParcel move the same Uri, and CREATOR uses them. getLocalUri and
 * setLocalUri only forward to the base-class local-path accessors.
 */
package com.chat.yueyuan.im.message;

import android.net.Uri;
import android.os.Parcel;

import com.chat.yueyuan.utils.LogUtil;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.message.MediaMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:mediacontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class XYMediaMessageContent extends MediaMessageContent {


    public XYMediaMessageContent(Uri localPath) {
        setLocalPath(localPath);
    }

    public static XYMediaMessageContent obtain(Uri localPath) {
        return new XYMediaMessageContent(localPath);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null path leaves the key out, producing "{}", which decodes back to a null path.
            if (getLocalUri() != null) {
                jsonObj.put("localPath", getLocalUri().toString());
            }

        } catch (JSONException e) {
            LogUtil.e("JSONException", e.getMessage());
        }
        // Uses the platform default charset (UTF-8 on Android), the same one the decoding
        // constructor's new String(data) uses.
        return jsonObj.toString().getBytes();
    }

    public XYMediaMessageContent(byte[] data) {
        String jsonStr = new String(data);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("localPath")) {
                setLocalPath(Uri.parse(jsonObj.optString("localPath")));
            }
        } catch (JSONException e) {
            LogUtil.e("JSONException", e.getMessage());
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the local path is parceled, matching the single read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, this.getLocalPath());
    }

    public XYMediaMessageContent(Parcel in) {
        setLocalPath(ParcelUtils.readFromParcel(in, Uri.class));
    }

    public Uri getLocalUri() {
        return getLocalPath();
    }

    public void setLocalUri(Uri localUri) {
        setLocalPath(localUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<XYMediaMessageContent> CREATOR = new Creator<XYMediaMessageContent>() {
        @Override
        public XYMediaMessageContent createFromParcel(Parcel source) {
            return new XYMediaMessageContent(source);
        }

        @Override
        public XYMediaMessageContent[] newArray(int size) {
            return new XYMediaMessageContent[size];
        }
    };

}
