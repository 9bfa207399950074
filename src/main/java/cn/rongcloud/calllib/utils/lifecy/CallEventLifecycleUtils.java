/*
 * Routes call-lifecycle events from inside the call library to at most one registered delegate per
 * event type. The single instance, obtained through getInstance, implements all five listener
 * interfaces itself. Code that raises an event calls the matching method here, which logs a status
 * report and forwards to the delegate currently stored by the matching setter. Delegates live in
 * AtomicReference fields, so a setter on one thread and a dispatch on another see a consistent
 * reference. Any exception thrown by a delegate is reported through CallReportUtil.libError and
 * swallowed, so it never reaches the event source.
 */
package cn.rongcloud.calllib.utils.lifecy;

import cn.rongcloud.calllib.api.RCCallSessionStatus;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class CallEventLifecycleUtils
        implements ICallSubCompletedListener, ICallRemoteUserPublishCompletedListener, ICallJoinRoomCompletedListener, ICallIncomingEnterListener, ICallPullKvMsgEvery30sCompletedListener{
    /**
     * Each reference holds the delegate for one event; null means nothing is registered, and
     * dispatch then does nothing, not even a status report.
     */
    private final AtomicReference<ICallSubCompletedListener> mSubCompletedListener = new AtomicReference<>(null);
    private final AtomicReference<ICallRemoteUserPublishCompletedListener> mRemoteUserPublishCompletedListener = new AtomicReference<>(null);
    private final AtomicReference<ICallJoinRoomCompletedListener> mJoinRoomCompletedListener = new AtomicReference<>(null);
    private final AtomicReference<ICallIncomingEnterListener> mIncomingEnterListener = new AtomicReference<>(null);
    private AtomicReference<ICallPullKvMsgEvery30sCompletedListener> mPullKvMsgEvery30sCompletedListener  = new AtomicReference<>(null);

    //订阅成功回调
    @Override
    public void onSubCompleted(int code, List<RCRTCInputStream> subedStream,String callSourceMethod) {
        // Catching here keeps a delegate's exception from propagating back into the subscription
        // flow; only the exception message is reported, not the stack trace.
        try {
            if (mSubCompletedListener.get() != null) {
                CallReportUtil.libStatus("(CallPlus)onSubCompleted", "code|callSourceMethod", code,callSourceMethod);
                mSubCompletedListener.get().onSubCompleted(code, subedStream,callSourceMethod);
            }
        } catch (Exception e) {
            CallReportUtil.libError("(CallPlus)onSubCompleted", "desc", "Exception:"+e.getMessage());
        }

    }

    //远端用户发布资源完成回调，无监听时返回 false
    @Override
    public boolean onRemoteUserPublishCompleted(String userId, List<RCRTCInputStream> stream, String callSourceMethod) {
        try {
            if (mRemoteUserPublishCompletedListener.get() != null) {
                CallReportUtil.libStatus("(CallPlus)onRemoteUserPublishCompleted", "userId|callSourceMethod", userId,callSourceMethod);
                return mRemoteUserPublishCompletedListener.get().onRemoteUserPublishCompleted(userId, stream,callSourceMethod);
            }
        } catch (Exception e) {
            CallReportUtil.libError("(CallPlus)onRemoteUserPublishCompleted", "desc", "Exception:"+e.getMessage());
        }
        // Reached both when no delegate is registered and when the delegate threw, so the caller
        // gets false in either case.
        return false;
    }

    //加入房间完成回调
    @Override
    public void onJoinRoomCompleted(String callId) {
        try {
            if (mJoinRoomCompletedListener.get() != null) {
                CallReportUtil.libStatus("(CallPlus)onJoinRoomCompleted", "callId", callId);
                mJoinRoomCompletedListener.get().onJoinRoomCompleted(callId);
            }
        } catch (Exception e) {
            CallReportUtil.libError("(CallPlus)onJoinRoomCompleted", "desc", "Exception:"+e.getMessage());
        }

    }

    //CallIncoming状态已进入
    @Override
    public void onIncomingStateEnter() {
        try {
            if (mIncomingEnterListener.get() != null) {
                CallReportUtil.libStatus("(CallPlus)onIncomingStateEnter", "", "");
                mIncomingEnterListener.get().onIncomingStateEnter();
            }
        }catch (Exception e){
            CallReportUtil.libError("(CallPlus)onIncomingStateEnter", "desc", "Exception:"+e.getMessage());
        }
    }


    // 每隔30s拉取一次KvMsg的回调
    @Override
    public void onData(String currentCallId, RCCallSessionStatus currentCallStatus, String currentCallState, String targetCallId) {
        try{
            if (mPullKvMsgEvery30sCompletedListener.get() != null) {
                // The report tag names the listener interface rather than the method, and only the
                // two call ids are logged; the status values pass through to the delegate
                // unlogged.
                CallReportUtil.libStatus("(CallPlus)ICallPullKvMsgEvery30sCompletedListener", "currentCallId|targetCallId", currentCallId, targetCallId);
                mPullKvMsgEvery30sCompletedListener.get().onData(currentCallId,currentCallStatus,currentCallState,targetCallId);
            }
        } catch (Exception e){
            CallReportUtil.libError("(CallPlus)ICallPullKvMsgEvery30sCompletedListener", "desc", "Exception:"+e.getMessage());
        }
    }

    /**
     * Private so the Holder instance is the only one, and all callers share its registered
     * delegates.
     */
    private CallEventLifecycleUtils() {
    }

    /**
     * The nested Holder class is initialised on the first call here, which creates the instance
     * lazily; the JVM's class-initialisation locking makes that creation happen once even with
     * concurrent callers.
     */
    public static CallEventLifecycleUtils getInstance() {
        return CallEventLifecycleUtils.Holder.utils;
    }

    /**
     * Replaces any earlier delegate rather than adding a second one, and passing null unregisters;
     * the listener object itself is passed to the status report.
     */
    public void setSubCompletedListener(ICallSubCompletedListener listener) {
        mSubCompletedListener.set(listener);
        CallReportUtil.libStatus("(CallPlus)setSubCompletedListener", "desc", listener);
    }

    public void setRemoteUserPublishCompletedListener(ICallRemoteUserPublishCompletedListener listener) {
        mRemoteUserPublishCompletedListener.set(listener);
        CallReportUtil.libStatus("(CallPlus)setRemoteUserPublishCompletedListener", "desc", listener);
    }

    public void setJoinRoomCompletedListener(ICallJoinRoomCompletedListener listener) {
        mJoinRoomCompletedListener.set(listener);
        CallReportUtil.libStatus("(CallPlus)setJoinRoomCompletedListener", "desc", listener);
    }

    public void setIncomingEnterListener(ICallIncomingEnterListener listener){
        mIncomingEnterListener.set(listener);
        CallReportUtil.libStatus("(CallPlus)setIncomingEnterListener", "desc", listener);
    }

    public void setPullKvMsgEvery30sCompletedListener(ICallPullKvMsgEvery30sCompletedListener listener){
        mPullKvMsgEvery30sCompletedListener.set(listener);
        CallReportUtil.libStatus("(CallPlus)ICallPullKvMsgEvery30sCompletedListener", "desc", listener);
    }

    private static class Holder {
        static CallEventLifecycleUtils utils = new CallEventLifecycleUtils();
    }


}
