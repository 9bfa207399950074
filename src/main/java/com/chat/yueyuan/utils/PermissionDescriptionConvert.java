/*
 * Builds a user-facing explanation for a set of requested permissions. getPermissionDescription
 * asks PermissionNameConvert for display names and then writes one line per name. Each line holds
 * the name, the colon string resource and the text from permissionsToDescription. That method
 * matches exact display names and falls back to a generic sentence.
 */
package com.chat.yueyuan.utils;

import android.content.Context;

import com.chat.yueyuan.R;

import java.util.List;

/**
 * 权限说明转换工具类
 */
public final class PermissionDescriptionConvert {

    /**
     * 根据权限集合获取权限描述，每行格式为“权限名称：说明”
     *
     * @param context 上下文
     * @param permissionGroupNames 权限集合，先转换为权限名称
     * @return 权限描述
     */
    public static String getPermissionDescription(Context context, List<String> permissionGroupNames) {

        StringBuilder builder = new StringBuilder();
        List<String> permissionNames = PermissionNameConvert.permissionsToNames(context, permissionGroupNames);
        for (String permissionName : permissionNames) {
            builder.append(permissionName).append(context.getString(R.string.common_permission_colon))
                    .append(permissionsToDescription(context, permissionName))
                    .append("\n");
        }
        // trim removes the newline after the last line, and an empty list gives an empty string.
        return builder.toString().trim();
    }

    /**
     * 获取权限说明
     */
    public static String permissionsToDescription(Context context, String permissionName) {
        LogUtil.i("permissionName：", permissionName);
        // Matching is exact and case-sensitive, so a display name must equal a label character for
        // character. A null name throws NullPointerException at this switch.
        switch (permissionName) {
            case "麦克风权限":
                return "允许月缘访问您的麦克风来获取您的声音 用于发送语音消息和录音等信息";
            case "写入外部存储":
                return "允许月缘访问您的写入外部存储权限 用于存储用户的数据，如照片、视频、文档等。应用可能需要将自己生成的数据（如缓存文件、用户创建的文件等）写入外部存储";
            case "照片和视频权限":
                return "允许月缘访问您的相册权限来获取您的照片用于上传您的图片和相册等信息";
            case "读取图片权限":
                return "允许月缘访问您的相册权限来获取您的照片用于上传您的图片和相册等信息";
            case "相机权限":
                return "允许月缘访问您的相册权限及摄像头来方便用户拍摄上传图片等信息";
            case "定位权限":
                return "允许月缘访问您的定位权限 用于获取附近好友等场景中读取用户当前所在位置内容";
            case "获取精确位置":
                return "用于 确认用户准确所在位置";
            case "获取粗略位置":
                return "用于 确认用户大致所在位置";
            case "安装应用权限":
                return "用于 更新安装应用版本";
            case "文件管理权限":
                return "用于 下载最新安装版本，存储版本安装包";
            case "悬浮窗权限":
                return "允许月缘访问您的悬浮窗权限 用于悬浮窗业务";
            case "发送通知权限":
                return "允许月缘访问您的通知权限 用于消息通知";
            // Names without their own case, such as new or renamed permissions, all get this
            // generic text.
            default:
                return "用于 对应业务权限";
        }
    }
}
