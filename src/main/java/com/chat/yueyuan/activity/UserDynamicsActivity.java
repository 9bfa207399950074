/*
 * Shows one user's posts as a paged, pull-to-refresh list and lets the viewer open, like, comment
 * on, reply to, greet the author of and delete them. initViews reads the user id from the intent,
 * wires the adapter and refresh listeners, and requests page PAGE_INDEX. Every network action goes
 * through the presenter, and its results come back through the view callbacks further down.
 * PAGE_INDEX decides whether a page replaces or extends list, and mDeletePosition carries the
 * confirmed row from the delete dialog to deleteCallback. One inline input panel serves both
 * comments and replies, and its send button is rebound each time the panel opens.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.UserDynamicsAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.CommunityController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CommunityInfoModel;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.CommunityPresenter;
import com.chat.yueyuan.utils.KeyboardUtil;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.RotateAnimator;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户动态
 */
public class UserDynamicsActivity extends BasePresenterActivity<CommunityPresenter> implements CommunityController.IListView, CommunityController.IAccostView {

    /**
     * Intent extra key for the viewed user's id; start writes it and initViews reads it back.
     */
    private static final String KEY_TO_USER_ID = "_KEY_TO_USER_ID_";

    UserDynamicsAdapter adapter;
    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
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

    private String mUserId;
    /**
     * Request code handed to MineDynamicDetailUI.startActForResult when a row is tapped.
     */
    static final int request_code = 1008;

    /**
     * Adapter position of the row whose deletion was last confirmed; it stays -1 until the first
     * confirmation and is read by deleteCallback when the presenter answers.
     */
    private int mDeletePosition = -1;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserDynamicsActivity.class);
        intent.putExtra(KEY_TO_USER_ID, userId);
        context.startActivity(intent);
    }
    /**
     * Rows shown by the adapter: a first page replaces this reference, later pages are appended,
     * and updateSucceed writes into it by position.
     */
    List<CommunityInfoModel> list=new ArrayList<>();

    @Override
    protected void initDatas() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_dynamics_layout;
    }

    @Override
    public void initViews() {
        // Null when the activity is opened without start; the value goes to the presenter
        // unchanged.
        mUserId = getIntent().getStringExtra(KEY_TO_USER_ID);
        mActionBar.setTitleText("动态");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        // Reset so the request at the end of this method asks for page 1, and getUserCommunitys
        // then replaces rather than appends.
        PAGE_INDEX = 1;
        adapter =
                new UserDynamicsAdapter(0);
        // getCurrentUserInfo must be non-null here, because its avatar is read directly.
        adapter.setAvatar(XYApplication.getCurrentUserInfo().getAvatar());

        // Reply taps open the input in reply mode (type 1) for the tapped comment; the delete
        // callback does nothing.
        adapter.setCallback(new UserDynamicsAdapter.OnItemCommentCallback() {
            @Override
            public void replay(CommunityInfoModel model, int position, CommunityInfoModel.CommentInfoModel commentModel) {
                showInputDialogWithComment(model, position, 1, commentModel);
            }

            @Override
            public void delete(CommunityInfoModel model, int position, CommunityInfoModel.CommentInfoModel commentModel) {

            }
        });
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged redraws a row in place without a change
        // animation.
        recyclerView.setItemAnimator(null);
        // While the input panel is open, a touch on the list only closes it and is consumed, so
        // that first touch neither scrolls nor clicks a row.
        recyclerView.setOnTouchListener((v, event) -> {
            if (vInput.getVisibility() == View.VISIBLE) {
                toggleEditVisibility(View.GONE);
                return true;
            }
            return false;
        });
        adapter.setItems(list);
        // Shown in place of rows whenever the item list is empty.
        adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout,null));
        adapter.setStateViewEnable(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before requesting, so after page 1 the next load asks for page 2 and
                // getUserCommunitys appends the result.
                PAGE_INDEX++;
                presenter.getUserCommunityList(PAGE_INDEX, mUserId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so the response replaces the list.
                PAGE_INDEX = 1;
                presenter.getUserCommunityList(PAGE_INDEX, mUserId);
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) ->
        {
            CommunityInfoModel infoModel = adapter1.getItem(position);
            // The tapped post is passed with 0 and request_code, and the input panel is closed
            // after launching.
            MineDynamicDetailUI.startActForResult(this, infoModel, 0, request_code);
            toggleEditVisibility(View.GONE);

        });
        adapter.addOnItemChildClickListener(R.id.iv_avatar, (baseQuickAdapter, view, i) -> {
            CommunityInfoModel model = baseQuickAdapter.getItem(i);
            UserCenterUI.start(this, model.getUserId());
        });
        adapter.addOnItemChildClickListener(R.id.v_interact, (baseQuickAdapter, view, i) -> {
            // The handler goes on only when getBanSpeaking returns true.
            if (!XYApplication.getBanSpeaking()) {
                return;
            }
            CommunityInfoModel infoModel = baseQuickAdapter.getItem(i);
            // An isAccost of "1" goes straight to the private conversation; otherwise the
            // presenter sends the greeting first, and accostSucceed opens the conversation.
            if (TextUtils.equals("1", infoModel.getIsAccost())) {
                RouteUtils.routeToConversationActivity(this, new ConversationIdentifier(Conversation.ConversationType.PRIVATE, infoModel.getUserId()), false, null);
                return;
            }
            presenter.accostToUser(infoModel.getUserId(), infoModel, i);
        });
        adapter.addOnItemChildClickListener(R.id.v_collect, (baseQuickAdapter, view, i) -> {
            CommunityInfoModel model = baseQuickAdapter.getItem(i);
            // The like state is toggled locally only after the presenter reports success in
            // likeSucceed.
            presenter.likeToUser(model, i);
        });
        adapter.addOnItemChildClickListener(R.id.v_chat, (baseQuickAdapter, view, i) -> {
            CommunityInfoModel model = baseQuickAdapter.getItem(i);
            // Type 0 with no comment opens a plain comment with an empty hint.
            showInputDialogWithComment(model, i, 0, null);
        });
        adapter.addOnItemChildClickListener(R.id.tv_delete, (baseQuickAdapter, view, i) -> {
            // Nothing happens unless appLogin(true) returns true.
            if (!XYApplication.appLogin(true)) {
                return;
            }
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .customAnimator(new RotateAnimator())
                    .asConfirm("删除提示",
                            "您正在删除本条动态，是否确定删除动态?",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Stored before the request so deleteCallback knows which row
                                    // to remove.
                                    mDeletePosition = i;
                                    CommunityInfoModel community = baseQuickAdapter.getItem(i);
                                    presenter.deleteDynamicsById(community.getId());
                                }
                            })
                    .show();
        });
        // Initial load of page 1.
        presenter.getUserCommunityList(PAGE_INDEX, mUserId);
    }


    /**
     * Shows or hides the input panel together with the soft keyboard. Asking for the state it
     * already has returns early, so the text is cleared only on a real hide. A value other than
     * GONE or VISIBLE skips both branches and is applied as is.
     */
    private void toggleEditVisibility(int visibility) {
        if (visibility == View.GONE) {
            if (vInput.getVisibility() == View.GONE) {
                return;
            }
            etInput.setText("");
            KeyboardUtil.hideSoftInput(this);

        } else if (visibility == View.VISIBLE) {
            if (vInput.getVisibility() == View.VISIBLE) {
                return;
            }
            // Focus comes first so the keyboard opens for etInput.
            etInput.requestFocus();
            KeyboardUtil.showSoftInput(this);
        }

        vInput.setVisibility(visibility);


    }

    /**
     * Opens the panel for one post: type 1 replies to comment and needs it non-null for the hint,
     * while type 0 comments on the post. If the panel is already open nothing changes, so the send
     * button keeps the post it was bound to. The listener captures model, position, type and
     * comment, which reach presenter.reply unchanged.
     */
    private void showInputDialogWithComment(CommunityInfoModel model, int position, int type, CommunityInfoModel.CommentInfoModel comment) {
        if (vInput.getVisibility() == View.VISIBLE) {
            return;
        }
        String hint = "";
        if (type == 1) {
            hint = "回复 " + comment.getUserName();
        }
        etInput.setHint(hint);
        toggleEditVisibility(View.VISIBLE);
        send.setOnClickListener(v -> {
            String content = etInput.getText().toString();
            // Only an empty string is refused; whitespace-only text is sent.
            if (content.isEmpty()) {
                Toaster.show("请输入评论内容");
                return;
            }

            presenter.reply(content, model, position, type, comment);
        });
    }
    @Override
    protected CommunityPresenter setPresenter() {
        // The activity serves as both the list view and the accost view.
        return new CommunityPresenter(this, this);
    }

    @Override
    public void getListSucceed(List<CommunityInfoModel> list, boolean isClean, boolean sucess, boolean isRefresh) {

    }

    @Override
    public void getListFailed(String err, boolean hasMore, boolean isRefresh, boolean isLoad) {
        Toaster.show(err);
        if(isRefresh){
            refreshLayout.finishRefresh();
        } else if(isLoad){
            refreshLayout.finishLoadMore();
        }
    }
    @Override
    public void getUserCommunitys(List<CommunityInfoModel> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!LibCollections.isEmpty(list)) {
            if (!LibCollections.isEmpty(list)) {
                if (PAGE_INDEX == 1) {
                    this.list=list;
                } else {
                    this.list.addAll(list);
                }
                adapter.setItems(this.list);
                adapter.notifyDataSetChanged();
            }
        }
        adapter.notifyDataSetChanged();
     }

    @Override
    public void accostSucceed(CommunityInfoModel model, int postion) {
        // Marking the post as greeted makes the next v_interact tap open the conversation
        // directly.
        model.setIsAccost("1");
        adapter.notifyItemChanged(postion);
        RouteUtils.routeToConversationActivity(this, new ConversationIdentifier(Conversation.ConversationType.PRIVATE, model.getUserId()), false, null);
    }

    @Override
    public void likeSucceed(CommunityInfoModel model, int postion) {
        // Flips the local like state, and the count never goes below 0: "1" with 5 likes becomes
        // "0" with 4, and 0 likes stay 0.
        if (TextUtils.equals("1", model.getIsLike())) {
            model.setIsLike("0");
            model.setLikeNum(model.getLikeNum() > 0 ? model.getLikeNum() - 1 : 0);
        } else {
            model.setIsLike("1");
            model.setLikeNum(model.getLikeNum() + 1);
        }
        updateLikeUIDirectly(postion, model);
    }

    /**
     * Patches the icon and count of the on-screen row instead of rebinding it. An off-screen row
     * has no holder and is left alone, while the changed model stays in the adapter's data. Any
     * exception falls back to notifyItemChanged.
     */
    private void updateLikeUIDirectly(int position, CommunityInfoModel model) {
        try {
            // 获取对应 position 的 ViewHolder
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null && holder.itemView != null) {
                ImageView ivIcon = holder.itemView.findViewById(R.id.iv_collect_icon);
                TextView tvNum = holder.itemView.findViewById(R.id.tv_collect_num);

                if (ivIcon != null && tvNum != null) {
                    // 更新点赞图标
                    int iconRes = TextUtils.equals("1", model.getIsLike()) ? R.mipmap.xiai : R.mipmap.false_xiai;
                    ivIcon.setImageResource(iconRes);

                    // 更新点赞数量
                    String likeNumText = model.getLikeNum() > 0 ? "" + model.getLikeNum() : "点赞";
                    // A count of 3 shows "3", and a count of 0 shows the word 点赞 instead of a
                    // number.
                    tvNum.setText(likeNumText);
                }
            }
        } catch (Exception e) {
            // 如果直接更新失败，回退到adapter方式
            adapter.notifyItemChanged(position);
        }
    }
    @Override
    public void replySucceed(CommunityInfoModel model, int position, CommunityInfoModel.CommentInfoModel commentInfoModel) {
        // Asks the presenter for the post again by id so updateSucceed can store the fresh copy,
        // then closes the panel.
        presenter.update(model, model.getId(), position);
        toggleEditVisibility(View.GONE);
    }

    @Override
    public void updateSucceed(CommunityInfoModel model, int position) {
        // A position past the end of list is ignored. Otherwise the row is replaced and redrawn,
        // and autoRefresh then runs onRefresh, which reloads page 1.
        if (list.size() > position) {
            list.set(position, model);
            adapter.notifyItemChanged(position);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void failed() {
        dismissProgressDialog();
    }

    @Override
    public FragmentActivity context() {
        return this;
    }
    @Override
    public void deleteCallback(BaseBean bean) {
        // Only code 200 removes the row at mDeletePosition; any other code leaves the list
        // unchanged.
        if (200 == bean.getCode()) {
            adapter.removeAt(mDeletePosition);
        }
    }
}
