/*
 * Holds a pending accept or join request made while a push-announced call is still waiting for its
 * start-call event. CallPushInComingState posts 10062 with an AcceptCallAction, which this state
 * stores. When 10019 arrives for the same callId, the session is updated and rung, and then the
 * stored accept or join runs. A different callId sends the state to idle and re-posts the event
 * there. The stored action is dropped on exit.
 */
package cn.rongcloud.calllib.states;

import android.os.Message;
import android.text.TextUtils;

import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.rtc.engine.MsgObjectWraper;

public class CallPushConnectingState extends CallBaseState {

  /**
   * The request stored by event 10062. It is null before that event and after exit.
   */
  private AcceptCallAction mAcceptCallAction;

  public CallPushConnectingState(RCCallClientImpl engine) {
    super(engine);
  }

  @Override
  public void enter() {
    super.enter();
    CallReportUtil.libStatus("CallProcessLog", "state", "CallPushConnectingState");
  }

  @Override
  public void exit() {
    super.exit();
    mAcceptCallAction = null;
  }

  @Override
  protected boolean handleMessage(Message msg, MsgObjectWraper obj) {
    CallReportUtil.libStatus("CallProcessLog", "state|event", getName(), CallEvent.eventToString(msg.what));
    switch (msg.what) {
      case 10019:
        receivedStartCall(msg, obj);
        return true;
      case 10064:
        hangUpCall(obj.getData());
        return true;
      case 10020:
        // Both this case and 10028 finish by moving to the connecting state.
        acceptSuccessWitoutTransitionTo(obj.getData());
        mCallClientImpl.transitionTo(mCallClientImpl.mConnectingState);
        return true;
      case 10063:
        blockCall(mCallClientImpl, obj);
        return true;
      case 10028:
        onSuccessCallback(obj.getData(0));
        mCallClientImpl.transitionTo(mCallClientImpl.mConnectingState);
        return true;
      case 10062:
        mAcceptCallAction = obj.getData();
        return true;
      default:
        return false;
    }
  }

  /**
   * Returns false when no action is stored. A start-call event that arrives before 10062 is
   * therefore handed to idle. For example, with "a" stored, an event for "b" gives false.
   */
  private Boolean isSameCall(String callId) {
    CallReportUtil.libStatus("CallProcessLog", "callId|desc", callId, "isSameCall()");
    if (mAcceptCallAction == null) {
      CallReportUtil.libError("CallProcessLog", "desc",
          new Object[] {"isSameCall().mAcceptCallAction is empty"});
      return false;
    }
    return TextUtils.equals(mAcceptCallAction.getCallId(), callId);
  }

  private void receivedStartCall(Message msg, MsgObjectWraper obj) {
    String callId = obj.getData(0);
    if (isSameCall(callId)) {
      updateCallSession(mCallClientImpl, obj);
      ringCall(mCallClientImpl.getCurrentCallSession().getCallId());
      if (mAcceptCallAction == null) {
        CallReportUtil.libError("CallProcessLog", "desc",
            new Object[] {"receivedStartCall().mAcceptCallAction is empty"});
        return;
      }
      callId = mAcceptCallAction.getCallId();
      IRCCallResultCallback callback = mAcceptCallAction.getCallback();
      if(mAcceptCallAction.isAccept()) {
        // Accepting from this path always passes an empty extra.
        acceptCallGeneralMethod(callId, "", callback);
      } else {
        joinCallGeneralMethod(callId, callback);
      }
    } else {
      transitionTo(mCallClientImpl.mIdleState);
      // The payload is copied into a new Message so the same event can be handled again by idle
      // after this one is consumed.
      Message message = new Message();
      message.copyFrom(msg);
      sendMessage(message);
    }
  }

  private void hangUpCall(String callId) {

  }
}
