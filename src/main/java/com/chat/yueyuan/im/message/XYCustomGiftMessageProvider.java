/*
 * Draws XYGiftContent messages in the Rong IM conversation view and lets the user send a gift
 * again from a message. Bind fills both the received (left) and sent (right) blocks with count,
 * name and image, then shows one of them by direction. Clicking the continue label opens a
 * ContinueGivGiftPopup for that gift and conversation. sendGiftMsg posts the gift on the EventBus,
 * then sends a private gift message that allows expansion data. The "extra" expansion entry that
 * bind shows on received items is carried in that expansion data.
 */
package com.chat.yueyuan.im.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.GiftInfo;
import com.chat.yueyuan.greenDao.BalanceInfoDao;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.ContinueGivGiftPopup;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XYCustomGiftMessageProvider extends BaseMessageItemProvider<XYGiftContent> {


    /**
     * The SDK bubble is turned off because the layout draws its own left and right blocks; the
     * read state is still shown.
     */
    public XYCustomGiftMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_gift_message_layout, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, XYGiftContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        LinearLayout leftLayout = holder.getView(R.id.left_layout);
        LinearLayout rightLayout = holder.getView(R.id.right_layout);
        AppCompatTextView incomeDescription = holder.getView(R.id.income_description);//左边的文字描述

        RoundedImageView leftGiftRiv = holder.getView(R.id.left_gift_riv);
        RoundedImageView rightGiftRiv = holder.getView(R.id.right_gift_riv);

        AppCompatTextView giftLeftNumTv = holder.getView(R.id.gift_left_num_tv);
        AppCompatTextView giftRightNumTv = holder.getView(R.id.gift_right_num_tv);

        AppCompatTextView leftGiftNameTv = holder.getView(R.id.left_gift_name_tv);
        AppCompatTextView rightGiftNameTv = holder.getView(R.id.right_gift_name_tv);

        AppCompatTextView continueGiftTv = holder.getView(R.id.continue_gift_tv);


        // Both count labels use the same giftNum; for example a count of 3 gives "收到礼物 X3" on the
        // left and "送出礼物 X3" on the right.
        giftLeftNumTv.setText("收到礼物 X" + content.getGiftNum());//礼物数量
        giftRightNumTv.setText("送出礼物 X" + content.getGiftNum());//礼物数量

        leftGiftNameTv.setText(content.getContent());//礼物名称
        rightGiftNameTv.setText(content.getContent());//礼物名称

        // Both images load the same giftImg, because either block may be the visible one after the
        // direction check.
        PicassoUtils.showImage(leftGiftRiv, content.getGiftImg());
        PicassoUtils.showImage(rightGiftRiv, content.getGiftImg());
        // Here the "extra" entry is only logged; the received branch below is what displays it.
        if (!LibCollections.isEmpty(message.getExpansion())) {
            if (message.getExpansion().containsKey("extra")) {
                LogUtil.e("礼物扩展字段", "---->" + message.getExpansion().get("extra"));
            }
        }

        // Sent gifts show the right block only. Received gifts show the left block and the
        // description.
        if (message.getMessageDirection().equals(Message.MessageDirection.SEND)) {
            incomeDescription.setVisibility(View.GONE);
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.VISIBLE);
        } else {
            incomeDescription.setVisibility(View.VISIBLE);
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
            // Reset before the conditional set so that a recycled holder never keeps another
            // message's description.
            incomeDescription.setText("");
            if (!LibCollections.isEmpty(message.getExpansion())) {
                if (message.getExpansion().containsKey("extra")) {
                    incomeDescription.setText(message.getExpansion().get("extra"));
                }
            }
        }


        // A new listener is set on each bind, replacing the previous one. It therefore always
        // captures this message's content and target ID.
        continueGiftTv.setOnClickListener(v -> {
            String userId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
            BalanceInfo balanceInfo = XYApplication.getDaoInstant().getBalanceInfoDao().queryBuilder()
                    .where(BalanceInfoDao.Properties.UserId.eq(userId)).unique();
            // The popup gets the gift content and the conversation's target ID. It has no dimmed
            // background, does not move up for the keyboard, and is destroyed on dismiss, so each
            // click builds a new popup.
            new XPopup.Builder(holder.getContext())
                    .hasShadowBg(false) // 去掉半透明背景
                    .moveUpToKeyboard(false)
                    .isViewMode(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new ContinueGivGiftPopup(holder.getContext(), content, message.getTargetId()))
                    .show(); // 显示
        });
    }


    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof XYGiftContent) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public Spannable getSummarySpannable(Context context, XYGiftContent content) {
        //获取会话列表显示的默认内容。
        return new SpannableString(content.getContent());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, XYGiftContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        return false;
    }

    /**
     * Posts giftInfo to the default EventBus before sending, so subscribers are told about the
     * gift even if the send later fails. The message is a PRIVATE conversation message to
     * targetId.
     */
    public void sendGiftMsg(String targetId, GiftInfo giftInfo, String toAppUserId) {
        EventBus.getDefault().post(giftInfo);
        Message buildMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, XYGiftContent.obtain(giftInfo, toAppUserId, "1"));
        // Allows the message to carry Rong expansion key-values, which is where bind on the
        // receiving side looks for the "extra" entry.
        buildMessage.setCanIncludeExpansion(true);
        // Sends with no push content or push data. Every callback is empty, so success, failure,
        // progress and cancel are not reported to the caller.
        IMCenter.getInstance().sendMessage(buildMessage, null, null, new IRongCallback.ISendMediaMessageCallback() {
            //消息实体。
            @Override
            public void onSuccess(Message message) {
            }
            //消息实体,错误码。
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onProgress(Message message, int progress) {
            }

            @Override
            public void onCanceled(Message message) {
            }
        });
    }
}
