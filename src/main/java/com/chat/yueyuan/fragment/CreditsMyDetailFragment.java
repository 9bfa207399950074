/*
 * Shows a paged, pull-to-refresh list of credit changes for one record type, with an empty-state
 * view when the list has no rows. newInstance stores a remapped type in the arguments,
 * setPresenter reads it back and hands it to the presenter, and initViews wires the refresh
 * header, both gesture listeners and the adapter before asking for the first page. The presenter
 * answers through getDetailSucceed or getDetailFailed with the same three flags that started the
 * request, and these decide whether the shared list is replaced or extended and which refresh
 * animation stops. The page field holds the next page to ask for and only advances when a full
 * page arrives.
 */
package com.chat.yueyuan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.CreditsController;
import com.chat.yueyuan.entity.MyCreditsDetailModel;
import com.chat.yueyuan.mvp.BasePresenterFragment;
import com.chat.yueyuan.presenters.MyCreditsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class CreditsMyDetailFragment extends BasePresenterFragment<MyCreditsPresenter> implements CreditsController.IMyDetailView {

    private static final String KEY_ARGS = "args";
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    CreditsDetailAdapter adapter;
    /**
     * Next page to request; starts at 1 and is raised by getDetailSucceed each time a reply holds
     * at least pageSize rows.
     */
    int page = 1;
    int pageSize = 20;
    int type = 0;

    /**
     * Backing list handed to the adapter; the success callback clears or extends it in place and
     * then notifies the adapter.
     */
    List<MyCreditsDetailModel> list = new ArrayList<>();

    public static CreditsMyDetailFragment newInstance(int type) {
        Bundle args = new Bundle();
        CreditsMyDetailFragment fragment = new CreditsMyDetailFragment();
        // The bundle holds the converted code rather than the caller's value, so setPresenter and
        // the adapter only ever see values 1 to 5.
        args.putInt(KEY_ARGS, convert(type));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Swaps the pairs 1 and 3, and 2 and 4; every other input, such as 0 or 7, becomes 5. Example:
     * newInstance(2) stores 4, while newInstance(0) stores 5, which the adapter shows with a minus
     * sign.
     */
    private static int convert(int type) {
        switch (type) {
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 1;
            case 4:
                return 2;
        }

        return 5;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_gold_coin_detail_layout;
    }

    @Override
    public void initViews(View view) {
        ClassicsHeader header = new ClassicsHeader(context());
        header.setProgressDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setArrowDrawable(ContextCompat.getDrawable(context(), R.drawable.pull_refresh_view_refresh_custom));
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-down always asks for page 1 with the refresh flag, so the reply replaces the
            // list rather than appending to it.
            presenter.getMyCreditsDetail(1, pageSize, false, true, false);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the stored next page, and its flag makes the reply append to the
            // list.
            presenter.getMyCreditsDetail(page, pageSize, false, false, true);
        });

        // The adapter takes the current value of type, which setPresenter fills from the
        // arguments, to pick the sign shown on each amount.
        adapter = new CreditsDetailAdapter(type);
        adapter.setItems(list);
        recyclerView.setAdapter(adapter);
        adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
        adapter.setStateViewEnable(true);

        // The first load uses the default-refresh flag, which replaces the list without finishing
        // any refresh or load-more animation.
        presenter.getMyCreditsDetail(page, pageSize, true, false, false);
    }

    @Override
    protected MyCreditsPresenter setPresenter() {
        // Without arguments type stays 0, and the presenter receives that value unchanged.
        if (getArguments() != null)
            type = getArguments().getInt(KEY_ARGS);
        MyCreditsPresenter presenter = new MyCreditsPresenter(null, this);
        presenter.setType(type);
        return presenter;
    }

    @Override
    public FragmentActivity context() {
        return getActivity();
    }

    @Override
    public void getDetailSucceed(List<MyCreditsDetailModel> mCreditsDetailModels, boolean defRefresh, boolean refresh, boolean loadMore) {
        if (defRefresh) {
            list.clear();
            list.addAll(mCreditsDetailModels);
        } else if (refresh) {
            // Resetting page here keeps it in step with the page-1 request made by the pull-down
            // listener.
            page = 1;
            list.clear();
            list.addAll(mCreditsDetailModels);
            refreshLayout.finishRefresh();
        } else if (loadMore) {
            list.addAll(mCreditsDetailModels);
            refreshLayout.finishLoadMore();
        }

        // A full page means more rows may exist. Example: with pageSize 20, a reply of 20 rows
        // moves page from 1 to 2 and keeps load-more on; a later reply of 7 rows leaves page at 2
        // and turns load-more off.
        if (mCreditsDetailModels.size() >= pageSize) {
            page += 1;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDetailFailed(boolean defRefresh, boolean refresh, boolean loadMore) {
        // Only a failed pull-down stops the refresh header; every other failure, including the
        // first load, stops the load-more footer.
        if (refresh)
            refreshLayout.finishRefresh();
        else
            refreshLayout.finishLoadMore();
    }

    static class CreditsDetailAdapter extends BaseQuickAdapter<MyCreditsDetailModel, QuickViewHolder> {

        private int type;

        public CreditsDetailAdapter(int type) {
            this.type = type;
        }

        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, MyCreditsDetailModel item) {
            holder.setText(R.id.tv_time, item.getCreateTime());
            // Type 5, the fallback from convert, prefixes the change with a minus sign; every
            // other type gets a plus sign, and the value itself is printed as returned.
            holder.setText(R.id.tv_value,
                    type == 5 ? "-"+ item.getChangeIntegral() + "积分" : "+" + item.getChangeIntegral() + "积分");
            holder.setText(R.id.tv_balance, "余额：" +item.getLastIntegral() + "积分");
            holder.setText(R.id.tv_detail, item.getChangeDetail());
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.adapter_credits_detail_layout, parent);
        }
    }
}
