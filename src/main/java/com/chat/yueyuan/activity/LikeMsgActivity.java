/*
 * Shows the user's like messages in a pull-to-refresh list that pages through results from
 * SystemMsgPresenter. initViews wires the adapter and the refresh callbacks, then triggers an
 * automatic refresh. Each refresh or load-more asks the presenter for the page held in the
 * inherited PAGE_INDEX, and the presenter answers through showLikeMessages. That callback reads
 * the same PAGE_INDEX to choose between replacing the list and appending to it, so the counter
 * must be set before each request.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.LikeMsgAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.SystemMsgController;
import com.chat.yueyuan.entity.ReportMessageInfo;
import com.chat.yueyuan.entity.SystemMessageInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.SystemMsgPresenter;
import com.chat.yueyuan.view.CustomActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 点赞消息 ui
 */
public class LikeMsgActivity extends BasePresenterActivity<SystemMsgPresenter> implements SystemMsgController.View {

    private static final String EXTRA_KEY_TYPE = "extra_key_type";

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;

    @BindView(R.id.base_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, LikeMsgActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_smartrefresh_recyclerview_layout;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("点赞消息");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));

        mAdapter = new LikeMsgAdapter();
        mAdapter.setStateViewEnable(true);
        mRecyclerView.setAdapter(mAdapter);

        // Removes the tapped row from the adapter only, and only when XYApplication.appLogin(true)
        // returns true; no request goes to the presenter.
        mAdapter.addOnItemChildClickListener(R.id.remove_button, (adapter, view, position) -> {
            if (XYApplication.appLogin(true)) {
                SystemMessageInfo systemMessageInfo = adapter.getItem(position);
                mAdapter.remove(systemMessageInfo);
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves forward before the request, so page 2 follows page 1 and
                // showLikeMessages sees a value above 1 and appends.
                PAGE_INDEX++;
                presenter.getLikeByType(PAGE_INDEX);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PAGE_INDEX = 1;
                // Load-more is turned back on here because showLikeMessages switches it off after
                // a short page, and a fresh first page may have more behind it.
                mSmartRefreshLayout.setEnableLoadMore(true);
                presenter.getLikeByType(PAGE_INDEX);
            }
        });

        // Starts the first load through the onRefresh path above, so the list begins at page 1.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected SystemMsgPresenter setPresenter() {
        return new SystemMsgPresenter(this);
    }

    @Override
    public void showMessages(List<SystemMessageInfo> systemMessageInfos) {

    }

    @Override
    public void showReportMessages(List<ReportMessageInfo> reportMessageInfos) {

    }

    LikeMsgAdapter mAdapter;
    /**
     * Rows currently handed to the adapter; the first page replaces them and later pages grow
     * them.
     */
    List<SystemMessageInfo> mDatas = new ArrayList<>();

    @Override
    public void showLikeMessages(List<SystemMessageInfo> systemMessageInfos) {
        // A page with fewer than 20 rows is taken as the last one. For example, a third page of 7
        // rows disables load-more, while a full page of 20 leaves it on.
        if (LibCollections.isEmpty(systemMessageInfos) || systemMessageInfos.size() < 20) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        }

        if (PAGE_INDEX == 1) {
            mDatas = systemMessageInfos;
            mSmartRefreshLayout.finishRefresh();
        } else {
            if (systemMessageInfos != null) {
                mDatas.addAll(systemMessageInfos);
            }
            mSmartRefreshLayout.finishLoadMore();
        }
        // The adapter's state view, enabled in initViews, is rebuilt on each result before the
        // rows are handed over.
        mAdapter.setStateView(createEmptyListView("暂无数据", R.mipmap.icon_nodata));
        mAdapter.setItems(mDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public FragmentActivity context() {
        return this;
    }
}
