/*
 * Abstract presenter that holds its view and declares hooks the AndroidX Lifecycle calls on
 * create, resume, pause and destroy once it is added as an observer. It implements
 * LifecycleObserver directly, not IPresenter.
 */
package com.chat.yueyuan.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class BasePresenter<V extends IView> implements LifecycleObserver {
    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected abstract void destroy();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected abstract void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected abstract void resume();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected abstract void pause();
}
