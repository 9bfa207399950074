/*
 * Base of the call client. It owns one StateMachine, created on construction with the name
 * CallEngineThread, and exposes to subclasses and states the machine's state registration, start,
 * message sending, deferral and transitions. addState accepts only AbstractBaseState, which is why
 * getCurrentState can cast the machine's current state to that type. Every send and every
 * transition first logs through CallReportUtil.libStatus, recording the event or destination
 * together with the current state's name.
 */
package cn.rongcloud.calllib.states;

import android.os.Handler;
import android.os.Message;

import cn.rongcloud.calllib.api.RCRTCCallClient;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.rtc.stateMachine.IUnhandledMessageListener;
import cn.rongcloud.rtc.stateMachine.StateMachine;

public abstract class AbstractCallEngineImpl extends RCRTCCallClient
        implements IUnhandledMessageListener {

    private final StateMachine mStateMachine;

    protected AbstractCallEngineImpl() {
        mStateMachine =
                new StateMachine("CallEngineThread");
        // The engine itself receives messages that no state handles. unhandledMessage is empty, so
        // such messages are dropped without effect.
        mStateMachine.setUnhandledMessageListener(this);
    }

    @Override
    public void unhandledMessage(Message message) {

    }

    protected void transitionTo(AbstractBaseState state) {
        // The current and destination state names are logged before the switch. getCurrentState()
        // must be non-null at this point, or the getName call throws.
        CallReportUtil.libStatus("CallProcessLog", "currentState|destState",  getCurrentState().getName(),state.getName());
        mStateMachine.transitionTo(state);

    }

    protected AbstractBaseState getCurrentState() {
        return (AbstractBaseState) mStateMachine.getCurrentState();
    }

    protected final void setInitialState(AbstractBaseState initialState) {
        mStateMachine.setInitialState(initialState);
    }

    protected final void addState(AbstractBaseState abstractBaseState) {
        mStateMachine.addState(abstractBaseState);
    }

    protected final void addState(AbstractBaseState abstractBaseState, AbstractBaseState parent) {
        mStateMachine.addState(abstractBaseState, parent);
    }

    public final void sendMessage(final Message message) {
        // Each send overload logs the event name from CallEvent.eventToString and the current
        // state's name before queuing. Sending while there is no current state therefore fails on
        // getName.
        CallReportUtil.libStatus("sendMessage", "event|currentState",  CallEvent.eventToString(message.what),getCurrentState().getName());
        mStateMachine.sendMessage(message);
    }

    public final void sendMessage(final int what, final Object obj) {
        CallReportUtil.libStatus("sendMessage", "event|currentState" , CallEvent.eventToString(what), getCurrentState().getName());
        mStateMachine.sendMessage(what, obj);
    }

    public final void sendMessage(final int what, final Object... obj) {
        CallReportUtil.libStatus("sendMessage", "event|currentState" , CallEvent.eventToString(what), getCurrentState().getName());
        mStateMachine.sendMessage(what, obj);
    }

    public final void sendMessageForMap(final int what, final String key, final Object... obj) {
        CallReportUtil.libStatus("sendMessage", "event|currentState" , CallEvent.eventToString(what), getCurrentState().getName());
        mStateMachine.sendMessage(what, key, obj);
    }


    protected final void deferMessage(Message msg) {
        mStateMachine.deferMessage(msg);
    }

    protected final Message obtainMessage() {
        return mStateMachine.obtainMessage();
    }

    /**
     * This is the state machine's handler; AbstractBaseState.postEngineThread posts its runnables
     * onto it.
     */
    public final Handler getHandler() {
        return mStateMachine.getHandler();
    }

    protected final void start() {
        mStateMachine.start();
    }

    public void clearDeferredMessage() {
        mStateMachine.clearDeferredMessage();
    }
}
