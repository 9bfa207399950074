/*
 * Turns Android permission strings into readable, localized group labels and joins them for
 * display. permissionsToNames runs each requested permission through one switch and maps it to a
 * string resource. A label is appended only if it is not already present, so several permissions
 * in one group give a single entry, kept in first-seen order. Some labels depend on
 * Build.VERSION.SDK_INT or on which other permissions the same list holds. getPermissionNames
 * chains the mapping with listToString, which supplies the unknown-permission text when nothing
 * was mapped.
 */
package com.chat.yueyuan.utils;

import android.content.Context;
import android.os.Build;

import com.chat.yueyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限名转换
 */
public final class PermissionNameConvert {

    /**
     * 获取权限组名
     */
    public static String getPermissionNames(Context context, List<String> permissions) {
        // 对权限组名进行去重，前提是配置了不同权限却指向同一个权限组名
        return listToString(context, permissionsToNames(context, permissions));
    }

    /**
     * Joins labels with the Chinese enumeration comma 、 and no spaces. For example, [camera label,
     * microphone label] becomes "camera、microphone", and a single label comes back unchanged.
     * Duplicates are not removed here; permissionsToNames already did that.
     */
    public static String listToString(Context context, List<String> list) {
        // A null or empty list becomes the common unknown-permission string rather than an empty
        // string. permissionsToNames returns such a list when context or permissions is null or
        // when no permission matched.
        if (list == null || list.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }

        StringBuilder builder = new StringBuilder();
        for (String text : list) {
            // The builder's length decides whether a separator is needed. An empty first label
            // therefore leaves the builder empty, and the next label is also appended without a
            // separator.
            if (builder.length() == 0) {
                builder.append(text);
            }
            else {
                builder.append("、").append(text);
            }
        }
        return builder.toString();
    }

    /**
     * 将权限转换成权限组名
     */
    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        // This is a fresh list for the caller. Labels go in by the position of the first
        // permission that produced them.
        List<String> groups = new ArrayList<>();
        // Without a context no string resource can be read, so an empty list is returned and
        // listToString will show the unknown text.
        if (context == null) {
            return groups;
        }

        if (permissions == null) {
            return groups;
        }

        // 当前权限对应的分组名称
        String groupName;
        // The switch works on each string's value, so a null element throws NullPointerException.
        // A permission with no matching case adds nothing, since there is no default branch.
        for (String permission : permissions) {
            switch (permission) {
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE": {
                    // 存储权限
                    groupName = context.getString(R.string.common_permission_storage);
                    // This contains check removes duplicates. For example, READ and
                    // WRITE_EXTERNAL_STORAGE together yield one storage label. Every case below
                    // repeats the same check, which gives the first-seen order.
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                // Both contacts permissions fall through to GET_ACCOUNTS, so all three share the
                // one contacts label.
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    // 联系人权限
                case "android.permission.GET_ACCOUNTS": {
                    // 通讯录权限
                    groupName = context.getString(R.string.common_permission_contacts);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR": {
                    // 日历权限
                    groupName = context.getString(R.string.common_permission_calendar);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.CAMERA": {
                    // 相机权限
                    groupName = context.getString(R.string.common_permission_camera);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                // All three location permissions reach this branch. The background label is chosen
                // only on Android 10 (Q) and above when the list holds neither fine nor coarse
                // location, which means ACCESS_BACKGROUND_LOCATION was requested without them. On
                // Q, [BACKGROUND] gives the background label, while [FINE, BACKGROUND] gives the
                // plain location label once, because the second hit is deduplicated.
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION": {
                    // 如果当前是 Android 10 及以上版本，并且没有申请前台定位权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            !permissions.contains("android.permission.ACCESS_FINE_LOCATION") &&
                            !permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        groupName = context.getString(R.string.common_permission_location_background);
                    }
                    else {
                        // 如果当前是 Android 10 以下版本，或者申请了前台定位权限
                        groupName = context.getString(R.string.common_permission_location);
                    }
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                // The phone label is shared with the device-info, SIP and voicemail cases below,
                // and with the call-log case before Android 10. Those permissions collapse into
                // one phone entry.
                case "android.permission.CALL_PHONE":
                case "android.permission.ANSWER_PHONE_CALLS": {
                    // 接打电话权限
                    groupName = context.getString(R.string.common_permission_phone);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.NOTIFICATION_SERVICE": {
                    // 通知栏权限
                    groupName = context.getString(R.string.common_permission_allow_notifications);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.WRITE_SETTINGS": {
                    // 系统设置权限
                    groupName = context.getString(R.string.common_permission_modify_system_settings);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.SYSTEM_ALERT_WINDOW": {
                    // 悬浮窗权限
                    groupName = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                // BODY_SENSORS falls through into this block. On Android 13 (TIRAMISU) and above,
                // the background label is used only when BODY_SENSORS is absent from the list.
                // BODY_SENSORS itself gets the plain label, because it is in the list. Below 13,
                // both permissions give the plain label.
                case "android.permission.BODY_SENSORS":
                    // 身体传感器权限
                case "android.permission.BODY_SENSORS_BACKGROUND": {
                    // 身体传感器权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            !permissions.contains("android.permission.BODY_SENSORS")) {
                        // 如果当前是 Android 13 及以上版本，并且没有前台权限
                        groupName = context.getString(R.string.common_permission_body_sensors_background);
                    }
                    else {
                        groupName = context.getString(R.string.common_permission_body_sensors);
                    }
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.ACCESS_NOTIFICATION_POLICY": {
                    // 免打扰权限
                    groupName = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                // The resource is picked by API level: the api30 string from Android 11 (R)
                // upward, and the api29 string below it.
                case "android.permission.ACTIVITY_RECOGNITION": {
                    // 活动识别权限
                    groupName = context.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                            R.string.common_permission_activity_recognition_api30 :
                            R.string.common_permission_activity_recognition_api29);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                // Below Android 12 (S) these Bluetooth permissions add no label. From S they share
                // the nearby-devices label with NEARBY_WIFI_DEVICES, so asking for both kinds
                // shows it once.
                case "android.permission.BLUETOOTH_SCAN":
                case "android.permission.BLUETOOTH_ADVERTISE":
                case "android.permission.BLUETOOTH_CONNECT": {
                    // 附近蓝牙设备权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        groupName = context.getString(R.string.common_permission_nearby_devices);
                        if (!groups.contains(groupName)) {
                            groups.add(groupName);
                        }
                    }
                    break;
                }
                // Below Android 13 this permission adds no label. From 13 it merges with the
                // Bluetooth entry above.
                case "android.permission.NEARBY_WIFI_DEVICES": {
                    // 附近 Wi-Fi 设备权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        groupName = context.getString(R.string.common_permission_nearby_devices);
                        if (!groups.contains(groupName)) {
                            groups.add(groupName);
                        }
                    }
                    break;
                }
                // The three visual-media permissions give one image-and-video label, and only from
                // Android 13. On older versions they add nothing.
                case "android.permission.READ_MEDIA_IMAGES":
                    // 图片和视频权限
                case "android.permission.READ_MEDIA_VIDEO":
                    // 图片和视频权限
                    // 选择性照片视频权限
                case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED": {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        groupName = context.getString(R.string.common_permission_image_and_video);
                        if (!groups.contains(groupName)) {
                            groups.add(groupName);
                        }
                    }
                    break;
                }
                // Like the media cases, the notification permission here and READ_MEDIA_AUDIO
                // below produce labels only from Android 13 upward.
                case "android.permission.POST_NOTIFICATIONS": {
                    // 通知权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        groupName = context.getString(R.string.common_permission_post_notifications);
                        if (!groups.contains(groupName)) {
                            groups.add(groupName);
                        }
                    }
                    break;
                }
                case "android.permission.READ_MEDIA_AUDIO": {
                    // 音频权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        groupName = context.getString(R.string.common_permission_music_and_audio);
                        if (!groups.contains(groupName)) {
                            groups.add(groupName);
                        }
                    }
                    break;
                }
                case "android.permission.RECORD_AUDIO": {
                    // 麦克风权限
                    groupName = context.getString(R.string.common_permission_microphone);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                // Device-info permissions reuse the phone label. READ_PHONE_STATE together with
                // CALL_PHONE therefore yields one phone entry.
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.READ_PHONE_STATE": {
                    // 设备信息权限
                    groupName = context.getString(R.string.common_permission_phone);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                // All five SMS and MMS permissions collapse into one SMS label.
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS": {
                    // 短信权限
                    groupName = context.getString(R.string.common_permission_sms);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.REQUEST_INSTALL_PACKAGES": {
                    // 安装应用权限
                    groupName = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.PICTURE_IN_PICTURE": {
                    // 画中画权限
                    groupName = context.getString(R.string.common_permission_picture_in_picture);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                // From Android 10, call-log permissions get their own call-logs label. Below 10
                // they map to the phone label and merge with the other phone permissions.
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS": {
                    // 通话记录权限
                    groupName = context.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                            R.string.common_permission_call_logs : R.string.common_permission_phone);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.USE_SIP":
                case "com.android.voicemail.permission.ADD_VOICEMAIL": {
                    // 电话权限
                    groupName = context.getString(R.string.common_permission_phone);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                // This label is added only from Android 10. On older versions the permission adds
                // nothing.
                case "android.permission.ACCESS_MEDIA_LOCATION": {
                    // 访问媒体位置信息权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        groupName = context.getString(R.string.common_permission_access_media_location);
                        if (!groups.contains(groupName)) {
                            groups.add(groupName);
                        }
                    }
                    break;
                }
                // This label is added only from Android 11 (R). Below R the permission adds
                // nothing.
                case "android.permission.MANAGE_EXTERNAL_STORAGE": {
                    // 所有文件的访问权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        groupName = context.getString(R.string.common_permission_all_file_access);
                        if (!groups.contains(groupName)) {
                            groups.add(groupName);
                        }
                    }
                    break;
                }
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS": {
                    // 忽略电池优化权限
                    groupName = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.SCHEDULE_EXACT_ALARM": {
                    // 精准确定闹钟权限
                    groupName = context.getString(R.string.common_permission_alarms_reminders);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE": {
                    // 通知使用权
                    groupName = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.PACKAGE_USAGE_STATS": {
                    // 查看使用情况权限
                    groupName = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "android.permission.BIND_VPN_SERVICE": {
                    // 请求使用 VPN 权限
                    groupName = context.getString(R.string.common_permission_vpn);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
                case "com.android.permission.GET_INSTALLED_APPS": {
                    // 获取安装应用权限
                    groupName = context.getString(R.string.common_permission_get_installed_apps);
                    if (!groups.contains(groupName)) {
                        groups.add(groupName);
                    }
                    break;
                }
            }
        }
        // An empty list here means that nothing in the input was recognized for the running API
        // level.
        return groups;
    }
}
