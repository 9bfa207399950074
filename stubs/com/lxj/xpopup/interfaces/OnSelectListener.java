/*
 * Replaces OnSelectListener (XPopup, com.lxj.xpopup), which no registry serves: a working replacement written
 * from the app's call sites.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
