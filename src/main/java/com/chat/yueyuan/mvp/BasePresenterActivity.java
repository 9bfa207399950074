/*
 * Base activity that ties an MVP presenter to the AndroidX Lifecycle and checks for a waiting call
 * session after the activity restarts. onCreate registers the presenter from setPresenter and, on
 * Android 10 and later, tracks this activity's state in actStatus. onDestroy unregisters the
 * presenter.
 */
package com.chat.yueyuan.mvp;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.chat.yueyuan.activity.CallPhoneActivity;
import com.chat.yueyuan.activity.ReceivedActivity;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.XYVideoUtils;

/**
 * 继承于BaseActivity，引入MVP的基类Activity
 *
 * @param <P> 实现IPresenter的Presenter
 */
public abstract class BasePresenterActivity<P extends IPresenter> extends BaseActivity {

    protected P presenter;

    /**
     * Holds the name of the last per-activity callback recorded. It stays empty below API 29
     * because no callbacks are registered there. Stopping does not overwrite it, so a stopped
     * activity still shows "onActivityPaused".
     */
    public String actStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A null presenter is allowed: registration is skipped here, and removal is skipped in
        // onDestroy by the same check.
        presenter = setPresenter();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
        super.onCreate(savedInstanceState);
        initLifecycle();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // check() is posted to a Handler on the main looper instead of being called directly, so
        // it runs as a later message after onRestart returns.
        new Handler().post(() -> {
            check();
        });
        Log.i(TAG, "重新恢复屏幕 看看走不走这里onRestart");
    }

    /**
     * 初始化MVP对应的Presenter对象
     *
     * @return P
     */
    protected abstract P setPresenter();

    private void initLifecycle() {
        LogUtil.i(TAG, String.format("%s----%s", Build.VERSION.SDK_INT, Build.VERSION_CODES.Q));
        // Activity.registerActivityLifecycleCallbacks exists only from API 29 and reports events
        // for this activity alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    Log.i(TAG, "onActivityCreated---------");
                    actStatus = "onActivityCreated";
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    Log.i(TAG, "onActivityStarted---------");
                    actStatus = "onActivityStarted";
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    Log.i(TAG, "onActivityResumed---------");
                    actStatus = "onActivityResumed";
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    actStatus = "onActivityPaused";
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Each stop lowers the shared XYVideoUtils.runningActivities counter by one,
                    // but only on API 29 and above.
                    XYVideoUtils.runningActivities--;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    Log.i(TAG, "onActivitySaveInstanceState---------");
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    Log.i(TAG, "onActivityDestroyed---------");
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            getLifecycle().removeObserver(presenter);
        }
    }

    protected void check() {

        String className = BasePresenterActivity.this.getClass().getName();
        String callPhoneName = CallPhoneActivity.class.getName();
        String logInfo = "(" + className + ") 看看log\n";
        logInfo += callPhoneName + "\n";
        // When the current activity is ReceivedActivity itself, nothing starts, so it does not
        // open itself again. Otherwise, a non-null waiting session opens ReceivedActivity.
        if (!TextUtils.equals(ReceivedActivity.class.getName(), className)) {
            if (XYVideoUtils.getWaitSession() != null) {
                logInfo += "有未接来电\n";
                ReceivedActivity.start(this);
            }
        }
    }
}
