/*
 * Shows a paged list of gold-coin change records inside a pull-to-refresh layout. initViews sets
 * up the header and listeners, attaches an adapter backed by the shared list, and starts the first
 * request. The presenter answers through getDetailSucceed or getDetailFailed. Three flags on each
 * answer say whether an initial load, a refresh or a load-more produced it. page holds the next
 * page to request and advances only when a full page arrives. The record type comes from the
 * fragment arguments and is handed to the presenter in setPresenter.
 */
package com.chat.yueyuan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.GoldCoinController;
import com.chat.yueyuan.entity.GoldCoinDetailModel;
import com.chat.yueyuan.mvp.BasePresenterFragment;
import com.chat.yueyuan.presenters.GoldCoinPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class GoldCoinDetailFragment extends BasePresenterFragment<GoldCoinPresenter> implements GoldCoinController.IDetailView {

    /**
     * Bundle key under which newInstance stores the record type.
     */
    private static final String KEY_ARGS = "args";
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    GoldCoinRecordAdapter adapter;

    //-----params------
    int page = 1;
    /**
     * page is the next page number to fetch and starts at 1. pageSize is also the threshold that
     * decides whether more pages exist.
     */
    int pageSize = 20;
    int type = 0;

    /**
     * The adapter is given this same list instance, so the callbacks mutate it in place and then
     * notify. Replacing the list would leave the adapter showing stale rows.
     */
    List<GoldCoinDetailModel> list = new ArrayList<>();

    /**
     * The type is stored in the arguments Bundle rather than in a field, so it is still available
     * when the framework recreates the fragment.
     */
    public static GoldCoinDetailFragment newInstance(int type) {
        Bundle args = new Bundle();
        GoldCoinDetailFragment fragment = new GoldCoinDetailFragment();
        args.putInt(KEY_ARGS, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View view) {
        // 头部视图
        ClassicsHeader header = new ClassicsHeader(context());
        header.setProgressDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setArrowDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);

        // 初始化功能配置
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.getGoldCoinDetail(1, pageSize, false, true, false));
        // Load-more requests the current page, which getDetailSucceed has already advanced past
        // the last full page it received.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.getGoldCoinDetail(page, pageSize, false, false, true));

        adapter = new GoldCoinRecordAdapter();
        adapter.setItems(list);
        recyclerView.setAdapter(adapter);
        // 设置空视图
        adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
        adapter.setStateViewEnable(true);

        // 执行首次请求
        presenter.getGoldCoinDetail(page, pageSize, true, false, false);
    }

    @Override
    public FragmentActivity context() {
        return getActivity();
    }

    @Override
    public void getDetailSucceed(List<GoldCoinDetailModel> res, boolean isInit, boolean isRefresh, boolean isLoadMore) {
        // Example with pageSize 20: the initial load returns 20 rows, so page becomes 2 and
        // load-more is enabled. Load-more then asks for page 2, gets 7 rows, appends them, leaves
        // page at 2 and disables load-more.
        if (isInit) {
            list.clear();
            list.addAll(res);
        } else if (isRefresh) {
            // Reset before the increment below, so a full refreshed page leaves page at 2, ready
            // for the next load-more.
            page = 1;
            list.clear();
            list.addAll(res);
            refreshLayout.finishRefresh();
        } else if (isLoadMore) {
            list.addAll(res);
            refreshLayout.finishLoadMore();
        }

        // A page shorter than pageSize is taken as the last one, and an empty result counts as
        // short.
        if (res.size() >= pageSize) {
            page = page + 1;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDetailFailed(boolean isInit, boolean isRefresh, boolean isLoadMore) {
        // Any failure not flagged as a refresh, including a failed initial load, ends the
        // load-more state instead.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_gold_coin_detail_layout;
    }


    @Override
    protected GoldCoinPresenter setPresenter() {
        // Without arguments, type keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_ARGS);
        }
        GoldCoinPresenter presenter = new GoldCoinPresenter(null, this);
        presenter.setType(type);
        return presenter;
    }


    static class GoldCoinRecordAdapter extends BaseQuickAdapter<GoldCoinDetailModel, QuickViewHolder> {

        @Override
        protected void onBindViewHolder(QuickViewHolder viewHolder, int position, GoldCoinDetailModel bean) {
            // Change type 2 gets a minus sign and every other type a plus. For example, type 2
            // with changeGold 50 shows "-50".
            viewHolder.setText(R.id.tv_value, (bean.getChangeType() == 2 ? "-" : "+") + bean.getChangeGold());
            viewHolder.setText(R.id.tv_time, bean.getCreateTime());
            viewHolder.setText(R.id.tv_total, "余额：" + bean.getLastGold() + "金币");
            viewHolder.setText(R.id.tv_detail, bean.getChangeDetail());
            // Both branches set visibility because view holders are reused, so a reused row must
            // not keep the state of a previous record.
            if (bean.getChangeType() == 2) {
                viewHolder.setVisible(R.id.tv_detail, true);
            } else {
                viewHolder.setGone(R.id.tv_detail, true);
            }
        }

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.adapter_gold_coin_records_layout, parent);
        }
    }
}
