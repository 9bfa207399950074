/*
 * Runs a one-to-one chat screen with the peer whose id arrives in the "targetId" extra. It hosts
 * ChatConversationFragment for the message list and adds buttons for calls, gifts, pictures, stock
 * phrases and jumping to another unread chat. It also adds a queue that plays gift animations one
 * at a time. Server work goes through ChatPresenter, which answers through the show* callbacks;
 * those fill the fields that later calls, balance checks and the options dialog read. The screen
 * also sets a send interceptor, click and permission listeners and a receive listener on the IM
 * kit, and these stay tied to the activity's lifecycle.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.ChatController;
import com.chat.yueyuan.dialog.BottomCallPhoneDialog;
import com.chat.yueyuan.dialog.BottomCommonPhrasesDialog;
import com.chat.yueyuan.dialog.BottomGiftDialog;
import com.chat.yueyuan.dialog.BottomUserOptDialog;
import com.chat.yueyuan.dialog.UpdateUserNicknameDialog;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CommonPhrasesInfo;
import com.chat.yueyuan.entity.GiftInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.UserFreeInfo;
import com.chat.yueyuan.entity.VideoTipsInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.fragment.ChatConversationFragment;
import com.chat.yueyuan.im.message.XYCommentContent;
import com.chat.yueyuan.im.message.XYGiftContent;
import com.chat.yueyuan.im.message.XYGoldCoinsTextContent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.ChatPresenter;
import com.chat.yueyuan.utils.CallConfigManager;
import com.chat.yueyuan.utils.GlideEngine;
import com.chat.yueyuan.utils.ImageFileCompressEngine;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.MarqueeTextView;
import com.chat.yueyuan.view.RotateAnimator;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the action bar's click target and the fragment's extension-board
 * listener. The kit-facing objects below are fields so that lifecycle methods can set them again
 * or remove them.
 */
public class ChatActivity extends BasePresenterActivity<ChatPresenter> implements ChatController.View, CustomActionBar.OnActionBarClickListerner, ChatConversationFragment.OnExtensionBoardListener {

    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.left_user_riv)
    RoundedImageView mLeftRiv;
    @BindView(R.id.right_user_riv)
    RoundedImageView mRightRiv;
    @BindView(R.id.ll_bottom)
    LinearLayout mBottomLayout;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.v_line_1)
    View line1;
    @BindView(R.id.v_line_2)
    View line2;
    @BindView(R.id.chat_bg_image)
    RoundedImageView mChatBgRiv;
    @BindView(R.id.next_chat_tv)
    AppCompatTextView mNextMsgTv;
    @BindView(R.id.xindong_tv)
    AppCompatTextView mXindongTv;
    @BindView(R.id.svgaImage)
    SVGAImageView mGiftIV;
    @BindView(R.id.user_chat_message_info)
    MarqueeTextView mUserChatMessageInfo;
    /**
     * Built once by showCallPhoneDialog and reused. Its listener is replaced on each show.
     */
    BottomCallPhoneDialog mBottomChoiceDialog;
    ChatConversationFragment conversationFragment;
    /**
     * The signed-in user as the application holds it, read once in initViews. The call checks
     * compare its sex with the peer's.
     */
    RyUserInfo mUserInfo;
    /**
     * Target id of another private chat with unread messages. getUnReadMsg sets it to the first
     * such chat, and receiveMsg sets it to a chat that has a new message. Empty means the
     * next-chat button does nothing.
     */
    String mNextMsgId;
    /**
     * The peer's profile from the latest showUserDetails. Both call dialogs return early while it
     * is still null, and its mind counts gate calling.
     */
    XYUserInfo mXyUserInfo;
    /**
     * The peer's id, taken from the launch intent. Every send, lookup and blacklist call targets
     * it.
     */
    String mUserId;
    /**
     * Recreated each time the gift dialog opens. showUserBalance and showGiftResult write into
     * whichever instance is current.
     */
    BottomGiftDialog mBottomRvDialog;
    /**
     * The peer's voice, video and text fees from showUserFreeInfo. It stays null until that
     * callback arrives, so the text-fee comparison is skipped until then.
     */
    UserFreeInfo mUserFreeInfo;
    /**
     * The latest phrase list from showCommonPhrases. Each new phrases dialog is seeded with it, so
     * it is null if the dialog opens before the first load.
     */
    List<CommonPhrasesInfo> mCommonPhrasesInfos;
    BottomCommonPhrasesDialog mCommonPhrasesDialog;
    private long currentTime;
    /**
     * Created on first use and then reused by showMsgOptDialog.
     */
    BottomUserOptDialog mChoiceDialog;
    /**
     * Integer value of the kit's blacklist status for the peer. The blacklist lookup in initViews
     * fills it in, and blackCallback flips it after each successful add or remove.
     */
    private int mUserBlackStatus;
    //用户存放消息红点的好友的id
    private List<String> mUnMsgUserIds;
    /**
     * FIFO of SVGA animation URLs. The head entry is the one playing, and finishGift removes it
     * and starts the next one.
     */
    private List<String> mUnGifts = new ArrayList<>();
    /**
     * The kit's message click and permission listeners this screen sets, kept so onResume can set
     * them again.
     */
    private ConversationClickListener conversationClickListener;
    private PermissionCheckUtil.IRequestPermissionListListener requestPermissionListListener;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGiftInfo(GiftInfo giftInfo) {
        mUnGifts.add(giftInfo.getTrendsImg());
        if (mGiftIV.getVisibility() != View.VISIBLE) {
            playGifts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGiftInfo(XYGiftContent giftContent) {
        LogUtil.i("礼物监听", "getGiftInfo");
        mUnGifts.add(giftContent.getGiftTrendsImg());
        if (mGiftIV.getVisibility() != View.VISIBLE) {
            playGifts();
        }
    }

    /**
     * 启动会话界面
     *
     * @param context  应用上下文
     * @param targetId 会话 Id
     */

    public static void start(Context context, String targetId) {
        // The extra key must match the one initViews reads into mUserId.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showUserInfo(RyUserInfo userInfo) {

    }


    @OnClick({R.id.call_phone, R.id.gift_tv, R.id.next_chat_tv, R.id.shequ, R.id.svgaImage, R.id.video_call, R.id.pic_tv, R.id.right_user_riv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_phone://语音
                // A fresh balance is requested before the dialog opens, but showVoiceCallDialog
                // does not wait for it.
                presenter.getUserBalance();
                showVoiceCallDialog(mUserId);
                break;
            case R.id.video_call://视频
                presenter.getUserBalance();
                showVideoCallDialog(mUserId);
                break;
            case R.id.gift_tv://礼物
                showTechnologicalDialog();
                break;
            case R.id.pic_tv://图片
                // Picking media needs the image permission. The gallery opens only when every
                // requested permission was granted, and a partial grant does nothing.
                XXPermissions.with(this)
                        .permission("android.permission.READ_MEDIA_IMAGES")
                        // 设置权限请求拦截器（局部设置）
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                choicePic(mUserId);

                            }
                        });
                break;
            case R.id.shequ://常用语
                // A new dialog is built on every tap. Its three callbacks route deletes and
                // additions to the presenter, whose replies reload the list, and sends go out as
                // plain text to the peer.
                mCommonPhrasesDialog = new BottomCommonPhrasesDialog(this);
                mCommonPhrasesDialog.create();
                mCommonPhrasesDialog.show();
                mCommonPhrasesDialog.setOnDialogCallbackListener(new BottomCommonPhrasesDialog.OnDialogCallbackListener() {
                    @Override
                    public void onDialogDeleteItem(String commonPhrasesId) {
                        presenter.deleteCommonPhrasesList(commonPhrasesId);
                    }

                    @Override
                    public void onDialogAddCommonPhrases(String content) {
                        presenter.addCommonPhrases(content);
                    }

                    @Override
                    public void onDialogSendCommonPhrases(String content) {
                        sendMsg(mUserId, content);
                    }
                });
                mCommonPhrasesDialog.setNewDatas(mCommonPhrasesInfos);

                break;
            case R.id.next_chat_tv://下一条
                // Opens the other conversation through the kit's router and leaves this screen on
                // the stack, then hides the button until the next unread scan or incoming message.
                if (!TextUtils.isEmpty(mNextMsgId)) {
                    RouteUtils.routeToConversationActivity(ChatActivity.this, new ConversationIdentifier(Conversation.ConversationType.PRIVATE, mNextMsgId), false, null);
                    mNextMsgTv.setVisibility(View.GONE);
                }
                break;
            case R.id.svgaImage:
                // Tapping the playing animation skips it and drops every queued gift, not only the
                // current one.
                mUnGifts.clear();
                mGiftIV.stopAnimation();
                mGiftIV.setVisibility(View.GONE);
                break;
            case R.id.right_user_riv:
                // Opens the signed-in user's own profile, using the id stored in preferences
                // rather than the peer id.
                UserCenterUI.start(ChatActivity.this, XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                break;
            default:
                break;
        }
    }

    /**
     * 礼物弹框
     */
    private void showTechnologicalDialog() {
        // A fresh dialog is built each time. Its refresh callback asks for the gift list and
        // balance, whose replies arrive through showGiftResult and showUserBalance on this
        // instance.
        mBottomRvDialog = new BottomGiftDialog(this);
        mBottomRvDialog.setTitleTv("礼物选择");
        mBottomRvDialog.setOnDialogCallbackListener(new BottomGiftDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogRefresh() {
                presenter.getGift();
                presenter.getUserBalance();
            }

            @Override
            public void onChoiceGift(GiftInfo giftInfo, int num, int objId) {
                // The chosen count and object id are passed through as strings inside the gift
                // message.
                sendGiftMsg(mUserId, giftInfo, num, objId);
                mBottomRvDialog.dismiss();
            }
        });
        mBottomRvDialog.show();
    }

    /**
     * 语音通话弹框
     */
    private void showVoiceCallDialog(String targetId) {
        // The gates run in order and stop at the first one that fails: profile loaded,
        // current-user status, intimacy, opposite sex, the peer's voice do-not-disturb flag "1",
        // and no call in progress. The intimacy gate needs a non-empty threshold that is at most
        // the peer's mind count; for example, a threshold of "10" with a count of "12" passes,
        // while "15" with "12" shows the locked toast. Only then does the presenter check the
        // peer's status with call type 0.
        CallConfigManager.initAllCallConfigs(this);
        // The peer profile comes from showUserDetails, which may not have arrived yet.
        if (mXyUserInfo == null) return;
        if (XYApplication.getCurrentUserStatus()) {
            if (!TextUtils.isEmpty(mXyUserInfo.getSysMindNum()) && Integer.valueOf(mXyUserInfo.getSysMindNum()) <= Integer.valueOf(mXyUserInfo.getMindNum())) {
                if (mXyUserInfo.getSex().equals(mUserInfo.getSex())) {
                    Toaster.show("同性别之间无法进行通讯！");
                    return;
                }
                if (TextUtils.equals("1", mXyUserInfo.getVoiceDisturb())) {
                    Toaster.show("该用户已打开语音免勿扰模式");
                    return;
                }
                if (RCCallPlusClient.getInstance().getCurrentCallSession() != null) {
                    Toaster.show("当前正在通话，不允许拨打");
                    return;
                }
                presenter.getUserVideoStatus(mXyUserInfo.getUserId(), mUserId, 0, this);
            } else {
                Toaster.show("亲密度不足，未解锁该功能");
            }
        }
    }


    /**
     * 视频通话弹框
     */
    private void showVideoCallDialog(String targetId) {
        // Runs the same gate sequence as the voice dialog, but checks the video do-not-disturb
        // flag and passes call type 1.
        CallConfigManager.initAllCallConfigs(this);
        if (mXyUserInfo == null) return;
        if (XYApplication.getCurrentUserStatus()) {
            if (!TextUtils.isEmpty(mXyUserInfo.getSysMindNum()) && Integer.valueOf(mXyUserInfo.getSysMindNum()) <= Integer.valueOf(mXyUserInfo.getMindNum())) {
                if (mXyUserInfo.getSex().equals(mUserInfo.getSex())) {
                    Toaster.show("同性别之间无法进行通讯！");
                    return;
                }
                if (TextUtils.equals("1", mXyUserInfo.getVideoDisturb())) {
                    Toaster.show("该用户已打开视频免勿扰模式");
                    return;
                }
                if (RCCallPlusClient.getInstance().getCurrentCallSession() != null) {
                    Toaster.show("当前正在通话，不允许拨打");
                    return;
                }
                presenter.getUserVideoStatus(mXyUserInfo.getUserId(), mUserId, 1, this);
            } else {
                Toaster.show("亲密度不足，未解锁该功能");
            }
        }
    }


    /**
     * The chooser reports type 0 for voice and 1 for video. On top of the direct dialogs' gates,
     * it checks the caller's balance when the current user is flagged as a man: a call is refused
     * only when no free minutes remain and gold is below the peer's fee. For example, 0 free video
     * minutes, 30 gold and a video fee of "50" is refused, while 1 free minute passes whatever the
     * gold.
     */
    private void showCallPhoneDialog(String targetId) {
        if (mBottomChoiceDialog == null) {
            mBottomChoiceDialog = new BottomCallPhoneDialog(this, targetId);
        }
        mBottomChoiceDialog.setOnDialogCallbackListener(new BottomCallPhoneDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(int type) {
                if (XYApplication.getCurrentUserStatus()) {
                    if (!TextUtils.isEmpty(mXyUserInfo.getSysMindNum()) && Integer.valueOf(mXyUserInfo.getSysMindNum()) <= Integer.valueOf(mXyUserInfo.getMindNum())) {
                        if (mXyUserInfo.getSex().equals(mUserInfo.getSex())) {
                            Toaster.show("同性别之间无法进行通讯！");
                            return;
                        }
                        if (XYApplication.getCurrentUserStatus()) {
                            if (type == 0 && TextUtils.equals("1", mXyUserInfo.getVoiceDisturb())) {
                                Toaster.show("该用户已打开语音免勿扰模式");
                                return;
                            }
                            if (type == 1 && TextUtils.equals("1", mXyUserInfo.getVideoDisturb())) {
                                Toaster.show("该用户已打开视频免勿扰模式");
                                return;
                            }
                            if (XYApplication.getCurrentIsMan()) {
                                BalanceInfo userBalance = XYApplication.getCurrentUserBalance();
                                if (type == 0 && userBalance.getFreeVoiceNum() < 1 && userBalance.getGoldNum() < Double.valueOf(mUserFreeInfo.getVoiceFee())) {
                                    Toaster.show("金币不足,无法语音");
                                    return;
                                }
                                if (type == 1 && userBalance.getFreeVideoNum() < 1 && userBalance.getGoldNum() < Double.valueOf(mUserFreeInfo.getVideoFee())) {
                                    Toaster.show("金币不足,无法视频");
                                    return;
                                }
                            }
                            //去除重复呼叫
                            if (RCCallPlusClient.getInstance().getCurrentCallSession() != null) {
                                Toaster.show("当前正在通话，不允许拨打");
                                return;
                            }
                            presenter.getUserVideoStatus(mXyUserInfo.getUserId(), mUserId, type, ChatActivity.this);

                        }

                    } else {
                        Toaster.show("亲密度不足，未解锁该功能");
                    }
                }
            }
        });
        mBottomChoiceDialog.show();

        // Fees are only pushed to the dialog once showUserFreeInfo has delivered them.
        if (mUserFreeInfo != null) {
            mBottomChoiceDialog.setUserFreeInfo(mUserFreeInfo);
        }
    }


    @Override
    protected void initViews() {
        //增加这个参数，防止录屏和截屏功能
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //设置自定义会话页面，开发者可继承 ConversationFragment 实现对应方法后使用自己的 fragment
        conversationFragment = new ChatConversationFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The fragment is added before any kit listener is set, and the listeners configure how
        // the fragment's message list reacts.
        transaction.replace(R.id.container, conversationFragment);

        transaction.commit();
        mUserId = getIntent().getStringExtra("targetId");

        // This needs mUserId, so the intent extra must be read first.
        getUnReadMsgByUserId();

        mUserInfo = XYApplication.getCurrentUserInfo();

        mActionBar.setOnActionBarClickListerner(this);

        if (mUserInfo != null) {

            PicassoUtils.showImage(mRightRiv, mUserInfo.getAvatar());
        }

        RongIM.getInstance().setMessageInterceptor(messageInterceptor);

        presenter.getUserBalance();

        // Added here and removed in onDestroy. Unlike the single-slot kit settings, it is not set
        // again in onResume.
        RongCoreClient.addOnReceiveMessageListener(receiveMsg);

        RongIMClient.getInstance().setMessageExpansionListener(msgExpansionChage);
        conversationClickListener = new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType,
                                               UserInfo userInfo, String targetId) {
                UserCenterUI.start(ChatActivity.this, userInfo.getUserId());
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType,
                                                   UserInfo userInfo, String targetId) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                LogUtil.e("message", "message:" + message.toString());
                if ("app:giftcontent".equals(message.getObjectName())) {
                    XYGiftContent messageContent = (XYGiftContent) message.getContent();
                    loadAnimation(messageContent.getGiftTrendsImg());
                }
                if ("app:commentmsg".equals(message.getObjectName())) {
                    XYCommentContent messageContent = (XYCommentContent) message.getContent();
                    MineDynamicDetailUI.startActById(ChatActivity.this, messageContent.getCommentId());
                }
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                if (TextUtils.equals("RC:TxtMsg", message.getObjectName()) || TextUtils.equals("RC:SightMsg", message.getObjectName()) || TextUtils.equals("RC:FileMsg", message.getObjectName()) || TextUtils.equals("RC:ImgMsg", message.getObjectName())) {
                    if (TextUtils.equals(message.getSenderUserId(), XYSPUtils.getString(Common.KEY_APP_USER_RY_ID))) {
                        if ((System.currentTimeMillis() - message.getSentTime()) > 2 * 60 * 1000) {//判断消息撤回的时间(两分钟)
                            Toaster.show("2分钟之前发送的消息不可撤回!");
                        } else {
                            new XPopup.Builder(ChatActivity.this).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                    .customAnimator(new RotateAnimator())
                                    .asConfirm("撤回提示", "是否撤回该信息?", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // The recall goes through the kit. Both the success
                                            // and the error results are only shown as toasts.
                                            IMCenter.getInstance().recallMessage(message, "", new RongIMClient.ResultCallback() {
                                                @Override
                                                public void onSuccess(Object o) {
                                                    Toaster.show("撤回成功");
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode e) {
                                                    Toaster.show("撤回失败:" + e.getMessage());
                                                }
                                            });

                                        }
                                    }).show();
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String link, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        };
        RongConfigCenter.conversationConfig().setConversationClickListener(conversationClickListener);
        // The reply arrives in showCommonPhrases, which fills the phrase field and the fragment.
        presenter.getCommonPhrasesList();

        // This lookup is asynchronous. Until it succeeds, mUserBlackStatus keeps its default int,
        // which the options dialog and optUser read as is.
        RongIMClient.getInstance().getBlacklistStatus(mUserId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                mUserBlackStatus = blacklistStatus.getValue();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });

        mLeftRiv.setOnClickListener(view -> UserCenterUI.start(this, mUserId));
        requestPermissionListListener = new PermissionCheckUtil.IRequestPermissionListListener() {
            @Override
            public void onRequestPermissionList(Context context, List<String> permissionsNotGranted, PermissionCheckUtil.IPermissionEventCallback callback) {
                //这里需要开发者自行添加动态申请权限文案。
                LogUtil.i("onRequestPermissionList", "permissionsNotGranted:" + permissionsNotGranted);
                XXPermissions.with(context)
                        .permission(permissionsNotGranted)
                        // 设置权限请求拦截器（局部设置）
                        .interceptor(new PermissionInterceptor())
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    callback.cancelled();
                                    return;
                                }
                                callback.confirmed();
                            }
                        });


            }
        };
        PermissionCheckUtil.setRequestPermissionListListener(requestPermissionListListener);
    }

    private void getUnReadMsgByUserId() {
        // Fetches up to 10 unread mentioned messages in this private chat and logs each one's sent
        // status.
        RongCoreClient.getInstance().getUnreadMentionedMessages(Conversation.ConversationType.PRIVATE, mUserId, 10, true, new IRongCoreCallback.ResultCallback<List<Message>>() {
            @Override
            public void onCallback(List<Message> list) {
                for (Message message : list) {
                    LogUtil.e("未读消息", "onCallback-->已读状态--->" + message.getSentStatus());
                }
            }

            @Override
            public void onSuccess(List<Message> list) {

            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {

            }
        });
        // Clears the local unread count for this chat and then syncs read status with a timestamp
        // of 0. Both results are ignored.
        IMCenter.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, mUserId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
        RongIMClient.getInstance().syncConversationReadStatus(Conversation.ConversationType.PRIVATE, mUserId, 0L, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the next-chat target every time the screen comes back. Fees and the peer
        // profile are requested again as well, because they feed the call and balance checks.
        getUnReadMsg();
        presenter.getUserFee(mUserId);
        presenter.getUserInfo(mUserId);
        // The kit holds one interceptor and one listener of each kind. The chat on top takes them
        // back, as a chat opened from this one hands them back when it closes.
        RongIM.getInstance().setMessageInterceptor(messageInterceptor);
        RongIMClient.getInstance().setMessageExpansionListener(msgExpansionChage);
        RongConfigCenter.conversationConfig().setConversationClickListener(conversationClickListener);
        PermissionCheckUtil.setRequestPermissionListListener(requestPermissionListListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A closing chat hands back what it set on the kit, so later sends from other screens do
        // not run its interceptor on its dead window. This is done here, not in onDestroy, which
        // comes after the screen below has resumed and may have taken them back.
        if (isFinishing()) {
            RongIM.getInstance().setMessageInterceptor(null);
            RongIMClient.getInstance().setMessageExpansionListener(null);
            RongConfigCenter.conversationConfig().setConversationClickListener(null);
            PermissionCheckUtil.setRequestPermissionListListener(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super, matching the add in initViews, so the kit stops calling into this
        // finished screen.
        RongCoreClient.removeOnReceiveMessageListener(receiveMsg);
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chat_activity;
    }

    @Override
    protected ChatPresenter setPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    public void showUserDetails(XYUserInfo userInfo) {
        if (userInfo != null) {
            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(userInfo.getUserId(), TextUtils.equals("null", userInfo.getNotes()) || TextUtils.isEmpty(userInfo.getNotes()) ? userInfo.getNickname() : userInfo.getNotes(), Uri.parse(TextUtils.isEmpty(userInfo.getAvatar()) ? "https://assets.example/man_default.png" : userInfo.getAvatar())));
            mXyUserInfo = userInfo;
            try {
                PicassoUtils.showImage(mLeftRiv, userInfo.getAvatar());
                userNameTv.setText(userInfo.getNickname());
                tvCity.setText(userInfo.getLiveAddress());
                String name = TextUtils.equals("null", userInfo.getNotes()) || TextUtils.isEmpty(userInfo.getNotes()) ? userInfo.getNickname() : userInfo.getNotes();
                mActionBar.setTitleText(name);
                mActionBar.addFunction(CustomActionBar.FUNCTION_BUTTON_RIGHT);
                mActionBar.setRightImageResource(R.mipmap.more);

                // The online divider and label are shown only when the status is exactly "1". An
                // empty or any other value hides both.
                if (!TextUtils.isEmpty(userInfo.getOnlineStatus()) && "1".equals(userInfo.getOnlineStatus())) {
                    line1.setVisibility(View.VISIBLE);
                } else {
                    line1.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(userInfo.getOnlineStatus()) || !"1".equals(userInfo.getOnlineStatus())) {
                    tvOnline.setVisibility(View.GONE);
                } else {
                    tvOnline.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            conversationFragment.setUser(userInfo);
            // Concatenating with "" turns the mind count into its text form for display.
            mXindongTv.setText("" + userInfo.getMindNum());
        } else {
            finish();
        }
    }

    @Override
    public void showUserBalance(BalanceInfo balance) {
        // The balance reaches the gift dialog only once it has been opened. Later replies update
        // the latest instance.
        if (mBottomRvDialog != null) {
            mBottomRvDialog.setUserBalance(balance);
        }
    }

    @Override
    public void showGiftResult(List<GiftInfo> giftInfoList) {
        mBottomRvDialog.setNewDatas(giftInfoList);
    }

    @Override
    public void showCommonPhrases(List<CommonPhrasesInfo> list) {
        // Stored for the next phrases dialog and pushed into the fragment as well.
        mCommonPhrasesInfos = list;
        conversationFragment.setCommonPhrases(list);
    }

    @Override
    public void showDeleteCallback(BaseBean bean) {
        // Any delete reply, whatever its code, triggers a reload, so the list shows the server's
        // current state.
        presenter.getCommonPhrasesList();
    }

    @Override
    public void showAddCallback(BaseBean bean) {
        // Only a code other than 200 shows the server message. The reload runs either way.
        if (200 != bean.getCode()) {
            Toaster.show(bean.getMessage());
        }
        presenter.getCommonPhrasesList();
    }

    @Override
    public void showSaveResult(BaseBean bean) {
        Toaster.show(bean.getMessage());
        // The reply to a nickname change is followed by a fresh profile, so notes and title pick
        // up the saved value.
        presenter.getUserInfo(mUserId);
    }

    @Override
    public void showUserFreeInfo(UserFreeInfo userFreeInfo) {
        mUserFreeInfo = userFreeInfo;
    }

    @Override
    public void showUserInfoTips(VideoTipsInfo videoTipsInfo) {
        LogUtil.e("响应结果", "==========---》" + videoTipsInfo.getVideoMsg());
        mUserChatMessageInfo.setText(videoTipsInfo.getVideoMsg());
    }


    /**
     * Adds a notice to the local conversation as an outgoing, already-sent message rather than
     * sending it to the peer. The text count shown is one less than the stored free count, floored
     * at zero: 3 becomes 2, and 0 stays 0. Voice and video counts are shown unchanged.
     */
    private void sendEmptyGoldMsg(String targetId, BalanceInfo balanceInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("温馨提示:正在使用免费条数，文字剩余");
        stringBuilder.append(balanceInfo.getFreeTextNum() == 0 ? 0 : balanceInfo.getFreeTextNum() - 1);
        stringBuilder.append("条，语音 剩余");
        stringBuilder.append(balanceInfo.getFreeVoiceNum());
        stringBuilder.append("分钟，视频剩余");
        stringBuilder.append("+");
        stringBuilder.append(balanceInfo.getFreeVideoNum());
        stringBuilder.append("分钟，免费额度使用完后，请进行金币充值后使用。");
        XYGoldCoinsTextContent content = XYGoldCoinsTextContent.obtain(stringBuilder.toString());
        Message msg = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
        msg.setSentStatus(Message.SentStatus.SENT); // 设置消息发送状态为已发送。
        long time = System.currentTimeMillis(); // 插入消息的时间。
        IMCenter.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, content,
                new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /**
     * 礼物
     *
     * @param targetId
     * @param giftInfo
     */
    public void sendGiftMsg(String targetId, GiftInfo giftInfo, int giftNum, int giftObj) {
        // Posting first makes the local getGiftInfo(GiftInfo) subscriber queue the animation right
        // away, before the send result is known.
        EventBus.getDefault().post(giftInfo);
        // Count and object id travel as strings inside the custom gift content, and expansion is
        // enabled as on every message this screen builds.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, XYGiftContent.obtain(giftInfo, "" + giftNum, "" + giftObj));
        message.setCanIncludeExpansion(true);
        IMCenter.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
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

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });

    }



    /**
     * show 礼物
     */


    private void playGifts() {
        //播放礼物
        if (!LibCollections.isEmpty(mUnGifts)) {
            // Only the head is loaded. It stays in the queue until finishGift removes it, which
            // marks it as playing.
            String url = mUnGifts.get(0);
            loadAnimation(url);
        }
    }


    private void loadAnimation(String url) {
        LogUtil.e("message", "loadAnimation(url)" + " loadAnimation getGiftInfo:播放礼物地址-->" + url);
        // The view becomes visible before the download starts, so gifts arriving meanwhile only
        // queue. This visibility is what both getGiftInfo handlers test.
        mGiftIV.setVisibility(View.VISIBLE);

        try {
            // Parsing from the URL is asynchronous. Success binds the entity and starts the
            // animation, and parse errors move on through finishGift just as a finished animation
            // does.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    mGiftIV.setVideoItem(videoItem);
                    mGiftIV.startAnimation();
                }

                @Override
                public void onError() {
                    finishGift(url);
                }
            }, null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            finishGift(url);
            return;
        }

        // The callback is set after the parse is started. It only reacts to the end of playback,
        // which again goes through finishGift.
        mGiftIV.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                finishGift(url);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });

    }

    private void finishGift(String url) {
        // remove(url) drops the first equal entry. With a queue of [A, A], one A goes and A plays
        // again; with [A, B], A goes and B starts. A URL that is not in the queue, such as a
        // tapped replay, removes nothing.
        if (!LibCollections.isEmpty(mUnGifts)) {
            mUnGifts.remove(url);
        }
        if (LibCollections.isEmpty(mUnGifts)) {
            mGiftIV.stopAnimation();
            mGiftIV.setVisibility(View.GONE);
        } else {
            playGifts();
        }
    }

    /**
     * @param userId 选择图片
     */
    public void choicePic(String userId) {
        // Opens the gallery for all media types with up to 20 picks, compressed by
        // ImageFileCompressEngine. Each picked item becomes its own message: image MIME types as
        // image messages and only video/mp4 as sight messages. Any other type is skipped without a
        // notice.
        PictureSelector.create(this).openGallery(SelectMimeType.ofAll()).setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(20).setCompressEngine(new ImageFileCompressEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                for (LocalMedia localMedia : result) {
                    if (localMedia.getMimeType().contains("image/")) {
                        sendImgMsg(userId, localMedia);
                    } else if (localMedia.getMimeType().contains("video/mp4")) {
                        sendVideoMsg(userId, localMedia);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });

    }

    private void sendMsg(String userId, String content) {
        // Sends a stock phrase as ordinary text. It passes through the send interceptor like any
        // other send, and only success shows a toast.
        Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(content));
        message.setCanIncludeExpansion(true);

        IMCenter.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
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


    private void sendVideoMsg(String userId, LocalMedia video) {
        // The picker reports duration in milliseconds and the sight message takes whole seconds,
        // truncated: 15500 ms becomes 15.
        Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, SightMessage.obtain(this, Uri.parse(video.getPath()), (int) (video.getDuration() / 1000)));
        message.setCanIncludeExpansion(true);

        IMCenter.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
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

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.e("响应结果", "==========onError--》" + message + "    errorCode::" + errorCode.msg);
            }
        });
    }

    private void sendImgMsg(String userId, LocalMedia localMedia) {
        LogUtil.e("响应结果", "sendImg==========文件路劲--》" + localMedia.getPath());
        // The local file path from the picker is turned into a Uri and sent as a media message.
        // Progress, cancel and success are only logged.
        Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, ImageMessage.obtain(Uri.parse(localMedia.getPath()), true));
        message.setCanIncludeExpansion(true);
        IMCenter.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {
                LogUtil.e("响应结果", "sendImg==========onProgress--》" + progress);
            }

            @Override
            public void onCanceled(Message message) {
                LogUtil.e("响应结果", "sendImg==========onCanceled--》" + message.getSentStatus().getValue());
            }

            @Override
            public void onAttached(Message message) {
                LogUtil.e("响应结果", "sendImg==========onAttached--》" + message);

            }

            @Override
            public void onSuccess(Message message) {
                LogUtil.e("响应结果", "sendImg==========onSuccess--》" + message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 接收到消息
     */
    OnReceiveMessageWrapperListener receiveMsg = new OnReceiveMessageWrapperListener() {
        @Override
        public void onReceivedMessage(Message message, ReceivedProfile receivedProfile) {
            LogUtil.e("Message", "message-->" + message.toString());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The peer profile is reloaded on every received message, whichever chat it
                    // belongs to.
                    presenter.getUserInfo(mUserId);
                    // Only gifts from the current peer are reposted to the event bus, where
                    // getGiftInfo(XYGiftContent) queues their animation.
                    if (TextUtils.equals(mUserId, message.getSenderUserId())) {
                        if (TextUtils.equals(message.getObjectName(), "app:giftcontent")) {
                            XYGiftContent xyGoodContent = (XYGiftContent) message.getContent();
                            EventBus.getDefault().post(xyGoodContent);
                        }
                    }
                    // A message for another chat points the next-chat button at that chat. A
                    // message in this chat schedules one more profile reload three seconds later
                    // from a plain background thread.
                    if (!mUserId.equals(message.getTargetId())) {
                        mNextMsgTv.setVisibility(View.VISIBLE);
                        mNextMsgId = message.getTargetId();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(3000);
                                    presenter.getUserInfo(mUserId);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
            });

            boolean offline = receivedProfile.isOffline();
            int left = receivedProfile.getLeft();
            boolean hasPackage = receivedProfile.hasPackage();
        }
    };
    //get单聊的未读
    private void getUnReadMsg() {
        // A new list is created on each call, so targets from an earlier scan do not carry over.
        // It holds the ids of conversations with unread messages, excluding the peer, in the order
        // the kit returns them.
        mUnMsgUserIds = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                for (Conversation conversation : conversationList) {
                    if (conversation.getUnreadMessageCount() > 0) {
                        if (!TextUtils.equals(conversation.getTargetId(), mUserId)) {
                            mUnMsgUserIds.add(conversation.getTargetId());
                        }
                    }
                }
                if (!LibCollections.isEmpty(mUnMsgUserIds)) {
                    mNextMsgId = mUnMsgUserIds.get(0);
                    mNextMsgTv.setVisibility(View.VISIBLE);
                } else {
                    mNextMsgTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    private void showMsgOptDialog() {
        // The dialog is kept across opens, but the listener is set again each time and the
        // blacklist state is passed in after show, so it reflects the latest mUserBlackStatus.
        if (mChoiceDialog == null) {
            mChoiceDialog = new BottomUserOptDialog(this);
        }
        mChoiceDialog.setOnDialogCallbackListener(new BottomUserOptDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(int type) {
                optUser(type);
            }
        });
        mChoiceDialog.show();
        mChoiceDialog.setUserBlack(mUserBlackStatus);
    }

    private void optUser(int type) {
        // 1 renames the peer, 2 toggles the blacklist based on the cached status, and 3 opens the
        // report screen. Any other value does nothing.
        switch (type) {
            case 1:
                showUpdateUserNickNameDialog();
                break;
            case 2:
                if (mUserBlackStatus == IRongCoreEnum.BlacklistStatus.IN_BLACK_LIST.getValue()) {
                    // Both directions share blackCallback, which decides what happened from the
                    // status cached before the call. That status must stay unchanged until the
                    // callback runs.
                    RongIMClient.getInstance().removeFromBlacklist(mUserId, blackCallback);
                } else {
                    RongIMClient.getInstance().addToBlacklist(mUserId, blackCallback);
                }
                break;
            case 3:
                ReportUserActivity.start(this, mUserId);
                break;
        }
    }

    private void showUpdateUserNickNameDialog() {
        UpdateUserNicknameDialog dialog = new UpdateUserNicknameDialog(this);
        dialog.setOnDialogCallbackListener(new UpdateUserNicknameDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(String content) {
                LogUtil.e("响应结果", "==========conversation--》修改userId:" + mXyUserInfo.getUserId());
                // The kit's cache gets the new name at once, before the server saves it. An empty
                // avatar is passed as a null Uri. The server reply comes back through
                // showSaveResult.
                RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(mXyUserInfo.getUserId(), content, TextUtils.isEmpty(mXyUserInfo.getAvatar()) ? null : Uri.parse(mXyUserInfo.getAvatar())));
                presenter.updateUserNickName(content, mUserId);
            }
        });
        dialog.show();
    }


    /**
     * Only logs expansion updates and removals, and holds no state.
     */
    RongIMClient.MessageExpansionListener msgExpansionChage = new RongIMClient.MessageExpansionListener() {
        @Override
        public void onMessageExpansionUpdate(Map<String, String> map, io.rong.imlib.model.Message message) {
            LogUtil.e("ChatActivity", "onMessageExpansionUpdate-->expansion-->" + map.toString());
            LogUtil.e("ChatActivity", "onMessageExpansionUpdate-->message-->" + message.toString());
        }

        @Override
        public void onMessageExpansionRemove(List<String> list, io.rong.imlib.model.Message message) {
            LogUtil.e("ChatActivity", "onMessageExpansionRemove-->expansion-->" + list.toString());
            LogUtil.e("ChatActivity", "onMessageExpansionRemove-->message-->" + message.toString());
        }
    };


    /**
     * Set on the kit in initViews and onResume. Received and inserted messages are only logged and
     * passed through; only the outgoing send hook does any work.
     */
    MessageInterceptor messageInterceptor = new MessageInterceptor() {
        @Override
        public boolean interceptReceivedMessage(io.rong.imlib.model.Message message, int left, boolean hasPackage, boolean offline) {
            LogUtil.e("messageInterceptor", "ChatActivity-->interceptReceivedMessage-->ChatActivity-->" + message.toString());
            return false;
        }

        private boolean getStatusFromCache() {
            // Reads a flag from the private "app_prefs" file. It defaults to false when the key
            // has never been written.
            SharedPreferences sharedPreferences = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("qsnms_status", false);
        }

        @Override
        public boolean interceptOnSendMessage(io.rong.imlib.model.Message message) {
            // Returning true stops the send when the flag is set. Otherwise the message always
            // goes out, since false is returned before the balance step runs, so
            // processAfterGetUserBalance can only add a notice, a toast or a redirect afterwards.
            if (getStatusFromCache()) {
                Toaster.show("您处于青少年模式无法使用私信");
                return true;
            }
            message.setCanIncludeExpansion(true);
            presenter.getUserBalance();
            // Deferred through the decor view's queue and then another 100 ms, so the check reads
            // whatever balance the application holds at that moment. The balance request just
            // started may or may not have been applied by then.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            processAfterGetUserBalance(message);
                        }
                    }, 100);

                }
            });

            return false;
        }

        @Override
        public boolean interceptOnSentMessage(io.rong.imlib.model.Message message) {
            LogUtil.e("messageInterceptor", "ChatActivity-->interceptOnSentMessage-->" + message.toString());
            return false;
        }


        @Override
        public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType conversationType, String targetId, Message.SentStatus sentStatus, MessageContent messageContent, long sentTime) {
            LogUtil.e("messageInterceptor", "ChatActivity-->interceptOnInsertOutgoingMessage-->" + messageContent);
            return false;
        }

        @Override
        public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType conversationType, String targetId, String senderId,
                                                        Message.ReceivedStatus receivedStatus, MessageContent messageContent, long sentTime) {
            LogUtil.e("messageInterceptor", "ChatActivity-->interceptOnInsertIncomingMessage-->" + messageContent);
            return false;
        }

    };

    RongIMClient.OperationCallback blackCallback = new RongIMClient.OperationCallback() {
        // This decides the outcome from the status before the call and flips it. With
        // IN_BLACK_LIST cached, success means the peer was removed and the cache becomes
        // NOT_IN_BLACK_LIST. On error, the cache stays as it was.
        @Override
        public void onSuccess() {
            if (mUserBlackStatus == IRongCoreEnum.BlacklistStatus.IN_BLACK_LIST.getValue()) {
                Toaster.show("已移除黑名单");
                mUserBlackStatus = IRongCoreEnum.BlacklistStatus.NOT_IN_BLACK_LIST.getValue();
            } else {
                Toaster.show("已加入黑名单");
                mUserBlackStatus = IRongCoreEnum.BlacklistStatus.IN_BLACK_LIST.getValue();
            }
        }

        @Override
        public void onError(RongIMClient.ErrorCode e) {

        }
    };

    @Override
    public boolean onActionBarClickListener(int type) {
        switch (type) {
            case CustomActionBar.FUNCTION_BUTTON_LEFT:
                finish();
                break;
            case CustomActionBar.FUNCTION_BUTTON_RIGHT:
                showMsgOptDialog();
                break;
            case CustomActionBar.FUNCTION_TEXT_RIGHT:
                showMsgOptDialog();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onChange(boolean isHidden) {
        if (isHidden) {
            mBottomLayout.setVisibility(View.GONE);
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }


    private void processAfterGetUserBalance(Message message) {

        // Runs after the message has already gone out. A user whose stored gender is "1" gets the
        // balance rule. The first branch applies when gold is at most zero or, once fees are
        // known, the text fee is above gold; for example, 5 gold and a fee of "10". There, no free
        // texts left leads to a toast and the coin screen, while remaining free texts add the
        // local notice. Other users get toasts while their name or verification flags are not "1".
        if (TextUtils.equals("1", XYSPUtils.getString(Common.KEY_APP_USER_GENDER))) {
            BalanceInfo currentUserBalance = XYApplication.getCurrentUserBalance();
            if (currentUserBalance != null) {
                if (currentUserBalance.getGoldNum() <= 0 || (mUserFreeInfo != null && (Double.parseDouble(mUserFreeInfo.getTextFee()) > currentUserBalance.getGoldNum()))) {
                    if (currentUserBalance.getFreeTextNum() <= 0) {
                        Toaster.show("剩余金币不足，请及时充值！");
                        GoldCoinActivity.startAct(this);
                        return;
                    }
                    sendEmptyGoldMsg(message.getTargetId(), currentUserBalance);
                }
            }
        } else {
            RyUserInfo currentUserInfo = XYApplication.getCurrentUserInfo();
            if (currentUserInfo != null) {
                if (TextUtils.isEmpty(currentUserInfo.getIsName()) || !TextUtils.equals("1", currentUserInfo.getIsName())) {
                    Toaster.show("还未实名");
                    return;
                }
                if (TextUtils.isEmpty(currentUserInfo.getIsReal()) || !TextUtils.equals("1", currentUserInfo.getIsReal())) {
                    Toaster.show("还未认证");
                    return;
                }
            }
        }
        // The profile reload runs three seconds later on a plain background thread. Early returns
        // above skip it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    presenter.getUserInfo(mUserId);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
