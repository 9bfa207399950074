/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * A short video message ("RC:SightMsg"): the video's uri and its duration in seconds.
 */
package io.rong.message;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SightMessage extends MediaMessageContent {
    private int duration;

    private SightMessage() {
    }

    public SightMessage(byte[] data) {
        duration = decode(data, "duration");
    }

    public static SightMessage obtain(Context context, Uri uri, int duration) {
        SightMessage message = new SightMessage();
        message.setLocalPath(uri);
        message.duration = duration;
        return message;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        return encode("duration", duration);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        write(dest, duration);
    }
}
