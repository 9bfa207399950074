/*
 * View contract that also accepts a presenter of type T through setPresent.
 */
package com.chat.yueyuan.mvp;

public interface FragmentView<T extends IPresenter> extends IView {
    void setPresent(T presenter);
}
