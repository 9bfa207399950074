/*
 * Handles a call announced by push before its start-call event arrives. An accept (10003) or join
 * (10005) builds an AcceptCallAction, moves to push-connecting and posts the action there as
 * 10062. A start-call event matching the current session's callId updates that session and moves
 * to incoming. With no session or a different callId, the state moves to idle and re-posts the
 * event.
 */
package cn.rongcloud.calllib.states;

import android.os.Message;
import android.text.TextUtils;

import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.rtc.engine.MsgObjectWraper;

public class CallPushInComingState extends CallBaseState {

  public CallPushInComingState(RCCallClientImpl engine) {
    super(engine);
  }

  @Override
  public void enter() {
    super.enter();
    CallReportUtil.libStatus("CallProcessLog", "state", "PushInComingState");
  }

  @Override
  protected boolean handleMessage(Message msg, MsgObjectWraper obj) {
    CallReportUtil.libStatus("CallProcessLog", "state|event", getName(), CallEvent.eventToString(msg.what));
    switch (msg.what) {
      case 10003:
        acceptOrJoinCall(obj, true);
        return true;
      case 10005:
        acceptOrJoinCall(obj, false);
        return false;
      case 10019:
        if (mCallClientImpl.getCurrentCallSession() == null || !TextUtils
            .equals(mCallClientImpl.getCurrentCallSession().getCallId(), (obj.getData(0)))) {
          transitionTo(mCallClientImpl.mIdleState);
          Message message = new Message();
          message.copyFrom(msg);
          sendMessage(message);
        } else {
          updateCallSession(mCallClientImpl, obj);
          transitionTo(mCallClientImpl.mIncomingState);
        }
        return true;
      case 10064:
        return true;
      case 10063:
        blockCall(mCallClientImpl, obj);
        return true;
      default:
        return false;
    }
  }

  private void acceptOrJoinCall(MsgObjectWraper obj, boolean isAccept) {
    String callId = obj.getData(0);
    CallReportUtil.libTask("acceptPushCall", "callId", callId);
    // The action keeps the callId, the callback from payload slot 1, and whether this is an accept
    // or a join.
    AcceptCallAction acceptCallAction = new AcceptCallAction(callId, obj.getData(1), isAccept);
    acceptSuccessWitoutTransitionTo(acceptCallAction.getCallback());
    transitionTo(mCallClientImpl.mPushConnectingState);
    // Posted after the transition, so CallPushConnectingState, the only shown state that handles
    // 10062, receives and stores it.
    sendMessage(10062, acceptCallAction);
  }
}
