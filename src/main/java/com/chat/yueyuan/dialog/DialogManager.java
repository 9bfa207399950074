/*
 * Queues BaseQueueDialog instances per Activity, highest priority first, so that queued dialogs
 * show one after another. addDialog files a dialog under the Activity behind its context and shows
 * it only if that queue was empty. dialogDismiss removes a closed dialog and shows the new head.
 * The callbacks registered by init create a queue when an Activity is created, record the resumed
 * Activity's class and show the head on resume, and drop the queue on destroy.
 */
package com.chat.yueyuan.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DialogManager {

    /** 生命周期回调 */
    private final ActivityLifecycleCallbacks mCallbacks = new ActivityLifecycleCallbacks();
    /** 弹窗缓存集合 */
    private final Map<Activity, List<BaseQueueDialog>> mCacheMap = new HashMap<>();

    /**
     * Class name of the last resumed Activity, never cleared on pause, so dialogDismiss treats any
     * instance of that class as visible.
     */
    private String mVisibleActivityName;

    public static DialogManager getInstance() {
        return DialogManager.DialogManagerHolder.sInstance;
    }

    private static final class DialogManagerHolder {
        static final DialogManager sInstance = new DialogManager();
    }

    /**
     * Needs to run before activities start, otherwise mVisibleActivityName stays null and
     * dialogDismiss never shows the next queued dialog.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(getInstance().mCallbacks);
    }

    /**
     * A null or empty tag matches nothing. The loop walks a copy so list.remove cannot disturb the
     * iteration; a showing match is dismissed instead of removed, while a waiting one is dropped
     * without being shown.
     */
    public void clearTag(Activity activity, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        List<BaseQueueDialog> list = mCacheMap.get(activity);
        if (list != null) {
            for (BaseQueueDialog dialog : new ArrayList<>(list)) {
                if (tag.equals(dialog.tag)) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }else{
                        list.remove(dialog);
                    }
                }
            }
        }
    }

    public Dialog findShowingDialog(Activity activity) {
        List<BaseQueueDialog> list = mCacheMap.get(activity);
        if (!CollectionUtils.isEmpty(list)) {
            for (BaseQueueDialog dialog : list) {
                if (dialog.isShowing()) {
                    return dialog;
                }
            }
        }
        return null;
    }

    /**
     * 添加 Dialog
     */
    void addDialog(BaseQueueDialog baseQueueDialog) {
        baseQueueDialog.setOnDismissListener();
        // Priority -1 dialogs show at once and never enter a queue, which is why dialogDismiss
        // ignores them.
        if (baseQueueDialog.priority == -1){
            baseQueueDialog.realShow();
            return;
        }
        Activity activity = findActivity(baseQueueDialog.getContext());
        if (activity != null) {
            List<BaseQueueDialog> list = mCacheMap.get(activity);
            if (list == null) {
                list = new LinkedList<>();
                mCacheMap.put(activity, list);
            }
            list.add(baseQueueDialog);
            // 对集合进行重新排序
            Collections.sort(list, (o1, o2) -> o2.priority - o1.priority);
            // Only a queue that was empty before this add shows at once: if a priority 1 dialog is
            // showing and a priority 5 one arrives, the newcomer takes the head but waits until
            // dialogDismiss removes the showing one and calls list.get(0).realShow().
            if (list.size() == 1) {
                baseQueueDialog.realShow();
            }

        } else {
            baseQueueDialog.realShow();
        }
    }

    /**
     * Dialog 消失了
     */
    void dialogDismiss(BaseQueueDialog baseQueueDialog) {
        if (baseQueueDialog.priority == -1){
            return;
        }
        Activity activity = findActivity(baseQueueDialog.getContext());
        if (activity != null) {
            List<BaseQueueDialog> list = mCacheMap.get(activity);
            if (list != null) {
                list.remove(baseQueueDialog);
                // Advances only when this Activity's class is the resumed one; otherwise the head
                // waits for onActivityResumed.
                if (activity.getClass().getName().equals(mVisibleActivityName) && !list.isEmpty()) {
                    list.get(0).realShow();
                }
            }
        }
    }

    /**
     * Removes a dialog without showing the next one; a null or unqueued dialog changes nothing.
     */
    void unShowDialogDismiss(BaseQueueDialog baseQueueDialog) {
        if (baseQueueDialog == null){
            return;
        }
        Activity activity = findActivity(baseQueueDialog.getContext());
        if (activity != null) {
            List<BaseQueueDialog> list = mCacheMap.get(activity);
            if (list != null) {
                list.remove(baseQueueDialog);
            }
        }
    }

    /**
     * 这个 Activity 还存在正在显示的弹窗吗
     */
    private boolean isActivityDialogShowing(Activity activity) {
        List<BaseQueueDialog> list = mCacheMap.get(activity);
        if (list != null && !list.isEmpty()) {
            for (BaseQueueDialog dialog : list) {
                if (dialog.isShowing()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void continueShowDialog(Activity activity) {
        // Keeps a resume from stacking a second dialog on one already on screen.
        if (isActivityDialogShowing(activity)) {
            return;
        }
        List<BaseQueueDialog> list = mCacheMap.get(activity);
        if (list == null || list.isEmpty()) {
            return;
        }
        list.get(0).realShow();
    }

    /**
     * Unwraps nested ContextWrappers until an Activity appears; an Application or a wrapper
     * without a base context gives null.
     */
    private Activity findActivity(Context context){
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext != null) {
                return findActivity(baseContext);
            }
        }
        return null;
    }

    /**
     * 监听 Activity 生命周期的回调
     */
    private class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            // 初始化一个 Activity 的队列
            mCacheMap.put(activity, new LinkedList<>());
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            mVisibleActivityName = activity.getClass().getName();
            continueShowDialog(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Dropping the entry releases the Activity reference; dialogs still waiting in its
            // queue are never shown.
            mCacheMap.remove(activity);
        }
    }
}
