package com.chat.yueyuan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chat.yueyuan.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments. onCreateView runs initPresenter, inflates getContentViewId(), binds the
 * views with ButterKnife, runs initViews and initDatas, then registers with EventBus when
 * isUseEventBus() (until onDestroyView). onVisibleChanged tells when the page comes into view
 * (resumed and not hidden) and when it leaves it.
 */
public abstract class BaseFragment extends Fragment {

    /** Page of a paged list, from 1. */
    protected int PAGE_INDEX = 1;
    private Unbinder mUnbinder;
    private boolean mVisible;

    protected abstract int getContentViewId();

    public abstract void initViews(View root);

    protected void initDatas() {
    }

    protected void initPresenter() {
    }

    protected boolean isUseEventBus() {
        return false;
    }

    protected void onVisibleChanged(boolean visible) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        initPresenter();
        View root = inflater.inflate(getContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, root);
        initViews(root);
        initDatas();
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        setVisible(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            setVisible(!hidden);
        }
    }

    private void setVisible(boolean visible) {
        if (mVisible != visible) {
            mVisible = visible;
            onVisibleChanged(visible);
        }
    }

    @Override
    public void onDestroyView() {
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    public View createEmptyListView() {
        return BaseActivity.emptyListView(requireContext(), "暂无数据", R.mipmap.icon_nodata);
    }

    /** Closes the progress dialog of the hosting screen. */
    public void dismissProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }
}
