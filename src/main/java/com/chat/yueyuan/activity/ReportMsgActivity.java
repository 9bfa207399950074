/*
 * Shows report messages in a pull-to-refresh list that loads page by page. autoRefresh at startup
 * triggers onRefresh, which resets the page counter to 1 and requests that page; reaching the end
 * of the list increments the counter and requests the next page. The presenter answers through
 * showReportMessages. It replaces the data on page 1 and appends on later pages, ends the matching
 * refresh or load animation, and turns load-more on only when the page came back full.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.ReportMsgAdapter;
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

public class ReportMsgActivity extends BasePresenterActivity<SystemMsgPresenter> implements SystemMsgController.View {

    @BindView(R.id.base_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.activity_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    private static final String EXTRA_KEY_TYPE = "extra_key_type";
    /**
     * Adapter given mDatas each time a page arrives.
     */
    ReportMsgAdapter mAdapter;
    /**
     * Current rows. After a first-page load this is the list the presenter returned, and later
     * pages are appended to it.
     */
    List<ReportMessageInfo> mDatas = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ReportMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_smartrefresh_recyclerview_layout;
    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("举报");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mAdapter = new ReportMsgAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the request, so showReportMessages sees the requested
                // page number.
                PAGE_INDEX++;
                presenter.getReportByType(PAGE_INDEX);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PAGE_INDEX = 1;
                presenter.getReportByType(PAGE_INDEX);
            }
        });
        // Starts the first load by driving the refresh listener above.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected SystemMsgPresenter setPresenter() {
        return new SystemMsgPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showLikeMessages(List<SystemMessageInfo> likeList) {

    }

    @Override
    public void showMessages(List<SystemMessageInfo> systemMessageInfos) {

    }

    @Override
    public void showReportMessages(List<ReportMessageInfo> systemMessageInfos) {
        // Fewer than 20 rows is treated as the last page: 20 rows keep load-more on, while 15 rows
        // or an empty or null result turn it off.
        if (LibCollections.isEmpty(systemMessageInfos) || systemMessageInfos.size() < 20) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        // Page 1 comes from a refresh, so it replaces the data and ends the refresh animation;
        // other pages end the load-more animation.
        if (PAGE_INDEX == 1) {
            mDatas = systemMessageInfos;
            mSmartRefreshLayout.finishRefresh();
        } else {
            mDatas.addAll(systemMessageInfos);
            mSmartRefreshLayout.finishLoadMore();
        }
        // The empty view is reset on every result, so an empty first page shows the no-data image.
        mAdapter.setStateView(createEmptyListView("暂无数据", R.mipmap.icon_nodata));
        mAdapter.setItems(mDatas);
        mAdapter.notifyDataSetChanged();
    }

}
