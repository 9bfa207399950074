/*
 * Tracks the length of a call in whole seconds on its own HandlerThread and reports it about once
 * a second to a listener wrapper. start creates the thread, posts a START message carrying the
 * current time, and queues a repeating server query; each successful result goes to update, which
 * re-anchors the clock, while a failure only sets the flag read through needToRequestAgain.
 * handleMessage keeps ticking by re-posting an EXECUTE message every PERIOD, and update removes
 * pending ticks before starting a fresh chain. release drops pending ticks, quits the looper and
 * resets the counters so a later start can build a new thread. The singleton's state is shared
 * between callers and the handler thread.
 */
package cn.rongcloud.calllib.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.api.callback.RCCallDurationListener;
import cn.rongcloud.calllib.impl.CallDurationListenerWrapper;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.retry.api.RetryClient;
import cn.rongcloud.calllib.retry.api.TimeIntervalStrategy;
import cn.rongcloud.calllib.retry.work.CallDurationWork;
import cn.rongcloud.calllib.states.AbstractCallEngineImpl;

/** 通话时长控制 单例 */
public final class CallDurationManager implements Handler.Callback {
    /**
     * START sets time zero, EXECUTE is the per-second tick, UPDATE re-anchors time zero, and
     * RELEASE is posted by release but has no case in handleMessage's switch.
     */
    private static final int WHAT_START = 0;
    private static final int WHAT_EXECUTE = 1;
    private static final int WHAT_UPDATE = 2;
    private static final int WHAT_RELEASE = 3;
    /**
     * Both stay null until createThread runs and go back to null in release; start treats a
     * non-null mHandlerThread as "already running" and returns.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private Message mMessage;
    /**
     * Wall-clock time zero in milliseconds; a tick computes (now - this) / 1000, so a start of
     * 1,000,000 and a now of 1,004,700 gives 4 seconds.
     */
    private long mStartTimeMillis;
    private static final long PERIOD = 1000L; // 时长的计算周期为 1s
    /**
     * Handed to TimeIntervalStrategy.setTimeInterval as the schedule for repeating the server
     * duration query.
     */
    private static final int[] INTERVAL = {2, 10, 15, 20, 25, 30}; // 在通话过程中定时刷新通话时长时的频率
    /**
     * Last duration reported, in seconds; UPDATE compares against it so an unchanged value is not
     * reported twice.
     */
    private long mDuration = 0L; // 秒
    private CallDurationListenerWrapper mCallDurationListenerWrapper;
    private AbstractCallEngineImpl mCallClient;
    private boolean mNeedToRequestAgain = false;

    private CallDurationManager() {}

    public static CallDurationManager getInstance() {
        return Holder.manager;
    }

    /**
     * Must run before setCallDurationListener can forward its message to the engine, because
     * sendMessage drops messages while mCallClient is null.
     */
    public void init(AbstractCallEngineImpl client) {
        this.mCallClient = client;
    }

    private void sendMessage(int msg, Object... objs) {
        if (mCallClient == null) {
            CallReportUtil.libError("CallDuration", "desc", "mCallClient is empty");
            return;
        }
        mCallClient.sendMessage(msg, objs);
    }

    /**
     * Only the first call after construction or release does anything; a repeat while the thread
     * exists logs a warning and returns, so neither a second thread nor a second query is created.
     */
    public void start(String callId) {
        CallReportUtil.libStatus("CallDuration", "callId|handlerThread|desc", callId, mHandlerThread, "start");
        if (mHandlerThread != null) {
            CallReportUtil.libWarn("CallDuration", "callId|desc", callId, "the CallDurationThread already exists");
            return;
        }
        createThread();
        Message message = Message.obtain();
        message.what = WHAT_START;
        message.obj = System.currentTimeMillis();
        mHandler.sendMessage(message);
        TimeIntervalStrategy strategy =
                TimeIntervalStrategy.Builder.create(
                                new CallDurationWork(
                                        callId,
                                        new IRCCallResultDataCallback<Long>() {
                                            @Override
                                            public void onSuccess(Long duration) {
                                                // A successful query clears the retry flag and
                                                // passes the returned value to update, which uses it
                                                // as the new time zero.
                                                mNeedToRequestAgain = false;
                                                CallDurationManager.this.update(duration);
                                            }

                                            @Override
                                            public void onFailed(CallErrorCode errorCode) {
                                                // A failure only raises the flag; repeating the
                                                // query is left to whoever reads needToRequestAgain.
                                                mNeedToRequestAgain = true;
                                            }
                                        }))
                        .setTag("CallDurationWork")
                        .setTimeInterval(INTERVAL)
                        .build();
        RetryClient.getInstance().enqueueOnNewThread(strategy, "CallDurationWorkThread", false);
    }

    /**
     * Synchronized and guarded on mHandler, so start and update racing on different threads still
     * create only one thread and handler.
     */
    private synchronized void createThread() {
        if (mHandler != null) {
            return;
        }
        // 开启一个线程专门用来计算时长
        mHandlerThread = new HandlerThread("CallDurationThread");
        mHandlerThread.start();
        // 创建一个Handler
        mHandler = new Handler(mHandlerThread.getLooper(), this);
    }

    /**
     * A null listener clears the wrapper's listener, releases it and drops the wrapper, so
     * onDuration goes silent. A non-null listener reuses or creates the wrapper and then notifies
     * the engine through sendMessage.
     */
    public void setCallDurationListener(RCCallDurationListener callDurationListener) {
        CallReportUtil.libStatus("CallDuration", "setCallDurationListener", callDurationListener);
        if (callDurationListener == null) {
            if (mCallDurationListenerWrapper != null) {
                mCallDurationListenerWrapper.setCallDurationListener(callDurationListener);
                mCallDurationListenerWrapper.release();
            }
            mCallDurationListenerWrapper = null;
        } else {
            if (mCallDurationListenerWrapper == null) {
                mCallDurationListenerWrapper = new CallDurationListenerWrapper();
            }
            mCallDurationListenerWrapper.setCallDurationListener(callDurationListener);
            sendMessage(20073);
        }
    }

    /**
     * The argument becomes the new time zero. createThread may bring the thread up even without
     * start, and the handler is read into a local so a concurrent release that nulls mHandler
     * cannot fail the send.
     */
    public void update(long startTimeMillis) {
        createThread();
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = WHAT_UPDATE;
        message.obj = startTimeMillis;
        handler.sendMessage(message);
    }

    /**
     * Pending ticks and updates are removed first. quitSafely then still delivers messages already
     * due, and nulling mHandler makes sendMessageDelayed refuse the next tick, which ends the
     * chain.
     */
    public void release() {
        CallReportUtil.libStatus("CallDuration", "release", "release");
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_EXECUTE);
            mHandler.removeMessages(WHAT_UPDATE);
            mHandler.sendEmptyMessage(WHAT_RELEASE);
            try {
                if (mHandler.getLooper() != null) {
                    mHandler.getLooper().quitSafely();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mHandler = null;

        // Quits the thread's looper directly as well, which covers a thread that exists while
        // mHandler is already null.
        try {
            if (mHandlerThread != null && mHandlerThread.getLooper() != null) {
                mHandlerThread.getLooper().quitSafely();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHandlerThread = null;
        mDuration = 0L;
        mNeedToRequestAgain = false;
    }

    /**
     * The instance is built when Holder is first initialised, which the JVM does once, on the
     * first getInstance call.
     */
    public static class Holder {
        static CallDurationManager manager = new CallDurationManager();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_START: // 只有通话连接状态下才能执行此处的代码
                // Ticks only start for a private chat; otherwise nothing is reported until an
                // UPDATE message arrives.
                if (RCCallClientImpl.getInstance().isPrivateChat()) {
                    mStartTimeMillis = (long) msg.obj; // 开始通话时间(当前系统时间)
                    mDuration = 0;
                    // Reports 0 at once so the listener hears from the call before the first tick,
                    // one PERIOD later.
                    onDuration(0); // 需要立即刷新一次
                    mMessage = Message.obtain();
                    mMessage.what = WHAT_EXECUTE;
                    sendMessageDelayed(mMessage, PERIOD);
                }
                break;
            case WHAT_EXECUTE:
                // Recomputed from time zero instead of adding one, so late ticks cause no drift;
                // integer division truncates, so 4.7 s reads as 4.
                mDuration = (System.currentTimeMillis() - mStartTimeMillis) / 1000;
                onDuration(mDuration);
                mMessage = Message.obtain();
                mMessage.what = WHAT_EXECUTE;
                sendMessageDelayed(mMessage, PERIOD);
                break;
            case WHAT_UPDATE:
                if (mHandler != null) {
                    // Clears queued ticks so that the re-post below leaves a single tick chain.
                    mHandler.removeMessages(WHAT_EXECUTE);
                }
                // For example, a time zero 10,000 ms in the past gives currentDuration 10; if
                // mDuration is already 10, no callback fires.
                mStartTimeMillis = (long) msg.obj;
                long currentDuration = (System.currentTimeMillis() - mStartTimeMillis) / 1000;

                CallReportUtil.libStatus(
                        "CallDuration",
                        "duration|currentDuration|mStartTimeMillis|desc",
                        currentDuration,
                        mDuration,
                        mStartTimeMillis,
                        "update");
                if (currentDuration != mDuration) {
                    mDuration = currentDuration;
                    onDuration(currentDuration);
                }
                // The next tick is scheduled even when nothing was reported.
                mMessage = Message.obtain();
                mMessage.what = WHAT_EXECUTE;
                sendMessageDelayed(mMessage, PERIOD);
                break;
        }
        return true;
    }

    /** 向线程中发送消息 */
    public boolean sendMessageDelayed(Message msg, long delayMillis) {
        // Returns false once release has nulled the handler, and because every tick schedules the
        // next one through here, the chain stops.
        if (mHandler == null) {
            return false;
        }
        return mHandler.sendMessageDelayed(msg, delayMillis);
    }

    private void onDuration(long duration) {
        // Without a listener, ticks keep running but deliver nothing.
        if (mCallDurationListenerWrapper != null) {
            mCallDurationListenerWrapper.onDuration(duration);
        }
    }

    public boolean needToRequestAgain() {
        return mNeedToRequestAgain;
    }
}
