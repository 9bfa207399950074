package com.chat.yueyuan.utils;

import com.hjq.permissions.IPermissionInterceptor;

/**
 * The interceptor handed to every XXPermissions request.
 */
public class PermissionInterceptor implements IPermissionInterceptor {
}
