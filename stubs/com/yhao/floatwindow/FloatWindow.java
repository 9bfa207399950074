/*
 * Replaces FloatWindow (com.yhao.floatwindow), which no registry serves: a working replacement
 * written from the app's call sites. build() keeps the window under its tag and shows it: its view
 * goes to the WindowManager as an overlay window once Settings.canDrawOverlays allows it, and
 * destroy(tag) removes it. Size and position: type 0 is the screen's width, 1 its height, times the ratio. Move type 1
 * keeps the window fixed; any other can be dragged, and type 4 springs back where it was. Without
 * desktop show the window is hidden while none of the app's activities is started.
 */
package com.yhao.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, Window> WINDOWS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FloatWindow() {
    }

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    public static IFloatWindow get(String tag) {
        return WINDOWS.get(tag);
    }

    public static void destroy(String tag) {
        Window window = WINDOWS.remove(tag);
        if (window != null && Looper.myLooper() == Looper.getMainLooper()) {
            window.remove();
        } else if (window != null) {
            MAIN.post(window::remove);
        }
    }

    public static class B {
        private final Context mContext;
        private View mView;
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mX;
        private int mY;
        private boolean mDesktopShow;
        private int mMoveType = 1;
        private PermissionListener mPermissionListener;
        private String mTag = DEFAULT_TAG;

        B(Context context) {
            mContext = context;
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            mWidth = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setX(int x) {
            mX = x;
            return this;
        }

        public B setY(int screenType, float ratio) {
            mY = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setDesktopShow(boolean show) {
            mDesktopShow = show;
            return this;
        }

        public B setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            mPermissionListener = listener;
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        public void build() {
            boolean allowed = Settings.canDrawOverlays(mContext);
            if (mPermissionListener != null) {
                if (allowed) {
                    mPermissionListener.onSuccess();
                } else {
                    mPermissionListener.onFail();
                }
            }
            // A second build under a tag that is already kept returns here quietly and leaves the
            // first window as it was. The library instead throws IllegalArgumentException for a
            // tag that has been added. The permission listener above is still told the result
            // before this return.
            if (WINDOWS.containsKey(mTag)) {
                return;
            }
            Window window = new Window(this);
            WINDOWS.put(mTag, window);
            window.show();
        }

        private int screenSize(int screenType) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            return screenType == 0 ? metrics.widthPixels : metrics.heightPixels;
        }
    }

    private static class Window extends FrameLayout implements IFloatWindow, Application.ActivityLifecycleCallbacks {
        private final WindowManager mWindowManager;
        private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        private final int mMoveType;
        private final boolean mDesktopShow;
        private final int mTouchSlop;
        private boolean mWanted;
        private int mStartedActivities;
        private float mDownX;
        private float mDownY;
        private int mStartX;
        private int mStartY;
        private boolean mDragging;

        Window(B b) {
            super(b.mContext);
            mWindowManager = (WindowManager) b.mContext.getSystemService(Context.WINDOW_SERVICE);
            mMoveType = b.mMoveType;
            mDesktopShow = b.mDesktopShow;
            mTouchSlop = ViewConfiguration.get(b.mContext).getScaledTouchSlop();
            addView(b.mView);
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mParams.format = PixelFormat.TRANSLUCENT;
            mParams.gravity = Gravity.TOP | Gravity.START;
            mParams.width = b.mWidth;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.x = b.mX;
            mParams.y = b.mY;
            if (!mDesktopShow && b.mContext instanceof Application) {
                ((Application) b.mContext).registerActivityLifecycleCallbacks(this);
                mStartedActivities = 1;
            }
        }

        @Override
        public void show() {
            mWanted = true;
            if (!isAttachedToWindow() && Settings.canDrawOverlays(getContext())) {
                mWindowManager.addView(this, mParams);
            }
            update();
        }

        @Override
        public void hide() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The app hides it from a websocket's thread; views change on the main thread.
                new Handler(Looper.getMainLooper()).post(this::hide);
                return;
            }
            mWanted = false;
            update();
        }

        private void update() {
            setVisibility(mWanted && (mDesktopShow || mStartedActivities > 0) ? VISIBLE : GONE);
        }

        void remove() {
            if (!mDesktopShow && getContext() instanceof Application) {
                ((Application) getContext()).unregisterActivityLifecycleCallbacks(this);
            }
            if (isAttachedToWindow()) {
                mWindowManager.removeView(this);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return track(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            track(event);
            return true;
        }

        private boolean track(MotionEvent event) {
            if (mMoveType == 1) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - mDownX;
                    float dy = event.getRawY() - mDownY;
                    mDragging |= Math.hypot(dx, dy) > mTouchSlop;
                    if (mDragging) {
                        moveTo(mStartX + (int) dx, mStartY + (int) dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging && mMoveType == 4) {
                        moveTo(mStartX, mStartY);
                    }
                    break;
                default:
                    break;
            }
            return mDragging;
        }

        private void moveTo(int x, int y) {
            mParams.x = x;
            mParams.y = y;
            mWindowManager.updateViewLayout(this, mParams);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedActivities++;
            update();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedActivities--;
            update();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
