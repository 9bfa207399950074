/*
 * Shows one team member's profile header and a paged list of that member's own team, with
 * pull-to-refresh and load-more. The member model comes in through the intent and also supplies
 * the userId and level for requests. Every request goes through the presenter, which answers in
 * getGroupListSucceed or getGroupListFailed with flags that tell which of first load, refresh or
 * load-more it was. The pageNo and list fields carry the paging state between calls.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.MyGroupMoreAdapter;
import com.chat.yueyuan.controllers.MyGroupController;
import com.chat.yueyuan.entity.MyGroupListInfoModel;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.MyGroupPresenter;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.view.CustomActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class MyMoreGroupActivity extends BasePresenterActivity<MyGroupPresenter> implements MyGroupController.IGroupListView {
    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_label)
    TextView tvVipLabel;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_value)
    TextView tvZtValue;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    private MyGroupMoreAdapter adapter;

    /**
     * The member whose team is shown; initDatas must set it before initViews reads it.
     */
    private MyGroupListInfoModel model;

    private int type = 2;
    private int level = 0;
    private String userId = "";
    /**
     * Holds the next page to request, advanced after each full page.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    private static final String ARGS_KEY_TYPE = "args_key_type";
    private static final String ARGS_KEY_USER_DATA = "args_key_data";
    private static final String ARGS_KEY_LEVEL = "args_key_level";

    public static void startAct(Context activity, int type, MyGroupListInfoModel model) {
        Intent intent = new Intent(activity, MyMoreGroupActivity.class);
        intent.putExtra(ARGS_KEY_TYPE, type);
        // The model travels as a parcelable extra.
        intent.putExtra(ARGS_KEY_USER_DATA, model);
        activity.startActivity(intent);
    }

    @Override
    protected void initDatas() {
        if (getIntent() != null) {
            // The member's userId becomes the owner of the list for requests and for the row-tap
            // check.
            model = getIntent().getParcelableExtra(ARGS_KEY_USER_DATA);
            userId = model.getUserId();
        }
    }

    @Override
    protected void initViews() {
        PicassoUtils.showImage(ivAvatar, model.getAvatar());
        tvUserName.setText(model.getNickname());
        // The level label comes from the adapter's shared mapping, so header and rows use the same
        // text.
        tvVipLabel.setText(MyGroupMoreAdapter.getLabel(model.getDbnLevel()));
        tvZtValue.setText(model.getDirectNum() + "");
        tvUserId.setText("ID:" + model.getUserId());

        customBar.setTitleText("我的团队");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.white));
        // action id 8 is the back button
        customBar.setOnActionBarClickListerner(id -> {
            if (id == 8) {
                finish();
                return true;
            }
            return false;
        });

        ClassicsHeader header = new ClassicsHeader(context());
        header.setProgressDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setArrowDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);
        // a refresh always reloads the first page
        refreshLayout.setOnRefreshListener(layout ->
                presenter.getMyGroupList("", type, userId, 1, pageSize, false, true, false));
        // Load-more requests the current pageNo, which getGroupListSucceed has already advanced
        // after a full page.
        refreshLayout.setOnLoadMoreListener(layout ->
                presenter.getMyGroupList("", type, userId, pageNo, pageSize, false, false, true));

        // The adapter's level is the shown member's level, not the viewer's.
        adapter = new MyGroupMoreAdapter(type, model.getDbnLevel(), userId);
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInRight);
        View emptyView = getLayoutInflater().inflate(R.layout.community_empty_layout, null);
        adapter.setStateView(emptyView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            MyGroupListInfoModel item = quickAdapter.getItem(position);
            // A tap on the shown member's own row does nothing; any other row opens another
            // instance of this screen for that member.
            if (TextUtils.equals(userId, item.getUserId())) {
                return;
            }
            startAct(MyMoreGroupActivity.this, type, item);
        });

        // The first load uses the initial pageNo of 1 and sets the isFirstLoad flag.
        presenter.getMyGroupList("", type, userId, pageNo, pageSize, true, false, false);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_more_group_layout;
    }

    @Override
    protected MyGroupPresenter setPresenter() {
        return new MyGroupPresenter(null, this);
    }

    /**
     * Holds all rows loaded so far; first load and refresh replace it with the returned list and
     * load-more appends to it.
     */
    private List<MyGroupListInfoModel> list = new ArrayList<>();

    @Override
    public void getGroupListSucceed(List<MyGroupListInfoModel> groupList, boolean isFirstLoad, boolean isRefresh, boolean isLoadMore) {
        if (isFirstLoad) {
            // The returned list itself becomes the backing list, so later load-more pages are
            // appended into that same object.
            list = groupList;
            adapter.setStateViewEnable(true);
        } else if (isRefresh) {
            // A refresh loaded page 1, so paging restarts here before the size check below.
            pageNo = 1;
            list = groupList;
            refreshLayout.finishRefresh();
        } else if (isLoadMore) {
            list.addAll(groupList);
            refreshLayout.finishLoadMore();
        }
        // A full page means more may follow: after a refresh returns 10 rows, pageNo goes from 1
        // to 2 and load-more stays on; 7 rows turn load-more off and leave pageNo at 1.
        if (groupList.size() >= pageSize) {
            pageNo++;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.setItems(list);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void getGroupListFailed(boolean isFirstLoad, boolean isRefresh, boolean isLoadMore) {
        // On failure only the pull indicators are stopped; the list and pageNo are kept, so a
        // later load-more asks for the same page again.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else if (isLoadMore) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public FragmentActivity context() {
        return this;
    }
}
