/*
 * Runs the app's main screen: a four-tab bottom bar backed by four fragments, plus the IM wiring
 * that is set up only when a user is logged in. Incoming messages reach receiveMsg, which allows
 * at most one pass every five seconds into showNotification. That method fills a banner shown at
 * the top of the screen inside a Snackbar, resolves the sender from the local greenDAO cache or
 * over HTTP, and posts a system notification through getNotification. Unread counts reach the
 * message tab through an observer that initNavigationBar and onResume register. Headset and
 * Bluetooth receivers are registered in initViews and unregistered either on a second back press
 * or in onDestroy.
 */
package com.chat.yueyuan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chat.yueyuan.activity.ChatActivity;
import com.chat.yueyuan.activity.LoginByWeiChatUI;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.contants.Constant;
import com.chat.yueyuan.controllers.MainPageController;
import com.chat.yueyuan.dialog.TopReceiveCallDialog;
import com.chat.yueyuan.entity.BaseUserInfo;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.event.CallPlushListenerEvent;
import com.chat.yueyuan.entity.event.ClearMsgEvent;
import com.chat.yueyuan.entity.event.MainTabChange;
import com.chat.yueyuan.entity.event.RYTokenEvent;
import com.chat.yueyuan.fragment.CommunityFragment;
import com.chat.yueyuan.fragment.FirstPageFragment;
import com.chat.yueyuan.fragment.MessageFragment;
import com.chat.yueyuan.fragment.MineFragment;
import com.chat.yueyuan.greenDao.BaseUserInfoDao;
import com.chat.yueyuan.im.message.XYCallVideoContent;
import com.chat.yueyuan.im.message.XYCommentContent;
import com.chat.yueyuan.im.message.XYGiftContent;
import com.chat.yueyuan.manager.RYCallPlusManager;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.MainPagePresenter;
import com.chat.yueyuan.service.BluetoothReceiver;
import com.chat.yueyuan.service.HeadsetReceiver;
import com.chat.yueyuan.utils.AudioDebugHelper;
import com.chat.yueyuan.utils.AudioStateManager;
import com.chat.yueyuan.utils.Badger;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easynavigation.view.EasyNavigationBar;

import io.rong.common.rlog.RLog;
import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter comes from setPresenter and calls back into this activity through
 * MainPageController.View: showRyToken stores a new IM token, and context() hands the activity to
 * it.
 */
public class MainActivity extends BasePresenterActivity<MainPagePresenter> implements MainPageController.View {
    /**
     * On Android 8.0 and later, getNotification creates the channel and the builder with this same
     * id, so both must keep using one constant.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "1001";
    private static final String NOTIFICATION_CHANNEL_NAME = "Service";
    private static final int REQUEST_NOTIFICATION_PERMISSION = 1001;
    private static final String KEY_FIRST_NOTIFICATION_REQUEST = "first_notification_request";

    /**
     * tabText, selectIcon and normalIcon are parallel arrays indexed by tab position, and their
     * order must match the order of the fragments added in initViews. Index 2 is the message tab,
     * which clearUnMsg and the unread observer address by number.
     */
    private String[] tabText = {"首页", "动态", "消息", "我的"};
    private int[] selectIcon = {R.mipmap.icon_firstpage_select, R.mipmap.icon_shequ_select, R.mipmap.icon_message_select, R.mipmap.icon_mine_select};
    private int[] normalIcon = {R.mipmap.icon_firstpage_normal, R.mipmap.icon_shequ_normal, R.mipmap.icon_message_normal, R.mipmap.icon_mine_normal};

    /**
     * This is the single bottom-bar view that initNavigationBar, changeTab, clearUnMsg and the
     * unread observer all update.
     */
    @BindView(R.id.navigationBar)
    EasyNavigationBar mEasyNavigationBar;

    /**
     * Filled in initViews before initNavigationBar hands it to the bar, so the list must be
     * complete before the bar is built.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //上次点击返回键时刻的系统时间
    private long currentTime;
    //上一次收到消息的时间
    private long currentReceiveTime;
    /**
     * Acts as a one-shot guard around posting a system notification: a message is added, the
     * notification is posted, and the list is cleared again inside the same UI-thread runnable, so
     * the list is empty whenever that block is entered.
     */
    private List<Message> mHistoryMsg = new ArrayList<>();

    /**
     * These references are set to null after they are unregistered. onDestroy checks for null, so
     * it does not unregister a receiver a second time, which Android rejects with
     * IllegalArgumentException.
     */
    HeadsetReceiver mHeadsetReceiver;
    BluetoothReceiver mBluetoothReceiver;

    TopReceiveCallDialog mBottomDialog;


    /**
     * Runs on the main thread, so the bar can be touched directly; the tab index comes from
     * whoever posts MainTabChange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(MainTabChange event) {
        mEasyNavigationBar.selectTab(event.getTabPosition(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearUnMsg(ClearMsgEvent event) {
        // Clears both the red dot on tab 2 and the launcher icon badge, so the two stay
        // consistent.
        mEasyNavigationBar.setMsgPointCount(2, 0);
        Badger.updateBadgerCount(0, this);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initDatas() {
        RYCallPlusManager.getInstance().performBackgroundTask(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * These subscribers have empty bodies. Events of these types, including any plain String
     * posted to the bus, are delivered here and have no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRequest(CallPlushListenerEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRequest(RYTokenEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRequest(String event) {

    }


    @Override
    protected void initViews() {
        // Starts the guard list empty so the first notification check passes.
        mHistoryMsg.clear();
        // The order of these adds fixes the tab indices: 0 first page, 1 community, 2 messages, 3
        // mine.
        fragments.add(new FirstPageFragment());
        fragments.add(new CommunityFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        //底部显示栏
        initNavigationBar(tabText);
        // When no user is logged in, none of the IM listeners below are attached, so no banners,
        // notifications or token refreshes happen.
        if (XYApplication.appLogin(false)) {
            // 缓存当前用户余额，接听来电前的余额检查读取它
            presenter.getUserBalance();
            // When the connection state changes, this listener either logs the user out or asks
            // the presenter for a new token.
            RongIM.setConnectionStatusListener(connectionStatusListener);
            // 添加消息拦截器，用于在融云IM的消息发送和接收过程中进行拦截和处理
            RongIM.getInstance().setMessageInterceptor(messageInterceptor);
            // 设置消息屏蔽监听器，用于监听消息是否被屏蔽
            RongIMClient.getInstance().setMessageBlockListener(blockListener);
            // 添加接收消息的监听器，用于监听接收到的消息
            RongCoreClient.addOnReceiveMessageListener(receiveMsg);
            // 获取当前应用的音频状态并打印到日志中
            AudioDebugHelper.printAudioState(this, "MainActivity启动");
        }

        // Marks the map SDK's privacy dialog as shown and agreed, which that location SDK requires
        // before a location client is used.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        // 设置 KitImageEngine，用于加载会话头像
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
                // 使用 Glide 加载圆形头像
                Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            }
        });

        // 注册有线耳机广播接收器，监听耳机插拔事件
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Listens for wired headset plug and unplug events.
        mHeadsetReceiver = new HeadsetReceiver();
        registerReceiver(mHeadsetReceiver, intentFilter);

        // 注册蓝牙耳机广播接收器，监听蓝牙耳机的连接和断开事件
        IntentFilter bluetoothFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED); // 蓝牙设备连接
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED); // 蓝牙设备断开连接
        // Three actions share this one receiver: the headset profile's state change, plus the
        // general connect and disconnect events.
        mBluetoothReceiver = new BluetoothReceiver();
        registerReceiver(mBluetoothReceiver, bluetoothFilter);

    }

    /**
     * 请求码为1111时打印返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code only goes to the parent's handling.
        if (requestCode == 1111) {
            Log.i("MainActivity", String.format("requestCode--->%s, resultCode -> %s, data--->%s", requestCode, resultCode, new Gson().toJson(data)));
        }
    }


    /**
     * 启动新界面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK allows starting from a non-activity context. CLEAR_TASK removes whatever was
        // already in the task, so this activity becomes its root and pressing back here leaves the
        // app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 初始化底部导航
     *
     * @param title
     */
    private void initNavigationBar(String[] title) {
        // Every setting must be applied before build(). The fragment manager and fragment list
        // determine which fragment is shown for each tab.
        mEasyNavigationBar
                .titleItems(title)// Tab文字（可不设置）
                .normalIconItems(normalIcon)// Tab未选中图标（必须设置）
                .selectIconItems(selectIcon)// Tab选中图标（必须设置）
                .fragmentList(fragments)// Fragment集合（必须设置）
                .iconSize(26)
                .navigationBackground(this.getResources().getColor(R.color.color_white))// Tab背景色（colorInt）（可不设置）
                .fragmentManager(this.getSupportFragmentManager())// Fragment管理器（必须设置）
                .setOnTabLoadListener(new EasyNavigationBar.OnTabLoadListener() {
                    @Override
                    public void onTabLoadCompleteEvent() {
                        // The unread observer is attached only after the tabs have loaded, so its
                        // setMsgPointCount(2, ...) call always finds an existing message tab.
                        if (XYApplication.appLogin(false)) {
                            RongIM.getInstance().addUnReadMessageCountChangedObserver(observer, Conversation.ConversationType.PRIVATE);
                        }
                    }
                })
                .build();
    }

    /**
     * It counts only private conversations. Each change updates the tab-2 dot and the launcher
     * badge with the same number.
     */
    private UnReadMessageManager.IUnReadMessageObserver observer = new UnReadMessageManager.IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            mEasyNavigationBar.setMsgPointCount(2, count);
            Badger.updateBadgerCount(count, MainActivity.this);
        }
    };

    OnReceiveMessageWrapperListener receiveMsg = new OnReceiveMessageWrapperListener() {
        @Override
        public void onReceivedMessage(Message message, ReceivedProfile receivedProfile) {

            // This throttles banners to at most one per 5000 ms. Messages inside the window are
            // dropped, not queued, and the timestamp advances only when a banner is shown.
            // Example: with the last banner at t=10000, a message at t=13000 is skipped and one at
            // t=15001 is shown. Because the field starts at 0, the first message always passes.
            if (System.currentTimeMillis() - currentReceiveTime > 5000) {
                showNotification(message);
                currentReceiveTime = System.currentTimeMillis();
            }
        }
    };
    private NotificationManager notificationManager;
    private NotificationChannel notificationChannel;

    /**
     * Outgoing messages are ignored. For a received message, it builds the banner, fills it with a
     * preview text and the sender's name and avatar, and shows it at the top. A system
     * notification is posted only when the sender is already in the local database.
     */
    public void showNotification(Message message) {

        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            // 创建自定义的浮窗布局
            View overlayView = LayoutInflater.from(getThisActivity()).inflate(R.layout.overlay_layout, null);
            TextView chatButton = overlayView.findViewById(R.id.chat_button);
            AppCompatTextView messageContent = overlayView.findViewById(R.id.call_type_tv);
            AppCompatTextView userName = overlayView.findViewById(R.id.username_tv);
            RoundedImageView userIcon = overlayView.findViewById(R.id.user_riv);

            // The preview is chosen by the message's object name. Custom comment messages get a
            // prefix, for example "评论了你：" followed by the comment content. Types not listed here
            // keep the layout's default text, and the system notification later reads that same
            // text view.
            if (TextUtils.equals("RC:TxtMsg", message.getObjectName())) {
                TextMessage textMessage = (TextMessage) message.getContent();
                messageContent.setText(textMessage.getContent());
            } else if (TextUtils.equals("app:callvideocontent", message.getObjectName())) {
                XYCallVideoContent callVideoContent = (XYCallVideoContent) message.getContent();
                messageContent.setText(callVideoContent.getContent());
            } else if (TextUtils.equals("app:giftcontent", message.getObjectName())) {
                XYGiftContent callVideoContent = (XYGiftContent) message.getContent();
                messageContent.setText(callVideoContent.getContent());
            } else if (TextUtils.equals("app:commentmsg", message.getObjectName())) {
                XYCommentContent commentMsg = (XYCommentContent) message.getContent();
                messageContent.setText("评论了你：" + commentMsg.getContent());
            } else if (TextUtils.equals("RC:ImgMsg", message.getObjectName())) {
                messageContent.setText("[图片]");
            } else if (TextUtils.equals("RC:FileMsg", message.getObjectName())) {
                messageContent.setText("[文件]");
            } else if (TextUtils.equals("RC:SightMsg", message.getObjectName())) {
                messageContent.setText("[视频]");
            } else if (TextUtils.equals("RC:HQVCMsg", message.getObjectName())) {
                messageContent.setText("[语音]");
            }


            // 使用 Snackbar 展示浮窗消息
            Snackbar snackbar = Snackbar.make(getThisActivity().findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE);
            snackbar.getView().setBackgroundColor(getThisActivity().getResources().getColor(R.color.colorAccent));

            // 将自定义的浮窗布局添加到 Snackbar 的布局中
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            TextView snackbarText = snackbarLayout.findViewById(R.id.snackbar_text);
            // The Snackbar's own text is hidden, and the custom layout goes in at index 0 so it
            // becomes the first child.
            snackbarText.setVisibility(View.INVISIBLE);
            snackbarLayout.addView(overlayView, 0);

            //先本地查数据，再去请求网络获取
            BaseUserInfo baseUserInfo = XYApplication.getDaoInstant().getBaseUserInfoDao().queryBuilder().
                    where(BaseUserInfoDao.Properties.UserId.eq(message.getTargetId())).unique();

            if (baseUserInfo != null) {
                // For a cached sender, the query runs again on a worker thread, and the UI updates
                // are posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BaseUserInfo userInfo = XYApplication.getDaoInstant().getBaseUserInfoDao().queryBuilder().
                                where(BaseUserInfoDao.Properties.UserId.eq(message.getTargetId())).unique();
                        if (userInfo != null) {
                            runOnUiThread(() -> {
                                PicassoUtils.showImage(userIcon, userInfo.getAvatar());
                                userName.setText(userInfo.getNickname());
                                // The guard list lets only one notification through per entry into
                                // this block.
                                if (LibCollections.isEmpty(mHistoryMsg)) {
                                    mHistoryMsg.add(message);
                                    // getNotification also assigns notificationManager, so it must
                                    // run before the notify call on the next line. The
                                    // notification text is copied from the preview text view
                                    // filled above.
                                    Notification notification = getNotification(userInfo.getNickname(), messageContent.getText().toString(), message.getTargetId());
                                    // The message id is the notification id, so each message gets
                                    // its own entry instead of replacing an earlier one.
                                    notificationManager.notify(message.getMessageId(), notification);
                                    mHistoryMsg.clear();
                                }
                            });
                        }
                    }
                }).start();
            } else {
                // Unknown sender: the profile is fetched by userId. This branch only fills the
                // banner and caches the profile, so the next message from this sender takes the
                // local branch and produces a system notification.
                HashMap<String, Object> map = new HashMap<>();
                map.put("userId", message.getTargetId());
                HttpUtils.get("https://api.example/yueyuan/appapi/user/getUserNotesInfo", map, new TextCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        // The response is parsed into a ResultData whose data field is cast to
                        // BaseUserInfo.
                        ResultData mData = FromJsonUtils.fromJson(result, BaseUserInfo.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // insertOrReplace stores the fetched profile, so a repeated fetch
                                // for the same user overwrites the row instead of adding a
                                // duplicate.
                                if (mData.getData() != null) {
                                    XYApplication.getDaoInstant().getBaseUserInfoDao().insertOrReplace((BaseUserInfo) mData.getData());
                                    PicassoUtils.showImage(userIcon, ((BaseUserInfo) mData.getData()).getAvatar());
                                    userName.setText(((BaseUserInfo) mData.getData()).getNickname());
                                }
                            }
                        });
                    }

                    @Override
                    protected void onFailure(ResponseException responseException) {
                        // On failure the error is only logged, and the banner keeps the layout's
                        // default name and avatar.
                        LogUtil.e("响应结果", "==========" + responseException.toString());
                    }
                });
            }

            // 设置聊天按钮点击事件，跳转到会话界面
            chatButton.setOnClickListener(v -> {
                // The conversation history count is set to 10 before routing, so the conversation
                // screen opens with that setting.
                RongConfigCenter.conversationConfig().setConversationHistoryMessageCount(10);
                RouteUtils.routeToConversationActivity(MainActivity.this, Conversation.ConversationType.PRIVATE, message.getTargetId(), null);
                snackbar.dismiss();
            });

            // 将 Snackbar 显示在屏幕顶部
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbar.getView().getLayoutParams();
            layoutParams.gravity = Gravity.TOP;
            snackbar.getView().setLayoutParams(layoutParams);
            snackbar.show();
            // The banner is closed three seconds after it is shown. If the chat button already
            // dismissed it, this second dismiss is harmless.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        snackbar.dismiss();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Builds the system notification; tapping it opens ChatActivity for the given targetId. On
     * Android 8.0 and later, the high-importance channel is created on every call; re-creating an
     * existing channel id leaves its importance unchanged. If building the tap intent throws, the
     * exception is swallowed and the notification is still built, only without a tap action.
     */
    private Notification getNotification(String title, String message, String targetId) {


        /*创建通知栏管理工具，兼容8.0通知栏权限*/
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0 以上的系统
            notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        /*设置通知栏点击事件*/
        Notification.Builder builder = new Notification.Builder(this);
        Context context = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0 以上的系统
            builder = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID);
        }
        //点击跳转到会话界面
        try {
            ConversationIdentifier conversationIdentifier = ConversationIdentifier.obtain(Conversation.ConversationType.PRIVATE, targetId, "");
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("targetId", conversationIdentifier.getTargetId());
            intent.putExtra("ConversationType", conversationIdentifier.getType().getName().toLowerCase());
            intent.putExtra("ConversationIdentifier", conversationIdentifier);
            // Using targetId.hashCode() as the request code gives each conversation its own
            // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras. For example, "abc"
            // hashes to 96354, so every notification from "abc" shares that one intent.
            // FLAG_IMMUTABLE is required for targets running Android 12 or later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, targetId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        } catch (Exception e) {

        }
        // With setAutoCancel(false), the notification stays in the shade after it is tapped.
        builder.setAutoCancel(false)    //点击通知栏后不删除该通知
                .setSmallIcon(R.mipmap.ic_launcher_app)//设置通知显示的图标
                .setWhen(System.currentTimeMillis())    //通知创建的时间
                .setContentTitle(title)//通知的标题
                .setContentText(message);//通知的内容
        return builder.build();
    }

    /**
     * Builds a compat notification whose channel id is the title itself. It is posted only on
     * Android 8.0 and later, always under the fixed id 1123, so each call replaces the previous
     * one. The conversation checks below return early with a log when the identifier, targetId or
     * type is missing.
     */
    private void sendNotification(String contentInfo, String title, String targetId) {

        NotificationManager notificationManager;
        // The title string doubles as the channel id here, and the channel with the same id is
        // created further down.
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(this, title);
        Notification notification = notificationCompat.setContentTitle(title)
                .setAutoCancel(true)//设置true用于取消掉通知，否则无法取消通知
                .setContentInfo(contentInfo)
                .setWhen(System.currentTimeMillis())//设置时间
                .setSmallIcon(R.mipmap.ic_launcher_app)// 小图标一定要设置，否则通知不会显示
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_app))//设置大图标
                .build();
        // 获取状态栏的管理者
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 以上创建渠道并发出通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(title, "测试渠道名称", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(1123, notification);
        }

        ConversationIdentifier conversationIdentifier = ConversationIdentifier.obtain(Conversation.ConversationType.PRIVATE, targetId, "");
        if (conversationIdentifier == null) {
            RLog.e("RouteUtils", "routeToConversationActivity: conversationIdentifier is empty");
            return;
        }
        if (TextUtils.isEmpty(conversationIdentifier.getTargetId())) {
            RLog.e("RouteUtils", "routeToConversationActivity: targetId is empty");
            return;
        }
        if (conversationIdentifier.getType() == null) {
            RLog.e("RouteUtils", "routeToConversationActivity: type is empty");
            return;
        }
        try {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("targetId", conversationIdentifier.getTargetId());
            intent.putExtra("ConversationType", conversationIdentifier.getType().getName().toLowerCase());
            intent.putExtra("ConversationIdentifier", conversationIdentifier);
            // Request code 0 with flags 0 means every call asks for the same PendingIntent
            // identity.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            notificationCompat.setContentIntent(pendingIntent);
        } catch (Exception e) {

        }
    }

    /**
     * The back key needs two presses within 2000 ms to exit. The first press shows a toast and
     * records the time; a second press inside the window unregisters both receivers and finishes.
     * Example: a press at t=10000 records the time; a press at t=11500 exits; a press at t=12500
     * would only show the toast again. Only ACTION_DOWN is handled; other key events go to the
     * default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //监测点击的事件
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - currentTime > 2000) {//两次点击间隔大于2000ms时提示
                Toaster.show("再次点击退出");//显示这个Toast
                currentTime = System.currentTimeMillis();//记录点击时刻的时间
            } else {
                // The references are set to null after unregistering so that onDestroy's null
                // checks skip them.
                unregisterReceiver(mHeadsetReceiver);
                unregisterReceiver(mBluetoothReceiver);
                mHeadsetReceiver = null;
                mBluetoothReceiver = null;
                finish();
            }
            // Returning true consumes the back key, so the default back behaviour never runs.
            return true;
        }
        return super.dispatchKeyEvent(event);//如果不是按的返回键依然执行默认处理
    }

    /**
     * 融云消息监听器是否被屏蔽
     */
    IRongCoreListener.MessageBlockListener blockListener = new IRongCoreListener.MessageBlockListener() {
        @Override
        public void onMessageBlock(BlockedMessageInfo blockedMessageInfo) {
            Toaster.show("您发送的消息涉及违规内容");
        }
    };

    /**
     * 融云消息拦截器，用于在融云IM的消息发送和接收过程中进行拦截和处理
     */
    MessageInterceptor messageInterceptor = new MessageInterceptor() {
        @Override
        public boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline) {
            LogUtil.e("messageInterceptor", "interceptReceivedMessage-->" + message.toString());
            return false;
        }

        @Override
        public boolean interceptOnSendMessage(Message message) {
            LogUtil.e("messageInterceptor", "Main===message-->" + message.toString());
            return false;
        }

        @Override
        public boolean interceptOnSentMessage(Message message) {
            LogUtil.e("messageInterceptor", "interceptOnSentMessage-->" + message.toString());
            return false;
        }

        @Override
        public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime) {
            LogUtil.e("messageInterceptor", "interceptOnInsertOutgoingMessage-->" + content);
            return false;
        }

        @Override
        public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId, Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime) {
            LogUtil.e("messageInterceptor", "interceptOnInsertIncomingMessage-->" + content);
            return false;
        }
    };

    /**
     * 连接状态监听器，用于监听融云IM连接状态的变化
     */
    private RongIMClient.ConnectionStatusListener connectionStatusListener = new RongIMClient.ConnectionStatusListener() {
        @Override
        public void onChanged(ConnectionStatus status) {
            LogUtil.e("onChanged", "连接状态status:" + status.getValue());
            // 3：账号在其他设备登录
            if (3 == status.getValue()) {
                Toaster.show("您的账号已在其他设备登录");
                XYSPUtils.clear(MainActivity.this);
                LoginByWeiChatUI.startNew(MainActivity.this);
                finish();
            } else if (0 == status.getValue() || 1 == status.getValue()) {
                // 已连接或连接中，无需处理
            } else {
                presenter.getRYToken();
            }
        }
    };

    /**
     * 设置控制器
     *
     * @return
     */
    @Override
    protected MainPagePresenter setPresenter() {
        // This presenter is what initViews and the connection listener call for the balance and
        // the token.
        return new MainPagePresenter(this);
    }

    /**
     * 保存融云token
     *
     * @param ryTokenInfo
     */
    @Override
    public void showRyToken(RYTokenInfo ryTokenInfo) {
        // The token is saved only when it is non-null and non-empty; otherwise the previously
        // stored token stays in place.
        if (ryTokenInfo != null) {
            if (!TextUtils.isEmpty(ryTokenInfo.getToken())) {
                XYSPUtils.put(Constant.KEY_USER_RONGYUN_TOKEN, ryTokenInfo.getToken());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing the observer and then adding it again keeps a single registration even after
        // repeated resumes or the earlier add in the tab-load listener.
        if (XYApplication.appLogin(false)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RongIM.getInstance().removeUnReadMessageCountChangedObserver(observer);
                    RongIM.getInstance().addUnReadMessageCountChangedObserver(observer, Conversation.ConversationType.PRIVATE);
                }
            }).start();
            RongIM.getInstance().getCurrentConnectionStatus();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将权限结果分发给所有 Fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }

        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Activity销毁
     */
    @Override
    protected void onDestroy() {
        // Removes the receive listener and the unread observer. The receivers are unregistered
        // only if the double-back exit has not already done so.
        super.onDestroy();
        RongCoreClient.removeOnReceiveMessageListener(receiveMsg);
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(observer);
        if (mHeadsetReceiver != null) {
            unregisterReceiver(mHeadsetReceiver);
            mHeadsetReceiver = null;
        }
        if (mBluetoothReceiver != null) {
            unregisterReceiver(mBluetoothReceiver);
            mBluetoothReceiver = null;
        }
        // 在销毁前打印最终音频状态
        AudioDebugHelper.printAudioState(this, "MainActivity销毁前");

        // The audio state is reset after the final state is logged, so the log shows the state as
        // it was before the reset.
        AudioStateManager.getInstance().forceResetAudioState(this);

        LogUtil.d("MainActivity", "MainActivity已销毁，音频状态已重置");
    }


    @Override
    public FragmentActivity context() {
        // Hands the presenter this activity as its FragmentActivity.
        return this;
    }
}
