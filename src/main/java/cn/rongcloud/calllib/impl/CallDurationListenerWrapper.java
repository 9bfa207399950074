/*
 * Forwards call-duration callbacks to a user listener on a dedicated background thread. The
 * constructor starts the thread and binds a Handler to its looper. onDuration() posts each value
 * there. release() stops the looper, after which callbacks are dropped.
 */
package cn.rongcloud.calllib.impl;

import android.os.Handler;
import android.os.HandlerThread;

import cn.rongcloud.calllib.api.callback.RCCallDurationListener;

/**
 * 该类用于回调通话时长，采用handler单独线程回调
 */
public final class CallDurationListenerWrapper extends RCCallDurationListener {
    private RCCallDurationListener mCallDurationListener;

    private Handler mCallbackHandler;
    private HandlerThread mCallBackHandlerThread;

    /**
     * Drops the callback when the wrapper has been released or no listener is set.
     */
    private void postCallback(Runnable runnable) {
        if (mCallbackHandler == null || mCallDurationListener == null) {
            return;
        }
        mCallbackHandler.post(runnable);
    }

    /**
     * The thread starts right away, so each instance owns a running thread until release() is
     * called.
     */
    public CallDurationListenerWrapper() {
        mCallBackHandlerThread = new HandlerThread("CallDurationCallbackThread");
        mCallBackHandlerThread.start();
        mCallbackHandler = new Handler(mCallBackHandlerThread.getLooper());
    }

    public void setCallDurationListener(RCCallDurationListener listener) {
        this.mCallDurationListener = listener;
    }

    /**
     * Both the thread's looper and the handler's looper are the same looper; the handler and
     * thread references are then nulled, so later onDuration calls return early.
     */
    public void release() {
        if (mCallBackHandlerThread != null) {
            mCallBackHandlerThread.getLooper().quit();
        }
        mCallBackHandlerThread = null;
        if (mCallbackHandler != null) {
            mCallbackHandler.getLooper().quit();
        }
        mCallbackHandler = null;
    }

    /**
     * The listener is checked again inside the runnable because it can be replaced or cleared
     * between posting and running.
     */
    @Override
    public void onDuration(final long duration) {
        postCallback(new Runnable() {
            @Override
            public void run() {
                if (mCallDurationListener == null) {
                    return;
                }
                mCallDurationListener.onDuration(duration);
            }
        });
    }
}
