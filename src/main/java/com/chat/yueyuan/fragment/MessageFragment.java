package com.chat.yueyuan.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusSession;

import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.CallPhoneActivity;
import com.chat.yueyuan.activity.DisturbSettingsUI;
import com.chat.yueyuan.activity.LikeMsgActivity;
import com.chat.yueyuan.activity.ReportMsgActivity;
import com.chat.yueyuan.activity.ReportUserActivity;
import com.chat.yueyuan.activity.SystemMsgActivity;
import com.chat.yueyuan.activity.VisitorMeUI;
import com.chat.yueyuan.activity.WebViewActivity;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.MessagePageController;
import com.chat.yueyuan.dialog.BottomMessageOptDialog;
import com.chat.yueyuan.dialog.TopReceiveCallDialog;
import com.chat.yueyuan.entity.BannerInfo;
import com.chat.yueyuan.entity.MessageUnReadInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.XinYouCallInfo;
import com.chat.yueyuan.entity.event.ClearMsgEvent;
import com.chat.yueyuan.entity.event.MainTabChange;
import com.chat.yueyuan.entity.event.RCCallPlusSessionEvent;
import com.chat.yueyuan.entity.event.RCHangUpSessionEvent;
import com.chat.yueyuan.entity.event.RCReceiveCallPlusSessionEvent;
import com.chat.yueyuan.entity.event.RYCallConnectedEvent;
import com.chat.yueyuan.im.message.XYCallVideoContent;
import com.chat.yueyuan.mvp.BasePresenterFragment;
import com.chat.yueyuan.presenters.MessagePagePresenter;
import com.chat.yueyuan.utils.CallConfigManager;
import com.chat.yueyuan.utils.SystemRoundUtils;
import com.chat.yueyuan.view.UserCenterImageLoader;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

///////////////////////////////////////////////////////////////////////////
// 消息
///////////////////////////////////////////////////////////////////////////
public class MessageFragment extends BasePresenterFragment<MessagePagePresenter> implements MessagePageController.View, OnBannerListener {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.system_tv)
    AppCompatTextView mSystemCardView;
    @BindView(R.id.like_tv)
    AppCompatTextView mLikeCardView;
    @BindView(R.id.visitorView)
    AppCompatTextView mVisitorView;
    @BindView(R.id.reportView)
    AppCompatTextView mReportView;

    @BindView(R.id.reportView_layout)
    LinearLayout mReportLl;

    @BindView(R.id.fl_dz)
    FrameLayout fl_dz;
    @BindView(R.id.fl_fk)
    FrameLayout fl_fk;
    @BindView(R.id.fl_xt)
    FrameLayout fl_xt;
    @BindView(R.id.fl_jb)
    FrameLayout fl_jb;

    @BindView(R.id.banner)
    Banner mBannerView;

    /**
     * Order matters: index 0 becomes the conversation list page and indexes 1 to 4 become
     * GoodFriendFragment pages. getPageTitle also reads this list, so it must stay the same length
     * as mFragments.
     */
    ArrayList<String> mDatas = new ArrayList<>(Arrays.asList("消息", "密友", "好友", "关注", "粉丝"));
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    QBadgeView mSystemBadgeView;
    QBadgeView mLikeBadgeView;
    QBadgeView mVisitorBadgeView;
    QBadgeView mReportBadgeView;

    TopReceiveCallDialog mDialog;
    RCCallPlusSession mReceiveRCCallPlusSession;

    BottomMessageOptDialog mBottomChoiceDialog;

    RyUserInfo mUserInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(MainTabChange event) {

        // Event tab positions are offset by one from page indexes. For example, an event position
        // of 0 shows page 1 ("密友"), and page 0 cannot be reached from this event.
        mViewPager.setCurrentItem(event.getTabPosition() + 1, true);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedCall(RCReceiveCallPlusSessionEvent event) {
        RCCallPlusSession session = event.getSession();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallConnected(RYCallConnectedEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEnded(RCHangUpSessionEvent event) {
        RCCallPlusSession session = event.getSession();

    }


    /**
     * Shows the incoming-call dialog for callSession. The session is stored before the caller
     * lookup starts, so that showUserInfo can fill the dialog with the caller's details when the
     * result arrives.
     */
    protected void showReceiveDialog(RCCallPlusSession callSession) {
        CallConfigManager.initAllCallConfigs(getContext());
        this.mReceiveRCCallPlusSession = callSession;


        presenter.getUserInfo(callSession.getCallerUserId());


        // The dialog is created once and reused. The listener is replaced on every call, so it
        // always acts on the latest session.
        if (mDialog == null) {
            mDialog = new TopReceiveCallDialog(getContext());
        }
        mDialog.setOnDialogCallbackListener(new TopReceiveCallDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(int resultCode) {

                // Ringing and vibration stop for any result code, including codes other than 1 and
                // 2.
                SystemRoundUtils.cancelVibrator();
                SystemRoundUtils.stopRing();
                // 接听
                if (1 == resultCode) {
                    // Posted as sticky so CallPhoneActivity can still receive the session if it
                    // subscribes after this post. It must be posted before the activity starts.
                    EventBus.getDefault().postSticky(new RCCallPlusSessionEvent(callSession));

                    CallPhoneActivity.start(getContext(), callSession.getCallId(), 1, callSession.getMediaType().getValue(), "");
                    // 拒接
                } else if (2 == resultCode) {
                    // 发送对方拒绝消息
                    sendVideoMsg(new XinYouCallInfo("已拒绝", "0", "", callSession.getCallerUserId()));
                    // The reject message is sent before the hangup is requested.
                    RCCallPlusClient.getInstance().hangup(callSession.getCallId());
                }
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


    /**
     * Requires mReceiveRCCallPlusSession to be set, which happens in showReceiveDialog. All
     * send callbacks are empty, so the send result is not observed.
     */
    public void sendVideoMsg(XinYouCallInfo info) {

        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        XYCallVideoContent xyCallVideoContent = XYCallVideoContent.obtain(info);
        // The target id is the caller of the pending incoming call.
        Message message = Message.obtain(mReceiveRCCallPlusSession.getCallerUserId(), conversationType, xyCallVideoContent);
        message.setCanIncludeExpansion(true);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {


            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onProgress(Message message, int progress) {

            }

            @Override
            public void onCanceled(Message message) {

            }
        });
    }


    @Override
    public void initViews(View view) {
        mTitles = new String[mDatas.size()];
        mUserInfo = XYApplication.getCurrentUserInfo();


        // This builds titles and pages from the same index so they stay aligned. With the five
        // entries in mDatas, GoodFriendFragment.newInstance receives 1, 2, 3 and 4.
        for (int i = 0; i < mDatas.size(); i++) {
            mTitles[i] = mDatas.get(i);

            if (i == 0) {
                mFragments.add(new XinyouConversationListFragment());
            } else {
                mFragments.add(GoodFriendFragment.newInstance(i));
            }
        }

        MessagePageAdapter messagePageAdapter = new MessagePageAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(messagePageAdapter);


        // 创建 TabLayout 的每个标签项， 并将它们添加到 TabLayout 中
        // 给每个 Tab 添加自定义的视图布局
        for (int i = 0; i < mTitles.length; i++) {
            // Tabs are built by hand instead of being bound to the pager. Because of that, the two
            // listeners below are the only thing keeping the tabs and the pager in sync.
            TabLayout.Tab tab = mTabLayout.newTab();

            // 将自定义布局文件转换为视图，并设置标题文本
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.tab_layout_item_view, null);

            TextView textView = customView.findViewById(R.id.tv_title);
            textView.setText(mTitles[i]);

            // 将自定义的视图设置为该 Tab 的视图
            tab.setCustomView(customView);

            mTabLayout.addTab(tab);
        }

        // 添加 Tab 切换监听器
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 标签被选中时，切换为选中样式并切换页面
                toggleTextStyle(tab.getCustomView(), true);
                // When the selection comes from swiping, the pager is already on this page, so
                // setting it again does not cause a loop.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 标签未被选中时，恢复未选中样式
                toggleTextStyle(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // 手动设置第一个标签项为选中状态
        if (mTabLayout.getTabCount() > 0) {
            // 获取第一个标签项
            TabLayout.Tab firstTab = mTabLayout.getTabAt(0);
            // The first tab added is selected before the listener exists, so its selected style
            // has to be applied here by hand.
            if (firstTab != null) {
                // 设置第一个标签项为选中状态
                toggleTextStyle(firstTab.getCustomView(), true);
            }
        }

        // 滑动 ViewPager 联动 TabLayout
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null) {
                    // selectTab triggers onTabSelected, which updates the text style for swipes as
                    // well as taps.
                    mTabLayout.selectTab(tab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // initBadgeView runs after this block and sets the same visibility again, so its result is
        // the one that stays.
        if (mUserInfo != null) {
            // sex 为 "1" 的用户不显示举报入口
            if (TextUtils.equals("1", mUserInfo.getSex())) {
                mReportLl.setVisibility(View.GONE);
            } else {
                mReportLl.setVisibility(View.VISIBLE);
            }
        } else {
            mReportLl.setVisibility(View.GONE);
        }


        initBadgeView();
    }


    private void clearAllConversations() {
        // Only PRIVATE and GROUP conversations are removed. The result is ignored.
        IMCenter.getInstance().clearConversations(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // 清理成功
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // 清理失败
            }
        }, new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
        });
    }

    private void clearUnReadMsg() {
        // This covers SYSTEM conversations too, unlike clearAllConversations. Each unread
        // conversation gets its own clear request.
        RongCoreClient.getInstance().getUnreadConversationList(new IRongCoreCallback.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation conversation : conversations) {

                    clearUnReadMsgCount(conversation);
                }
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {

            }

        }, new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM});
    }

    private void clearUnReadMsgCount(Conversation conversation) {
        IMCenter.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    private class MessagePageAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragments = null;

        public MessagePageAdapter(FragmentManager fm, ArrayList<Fragment> mFragments) {
            super(fm);

            this.mFragments = mFragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This reads the outer mDatas, not the list passed to the constructor.
            return mDatas.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * All four badges share one style. Each badge is bound to the FrameLayout that also handles
     * the click for that entry.
     */
    private void initBadgeView() {
        mSystemBadgeView = new QBadgeView(getContext());
        mSystemBadgeView.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        mSystemBadgeView.bindTarget(fl_xt);
        mSystemBadgeView.setBadgeBackgroundColor(Color.parseColor("#E24B5A"));
        mSystemBadgeView.setShowShadow(false);

        mLikeBadgeView = new QBadgeView(getContext());
        mLikeBadgeView.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        mLikeBadgeView.bindTarget(fl_dz);
        mLikeBadgeView.setShowShadow(false);
        mLikeBadgeView.setBadgeBackgroundColor(Color.parseColor("#E24B5A"));

        mVisitorBadgeView = new QBadgeView(getContext());
        mVisitorBadgeView.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        mVisitorBadgeView.setShowShadow(false);
        mVisitorBadgeView.bindTarget(fl_fk);
        mVisitorBadgeView.setBadgeBackgroundColor(Color.parseColor("#E24B5A"));

        mReportBadgeView = new QBadgeView(getContext());
        mReportBadgeView.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        mReportBadgeView.setShowShadow(false);
        mReportBadgeView.bindTarget(fl_jb);
        mReportBadgeView.setBadgeBackgroundColor(Color.parseColor("#E24B5A"));

        // sex 为 "1" 的用户不显示举报入口
        if (mUserInfo != null && TextUtils.equals("1", mUserInfo.getSex())) {
            mReportLl.setVisibility(View.GONE);
        } else {
            mReportLl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Requires initBadgeView to have run. Otherwise the badge fields are null.
     */
    private void setBadgeView(MessageUnReadInfo data) {
        mSystemBadgeView.setBadgeNumber(data.getSysMessageNum());
        mLikeBadgeView.setBadgeNumber(data.getLikeNum());
        mVisitorBadgeView.setBadgeNumber(data.getVisitorNum());
        mReportBadgeView.setBadgeNumber(data.getReportNum());

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_message_layout;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected MessagePagePresenter setPresenter() {
        return new MessagePagePresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return getActivity();
    }


    @Override
    public void showMsgCount(MessageUnReadInfo data) {
        setBadgeView(data);
    }

    @Override
    public void showUserInfo(RyUserInfo userInfo) {
        // The caller details are applied only while an incoming call is pending.
        if (mReceiveRCCallPlusSession != null) {
            mDialog.setUserInfo(userInfo, mReceiveRCCallPlusSession.getMediaType());
        }
    }

    @Override
    public void showBanners(List<BannerInfo> data) {
        // 配置Banner
        mBannerView.setAdapter(new UserCenterImageLoader(data));
        // The adapter is set even if the fragment is detached. The indicator and auto-play start
        // only when there is an activity to build the indicator with.
        if (getActivity() == null) {
            return;
        }
        CircleIndicator indicatorView = new CircleIndicator(getActivity());
        mBannerView.setIndicator(indicatorView);

        mBannerView.setOnBannerListener(this);
        mBannerView.start();
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        BannerInfo bannerInfo = (BannerInfo) data;
        if (bannerInfo == null) {
            return;
        }
        // Banners without a link do nothing when clicked. The page title is always "月缘".
        if (bannerInfo.getLinkUrl() == null) {
            return;
        }
        WebViewActivity.startActivity(getActivity(), "月缘", bannerInfo.getLinkUrl());
    }

    @OnClick({R.id.message_setting, R.id.fl_xt, R.id.fl_dz, R.id.fl_fk, R.id.fl_jb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_setting: // 举报用户记录
                // Each entry opens only when XYApplication.appLogin(true) returns true.
                if (XYApplication.appLogin(true)) {
                    ReportUserActivity.start(getActivity(), "");
                }

                break;
            case R.id.fl_xt: // 系统消息
                if (XYApplication.appLogin(true)) {
                    SystemMsgActivity.start(getActivity());
                }
                break;
            case R.id.fl_dz: // 点赞
                if (XYApplication.appLogin(true)) {
                    LikeMsgActivity.start(getActivity());
                }
                break;
            case R.id.fl_fk: { // 访客
                if (XYApplication.appLogin(true)) {
                    // After a successful appLogin check, the current user info is assumed to be
                    // non-null.
                    RyUserInfo userInfo = XYApplication.getCurrentUserInfo();
                    // sex 为 "1" 的用户查看访客，需为会员
                    if (TextUtils.equals("1", userInfo.getSex())) {
                        // A vipLevel other than 0 counts as membership.
                        if (userInfo.getVipLevel() != 0) {
                            VisitorMeUI.start(getActivity());
                        } else {
                            Toaster.show("您不是会员，不能查看访客");
                        }
                    } else {
                        VisitorMeUI.start(getActivity());
                    }
                }
            }
            // This break sits outside the case block but still ends the fl_fk case.
            break;
            case R.id.fl_jb: // 举报消息
                if (XYApplication.appLogin(true)) {
                    ReportMsgActivity.start(getActivity());
                }
                break;

        }

    }

    private void showMsgOptDialog() {
        if (mBottomChoiceDialog == null) {
            mBottomChoiceDialog = new BottomMessageOptDialog(getActivity());
        }
        mBottomChoiceDialog.setOnDialogCallbackListener(new BottomMessageOptDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(int resultCode) {
                optMessage(resultCode);
            }
        });

        mBottomChoiceDialog.show();

    }

    /**
     * Result codes other than 1 to 3 are ignored.
     */
    private void optMessage(int resultCode) {
        switch (resultCode) {
            case 1: // 免打扰设置
                DisturbSettingsUI.start(getActivity());
                break;
            case 2: // 清除未读
                clearUnReadMsg();
                break;
            case 3: // 删除消息
                // 通过EventBus通知子Fragment 清理消息
                EventBus.getDefault().post(new ClearMsgEvent());
                clearUnReadMsg();
                clearAllConversations();
                break;

        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            // The counts are refreshed every time the page becomes visible. Unlike onResume, there
            // is no login check here.
            presenter.getMsgCount();
        }
    }

    private void getUserInfo() {
        // The unread counts are requested only when appLogin(false) returns true.
        if (XYApplication.appLogin(false)) {
            presenter.getMsgCount();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();

        // Banners are requested on every resume, whatever the login state.
        presenter.getBanners();
    }

    /**
     * A null custom view, or a layout missing either child, is tolerated. Selected tabs use 18sp
     * bold with the indicator shown, and unselected tabs use 15sp normal with the indicator gone.
     */
    private void toggleTextStyle(View customView, boolean isSelected) {
        if (customView != null) {
            TextView tabTitle = customView.findViewById(R.id.tv_title);
            ImageView tabIndicator = customView.findViewById(R.id.iv_indicator);

            // 切换 TextView 样式
            if (tabTitle != null) {
                // 设置标签项的选中状态
                tabTitle.setSelected(isSelected);

                // 设置文本字体大小和样式
                if (isSelected) {
                    tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tabTitle.setTypeface(null, Typeface.BOLD);
                } else {
                    tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tabTitle.setTypeface(null, Typeface.NORMAL);
                }

            }

            // 切换 ImageView 样式
            if (tabIndicator != null) {
                tabIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            }

        }
    }


}
