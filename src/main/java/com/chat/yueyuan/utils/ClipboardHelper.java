/*
 * Wraps the system clipboard service, fetched once per helper. copyText replaces the current
 * primary clip with the given text, as a plain-text clip labelled "text".
 */
package com.chat.yueyuan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文本到剪贴板
 */
public class ClipboardHelper {

    private final ClipboardManager mClipboardManager;

    public ClipboardHelper(Context context) {
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void copyText(String text) {
        mClipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
