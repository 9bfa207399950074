/*
 * Passes soft-keyboard show and hide requests for an activity straight to the utility library's
 * KeyboardUtils.
 */
package com.chat.yueyuan.utils;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtil {

    public static void showSoftInput(Activity activity) {
        KeyboardUtils.showSoftInput(activity);
    }

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }
}
