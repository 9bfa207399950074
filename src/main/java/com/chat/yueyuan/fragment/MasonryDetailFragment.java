/*
 * Shows a paged list of records of one type in a pull-to-refresh RecyclerView, loading pages
 * through the presenter and showing the results it passes back. The type comes from the fragment
 * arguments; it picks the adapter and is sent with every request. For type 5 a three-option
 * spinner is shown, and its selected position is sent as a filter. A refresh or a spinner change
 * requests page 1 and replaces the list, while load-more requests the next page and appends it.
 * The fragment must be created through newInstance so that the arguments exist when initViews
 * reads them.
 */
package com.chat.yueyuan.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.MasonryAdapter;
import com.chat.yueyuan.controllers.MasonryController;
import com.chat.yueyuan.entity.MasonryInfo;
import com.chat.yueyuan.mvp.BasePresenterFragment;
import com.chat.yueyuan.presenters.MasonryPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * 描述：提现记录
 */
public class MasonryDetailFragment extends BasePresenterFragment<MasonryPresenter> implements MasonryController.View {
    private static final String KEY_ARGS = "args";

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nice_spinner)
    NiceSpinner mSpinner;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_gold_coin_detail_filtter_layout;
    }

    MasonryAdapter adapter;
    List<String> mSpinnerDatas = new ArrayList<>();

    public static MasonryDetailFragment newInstance(int type) {
        Bundle args = new Bundle();
        MasonryDetailFragment fragment = new MasonryDetailFragment();
        args.putInt(KEY_ARGS, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MasonryPresenter setPresenter() {
        return new MasonryPresenter(this);
    }

    @Override
    public void initViews(View view) {
        // Arguments are only present when the fragment was built by newInstance.
        mType = getArguments().getInt(KEY_ARGS);
        mSpinner.setVisibility(mType==5? View.VISIBLE:View.GONE);
        adapter = new MasonryAdapter(getArguments().getInt(KEY_ARGS));
        recyclerView.setAdapter(adapter);
        adapter.setStateViewEnable(true);
        initPop();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request because getDetailSucceed reads
                // PAGE_INDEX to choose between appending and replacing.
                PAGE_INDEX++;
                presenter.getWithdrawalList(PAGE_INDEX, getArguments().getInt(KEY_ARGS),mSpinnerPosition);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the list rather than extend it.
                PAGE_INDEX = 1;
                presenter.getWithdrawalList(PAGE_INDEX, getArguments().getInt(KEY_ARGS),mSpinnerPosition);
            }
        });
    }
    /**
     * Spinner position 0, 1 or 2, in the order added in initPop. It stays 0 until the user picks
     * another entry, and it persists across refreshes, so load-more keeps the same filter.
     */
    int mSpinnerPosition = 0;
    private void initPop() {
        mSpinnerDatas.clear();
        mSpinnerDatas.add("全部");
        mSpinnerDatas.add("支付宝");
        mSpinnerDatas.add("银行卡");
        mSpinner.attachDataSource(mSpinnerDatas);
        mSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                mSpinnerPosition = position;
                // autoRefresh triggers onRefresh, which reloads page 1 with the new position.
                refreshLayout.autoRefresh();
            }
        });

    }

    @Override
    public FragmentActivity context() {
        return getActivity();
    }

    List<MasonryInfo> mDatas = new ArrayList<>();
    int mType = -1;
    @Override
    public void getDetailSucceed(List<MasonryInfo> items) {
        // A page with fewer than 20 items (or none) is taken as the last one, so load-more is
        // switched off until a full page arrives again.
        if (LibCollections.isEmpty(items) || items.size()<20) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Worked example: a refresh returns 20 items, so mDatas becomes that list and load-more is
        // enabled. Page 2 then returns 7 items, which are appended for 27 in total, and load-more
        // is disabled.
        if (PAGE_INDEX == 1) {
            mDatas = items;
            refreshLayout.finishRefresh();
        } else {
            mDatas.addAll(items);
            refreshLayout.finishLoadMore();
        }

        // The state view is set on every reply, so an empty result still shows it.
        adapter.setStateView(createEmptyListView());
        adapter.setItems(mDatas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so any pages appended earlier are discarded.
        refreshLayout.autoRefresh();
    }
}
