/*
 * Base for the call states in the engine's state machine. It holds the owning RCCallClientImpl and
 * forwards message sending, state queries, transitions and callback delivery to it. Incoming
 * messages enter through the final processMessage, which wraps message.obj in a MsgObjectWraper.
 * It then passes both the message and the wrapper to the subclass's abstract processMessage, so
 * each state reads its arguments through that wrapper.
 */
package cn.rongcloud.calllib.states;

import android.os.Message;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.RCUserVersionSupportInfo;
import cn.rongcloud.calllib.api.callback.IRCCallFailedCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.api.callback.IRCInviteCallResultDataCallback;
import cn.rongcloud.calllib.api.callback.IRCStartCallResultDataCallback;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.rtc.engine.MsgObjectWraper;
import cn.rongcloud.rtc.stateMachine.State;

import java.util.List;

public abstract class AbstractBaseState extends State {
  protected RCCallClientImpl mCallClientImpl;

  public AbstractBaseState(RCCallClientImpl rcCallEngine) {
    mCallClientImpl = rcCallEngine;
  }

  protected void sendMessage(Message message) {
    mCallClientImpl.sendMessage(message);
  }

  protected final void sendMessage(final int what, Object object) {
    mCallClientImpl.sendMessage(what, object);
  }

  /**
   * A call with a single object binds to the Object overload above, and a call with more arguments
   * binds to this varargs form. The engine passes each one to the matching state machine overload.
   */
  protected final void sendMessage(final int what, final Object... object) {
    mCallClientImpl.sendMessage(what, object);
  }

  protected final void sendMessageForMap(int what, String key, Object... value) {
    mCallClientImpl.sendMessageForMap(what, key, value);
  }

  /**
   * A fresh message is obtained from the engine and filled with a copy of the given one. This way
   * the message currently being handled is not itself put back on the queue.
   */
  protected final void copyAndSendMessage(Message message) {
    Message newMessage = mCallClientImpl.obtainMessage();
    newMessage.copyFrom(message);
    mCallClientImpl.sendMessage(newMessage);
  }

  /**
   * This is an identity check against the engine's current state, so it is true only while this
   * exact instance is active.
   */
  protected boolean isCurrentState() {
    return mCallClientImpl.getCurrentState() == this;
  }

  protected AbstractBaseState getCurrentState() {
    return mCallClientImpl.getCurrentState();
  }

  @Override
  public final boolean processMessage(Message message) {
    MsgObjectWraper objectWraper = new MsgObjectWraper(message.obj);
    return processMessage(message, objectWraper);
  }

  protected abstract boolean processMessage(Message message, MsgObjectWraper objectWraper);

  /**
   * The runnable runs later on the state machine's handler thread. Handler.post always queues it,
   * even when the caller is already on that thread.
   */
  protected void postEngineThread(final Runnable runnable) {
    mCallClientImpl
        .getHandler()
        .post(
            new Runnable() {
              @Override
              public void run() {
                runnable.run();
              }
            });
  }

  public void onFailedCallback(final CallErrorCode errorCode, final IRCCallFailedCallback callback) {
    mCallClientImpl.onFailedCallback(errorCode, callback);
  }

  protected void onSuccessCallback(
      final Object dataModel, final IRCCallResultDataCallback dataCallback) {
    mCallClientImpl.onSuccessCallback(dataModel,dataCallback);
  }

  protected void onSuccessCallback(final IRCCallResultCallback callback) {
    mCallClientImpl.onSuccessCallback(callback);
  }

  /**
   * rongCallSession must be non-null, because its call id is read here and passed along with the
   * session itself.
   */
  public void onSuccessCallback(
      final RCRTCRongCallSession rongCallSession,
      List<RCCallUser> failedUserList,
      List<RCUserVersionSupportInfo> lowVersionUserList,
      final IRCStartCallResultDataCallback callback) {
    mCallClientImpl.onSuccessCallback(
        rongCallSession.getCallId(), rongCallSession, failedUserList, lowVersionUserList, callback);
  }

  public void onSuccessCallback(
      String callId,
      List<RCCallUser> failedUserList,
      List<RCUserVersionSupportInfo> lowVersionUserList,
      final IRCInviteCallResultDataCallback callback) {
    mCallClientImpl.onSuccessCallback(callId, failedUserList, lowVersionUserList, callback);
  }

  protected void postCallback(final Runnable runnable) {
  mCallClientImpl.postCallback(runnable);
  }

  protected void transitionTo(AbstractBaseState state){
    mCallClientImpl.transitionTo(state);
  };
}
