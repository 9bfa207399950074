/*
 * Bottom popup built from a received gift message's content. onCreate shows the gift picture and
 * the message text. The give button rebuilds the gift from the message, sends it to mTargetId with
 * the message's type, and then closes the popup.
 */
package com.chat.yueyuan.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.GiftInfo;
import com.chat.yueyuan.im.message.XYCustomGiftMessageProvider;
import com.chat.yueyuan.im.message.XYGiftContent;
import com.chat.yueyuan.utils.PicassoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Opened from a gift message: shows that gift and sends one more of it to the chat partner.
 */
public class ContinueGivGiftPopup extends BottomPopupView {
    /**
     * Supplies every gift field that is shown and sent; the popup only reads it.
     */
    private final XYGiftContent mContent;
    /**
     * Recipient id passed to sendGiftMsg.
     */
    private final String mTargetId;

    public ContinueGivGiftPopup(@NonNull Context context, XYGiftContent content, String targetId) {
        super(context);
        mContent = content;
        mTargetId = targetId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_continue_gift;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PicassoUtils.showImage((ImageView) findViewById(R.id.gift_image), mContent.getGiftImg());
        ((TextView) findViewById(R.id.channel_title)).setText(mContent.getContent());
        findViewById(R.id.give_tv).setOnClickListener(v -> {
            // GiftInfo is read from JSON only; the gift is rebuilt from the fields the message
            // carries.
            JsonObject gift = new JsonObject();
            // The gift id, the images and the name all come from the message. The name is the same
            // text shown in channel_title.
            gift.addProperty("id", mContent.getGiftId());
            gift.addProperty("name", mContent.getContent());
            gift.addProperty("staticImg", mContent.getGiftImg());
            gift.addProperty("trendsImg", mContent.getGiftTrendsImg());
            // Gson fills only the GiftInfo fields matching these four property names, since the
            // popup sets nothing else. dismiss follows the send call, so the popup closes after
            // one gift per tap.
            new XYCustomGiftMessageProvider().sendGiftMsg(mTargetId, new Gson().fromJson(gift, GiftInfo.class), mContent.getType());
            dismiss();
        });
    }
}
