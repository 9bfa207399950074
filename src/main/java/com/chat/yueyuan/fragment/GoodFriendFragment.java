/*
 * Shows one of several user lists, chosen by a type integer in the fragment arguments, in a paged
 * pull-to-refresh list. The presenter fetches pages by type and index and returns them through
 * showFriends. Follow toggles and unfollows also go through the presenter and come back through
 * callbacks that act on mCurrentFriend, the item last tapped. Tapping a row opens a private chat
 * for types 1 and 2, or the user's page for types 3 and 4. Type 1 also shows a group-send bar.
 * Every tap action first requires XYApplication.appLogin(true) to return true.
 */
package com.chat.yueyuan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.UserCenterUI;
import com.chat.yueyuan.adapter.FriendAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.FriendController;
import com.chat.yueyuan.dialog.BottomChoiceGoodFriendDialog;
import com.chat.yueyuan.entity.FriendInfo;
import com.chat.yueyuan.mvp.BasePresenterFragment;
import com.chat.yueyuan.presenters.FriendPresenter;
import com.chat.yueyuan.view.RecyclerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GoodFriendFragment extends BasePresenterFragment<FriendPresenter>  implements FriendController.View{

    private static final String KEY_TO_FRIEND_TYPE = "_KEY_TO_FRIEND_TYPE_";
    @BindView(R.id.fg_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_rv)
    RecyclerView mGoodFriendRv;
    @BindView(R.id.qunfa_rl)
    RelativeLayout mQunSendMsgRl;

    FriendAdapter mAdapter;
    /**
     * Set when a follow or unfollow is tapped and read by the callbacks. Only one pending action
     * is tracked, so a second tap before the reply retargets the callback.
     */
    FriendInfo mCurrentFriend;

    /**
     * On page 1 this is replaced by the list passed to showFriends, and later pages are appended
     * to that same list.
     */
    List<FriendInfo> mDatas = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_xy_message_rv_layout;
    }

    public static GoodFriendFragment newInstance(int i) {
        Bundle args = new Bundle();
        GoodFriendFragment fragment = new GoodFriendFragment();
        args.putInt(KEY_TO_FRIEND_TYPE, i);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments the type is 0. That matches none of the branches below, so row taps open
     * nothing and the group-send bar stays hidden.
     */
    private int getFriendsType() {
        return getArguments() == null ? 0 : getArguments().getInt(KEY_TO_FRIEND_TYPE);
    }

    @Override
    public void initViews(View view) {

        mAdapter = new FriendAdapter(getFriendsType());
        mGoodFriendRv.setAdapter(mAdapter);
        mAdapter.setStateViewEnable(true);
        mGoodFriendRv.addItemDecoration(new RecyclerItemDecoration());

        mQunSendMsgRl.setVisibility(1 == getFriendsType() ? View.VISIBLE : View.GONE);

        // The current follow state ("1" means followed) is passed along, so the presenter can
        // decide between following and unfollowing.
        mAdapter.addOnItemChildClickListener(R.id.follow_tv, (adapter, view1, position) -> {
            if (XYApplication.appLogin(true)) {
                mCurrentFriend = adapter.getItem(position);
                presenter.followUser(mCurrentFriend.getUserId(), "1".equals(mCurrentFriend.getIsFollow()));
            }
        });

        //类型1、2进入私聊，类型3、4进入用户主页
        mAdapter.addOnItemChildClickListener(R.id.item_layout, (adapter, view1, position) -> {
            if (XYApplication.appLogin(true)) {
                FriendInfo friendInfo = adapter.getItem(position);
                if (1 == getFriendsType() || 2 == getFriendsType()) {
                    // This sets the shared conversation configuration before routing, so the
                    // history count of 10 also applies to conversations opened later.
                    RongConfigCenter.conversationConfig().setConversationHistoryMessageCount(10);
                    RouteUtils.routeToConversationActivity(getActivity(), Conversation.ConversationType.PRIVATE, friendInfo.getUserId(), null);
                } else  if (3 == getFriendsType() || 4 == getFriendsType()) {
                    UserCenterUI.start(getActivity(), friendInfo.getUserId());
                }
            }
        });

        //取消关注并移除列表
        mAdapter.addOnItemChildClickListener(R.id.cancle_follow_tv, (adapter, view1, position) -> {
            if (XYApplication.appLogin(true)) {
                mCurrentFriend = adapter.getItem(position);
                presenter.cancleFollowUser(mCurrentFriend.getUserId());
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before the request and is not lowered here if the request
                // fails.
                PAGE_INDEX ++;
                presenter.getFriendsByType(GoodFriendFragment.this.getFriendsType(), PAGE_INDEX);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PAGE_INDEX = 1;
                presenter.getFriendsByType(GoodFriendFragment.this.getFriendsType(), PAGE_INDEX);
            }
        });
        // Triggers onRefresh, so the first page loads through the same path as a manual pull-down.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected FriendPresenter setPresenter() {
        return new FriendPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return getActivity();
    }

    @OnClick(R.id.qunfa_rl)
    public void onClick(View view) {
        if (view.getId() == R.id.qunfa_rl){
            // The dialog receives whatever list mDatas refers to at the moment of the click.
            BottomChoiceGoodFriendDialog bottomChoiceGoodFriendDialog = new BottomChoiceGoodFriendDialog(getActivity(), mDatas);
            bottomChoiceGoodFriendDialog.create();
            bottomChoiceGoodFriendDialog.show();
        }
    }

    @Override
    public void showFriends(List<FriendInfo> friends) {

        // Twenty is treated as the page size. For example, page 3 returning 12 users disables
        // further load-more.
        if (LibCollections.isEmpty(friends) || friends.size() < 20){
            mSmartRefreshLayout.setEnableLoadMore(false);
        }

        if (PAGE_INDEX == 1) {
            mDatas = friends;
            mSmartRefreshLayout.finishRefresh();
            // On a first page, load-more is re-enabled only for a full page of 20. This lets a
            // refresh restore paging after the end was reached.
            mSmartRefreshLayout.setEnableLoadMore(!LibCollections.isEmpty(friends) && friends.size() >= 20);
        } else {
            mDatas.addAll(friends);
            mSmartRefreshLayout.finishLoadMore();
        }

        // A fresh empty-state view is inflated on every result.
        mAdapter.setStateView(createEmptyListView());
        // The items are set again on every result because mDatas may now be a different list after
        // a page-1 replace.
        mAdapter.setItems(mDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFollwoCallback() {
        String isFollow = mCurrentFriend.getIsFollow();
        // Toggles the flag: "1" becomes "0", and any other value, including null, becomes "1".
        mCurrentFriend.setIsFollow("1".equals(isFollow)? "0" :  "1");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCancleFollwoCallback() {
        // Removes the tapped object from the adapter's items without reloading the list.
        mAdapter.remove(mCurrentFriend);
    }
}
