package com.chat.yueyuan.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.Toaster;

import java.util.List;

/**
 * The interceptor handed to every XXPermissions request: when permissions are refused it names
 * them in a toast, then hands the refusal on to the request's callback.
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                        boolean doNotAskAgain, OnPermissionCallback callback) {
        Context context = activity != null ? activity : Utils.getApp();
        String names = PermissionNameConvert.getPermissionNames(context, deniedPermissions);
        Toaster.show("未获得" + names + (doNotAskAgain ? "，请在系统设置中开启" : ""));
        IPermissionInterceptor.super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback);
    }
}
