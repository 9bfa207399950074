/*
 * Shows a bottom popup that sends one message to each friend in a fixed list, one private
 * conversation per friend. The message can be typed text, a saved common phrase, a gift, or images
 * and videos picked from the gallery. onCreate binds the views, shows the friend names and count,
 * and loads the common phrases over HTTP into a horizontal chip list. The phrases dialog and the
 * gift dialog call back into the popup to add, delete or send phrases, or to refresh gifts and
 * balance. Every send path walks mFriends, which is set once in the constructor, and hands a
 * PRIVATE message per friend to IMCenter. Network callbacks post to the UI thread through
 * ThreadUtils before they touch views or dialogs.
 */
package com.chat.yueyuan.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xjc_soft.lib_utils.LibCollections;
import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.CommonPhrasesAdapter;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.dialog.BottomCommonPhrasesDialog;
import com.chat.yueyuan.dialog.BottomGiftDialog;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CommonPhrasesInfo;
import com.chat.yueyuan.entity.FriendInfo;
import com.chat.yueyuan.entity.GiftInfo;
import com.chat.yueyuan.im.message.XYGiftContent;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.GlideEngine;
import com.chat.yueyuan.utils.ImageFileCompressEngine;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.BottomPopupView;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomCrowdFriendPopup extends BottomPopupView {

    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.frient_count_tv)
    TextView mFriendCountTv;
    /**
     * Used for the dialogs, the picture selector and SightMessage; onCreate also casts it to
     * Activity to hide the keyboard, so callers must pass an Activity when the friend list is
     * non-empty.
     */
    Context mContext;
    /**
     * Read by every send loop and by onCreate's size() call, so it must not be null.
     */
    List<FriendInfo> mFriends;
    /**
     * Stays null until getCommonPhrasesList succeeds, and is handed as-is to the phrases dialog,
     * so opening that dialog before the load finishes gives it null.
     */
    List<CommonPhrasesInfo> mCommonPhrasesInfos;
    @BindView(R.id.et_input)
    EditText mInputContentTv;
    @BindView(R.id.common_phrases_rv)
    RecyclerView mCommonPhrasesRv;
    CommonPhrasesAdapter mCommonPhrasesAdapter;
    BottomCommonPhrasesDialog mCommonPhrasesDialog;
    /**
     * Created anew by showGiftDialog; the getGift and getUserBalance callbacks write into it, and
     * those are only triggered from this dialog's refresh callback.
     */
    BottomGiftDialog mBottomRvDialog;

    /**
     * Only stores the arguments; the views do not exist yet and are bound in onCreate.
     */
    public CustomCrowdFriendPopup(Context context, List<FriendInfo> friends) {
        super(context);
        mContext = context;
        mFriends = friends;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_crowd_friend_popup;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Shows the friend count, e.g. 3 friends gives "你将发消息给3个密友".
        mFriendCountTv.setText("你将发消息给" + mFriends.size() + "个密友");
        StringBuilder friendName = new StringBuilder();
        mCommonPhrasesAdapter = new CommonPhrasesAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCommonPhrasesRv.setLayoutManager(linearLayoutManager);
        mCommonPhrasesRv.setAdapter(mCommonPhrasesAdapter);
        // Tapping a phrase chip sends that phrase to each friend, with a 300 ms pause before each
        // send. A background thread waits N × 300 ms in total, for example 1.5 s for 5
        // friends, and posts each send to the UI thread.
        mCommonPhrasesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is read here, on the UI thread, so the background loop keeps sending
            // that phrase even if the adapter data changes.
            CommonPhrasesInfo item = adapter.getItem(position);
            new Thread(() -> {
                for (FriendInfo friend : mFriends) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    ThreadUtils.runOnUiThread(() -> sendMsg(friend.getUserId(), item.getName()));
                }
            }).start();
        });
        // The non-empty check keeps the substring below valid: for an empty builder the end index
        // would be -1 and substring would throw. With no friends the phrases are never loaded and
        // the popup stays open after the toast.
        if (!LibCollections.isEmpty(mFriends)) {
            for (FriendInfo friend : mFriends) {
                friendName.append(friend.getNickname() + ",");
            }
            // Drops the trailing comma left by the loop, e.g. "Ann,Bo," (length 7) becomes
            // substring(0, 6) = "Ann,Bo".
            mUserNameTv.setText(friendName.substring(0, friendName.toString().length() - 1));
            getCommonPhrasesList();
            AppHelper.hideSoftPad((Activity) mContext);
        } else {
            Toaster.show("没有密友");
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * The binding class wires all five ids to this method; each case is chosen by the clicked
     * view's id.
     */
    @OnClick({R.id.btn_finish, R.id.btn_send, R.id.shequ, R.id.gift_tv, R.id.pic_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                dismiss();
                break;
            case R.id.btn_send:
                // Only an empty string is rejected; whitespace-only input passes and is sent.
                if (TextUtils.isEmpty(mInputContentTv.getText().toString())) {
                    Toaster.show("请输入内容");
                    return;
                }
                // Sends without pausing. Each successful sendMsg callback toasts and dismisses.
                for (FriendInfo friend : mFriends) {
                    sendMsg(friend.getUserId(), mInputContentTv.getText().toString());
                }
                break;
            // A new phrases dialog is built on every tap; its callbacks route delete and add to
            // the HTTP helpers below, which reload the chip list afterwards.
            case R.id.shequ:
                mCommonPhrasesDialog = new BottomCommonPhrasesDialog(mContext);
                mCommonPhrasesDialog.create();
                mCommonPhrasesDialog.show();
                mCommonPhrasesDialog.setOnDialogCallbackListener(new BottomCommonPhrasesDialog.OnDialogCallbackListener() {
                    @Override
                    public void onDialogDeleteItem(String id) {
                        deleteCommonPhrasesList(id);
                    }

                    @Override
                    public void onDialogAddCommonPhrases(String phrases) {
                        addCommonPhrases(phrases);
                    }

                    @Override
                    public void onDialogSendCommonPhrases(String phrases) {
                        // Unlike the chip path, the dialog's send fires every message at once on
                        // the UI thread, with no pause.
                        for (FriendInfo friend : mFriends) {
                            sendMsg(friend.getUserId(), phrases);
                        }
                    }
                });
                mCommonPhrasesDialog.setNewDatas(mCommonPhrasesInfos);
                break;
            case R.id.gift_tv:
                showGiftDialog();
                break;
            case R.id.pic_tv:
                // Asks for storage read access first; choicePic runs only from onGranted, so a
                // refusal leaves the popup as it is.
                XXPermissions.with(getContext())
                        .permission("android.permission.READ_EXTERNAL_STORAGE")
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false when only part of the requested permissions was
                                // granted; in that case nothing is picked.
                                if (!all) {
                                    return;
                                }
                                choicePic();
                            }
                        });
                break;
        }
    }

    /**
     * Opens the gallery for any media type, up to 20 items, compressed through
     * ImageFileCompressEngine. A background thread then sends each picked item to each friend with
     * a 100 ms pause before every send. For example, 2 images and 3 friends make 6 sends and at
     * least 600 ms of waiting. Only MIME types containing image/jpeg or video/mp4 are sent; other
     * items, such as PNG images, are skipped.
     */
    public void choicePic() {
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(20)
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        new Thread(() -> {
                            for (LocalMedia media : result) {
                                if (media.getMimeType().contains("image/jpeg")) {
                                    for (FriendInfo friend : mFriends) {
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            throw new RuntimeException(e);
                                        }
                                        ThreadUtils.runOnUiThread(() -> sendImgMsg(friend.getUserId(), media));
                                    }
                                } else if (media.getMimeType().contains("video/mp4")) {
                                    for (FriendInfo friend : mFriends) {
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            throw new RuntimeException(e);
                                        }
                                        ThreadUtils.runOnUiThread(() -> sendVideoMsg(friend.getUserId(), media));
                                    }
                                }
                            }
                            // Posted after every send has been posted, so it runs on the UI thread
                            // queue behind them; the media success callbacks may also call dismiss
                            // on their own.
                            ThreadUtils.runOnUiThread(() -> dismiss());
                        }).start();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Builds an ImageMessage from the item's local path and sends it with sendMediaMessage, which
     * reports upload progress (only logged here). A success toasts and closes the popup; an error
     * is logged and toasted.
     */
    private void sendImgMsg(String id, LocalMedia localMedia) {
        Message message = Message.obtain(id, Conversation.ConversationType.PRIVATE, ImageMessage.obtain(Uri.parse(localMedia.getPath()), false));
        message.setCanIncludeExpansion(true);
        IMCenter.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {
                LogUtil.e("响应结果", "==========onProgress--》" + progress);
            }

            @Override
            public void onSuccess(Message message) {
                Toaster.show("群发成功");
                dismiss();
            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.e("响应结果", "==========onError--》" + message + "    errorCode::" + errorCode.msg);
                Toaster.show("发送失败");
            }
        });
    }

    private void sendVideoMsg(String id, LocalMedia localMedia) {
        // The item's duration is divided by 1000 and truncated to an int before it is passed to
        // SightMessage, e.g. 15500 becomes 15.
        Message message = Message.obtain(id, Conversation.ConversationType.PRIVATE, SightMessage.obtain(mContext, Uri.parse(localMedia.getPath()), (int) (localMedia.getDuration() / 1000)));
        message.setCanIncludeExpansion(true);
        IMCenter.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {

            }

            @Override
            public void onSuccess(Message message) {
                Toaster.show("群发成功");
                dismiss();
            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            // On failure this only logs; unlike the other send methods it shows no toast.
            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.e("响应结果", "==========onError--》" + message + "    errorCode::" + errorCode.msg);
            }
        });

    }

    /**
     * A new gift dialog is built on each tap. Its refresh callback loads the gift list and the
     * balance into it. Choosing a gift sends it to each friend with a 100 ms pause before every
     * send, then closes both the popup and the dialog.
     */
    private void showGiftDialog() {
        mBottomRvDialog = new BottomGiftDialog(mContext);
        mBottomRvDialog.setTitleTv("礼物选择");
        mBottomRvDialog.setOnDialogCallbackListener(new BottomGiftDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogRefresh() {
                getGift();
                getUserBalance();
            }

            @Override
            public void onChoiceGift(GiftInfo giftInfo, int counts, int number) {
                new Thread(() -> {
                    for (FriendInfo friend : mFriends) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                        ThreadUtils.runOnUiThread(() -> sendGiftMsg(friend.getUserId(), giftInfo, counts, number));
                    }
                    // Queued behind every gift send on the UI thread, so both views close only
                    // after all sends have been handed to IMCenter.
                    ThreadUtils.runOnUiThread(() -> {
                        dismiss();
                        mBottomRvDialog.dismiss();
                    });
                }).start();
            }
        });
        mBottomRvDialog.show();
    }

    /**
     * Posts the GiftInfo on EventBus once for each friend, so N friends produce N events. counts
     * and number travel in the content as strings. A success only toasts: closing is left to
     * onChoiceGift.
     */
    public void sendGiftMsg(String id, GiftInfo giftInfo, int counts, int number) {
        EventBus.getDefault().post(giftInfo);

        Message message = Message.obtain(id, Conversation.ConversationType.PRIVATE,
                XYGiftContent.obtain(giftInfo, counts + "", number + ""));
        message.setCanIncludeExpansion(true);
        IMCenter.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {

            }

            @Override
            public void onSuccess(Message message) {
                Toaster.show("群发成功");
            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.e("响应结果", "==========onError--》" + message + "    errorCode::" + errorCode.msg);
                Toaster.show("发送失败");
            }
        });
    }

    /**
     * Sends a plain TextMessage. Each success toasts and calls dismiss, so the first successful
     * send closes the popup while the remaining sends still run.
     */
    private void sendMsg(String id, String content) {
        Message message = Message.obtain(id, Conversation.ConversationType.PRIVATE, TextMessage.obtain(content));
        message.setCanIncludeExpansion(true);
        IMCenter.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {

            }

            @Override
            public void onSuccess(Message message) {
                Toaster.show("群发成功");
                dismiss();
            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.e("响应结果", "==========onError--》" + message + "    errorCode::" + errorCode.msg);
                Toaster.show("发送失败");
            }
        });
    }


    /**
     * Fetches the saved phrases. The reply is parsed into a ResultData, and on the UI thread the
     * list is stored in mCommonPhrasesInfos and pushed to the chip adapter. A failure is only
     * logged and leaves the previous list in place.
     */
    public void getCommonPhrasesList() {
        HttpUtils.get("https://api.chat-service.example/yueyuan/appapi/label/getCommonPhrasesList", new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                final ResultData mData = FromJsonUtils.fromJson(result, CommonPhrasesInfo.class);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unchecked cast: FromJsonUtils was given CommonPhrasesInfo.class, and the
                        // data is assumed to be a list of it.
                        mCommonPhrasesInfos = (List<CommonPhrasesInfo>) mData.getData();
                        mCommonPhrasesAdapter.setItems(mCommonPhrasesInfos);
                        mCommonPhrasesAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * Sends the phrase id to delete, then reloads the phrase list whatever the reply says, so the
     * chips reflect the server's state.
     */
    public void deleteCommonPhrasesList(String id) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        HttpUtils.get("https://api.chat-service.example/yueyuan/appapi/label/deleteCommonPhrases", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getCommonPhrasesList();
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * Loads the gift list and passes it to the gift dialog; a reply whose data is null changes
     * nothing.
     */
    public void getGift() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpUtils.get("https://api.chat-service.example/yueyuan/appapi/giftinfo/getGiftList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                final ResultData mData = FromJsonUtils.fromJson(result, GiftInfo.class);
                if (mData.getData() != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBottomRvDialog.setNewDatas((List<GiftInfo>) mData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * Runs only when the reply code is 200. The cached balance in the local DAO is then replaced,
     * first deleteAll and then insertOrReplace, tagged with the current user id from preferences.
     * The dialog receives the balance, or null when the reply has no data.
     */
    public void getUserBalance() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpUtils.get("https://api.chat-service.example/yueyuan/appapi/message/getUserBalance", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                final ResultData mData = FromJsonUtils.fromJson(result, BalanceInfo.class);
                if (200 == mData.getCode()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BalanceInfo balanceInfo = (BalanceInfo) mData.getData();
                            if (balanceInfo != null) {
                                XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
                                balanceInfo.setUserId(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                                XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(balanceInfo);
                            }
                            mBottomRvDialog.setUserBalance(mData.getData() == null ? null : (BalanceInfo) mData.getData());
                        }
                    });
                }

            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * Sends the new phrase. A reply code other than 200 shows the server's message, and the list
     * is reloaded either way.
     */
    public void addCommonPhrases(String commonPhrases) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("commonPhrases", commonPhrases);
        HttpUtils.get("https://api.chat-service.example/yueyuan/appapi/label/addCommonPhrases", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (200 != baseBean.getCode()) {
                            Toaster.show(baseBean.getMessage());
                        }
                        getCommonPhrasesList();
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }


}
