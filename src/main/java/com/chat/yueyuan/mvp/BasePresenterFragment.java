/*
 * Base fragment that gets a presenter from setPresenter in initPresenter, observes it through the
 * fragment's Lifecycle and removes it in onDestroy.
 */
package com.chat.yueyuan.mvp;

import com.chat.yueyuan.base.BaseFragment;

public abstract class BasePresenterFragment<P extends IPresenter> extends BaseFragment {

    protected P presenter;

    @Override
    protected void initPresenter() {
        presenter = setPresenter();
        // There is no null check here or in onDestroy, so setPresenter must return a presenter.
        getLifecycle().addObserver(presenter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(presenter);
    }

    protected abstract P setPresenter();

}
