/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * An image message ("RC:ImgMsg"): the image's uri and whether the original (full) image is sent.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MediaMessageContent {
    private boolean full;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        full = decode(data, "full") == 1;
    }

    public static ImageMessage obtain(Uri uri, boolean full) {
        ImageMessage message = new ImageMessage();
        message.setLocalPath(uri);
        message.full = full;
        return message;
    }

    public boolean isFull() {
        return full;
    }

    @Override
    public byte[] encode() {
        return encode("full", full ? 1 : 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(dest, full ? 1 : 0);
    }
}
