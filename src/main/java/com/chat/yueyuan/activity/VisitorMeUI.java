/*
 * Shows a paged list of visitors with pull-to-refresh and load-more. initViews wires the adapter
 * and the refresh layout, then autoRefresh fires onRefresh, which resets PAGE_INDEX to 1 and asks
 * VisitorPresenter for that page. onLoadMore increments PAGE_INDEX before asking. The presenter
 * hands each page back to showVisitorList, which reads PAGE_INDEX when the answer arrives to
 * decide whether to replace or append mDatas and which animation to finish.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.VisitorAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.VisitorController;
import com.chat.yueyuan.entity.VisitorUserInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.VisitorPresenter;
import com.chat.yueyuan.view.CustomActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VisitorMeUI extends BasePresenterActivity<VisitorPresenter> implements VisitorController.View {

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.base_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    VisitorAdapter mAdapter;
    List<VisitorUserInfo> mDatas = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_smartrefresh_recyclerview_layout;
    }

    @Override
    protected void initDatas() {
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, VisitorMeUI.class));
    }

    @Override
    protected void initViews() {

        mActionBar.setTitleText("访客中心");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));

        mAdapter = new VisitorAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // A tap opens that visitor's user center, keyed by toUserId, only when appLogin(true)
        // reports a logged-in user.
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            boolean isLogined = XYApplication.appLogin(true);
            if (isLogined)
                UserCenterUI.start(VisitorMeUI.this, mAdapter.getItem(position).getToUserId());
        });
        mAdapter.setStateViewEnable(true);
        mAdapter.setStateView(createEmptyListView("暂无数据", R.mipmap.icon_nodata));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                PAGE_INDEX++;
                presenter.getUserVisitorList(PAGE_INDEX);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PAGE_INDEX = 1;
                presenter.getUserVisitorList(PAGE_INDEX);
            }
        });
        // Starts the first load, because autoRefresh runs the onRefresh callback above, so no
        // separate request is needed here.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected VisitorPresenter setPresenter() {
        return new VisitorPresenter(this);
    }

    @Override
    public void showVisitorList(List<VisitorUserInfo> datas) {
        // A page with fewer than 20 items, or none, is treated as the last one. For example, 12
        // items turn load-more off and exactly 20 keep it on, so a full final page costs one more
        // request.
        if (LibCollections.isEmpty(datas) || datas.size() < 20)
            mSmartRefreshLayout.setEnableLoadMore(false);
        else
            mSmartRefreshLayout.setEnableLoadMore(true);
        // Page 1 replaces the list, with a null result becoming an empty list, and ends the
        // pull-to-refresh. Later pages append and end the load-more animation instead.
        if (PAGE_INDEX == 1){
            mDatas = datas != null ? datas : new ArrayList<>();
            mSmartRefreshLayout.finishRefresh();
        }else{
            mDatas.addAll(datas);
            mSmartRefreshLayout.finishLoadMore();
        }
        mAdapter.setStateView(createEmptyListView("暂无数据", R.mipmap.icon_nodata));
        // Items are reset on page 1 even when empty, so a refresh that returns nothing clears old
        // rows and lets the empty-state view show.
        if (!LibCollections.isEmpty(mDatas) || PAGE_INDEX == 1)
            mAdapter.setItems(mDatas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public FragmentActivity context() {
        return this;
    }
}
