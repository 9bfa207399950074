/*
 * Turns the chat conversation screen into one with a user profile card, a horizontal row of common
 * phrases and handling for messages the server blocks. onViewCreated inflates the card, binds its
 * views, registers the shared block listener and wires the click handlers. After that, setUser
 * fills the card from an XYUserInfo, and setCommonPhrases loads the phrases and attaches the card
 * as a list header, so both must run after onViewCreated. A host activity that implements
 * OnExtensionBoardListener is told whenever the input extension board opens or closes.
 */
package com.chat.yueyuan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.UserCenterUI;
import com.chat.yueyuan.adapter.CommonPhrasesAdapter;
import com.chat.yueyuan.adapter.UserChatIconAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.BlockMessageInfo;
import com.chat.yueyuan.entity.CommonPhrasesInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.im.message.XYGoldCoinsTextContent;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.hjq.toast.Toaster;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.TextMessage;

import java.util.Arrays;
import java.util.List;

public class ChatConversationFragment extends ConversationFragment {
    TextView userInfoTv;
    TextView userMakeFriendTv;
    TextView userAccostPlayTv;
    /**
     * Bound to the same view id as userAccostPlayTv, so both fields point at one view, which is
     * also handed to the audio player.
     */
    AppCompatTextView mUserVoiceTv;
    RoundedImageView mUserIconRiv;
    TextView mUserNameTv;
    TextView userIsrealTv;
    TextView userIsnameTv;
    TextView userIsphoneTv;
    BgmPlayer mBgmPlayer;
    RecyclerView userIconRv;
    RecyclerView mCommonPhrasesRv;
    LinearLayout mIsNameLl;
    View mTopView;
    CommonPhrasesAdapter mCommonPhrasesAdapter;
    TextView tvOnline, tvCity, tvJob;
    /**
     * Set only by setUser; the avatar, card and phrase click handlers read its user id, so setUser
     * has to run before any of those clicks.
     */
    XYUserInfo mUserInfo;
    View line1;
    TextView tvDt;
    View ll_dt;

    /**
     * Writes every card field from user, using the notes as the display name when present and the
     * nickname otherwise.
     */
    public void setUser(XYUserInfo user) {
        mUserInfo = user;
        PicassoUtils.showImage(mUserIconRiv, user.getAvatar());
        if (TextUtils.isEmpty(user.getNotes())) {
            mUserNameTv.setText(user.getNickname());
        } else {
            mUserNameTv.setText(user.getNotes());
        }
        // The real-person and real-name badges show only when their flag is exactly "1"; an empty
        // or any other value hides them.
        userIsrealTv.setVisibility(!TextUtils.isEmpty(user.getIsReal()) && "1".equals(user.getIsReal()) ? View.VISIBLE : View.GONE);
        userIsnameTv.setVisibility(!TextUtils.isEmpty(user.getIsName()) && "1".equals(user.getIsName()) ? View.VISIBLE : View.GONE);
        tvCity.setText(user.getLiveAddress());
        // The divider and the online label share one condition, so they are always shown or hidden
        // together.
        line1.setVisibility(!TextUtils.isEmpty(user.getOnlineStatus()) && "1".equals(user.getOnlineStatus()) ? View.VISIBLE : View.GONE);
        tvOnline.setVisibility(!TextUtils.isEmpty(user.getOnlineStatus()) && "1".equals(user.getOnlineStatus()) ? View.VISIBLE : View.GONE);

        // The phone badge needs a non-empty isPhone and sex "1"; then "1" reads as phone verified
        // and "0" as WeChat verified, while any other value leaves the badge visible with whatever
        // text it had.
        if (!TextUtils.isEmpty(user.getIsPhone()) && TextUtils.equals("1", user.getSex())) {
            userIsphoneTv.setVisibility(View.VISIBLE);
            if ("1".equals(user.getIsPhone())) {
                userIsphoneTv.setText("手机已认证");
            } else if ("0".equals(user.getIsPhone())) {
                userIsphoneTv.setText("微信已认证");
            }
        }else {
            userIsphoneTv.setVisibility(View.GONE);
        }
        // Joins the non-empty parts with "·"; for example age 25, height "170" and an empty career
        // give "25岁·170", since an empty part drops its separator too.
        StringBuilder infoStr = new StringBuilder(user.getAge() + "岁");
        if (!TextUtils.isEmpty(user.getHeight())) {
            infoStr.append("·");
            infoStr.append(user.getHeight());
        }
        if (!TextUtils.isEmpty(user.getCareerName())) {
            infoStr.append("·");
            infoStr.append(user.getCareerName());
        }
        userInfoTv.setText(infoStr);

        if (TextUtils.isEmpty(user.getMakeFriendsDetail())) {
            userMakeFriendTv.setVisibility(View.GONE);
        } else {
            userMakeFriendTv.setVisibility(View.VISIBLE);
            userMakeFriendTv.setText(user.getMakeFriendsDetail());
        }

        if (TextUtils.isEmpty(user.getAudioUrl())) {
            userAccostPlayTv.setVisibility(View.GONE);
        } else {
            userAccostPlayTv.setVisibility(View.VISIBLE);
            // The voice button shows the clip length in seconds, for example audioLength 8 gives
            // "8s".
            userAccostPlayTv.setText(user.getAudioLength() + "s");
        }
        // The player is created on first tap and reused; a clip already playing is stopped before
        // the new URL starts, so taps restart playback instead of overlapping.
        userAccostPlayTv.setOnClickListener(view -> {
            if (mBgmPlayer == null) {
                mBgmPlayer = BgmPlayer.getInstance(getActivity());
            }
            if (mBgmPlayer.isPlay()) {
                mBgmPlayer.stop();
            }
            mBgmPlayer.playNet(user.getAudioUrl(), mUserVoiceTv);
        });

        // The photo list is one comma-separated string, so "a.jpg,b.jpg" becomes two thumbnails;
        // each call builds a fresh adapter.
        if (!TextUtils.isEmpty(user.getPhotoList())) {
            UserChatIconAdapter mUserChatIconAdapter = new UserChatIconAdapter();
            userIconRv.setAdapter(mUserChatIconAdapter);
            mUserChatIconAdapter.setItems(Arrays.asList(user.getPhotoList().split(",")));
            //展示相册
            userIconRv.setVisibility(View.VISIBLE);
        } else {
            userIconRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Inflated with no parent, so the card stays off screen until setCommonPhrases adds it as
        // a header.
        mTopView = getLayoutInflater().inflate(R.layout.custom_chat_top_user_card, null);
        mUserIconRiv = mTopView.findViewById(R.id.left_user_riv);
        ll_dt = mTopView.findViewById(R.id.ll_dt);
        mUserNameTv = mTopView.findViewById(R.id.user_name_tv);
        mUserVoiceTv = mTopView.findViewById(R.id.accost_language_play_tv);
        userIsrealTv = mTopView.findViewById(R.id.user_isreal_tv);
        userIsnameTv = mTopView.findViewById(R.id.user_isname_tv);
        userIsphoneTv = mTopView.findViewById(R.id.user_isphone_tv);
        userInfoTv = mTopView.findViewById(R.id.user_info_tv);
        userMakeFriendTv = mTopView.findViewById(R.id.user_friend_tv);
        userAccostPlayTv = mTopView.findViewById(R.id.accost_language_play_tv);
        userIconRv = mTopView.findViewById(R.id.usericon_rv);
        mIsNameLl = mTopView.findViewById(R.id.isname_layout);
        tvOnline = mTopView.findViewById(R.id.tv_online);
        tvCity = mTopView.findViewById(R.id.tv_city);
        tvJob = mTopView.findViewById(R.id.tv_job);
        tvDt = mTopView.findViewById(R.id.tv_dt);
        line1 = mTopView.findViewById(R.id.v_line_1);

        // The phrase row comes from the fragment's own root view, not from the card.
        mCommonPhrasesRv = rootView.findViewById(R.id.common_phrases_rv);
        // Each view creation registers the same static listener on the shared client.
        RongIMClient.getInstance().setMessageBlockListener(blockListener);

        mCommonPhrasesAdapter = new CommonPhrasesAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mCommonPhrasesRv.setLayoutManager(manager);
        mCommonPhrasesRv.setAdapter(mCommonPhrasesAdapter);
        // A tap sends the phrase's name to the current chat user, but only when
        // XYApplication.appLogin(true) returns true.
        mCommonPhrasesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (XYApplication.appLogin(true)) {
                CommonPhrasesInfo item = adapter.getItem(position);
                sendMsg(mUserInfo.getUserId(), item.getName());
            }
        });

        mUserIconRiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterUI.start(getActivity(), mUserInfo.getUserId());
            }
        });
        ll_dt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterUI.start(getActivity(), mUserInfo.getUserId());
            }
        });

        // Forwards each board state change to the host, if the host implements the interface.
        mRongExtensionViewModel.getExtensionBoardState().observe(getViewLifecycleOwner(), state -> {
            if (listener != null) listener.onChange(state);
        });

        // Starts the list at its last item so the newest message is visible.
        mList.scrollToPosition(mAdapter.getItemCount() - 1);
    }
    private OnExtensionBoardListener listener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnExtensionBoardListener makes the cast throw; the
        // exception is swallowed and listener stays null, so state changes are simply not
        // forwarded.
        try {
            listener = (OnExtensionBoardListener) context;
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps the detached activity from being held by this fragment.
        if (listener != null) listener = null;
    }

    public interface OnExtensionBoardListener {
        void onChange(boolean isShow);
    }
    // 根据屏蔽提示的类型处理
    private static void switchTipInfo(BlockMessageInfo blockMessageInfo, String targetID) {
        if (blockMessageInfo == null) {
            return;
        }
        Toaster.show(blockMessageInfo.getMessage());
        switch (blockMessageInfo.getType()) {
            case "1":
                //提示充值
                sendEmptyGoldMsg(targetID);
                break;
            case "2":

                break;
        }
    }

    // 发送一条空金币消息
    private static void sendEmptyGoldMsg(String targetID) {
        // Inserts a gold-coin notice locally into the private chat with targetID, already marked
        // as sent, so it shows as an outgoing message; both callbacks ignore the result.
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        XYGoldCoinsTextContent noGoldTextMsg = XYGoldCoinsTextContent.obtain("温馨提示:金币不足");
        Message message = Message.obtain(targetID, conversationType, noGoldTextMsg);
        message.setSentStatus(Message.SentStatus.SENT);
        long sendTime = System.currentTimeMillis();
        IMCenter.getInstance().insertOutgoingMessage(conversationType, targetID, Message.SentStatus.SENT, noGoldTextMsg, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    // Static, so the shared client that keeps it holds no fragment once the chat is gone.
    static final IRongCoreListener.MessageBlockListener blockListener = new IRongCoreListener.MessageBlockListener() {
        @Override
        public void onMessageBlock(BlockedMessageInfo blockedMessageInfo) {
            // 消息被服务端屏蔽后在这里回调
            LogUtil.e("BlockedMessageInfo", "MessageInfoExtra--->" + blockedMessageInfo);
            // With no extra data there is only a generic toast; the blocked message is looked up
            // by its UID, and its status is changed to failed so the chat shows it as not
            // delivered.
            if (TextUtils.isEmpty(blockedMessageInfo.getExtra())) {
                Toaster.show("违规消息,发送失败");
                // 没有附加信息时把该消息标记为发送失败
                RongCoreClient.getInstance().getMessageByUid(blockedMessageInfo.getBlockMsgUId(), new IRongCoreCallback.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        message.setSentStatus(Message.SentStatus.FAILED);
                        RongIM.getInstance().setMessageSentStatus(message, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode e) {

                    }
                });
            } else {
                // Extra data is JSON parsed into BlockMessageInfo, whose type chooses the
                // follow-up in switchTipInfo; a null result there is ignored.
                BlockMessageInfo blockMessageInfo = GsonUtils.JsonToBean(blockedMessageInfo.getExtra(), BlockMessageInfo.class);
                switchTipInfo(blockMessageInfo, blockedMessageInfo.getTargetId());
            }
        }
    };

    /**
     * Logs the received message's extra data and reads the left count, offline flag and package
     * flag from the profile, without using them further.
     */
    OnReceiveMessageWrapperListener receiveMsg = new OnReceiveMessageWrapperListener() {
        @Override
        public void onReceivedMessage(Message message, ReceivedProfile left) {
            LogUtil.e("响应结果", "==========ChatConversationFragment-->onWrapperdMessage:" + message.getExtra());
            int lefts = left.getLeft();
            boolean offline = left.isOffline();
            boolean pck = left.hasPackage();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player exists only if the voice button was tapped, so release runs only then.
        if (mBgmPlayer != null) {
            mBgmPlayer.release();
        }
    }

    /**
     * 常用语发送
     *
     * @param targetId
     * @param point
     */
    private void sendMsg(String targetId, String point) {
        // The phrase is sent as plain text into the private chat with targetId, with message
        // expansion allowed; a success toast is shown, and progress, cancel, attach and error
        // callbacks do nothing.
        TextMessage textMessage = TextMessage.obtain(point);
        Message msg = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
        msg.setCanIncludeExpansion(true);
        IMCenter.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Toaster.show("常用语发送成功!");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public void setCommonPhrases(List<CommonPhrasesInfo> list) {
        // Replaces the phrase items and redraws the row, then adds the profile card as the list
        // header, so onViewCreated must have run to create both the adapter and the card.
        mCommonPhrasesAdapter.setItems(list);
        mCommonPhrasesAdapter.notifyDataSetChanged();
        addHeaderView(mTopView);
    }

}
