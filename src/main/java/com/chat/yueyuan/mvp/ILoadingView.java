/*
 * View contract for loading and error states; the retry hooks default to doing nothing.
 */
package com.chat.yueyuan.mvp;

public interface ILoadingView extends IView {
    void showLoading();

    void hideLoading();

    default void showRetry() {
    }

    default void hideRetry() {
    }

    void showError(String message);
}
