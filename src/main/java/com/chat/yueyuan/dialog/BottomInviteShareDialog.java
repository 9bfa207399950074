/*
 * Three share options in a bottom sheet: the two WeChat options build a fresh image with
 * createShareImage on each tap and pass it to PayManager.wxShare with the scene number. The copy
 * option puts the stored link on the clipboard and confirms with a toast.
 */
package com.chat.yueyuan.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;
import com.chat.yueyuan.presenters.PayManager;
import com.chat.yueyuan.utils.ClipboardHelper;
import com.hjq.toast.Toaster;

/**
 * Shares the invitation download link: as an image to a WeChat chat (scene 0) or to Moments
 * (scene 1) through PayManager.wxShare, or copied to the clipboard.
 */
public class BottomInviteShareDialog extends BaseBottomDialog {
    private final String mUrl;

    public BottomInviteShareDialog(@NonNull Context context, String url) {
        super(context, R.layout.dialog_bottom_options);
        mUrl = url;
        addOption("微信好友", () -> PayManager.wxShare(context, createShareImage(), 0));
        addOption("朋友圈", () -> PayManager.wxShare(context, createShareImage(), 1));
        addOption("复制链接", () -> {
            new ClipboardHelper(context).copyText(mUrl);
            Toaster.show("复制成功");
        });
    }

    /**
     * A white card with the invitation text and the link.
     */
    private Bitmap createShareImage() {
        Bitmap bitmap = Bitmap.createBitmap(540, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF333333);
        paint.setTextSize(32);
        // Moves the origin to a 40-pixel left margin and 60 pixels down; the layout width of 460
        // below is 540 minus twice 40, so wrapped text keeps equal side margins.
        canvas.translate(40, 60);
        // The newline puts the link on its own line under the greeting.
        String text = "邀请你一起来" + getContext().getString(R.string.app_name) + "\n" + mUrl;
        StaticLayout.Builder.obtain(text, 0, text.length(), paint, 460)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build().draw(canvas);
        return bitmap;
    }
}
