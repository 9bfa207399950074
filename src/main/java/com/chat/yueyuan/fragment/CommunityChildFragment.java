/*
 * Shows a paged, pull-to-refresh feed of community posts for one feed type and lets the user open
 * a post, visit its author, like it, accost the author (start a private chat) or comment through
 * an inline input bar. initViews wires the adapter, refresh header and click listeners, then asks
 * CommunityPresenter for the first page. The presenter answers through the IListView and
 * IAccostView callbacks such as getListSucceed, accostSucceed, likeSucceed and replySucceed, which
 * change the shared list or its items and then notify the adapter. The page counter, list and
 * lat/lng strings are shared state: every list request sends page, lat and lng, getListSucceed
 * advances page, and a LocationEvent can reset page and reload with coordinates.
 * showInputDialogWithComment opens the input bar vInput, and toggleEditVisibility closes it again,
 * clearing the text and hiding the keyboard.
 */
package com.chat.yueyuan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.MineDynamicDetailUI;
import com.chat.yueyuan.activity.UserCenterUI;
import com.chat.yueyuan.adapter.CommunityAdapter;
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
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityChildFragment extends BasePresenterFragment<CommunityPresenter> implements CommunityController.IListView, CommunityController.IAccostView
{

    /**
     * Bundle key under which newInstance stores the feed type that setPresenter reads back.
     */
    private final static String KEY_TO_COMMUNITY_TYPE = "_KEY_TO_COMMUNITY_TYPE_";

    /**
     * Feed type; stays 0 when no arguments are set, and the value 2 turns on the location lookup
     * in initLocalInfo. It is also handed to the presenter, the adapter and the detail screen.
     */
    int type = 0;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    CommunityAdapter adapter;

    /**
     * Page to request on the next load-more; getListSucceed increments it only after a full page
     * arrives and resets it to 1 on refresh.
     */
    int page = 1;
    int pageSize = 15;

    @BindView(R.id.v_input)
    View vInput;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_send)
    Button send;

    String userId;
    RyUserInfo userInfo;


    /**
     * Coordinates stay empty strings until a location is known, and every list request sends them
     * as they are.
     */
    private String lat = "";
    private String lng = "";
    /**
     * Last location seen; while it is null, a LocationEvent carrying a location triggers a fresh
     * load in onLocationCallback.
     */
    AMapLocationEntity locationEntity;

    public static CommunityChildFragment newInstance(int type)
    {
        Bundle bundle = new Bundle();
        CommunityChildFragment fragment = new CommunityChildFragment();
        bundle.putInt(KEY_TO_COMMUNITY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    protected CommunityPresenter setPresenter()
    {
        // The feed type is read here so the presenter is created with it; without arguments the
        // default 0 is used.
        if (getArguments() != null)
        {
            type = getArguments().getInt(KEY_TO_COMMUNITY_TYPE);
        }
        CommunityPresenter presenter = new CommunityPresenter(this, this);
        presenter.setType(type);
        return presenter;
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.fragment_community_child_layout;
    }

    @Override
    public void initViews(View root_view)
    {
        // Runs before the first getCommunityList at the end of this method, so a cached location's
        // lat/lng go into that first request.
        initLocalInfo();
        adapter = new CommunityAdapter(type);
        userId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        // Looks up the current user's stored profile by id; unique() gives null when no row
        // matches, and then no avatar is set on the adapter.
        userInfo = XYApplication.getDaoInstant().getRyUserInfoDao().queryBuilder().where(RyUserInfoDao.Properties.Id.eq(userId)).unique();
        if (userInfo != null)
        {
            adapter.setAvatar(userInfo.getAvatar());
        }
        adapter.setCallback(new CommunityAdapter.OnItemCommentCallback()
        {
            @Override
            public void replay(CommunityInfoModel communityInfoModel, int position, CommunityInfoModel.CommentInfoModel commentInfoModel)
            {
                // Comment mode 1 means a reply to a specific comment, which sets the "回复 name"
                // hint.
                showInputDialogWithComment(communityInfoModel, position, 1, commentInfoModel);
            }

            @Override
            public void delete(CommunityInfoModel communityInfoModel, int position, CommunityInfoModel.CommentInfoModel commentInfoModel)
            {
            }
        });
        recyclerView.setAdapter(adapter);


        // With no item animator, the notifyItemChanged calls below redraw rows without a change
        // animation.
        recyclerView.setItemAnimator(null);
        // While the input bar is open, touching the list closes it and consumes the touch, so that
        // first tap neither scrolls nor clicks an item.
        recyclerView.setOnTouchListener((v, event) -> {
            if (vInput.getVisibility() == View.VISIBLE)
            {
                toggleEditVisibility(View.GONE);
                return true;
            }
            return false;
        });

        // The adapter holds this same list instance, which getListSucceed clears and refills in
        // place, so later changes only need a notify call.
        adapter.setItems(list);
        adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
        adapter.setStateViewEnable(true);

        ClassicsHeader header = new ClassicsHeader(context());
        header.setProgressDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setArrowDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);

        // Refresh always asks for page 1; the field page is reset to 1 only when the result
        // arrives in getListSucceed.
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.getCommunityList(1, pageSize, lat, lng, false, true, false));

        // Load-more sends the current page, which getListSucceed already advanced after the last
        // full page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.getCommunityList(page, pageSize, lat, lng, false, false, true));

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            CommunityInfoModel item = adapter1.getItem(position);
            MineDynamicDetailUI.startActForResult(getActivity(), item, type, request_code);
            toggleEditVisibility(View.GONE);
        });

        adapter.addOnItemChildClickListener(R.id.iv_avatar, (adapter1, view, position) -> {
            CommunityInfoModel data = adapter1.getItem(position);
            UserCenterUI.start(getContext(), data.getUserId());

        });

        adapter.addOnItemChildClickListener(R.id.v_interact, (adapter1, view, position) -> {

            // The interact button acts only when getBanSpeaking returns true, and then only if the
            // presenter's isNotRzUser check does not stop it.
            if (XYApplication.getBanSpeaking())
            {
                if (presenter.isNotRzUser(null))
                {
                    return;
                }
                CommunityInfoModel communityInfoModel = adapter1.getItem(position);
                // An isAccost of "1" means the author was already accosted, so the chat opens
                // directly; otherwise the presenter accosts first and accostSucceed opens the
                // chat.
                if (TextUtils.equals("1", communityInfoModel.getIsAccost()))
                {
                    ConversationIdentifier conversationIdentifier = new ConversationIdentifier(Conversation.ConversationType.PRIVATE, communityInfoModel.getUserId());
                    RouteUtils.routeToConversationActivity(getContext(), conversationIdentifier, false, null);
                }
                else
                {
                    presenter.accostToUser(adapter1.getItem(position).getUserId(), adapter1.getItem(position), position);
                }
            }
        });

        adapter.addOnItemChildClickListener(R.id.v_collect, (adapter1, view, position) -> {
            presenter.likeToUser(adapter1.getItem(position), position);
        });


        adapter.addOnItemChildClickListener(R.id.v_chat, (adapter1, view, position) -> {
            // Comment mode 0 is a top-level comment on the post, with an empty hint.
            showInputDialogWithComment(adapter.getItem(position), position, 0, null);
        });

        // First load is flagged initLoad, using page 1 and whatever lat/lng initLocalInfo set.
        presenter.getCommunityList(page, pageSize, lat, lng, true, false, false);
    }

    @Override
    protected boolean isUseEventBus()
    {
        return true;
    }

    /**
     * Only type 2 uses location. A cached app-wide location fills lat/lng at once; otherwise
     * location permissions are requested and, when all are granted, the location service is
     * started, and coordinates then arrive only through onLocationCallback.
     */
    private void initLocalInfo()
    {
        if (type != 2)
        {
            return;
        }
        locationEntity = XYApplication.locationEntity;
        if (locationEntity != null)
        {
            lat = String.valueOf(locationEntity.getLatitude());
            lng = String.valueOf(locationEntity.getLongitude());

            return;
        }
        XXPermissions.with(getActivity())
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                // 设置权限请求拦截器（局部设置）
                .interceptor(new PermissionInterceptor())
                .request((permissions, all) -> {
                    // If any permission is denied, nothing starts and lat/lng stay empty.
                    if (!all)
                    {
                        return;
                    }
                    LocationUtils.getInstance().startLocalService();
                });
    }


    /**
     * Registered because isUseEventBus returns true, and it runs on the main thread. The first
     * event carrying a location, while none is known, resets page to 1 and reloads as an initial
     * load with the new coordinates, whatever the feed type; later events only replace
     * locationEntity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationCallback(LocationEvent event)
    {
        if (locationEntity == null && event.getLocationEntity() != null)
        {
            page = 1;
            lat = "" + event.getLocationEntity().getLatitude();
            lng = "" + event.getLocationEntity().getLongitude();
            presenter.getCommunityList(page, pageSize, lat, lng, true, false, false);
        }

        locationEntity = event.getLocationEntity();
    }

    /**
     * Handles only GONE and VISIBLE; returning early when the bar is already in the requested
     * state keeps the text and keyboard from being toggled twice.
     */
    private void toggleEditVisibility(int visible)
    {
        if (visible == View.GONE)
        {
            if (vInput.getVisibility() == View.GONE)
            {
                return;
            }
            etInput.setText("");
            KeyboardUtil.hideSoftInput(getActivity());
        }
        else if (visible == View.VISIBLE)
        {
            if (vInput.getVisibility() == View.VISIBLE)
            {
                return;
            }
            etInput.requestFocus();
            KeyboardUtil.showSoftInput(getActivity());
        }
        vInput.setVisibility(visible);

    }

    /**
     * Here type is the comment mode (0 for the post, 1 for a reply), not the feed type field. The
     * call is ignored while the bar is open, so a second tap cannot retarget the send button.
     */
    private void showInputDialogWithComment(CommunityInfoModel communityInfoModel, int position, int type, CommunityInfoModel.CommentInfoModel commentInfoModel)
    {
        if (vInput.getVisibility() == View.VISIBLE)
            return;
        // In mode 1 commentInfoModel must be non-null, since its user name builds the hint.
        String hint = type == 1 ? "回复 " + commentInfoModel.getUserName() : "";
        etInput.setHint(hint);

        toggleEditVisibility(View.VISIBLE);
        // The listener is replaced on each opening, so send posts to the post and comment captured
        // by the latest opening.
        send.setOnClickListener(v -> {
            String message = etInput.getText().toString();
            if (message.isEmpty())
            {
                Toaster.show("请输入评论内容");
                return;
            }
            // The bar stays open with its text until replySucceed closes it.
            presenter.reply(message, communityInfoModel, position, type, commentInfoModel);
        });
    }

    /**
     * Backing list shared with the adapter; only getListSucceed, accostSucceed and updateSucceed
     * change it here.
     */
    List<CommunityInfoModel> list = new ArrayList<>();

    /**
     * Exactly one flag is expected. Example: page 1 with 15 items gives page 2 and turns load-more
     * on; a following load-more of 7 items appends them, keeps page at 2 and turns load-more off.
     */
    @Override
    public void getListSucceed(List<CommunityInfoModel> list, boolean initLoad, boolean refresh, boolean loadMore)
    {

        if (initLoad)
        {
            this.list.clear();
            this.list.addAll(list);
        }
        else if (refresh)
        {
            page = 1;
            this.list.clear();
            this.list.addAll(list);
            refreshLayout.finishRefresh();
        }
        else if (loadMore)
        {
            this.list.addAll(list);
            refreshLayout.finishLoadMore();
        }

        // Here list is the parameter, the page just fetched, not the field.
        if (list.size() >= pageSize)
        {
            page++;
            refreshLayout.setEnableLoadMore(true);
        }
        else
        {
            refreshLayout.setEnableLoadMore(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void getListFailed(String message, boolean initLoad, boolean refresh, boolean loadMore)
    {
        // An initial-load failure only shows the toast, as no refresh indicator is running.
        Toaster.show(message);
        if (refresh)
        {
            refreshLayout.finishRefresh();
        }
        else if (loadMore)
        {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public FragmentActivity context()
    {
        return this.getActivity();
    }

    @Override
    public void accostSucceed(CommunityInfoModel communityInfoModel, int position)
    {
        // Every post by the same author is marked as accosted, so all of their items switch to the
        // chat state, and then the private conversation opens.
        communityInfoModel.setIsAccost("1");
        adapter.notifyItemChanged(position);
        for (CommunityInfoModel community : list)
        {
            if (community.getUserId().equals(communityInfoModel.getUserId()))
            {
                community.setIsAccost("1");
            }
        }
        adapter.notifyDataSetChanged();
        // 跳入会话
        ConversationIdentifier conversationIdentifier = new ConversationIdentifier(Conversation.ConversationType.PRIVATE, communityInfoModel.getUserId());
        RouteUtils.routeToConversationActivity(getContext(), conversationIdentifier, false, null);
    }

    @Override
    public void likeSucceed(CommunityInfoModel communityInfoModel, int position)
    {
        // The like state is toggled locally: "1" with 3 likes becomes "0" with 2, a count of 0
        // stays 0, and any other value becomes "1" with one more.
        if (TextUtils.equals("1", communityInfoModel.getIsLike()))
        {
            communityInfoModel.setIsLike("0");
            communityInfoModel.setLikeNum(communityInfoModel.getLikeNum() > 0 ? communityInfoModel.getLikeNum() - 1 : 0);
        }
        else
        {
            communityInfoModel.setIsLike("1");
            communityInfoModel.setLikeNum(communityInfoModel.getLikeNum() + 1);
        }
        
        // 直接更新点赞UI，不通知整个item
        updateLikeUIDirectly(position, communityInfoModel);
    }
    
    /**
     * 直接更新点赞UI，不通知整个item
     */
    private void updateLikeUIDirectly(int position, CommunityInfoModel communityInfoModel)
    {
        try
        {
            // 获取当前item的ViewHolder
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            // A row that is off screen has no view holder; then only the model has changed and
            // nothing is redrawn here.
            if (holder == null || holder.itemView == null)
            {
                return;
            }
            
            // 更新点赞图标
            ImageView ivLikeIcon = holder.itemView.findViewById(R.id.iv_collect_icon);
            // 更新点赞数文字
            TextView tvLikeNum = holder.itemView.findViewById(R.id.tv_collect_num);
            
            if (ivLikeIcon != null && tvLikeNum != null)
            {
                // 更新图标
                int iconResId = TextUtils.equals("1", communityInfoModel.getIsLike()) 
                    ? R.mipmap.xiai 
                    : R.mipmap.false_xiai;
                ivLikeIcon.setImageResource(iconResId);
                
                // 更新点赞数文字
                String likeText = communityInfoModel.getLikeNum() > 0 
                    ? communityInfoModel.getLikeNum() + "" 
                    : "点赞";
                // A count of 0 shows the "点赞" label instead of a number.
                tvLikeNum.setText(likeText);
            }
        }
        catch (Exception e)
        {
            // 如果直接更新失败，回退到notifyItemChanged
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void replySucceed(CommunityInfoModel communityInfoModel, int position, CommunityInfoModel.CommentInfoModel commentInfoModel)
    {
        // The presenter is asked to update the post by its id; updateSucceed then puts the
        // returned post at the same position.
        presenter.update(communityInfoModel, communityInfoModel.getId(), position);
        toggleEditVisibility(View.GONE);
    }

    @Override
    public void deleteCallback(BaseBean bean)
    {

    }

    @Override
    public void getUserCommunitys(List<CommunityInfoModel> list)
    {

    }

    /**
     * Request code passed to MineDynamicDetailUI.startActForResult when a post is opened.
     */
    final static int request_code = 1008;

    @Override
    public void updateSucceed(CommunityInfoModel communityInfoModel, int position)
    {
        // Skips positions past the end of the list, for example when a refresh shrank it before
        // the update arrived.
        if (list.size() > position)
        {
            list.set(position, communityInfoModel);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void failed()
    {
        // Only dismisses the progress dialog; list and input state are left unchanged.
        dismissProgressDialog();
    }
}
