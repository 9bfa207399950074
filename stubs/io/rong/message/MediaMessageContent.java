/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * A content with a file: its local uri on the sender's device and the url it is served from.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class MediaMessageContent extends MessageContent {
    private Uri localPath;
    private Uri mediaUrl;

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /** The uri to show: the media url, or the local file before it is sent. */
    public Uri getUri() {
        return mediaUrl != null ? mediaUrl : localPath;
    }

    /** The built-in media contents encode the media url, the extra and one number (a flag or a duration). */
    byte[] encode(String key, int value) {
        try {
            return new JSONObject().putOpt("url", mediaUrl == null ? null : mediaUrl.toString()).putOpt("extra", getExtra())
                    .put(key, value).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Decodes what encode wrote and returns the number. */
    int decode(byte[] data, String key) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String url = json.optString("url", null);
            mediaUrl = url == null ? null : Uri.parse(url);
            setExtra(json.optString("extra", null));
            return json.optInt(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad media message", e);
        }
    }

    void write(Parcel dest, int value) {
        ParcelUtils.writeToParcel(dest, localPath);
        ParcelUtils.writeToParcel(dest, mediaUrl);
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
