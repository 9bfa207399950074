/*
 * Callback interface with one no-argument method, onAdd, for adding pictures.
 */
package com.chat.yueyuan.listener;

public interface OnAddPicturesListener {
    void onAdd();
}
