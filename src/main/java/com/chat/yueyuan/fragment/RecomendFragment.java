/*
 * Shows a two-column grid of recommended users that the presenter loads page by page, with
 * pull-to-refresh, load-more, and buttons to greet or chat with a user. Filters arrive as EventBus
 * FilterBean events and location fixes arrive as LocationEvent events. Both lead to
 * presenter.getRecommend, whose results come back through showRecommend. mCurrentInfo holds a
 * filter waiting for the next refresh and mPageInfo holds the filter used by the current refresh's
 * pages, while the page index decides whether results replace or extend mRecommendDatas. The greet
 * button records its row before calling the presenter, so showAccostToUserSuccess can update that
 * row.
 */
package com.chat.yueyuan.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.UserCenterUI;
import com.chat.yueyuan.adapter.RecommendAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.DiscoverController;
import com.chat.yueyuan.entity.AppVersionInfo;
import com.chat.yueyuan.entity.BannerInfo;
import com.chat.yueyuan.entity.FilterBean;
import com.chat.yueyuan.entity.OtherUserInfo;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.RecommendationBean;
import com.chat.yueyuan.entity.TodayFateEntity;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.entity.event.LocationEvent;
import com.chat.yueyuan.mvp.BasePresenterFragment;
import com.chat.yueyuan.presenters.DiscoverPresenter;
import com.chat.yueyuan.utils.ItemDecoration;
import com.chat.yueyuan.utils.LocationUtils;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecomendFragment extends BasePresenterFragment<DiscoverPresenter> implements DiscoverController.View {

    /**
     * Row picked by the last greet tap; showAccostToUserSuccess marks this object and redraws this
     * position, so a second tap before the first reply overwrites both.
     */
    private OtherUserInfo mAccostUserInfo;
    private int mAccostUserPosition;

    @BindView(R.id.fg_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_rv)
    RecyclerView mGoodFriendRv;
    RecommendAdapter mRecommendAdapter;

    /**
     * Backing list for the adapter; on page 1 showRecommend replaces it with the list the
     * presenter passed in, and later pages append to that same list.
     */
    List<OtherUserInfo> mRecommendDatas = new ArrayList<>();

    private static final String KEY_TO_FRIEND_TYPE = "_KEY_TO_FRIEND_TYPE_";

    /**
     * The type is kept in the arguments so it is restored with the fragment; getFriendsType reads
     * it back.
     */
    public static RecomendFragment newInstance(int friendsType) {
        Bundle bundle = new Bundle();
        RecomendFragment fxcFragment = new RecomendFragment();
        bundle.putInt(KEY_TO_FRIEND_TYPE, friendsType);
        fxcFragment.setArguments(bundle);
        return fxcFragment;
    }

    @Override
    public void showBanners(List<BannerInfo> data) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_base_rv_layout;
    }

    @Override
    protected DiscoverPresenter setPresenter() {
        return new DiscoverPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return getActivity();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterBeanCallback(FilterBean filterBean) {
        // autoRefresh ends in onRefresh, which sends this filter once; e.g. with filter F, page 1
        // and its load-more pages go out with F, and the next manual refresh goes out with null.
        mCurrentInfo = filterBean;
        mSmartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationCallback(LocationEvent locationEvent) {
        // Unlike a refresh, this keeps the current page index and does not clear mCurrentInfo, so
        // a pending filter is still there for the next refresh.
        presenter.updateLocation(locationEvent.getLocationEntity().getLatitude(), locationEvent.getLocationEntity().getLongitude());
        presenter.getRecommend(PAGE_INDEX, getFriendsType(),mCurrentInfo, false);
    }

    private final int getFriendsType() {
        // Returns 0 for a fragment made without arguments, so it then behaves like type 0.
        return getArguments() == null ? 0 : getArguments().getInt(KEY_TO_FRIEND_TYPE);
    }

    @Override
    public void initViews(View view) {
        this.mRecommendAdapter = new RecommendAdapter();
        mGoodFriendRv.setAdapter(this.mRecommendAdapter);
        this.mRecommendAdapter.setStateViewEnable(true);
        mGoodFriendRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Guard keeps the spacing from stacking if initViews runs again on a RecyclerView that
        // already has the decoration.
        if (mGoodFriendRv.getItemDecorationCount() == 0) {
            mGoodFriendRv.addItemDecoration(new ItemDecoration(getContext(),
                    0,
                    10, 10));
        }
        mRecommendAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn);
        this.mRecommendAdapter.addOnItemChildClickListener(R.id.accost_button, (adapter, view1, position) -> {
            // Both buttons require a logged-in user and a usable user status; the row tap below
            // only requires login.
            if (XYApplication.appLogin(true)) {
                if (XYApplication.getCurrentUserStatus()) {
                    // Stored before the request because the success callback carries no row.
                    mAccostUserPosition = position;
                    mAccostUserInfo = adapter.getItem(position);
                    presenter.accostToUser(mAccostUserInfo.getId());
                }
            }
        });
        this.mRecommendAdapter.addOnItemChildClickListener(R.id.chat_button, (adapter, view12, position) -> {
            if (XYApplication.appLogin(true)) {
                if (XYApplication.getCurrentUserStatus()) {
                    // 点击聊天
                    OtherUserInfo friendBeanInfo = adapter.getItem(position);
                    // 会话最多只显示10条历史消息
                    RongConfigCenter.conversationConfig().setConversationHistoryMessageCount(10);
                    RouteUtils.routeToConversationActivity(getActivity(), Conversation.ConversationType.PRIVATE, friendBeanInfo.getId(), null);
                }
            }
        });
        this.mRecommendAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (XYApplication.appLogin(true)) {
                OtherUserInfo friendBeanInfo = adapter.getItem(position);
                UserCenterUI.start(getActivity(), friendBeanInfo.getId());
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more pages use mPageInfo, not mCurrentInfo, since mCurrentInfo was cleared
                // as soon as the refresh was sent.
                PAGE_INDEX++;
                presenter.getRecommend(PAGE_INDEX, getFriendsType(),mPageInfo, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PAGE_INDEX = 1;
                mPageInfo = mCurrentInfo;
                presenter.getRecommend(PAGE_INDEX, getFriendsType(),mCurrentInfo, true);
                // Cleared after the request is built, so a filter applies to this one refresh and
                // its load-more pages (mPageInfo); the next refresh goes out with a null filter.
                mCurrentInfo = null;
            }
        });
        // Only types 0 and 1 load when the view is created, with no filter; other types wait for
        // onVisibleChanged or a refresh.
        if (getFriendsType() == 0||1==getFriendsType()) {
            presenter.getRecommend(PAGE_INDEX, getFriendsType());
        }
    }
    @Override
    protected void onVisibleChanged(boolean visible) {
        if (visible) {
            // The page resets on each show, so the next showRecommend replaces the list instead of
            // appending; its load-more pages go out unfiltered, as the page does.
            PAGE_INDEX = 1;
            mPageInfo = null;
            // Type 1 needs a location fix first, so the fetch is left to onLocationCallback; if
            // any location permission is refused, nothing is requested here.
            if (1 == getFriendsType()) {
                XXPermissions.with(this).permission(Manifest.permission.ACCESS_COARSE_LOCATION).permission(Manifest.permission.ACCESS_FINE_LOCATION).interceptor(new PermissionInterceptor()).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        LocationUtils.getInstance().startLocalService();
                    }
                });
            } else {
                presenter.getRecommend(PAGE_INDEX, getFriendsType());
            }
        }
    }

    @Override
    public void showAXPayParm(WeiChatPayInfo weiChatPayInfo) {

    }

    @Override
    public void showPayParm(RYTokenInfo ryTokenInfo) {

    }

    @Override
    public void showWebInfo(WebBeanInfo appBeanInfo) {

    }

    @Override
    public void showAppVersion(AppVersionInfo appVersionInfo) {

    }

    @Override
    public void showUserDetails(XYUserInfo xyUserInfo) {

    }

    @Override
    public void showRecommend(List<OtherUserInfo> data) {
        // Both spinners are stopped on every result, whichever one started the request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Null or empty data on page 1 clears the list so the empty view shows; on later pages it
        // only stops the spinners.
        if (!LibCollections.isEmpty(data)) {
            if (PAGE_INDEX == 1) {
                // Takes the presenter's list as it is, so later addAll calls grow that list.
                mRecommendDatas = data;
            } else {
                mRecommendDatas.addAll(data);
            }
            mRecommendAdapter.setItems(mRecommendDatas);
            mRecommendAdapter.setStateView(createEmptyListView());
            mRecommendAdapter.notifyDataSetChanged();
        } else if (PAGE_INDEX == 1) {
            mRecommendDatas = new ArrayList<>();
            mRecommendAdapter.setItems(mRecommendDatas);
            mRecommendAdapter.setStateView(createEmptyListView());
            mRecommendAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showTodayFate(TodayFateEntity entity) {

    }

    @Override
    public void showOneClickAccostCallback() {

    }

    @Override
    public void showRecomPop(List<RecommendationBean> data) {

    }

    @Override
    public void showAccostToUserSuccess() {
        Toaster.show("搭讪成功");
        // Setting the accost flag to "1" and redrawing only the stored row updates that card
        // without reloading the page.
        mAccostUserInfo.setIsAccost("1");
        mRecommendAdapter.notifyItemChanged(mAccostUserPosition);
    }

    /**
     * Filter waiting for the next onRefresh; onFilterBeanCallback sets it and onRefresh clears it
     * once the request is sent.
     */
    FilterBean mCurrentInfo;
    /**
     * Filter of the refresh in progress, reused by its load-more pages; onVisibleChanged resets it
     * to null.
     */
    FilterBean mPageInfo;

    @Override
    public void showRecomPop1() {

    }

}
