/*
 * Lists system messages in a pull-to-refresh list that pages through the presenter. A refresh
 * resets PAGE_INDEX to 1 and a load-more increments it; both call presenter.getSystemByType.
 * showMessages replaces or extends mDatas depending on that index, so the index must be set before
 * each request. Pages shorter than twenty items turn load-more off.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.SystemMsgAdapter;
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
 * <p/>
 * 系统消息
 */
public class SystemMsgActivity extends BasePresenterActivity<SystemMsgPresenter> implements SystemMsgController.View {
    private static final String EXTRA_KEY_TYPE = "extra_key_type";
    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.base_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    SystemMsgAdapter mAdapter;
    List<SystemMessageInfo> mDatas = new ArrayList<>();

    /**
     * Starts the screen without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SystemMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_smartrefresh_recyclerview_layout;
    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("系统消息");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));

        mAdapter = new SystemMsgAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so showMessages sees a page above 1 and appends.
                PAGE_INDEX++;
                presenter.getSystemByType(PAGE_INDEX);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PAGE_INDEX = 1;
                presenter.getSystemByType(PAGE_INDEX);
            }
        });

        // Fires the refresh listener on open, so the first page loads through onRefresh.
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
    public void showMessages(List<SystemMessageInfo> datas) {
        // An empty or short page ends paging, while twenty items keep load-more on. E.g. pages of
        // 20, 20 and 7 items leave load-more enabled twice and turn it off after the third.
        if (LibCollections.isEmpty(datas) || datas.size() < 20) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        if (PAGE_INDEX == 1) {
            // Page 1 keeps the received list object itself, and later pages are added into that
            // same list.
            mDatas = datas;
            mSmartRefreshLayout.finishRefresh();
        } else {
            mDatas.addAll(datas);
            mSmartRefreshLayout.finishLoadMore();
        }
        // Set on every result so an empty list shows the no-data view.
        mAdapter.setStateView(createEmptyListView("暂无数据", R.mipmap.icon_nodata));
        mAdapter.setItems(mDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLikeMessages(List<SystemMessageInfo> datas) {

    }

    @Override
    public void showReportMessages(List<ReportMessageInfo> datas) {

    }

    @Override
    public FragmentActivity context() {
        return this;
    }
}
