/*
 * Applies an online or offline state to a status badge made of a container layout, a dot view and
 * a label. Both convenience methods lead into the six-argument method. The boolean overload keeps
 * the badge shown, and the string overload turns "1" into true. The core method does nothing if
 * any argument is null and hides the container when asked. Otherwise it shows the container and
 * sets the backgrounds, text, size and colour for the state.
 */
package com.chat.yueyuan.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chat.yueyuan.R;

/**
 * 在线状态辅助类
 * 提供统一的在线/离线状态UI显示逻辑
 */
public class OnlineStatusHelper {

    /**
     * 设置在线状态UI
     *
     * @param context 上下文
     * @param onlineStatusLayout 状态容器布局
     * @param statusDot 状态圆点
     * @param statusText 状态文字
     * @param isOnline 是否在线
     */
    public static void setOnlineStatus(Context context,
                                       LinearLayout onlineStatusLayout,
                                       View statusDot,
                                       TextView statusText,
                                       boolean isOnline) {
        // Passing false means this overload never hides the badge.
        setOnlineStatus(context, onlineStatusLayout, statusDot, statusText, isOnline, false);
    }

    /**
     * 设置在线状态UI（支持隐藏状态）
     *
     * @param context 上下文
     * @param onlineStatusLayout 状态容器布局
     * @param statusDot 状态圆点
     * @param statusText 状态文字
     * @param isOnline 是否在线
     * @param isHidden 是否隐藏状态显示
     */
    public static void setOnlineStatus(Context context,
                                       LinearLayout onlineStatusLayout,
                                       View statusDot,
                                       TextView statusText,
                                       boolean isOnline,
                                       boolean isHidden) {
        // Returning early leaves the views exactly as an earlier call set them.
        if (context == null || onlineStatusLayout == null ||
            statusDot == null || statusText == null) {
            return;
        }

        // Hiding takes priority over isOnline, and the dot and text keep their previous look.
        if (isHidden) {
            onlineStatusLayout.setVisibility(View.GONE);
            return;
        }

        // Visibility is set again because an earlier call with isHidden true may have left the
        // container GONE.
        onlineStatusLayout.setVisibility(View.VISIBLE);

        if (isOnline) {
            onlineStatusLayout.setBackgroundResource(R.drawable.bg_online_status);
            statusDot.setBackgroundResource(R.drawable.dot_online);
            statusText.setText("在线");
            // A TextView treats this value as scaled pixels (sp), so both states show a size of
            // 10sp.
            statusText.setTextSize(10);
            statusText.setTextColor(ContextCompat.getColor(context, R.color.color_black));
        } else {
            onlineStatusLayout.setBackgroundResource(R.drawable.bg_offline_status);
            statusDot.setBackgroundResource(R.drawable.dot_offline);
            statusText.setText("离线");
            statusText.setTextSize(10);
            statusText.setTextColor(ContextCompat.getColor(context, R.color.offline_text_color));
        }
    }

    /**
     * 从字符串状态设置在线UI
     *
     * @param context 上下文
     * @param onlineStatusLayout 状态容器布局
     * @param statusDot 状态圆点
     * @param statusText 状态文字
     * @param status 状态字符串 ("1"=在线, 其他=离线)
     * @param hideOnlineStatus 是否隐藏状态显示 ("1"=隐藏)
     */
    public static void setOnlineStatusByString(Context context,
                                               LinearLayout onlineStatusLayout,
                                               View statusDot,
                                               TextView statusText,
                                               String status,
                                               String hideOnlineStatus) {
        // Calling equals on the literal also handles null: a null status means offline, and so do
        // values such as "0" or " 1".
        boolean isOnline = "1".equals(status);
        // The same exact match applies here: only "1" hides the badge, and null or anything else
        // shows it.
        boolean isHidden = "1".equals(hideOnlineStatus);
        setOnlineStatus(context, onlineStatusLayout, statusDot, statusText, isOnline, isHidden);
    }
}
