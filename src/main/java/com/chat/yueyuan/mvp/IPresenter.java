package com.chat.yueyuan.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 扩展LifecycleObserver，作为Lifecycle事件观察者
 */
public interface IPresenter extends LifecycleObserver {

    /**
     * Lifecycle.Event.ON_CREATE对应的回调函数处理逻辑
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    /**
     * Lifecycle.Event.ON_RESUME对应的回调函数
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    default void resume() {
    }

    /**
     * Lifecycle.Event.ON_PAUSE对应的回调函数
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    default void pause() {
    }

    /**
     * Lifecycle.Event.ON_DESTROY对应的回调函数
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

}
