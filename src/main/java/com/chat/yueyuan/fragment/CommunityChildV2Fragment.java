/*
 * Shows one feed of community posts, chosen by an int type from the arguments, in a
 * pull-to-refresh RecyclerView whose paging is driven by CommunityPresenter. setPresenter builds
 * the presenter. initViews wires the adapter, refresh header and item clicks, then makes the first
 * request. The presenter answers through the IListView and IAccostView callbacks, which change the
 * shared list in place and notify the adapter. page, lat and lng are shared by the refresh,
 * load-more and location paths. A bottom input bar for replies is shown and hidden through
 * toggleEditVisibility.
 */
package com.chat.yueyuan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.MineDynamicDetailUI;
import com.chat.yueyuan.adapter.CommunityV2Adapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.CommunityController;
import com.chat.yueyuan.entity.AMapLocationEntity;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CommunityInfoModel;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.event.LocationEvent;
import com.chat.yueyuan.greenDao.RyUserInfoDao;
import com.chat.yueyuan.mvp.BasePresenterFragment;
import com.chat.yueyuan.presenters.CommunityPresenter;
import com.chat.yueyuan.utils.KeyboardUtil;
import com.chat.yueyuan.utils.LocationUtils;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.RecyclerItemDecoration;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityChildV2Fragment extends BasePresenterFragment<CommunityPresenter> implements CommunityController.IListView, CommunityController.IAccostView {
    /**
     * Bundle key that carries the feed type from newInstance to setPresenter.
     */
    private static final String KEY_TO_COMMUNITY_TYPE = "_KEY_TO_COMMUNITY_TYPE_";
    /**
     * Feed type; it stays 0 unless the arguments supply one, and only 2 makes initLocalInfo look
     * up a location.
     */
    int type = 0;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.v_input)
    View vInput;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_send)
    Button send;

    /**
     * Next page to request on load-more; it starts at 1 and getListSucceed advances it only when a
     * full page arrives.
     */
    int page = 1;
    int pageSize = 15;
    CommunityV2Adapter adapter;
    /**
     * Coordinates sent with every list request; they are empty strings until a location is known.
     */
    private String lat = "";
    private String lng = "";

    /**
     * Last location seen; while it is null, the first non-null LocationEvent reloads the list.
     */
    AMapLocationEntity locationEntity;

    /**
     * The adapter is handed this same instance in initViews, and the callbacks mutate it and then
     * notify, so it must not be replaced by a new list.
     */
    List<CommunityInfoModel> list = new ArrayList<>();

    RyUserInfo userInfo;

    String userId;

    public CommunityChildV2Fragment() {
    }

    /**
     * The type goes into the arguments bundle so that it survives fragment recreation;
     * setPresenter reads it back.
     */
    public static CommunityChildV2Fragment newInstance(int type) {
        Bundle args = new Bundle();
        CommunityChildV2Fragment fragment = new CommunityChildV2Fragment();
        args.putInt(KEY_TO_COMMUNITY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_community_child_v2_layout;
    }

    @Override
    protected CommunityPresenter setPresenter() {
        // type is assigned only here, and initViews relies on it for the adapter and for the
        // location lookup; with no arguments it stays 0.
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TO_COMMUNITY_TYPE);
        }
        CommunityPresenter communityPresenter = new CommunityPresenter(this, this);
        communityPresenter.setType(type);
        return communityPresenter;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public void initViews(View view) {
        // Runs before the first request at the end of initViews, so that a cached location for
        // type 2 fills lat and lng in time.
        initLocalInfo();

        adapter = new CommunityV2Adapter(type);

        //控制设置头像。
        userId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        // unique() gives null when no row matches the stored id, and then no avatar is set on the
        // adapter.
        userInfo = XYApplication.getDaoInstant().getRyUserInfoDao().queryBuilder().where(RyUserInfoDao.Properties.Id.eq(userId)).unique();
        if (userInfo != null) {
            adapter.setAvatar(userInfo.getAvatar());
        }

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerItemDecoration());
        // While the reply bar is open, a touch on the list closes it and returns true to consume
        // that event, so the same touch neither scrolls nor clicks an item.
        recyclerView.setOnTouchListener((v, event) -> {
            if (vInput.getVisibility() == View.VISIBLE) {
                toggleEditVisibility(View.GONE);
                return true;
            }
            return false;
        });
        adapter.setItems(list);
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInRight);

        View emptyView = getLayoutInflater().inflate(R.layout.community_empty_layout, null);
        adapter.setStateView(emptyView);
        adapter.setStateViewEnable(true);

        ClassicsHeader header = new ClassicsHeader(context());
        header.setProgressDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setArrowDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);
        // Refresh always asks for page 1 but leaves page alone; getListSucceed resets page only
        // when the response arrives, so a failed refresh keeps the load-more position.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.getCommunityList(1, pageSize, lat, lng, false, true, false);
        });
        // Load-more sends the current page. For example, after a first load of 15 posts it asks
        // for page 2.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.getCommunityList(page, pageSize, lat, lng, false, false, true));

        //item click
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            CommunityInfoModel infoModel = adapter1.getItem(position);
            // Opens the post detail for a result with request_code, then closes the reply bar if
            // it is open.
            MineDynamicDetailUI.startActForResult(getActivity(), infoModel, type, request_code);
            toggleEditVisibility(View.GONE);
        });

        //item childClick
        adapter.addOnItemChildClickListener(R.id.v_interact, (baseQuickAdapter, view1, position) -> {
            // The interact button does nothing unless XYApplication.getBanSpeaking() returns true.
            if (!XYApplication.getBanSpeaking()) {
                return;
            }
            CommunityInfoModel infoModel = baseQuickAdapter.getItem(position);
            // An isAccost of "1" means the user was already accosted, so the tap opens the private
            // chat with that user instead.
            if (TextUtils.equals("1", infoModel.getIsAccost())) {
                // 聊天记录条数设置为10
                RongConfigCenter.conversationConfig().setConversationHistoryMessageCount(10);
                ConversationIdentifier conversationIdentifier = new ConversationIdentifier(Conversation.ConversationType.PRIVATE, infoModel.getUserId());
                RouteUtils.routeToConversationActivity(getContext(), conversationIdentifier, false, null);
                return;
            }
            // Otherwise the accost request is sent only when getCurrentUserStatus() is true, and
            // accostSucceed then updates the rows.
            if (XYApplication.getCurrentUserStatus()) {
                presenter.accostToUser(infoModel.getUserId(), infoModel, position);
                return;
            }
        });

        // Initial load of page 1 with isInit set, which replaces the list contents.
        presenter.getCommunityList(page, pageSize, lat, lng, true, false, false);
    }

    /**
     * For type 2, takes lat and lng from the application's cached location if there is one.
     * Otherwise it requests the coarse and fine location permissions and starts the location
     * service only if all of them are granted. In that case lat and lng stay empty for the first
     * request.
     */
    private void initLocalInfo() {
        if (type != 2) {
            return;
        }
        //        当fragment 处于type = 2的时候然后监听位置移动。
        locationEntity = XYApplication.locationEntity;
        if (locationEntity != null) {
            lat = String.valueOf(locationEntity.getLatitude());
            lng = String.valueOf(locationEntity.getLongitude());
            return;
        }
        XXPermissions.with(getActivity())
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .interceptor(new PermissionInterceptor())
                .request((permissions, all) -> {
                    if (!all) {
                        return;
                    }
                    //开启定位
                    LocationUtils.getInstance().startLocalService();
                });
    }

    /**
     * Handles LocationEvent on the main thread. Only the change from no location to a location
     * reloads the list from page 1 with the new coordinates. Later events just replace
     * locationEntity, so lat and lng keep the first fix. locationEntity is never set for types
     * other than 2, so the first non-null event also reloads those feeds, with coordinates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationCallback(LocationEvent entity) {
        if (locationEntity == null && entity.getLocationEntity() != null) {
            page = 1;
            lat = entity.getLocationEntity().getLatitude() + "";
            lng = entity.getLocationEntity().getLongitude() + "";
            presenter.getCommunityList(page, pageSize, lat, lng, true, false, false);
        }
        // Assigned after the check, so a null event clears locationEntity and lets the next real
        // fix reload the list again.
        locationEntity = entity.getLocationEntity();
    }

    /**
     * 显示隐藏输入框
     */
    private void toggleEditVisibility(int visibility) {
        // Each branch returns early if the bar is already in the requested state. Hiding clears
        // the text and the keyboard; showing focuses the field before opening the keyboard. Any
        // other value only sets the visibility.
        if (visibility == View.GONE) {
            if (vInput.getVisibility() == View.GONE) return;
            etInput.setText("");
            KeyboardUtil.hideSoftInput(getActivity());
        } else if (visibility == View.VISIBLE) {
            if (vInput.getVisibility() == View.VISIBLE) return;
            etInput.requestFocus();
            KeyboardUtil.showSoftInput(getActivity());
        }
        vInput.setVisibility(visibility);
    }

    /**
     * Opens the reply bar for a post. A type of 1 means a reply to commentInfoModel and uses its
     * user name as the hint, so commentInfoModel must be non-null then. Each call replaces the
     * send listener, so sending uses the latest infoBean and position. It does nothing if the bar
     * is already open.
     */
    private void showInputDialogWithComment(CommunityInfoModel infoBean, int position, int type, CommunityInfoModel.CommentInfoModel commentInfoModel) {
        if (vInput.getVisibility() == View.VISIBLE) return;
        String hint = "说点什么吧～";
        if (type == 1) {
            hint = "回复 " + commentInfoModel.getUserName();
        }
        etInput.setHint(hint);
        toggleEditVisibility(View.VISIBLE);
        send.setOnClickListener(v -> {
            String content = etInput.getText().toString();
            // Empty text shows a toast and sends nothing; whitespace-only text is not empty and is
            // sent.
            if (content.isEmpty()) {
                Toaster.show("请输入评论内容");
                return;
            }
            presenter.reply(content, infoBean, position, type, commentInfoModel);
        });
    }

    /**
     * Merges a page into list by flag: isInit and isRefresh replace it, and isLoadMore appends. A
     * page with at least pageSize items advances page and keeps load-more on; a shorter page turns
     * it off. For example, with pageSize 15 a first load of 15 makes page 2, and a second page of
     * 8 brings the list to 23 and disables load-more.
     */
    @Override
    public void getListSucceed(List<CommunityInfoModel> data, boolean isInit, boolean isRefresh, boolean isLoadMore) {
        if (isInit) {
            list.clear();
            list.addAll(data);
        } else if (isRefresh) {
            // Reset to 1 so that the increment below makes the next load-more ask for page 2.
            page = 1;
            list.clear();
            list.addAll(data);
            refreshLayout.finishRefresh();
        } else if (isLoadMore) {
            list.addAll(data);
            refreshLayout.finishLoadMore();
        }
        if (data.size() >= pageSize) {
            page++;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the error and stops whichever refresh or load-more animation is running; list, page
     * and the load-more setting stay as they were.
     */
    @Override
    public void getListFailed(String errorMsg, boolean isInit, boolean isRefresh, boolean isLoadMore) {
        Toaster.show(errorMsg);
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else if (isLoadMore) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public FragmentActivity context() {
        return getActivity();
    }

    /**
     * Request code sent with the post detail launch.
     */
    static final int request_code = 1008;

    @Override
    public void getUserCommunitys(List<CommunityInfoModel> data) {

    }

    /**
     * Marks the tapped post, and every other post in list by the same user, as accosted, so a
     * later tap on any of them opens the chat.
     */
    @Override
    public void accostSucceed(CommunityInfoModel infoModel, int position) {
        infoModel.setIsAccost("1");
        adapter.notifyItemChanged(position);
        for (CommunityInfoModel infoModel1 : list) {
            if (infoModel1.getUserId().equals(infoModel.getUserId())) {
                infoModel1.setIsAccost("1");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Flips the local like state; an unlike never takes likeNum below 0. For example, 0 stays 0
     * and 3 becomes 2.
     */
    @Override
    public void likeSucceed(CommunityInfoModel model, int position) {
        if (TextUtils.equals("1", model.getIsLike())) {
            model.setIsLike("0");
            model.setLikeNum(model.getLikeNum() > 0 ? model.getLikeNum() - 1 : 0);
        } else {
            model.setIsLike("1");
            model.setLikeNum(model.getLikeNum() + 1);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Asks presenter.update for the post again after a reply; the result lands in updateSucceed.
     * It also closes and clears the reply bar.
     */
    @Override
    public void replySucceed(CommunityInfoModel model, int position, CommunityInfoModel.CommentInfoModel commentInfoModel) {
        presenter.update(model, model.getId(), position);
        toggleEditVisibility(View.GONE);
    }

    /**
     * Replaces the row only if position is still inside list, in case the list shrank through a
     * refresh while the update was pending.
     */
    @Override
    public void updateSucceed(CommunityInfoModel model, int position) {
        if (list.size() > position) {
            list.set(position, model);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Only dismisses the progress dialog; failed list loads go through getListFailed instead.
     */
    @Override
    public void failed() {
        dismissProgressDialog();
    }

    @Override
    public void deleteCallback(BaseBean data) {
    }
}
