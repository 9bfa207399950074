/*
 * Handles call events while no call is active. It starts join and accept flows, adopts a session
 * once one of them succeeds, and moves to the incoming state when a new call arrives. Join and
 * accept both fetch the session through CallSignalManager and then enqueue a retried work item on
 * RetryClient. When that work succeeds it posts 10006 or 20074 back to this state, whose handler
 * stores the session, reports success to the caller's callback and transitions to connecting. A
 * failure at any step is passed to the caller's callback through onFailedCallback.
 */
package cn.rongcloud.calllib.states;

import android.os.Message;
import android.util.Log;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.im.IMManager;
import cn.rongcloud.calllib.impl.CallSessionImpl;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.retry.api.RetryClient;
import cn.rongcloud.calllib.retry.api.TimeIntervalStrategy;
import cn.rongcloud.calllib.retry.api.callback.IRetryListener;
import cn.rongcloud.calllib.retry.work.AcceptCallWork;
import cn.rongcloud.calllib.retry.work.JoinCallWork;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.calllib.signal.CallSignalManager;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.calllib.utils.CallUtils;
import cn.rongcloud.calllib.utils.CarrierPhoneTools;
import cn.rongcloud.calllib.utils.TimerUtils;
import cn.rongcloud.rtc.engine.MsgObjectWraper;

import io.rong.imlib.IRongCoreListener;

public class CallIdleState extends CallBaseState {
  private static final String TAG = "CallIdleState";

  public CallIdleState(RCCallClientImpl engine) {
    super(engine);
  }

  @Override
  public void enter() {
    super.enter();
    // With no stored session, the empty callId is still handed to cancelTimer, and the
    // non-long-term retry work is cancelled either way, so tasks left over from the previous call
    // stop on entering idle.
    String callId = "";
    if (mCallClientImpl.mCallSession != null) {
      callId = mCallClientImpl.mCallSession.getCallId();
    }
    // 取消该通话的计时器
    TimerUtils.getInstance().cancelTimer(callId);
    // 取消非长期保留的重试任务
    RetryClient.getInstance().cancelNonLongTermRetentionWork();
  }

  /**
   * 状态处理消息事件
   *
   * @param msg {@link Message}
   * @param obj {@link MsgObjectWraper}
   * @return 事件是否已处理
   */
  @Override
  protected boolean handleMessage(Message msg, MsgObjectWraper obj) {
    // Every event is logged with this state's name before dispatch, whether or not a case below
    // handles it.
    CallReportUtil.libStatus("CallProcessLog", "state|event", getName(), CallEvent.eventToString(msg.what));
    switch (msg.what) {
      // Payload is (callId, callback). The call's timer is cancelled before the join request
      // starts.
      case 10005: // 加入通话
        {
          String callId = obj.getData(0);
          TimerUtils.getInstance().cancelTimer(callId);
          joinCall(callId, obj.getData(1));
          return true;
        }
      // Payload is (callId, extra, callback), the same order that accept takes them.
      case 10003: // 接听
        {
          String callId = obj.getData(0);
          TimerUtils.getInstance().cancelTimer(callId);
          accept(callId, obj.getData(1), obj.getData(2));
          return true;
        }
      // Posted by acceptCallWithCallSession as (callSession, callback). If the session slot is
      // null, the handler only logs the payload shape and stays in idle. For example, a
      // two-element payload of null and a callback logs "object array length:2" followed by
      // "className:null" and the callback's simple class name.
      case 20074:
        {
          CallSessionImpl callSession = obj.getData(0);
          if (callSession == null) {
            try {
              Object messageObject = obj.getData();
              if (messageObject != null && messageObject instanceof Object[]) {
                Object[] messageObjectArray = (Object[]) messageObject;
                if (messageObjectArray != null) {
                  int length = messageObjectArray.length;
                  StringBuffer info = new StringBuffer();
                  info.append("CallSessionImpl is empty,object array length:" + length);
                  if (length > 0) {
                    for (Object o : messageObjectArray) {
                      info.append(" className:")
                          .append(o == null ? "null" : o.getClass().getSimpleName());
                    }
                  }
                  CallReportUtil.libError(
                      "CallProcessLog",
                      "event|desc",
                      new Object[] {CallEvent.eventToString(msg.what), info.toString()});
                }
              }
            } catch (Exception e) {
              CallReportUtil.libError(
                  "CallProcessLog",
                  "event|desc",
                  new Object[] {
                    CallEvent.eventToString(msg.what), "cast exception,e:" + e.getMessage()
                  });
            }
          } else {
            // On success the call id is reported and saved, and the session is stored before the
            // callback fires. The transition to connecting comes last, so that state sees the new
            // session.
            String callId = callSession.getCallId();
            CarrierPhoneTools.getInstance()
                .reportCarrierPhoneStatus(mCallClientImpl.mApplicationContext, callId);
            CallUtils.saveCallId(callId);
            mCallClientImpl.setCallSession(callSession);
            // Null is passed for this callId's temporary session once the real session is stored.
            mCallClientImpl.setTemporaryCallSession(callId, null);
            onSuccessCallback(obj.getData(1));
            CallUtils.updateRCConfigSecretChat(
                callSession,
                mCallClientImpl.getCallConfig(),
                "acceptCallSuccessWithCallSession");
            mCallClientImpl.transitionTo(mCallClientImpl.mConnectingState);
          }
          return true;
        }
      // The session is built from the whole event payload, with the current time as its fourth
      // argument. It is stored before onReceivedCall so listeners can read it through the client.
      case 10019: // 收到来电
        {
          CallSessionImpl callSession =
              new CallSessionImpl(obj, 0L, 0L, System.currentTimeMillis(), 0L, 0L, false);
          mCallClientImpl.setCallSession(callSession);
          onReceivedCall(callSession, obj.getData(5));
          // The IM connection status is read before the transition. If it is anything but
          // CONNECTED, including null, it is logged as an error, but the move to the incoming
          // state still happens.
          IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus =
              IMManager.getInstance().getCurrentIMConnectionStatus();
          mCallClientImpl.transitionTo(mCallClientImpl.mIncomingState);
          if (connectionStatus
              != IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            CallReportUtil.libError(
                "CallProcessLog",
                "connectionStatus|desc",
                new Object[] {
                  connectionStatus == null ? "null" : connectionStatus.name(),
                  "RECEIVED_START_CALL mCallClientImpl.mPushInComingState"
                });
            Log.e(
                "CallProcessLog",
                "connectionStatus: "
                    + (connectionStatus == null ? "null" : connectionStatus.name())
                    + " ,RECEIVED_START_CALL mCallClientImpl.mPushInComingState");
          }
          return true;
        }
      // Posted by joinCallWithCallSession as (callSession, callback). That method posts this only
      // with a non-null session, so the session is dereferenced here without a check.
      case 10006:
        {
          CallSessionImpl callSession = obj.getData(0);
          String callId = callSession.getCallId();
          CallUtils.saveCallId(callId);
          CarrierPhoneTools.getInstance()
              .reportCarrierPhoneStatus(mCallClientImpl.mApplicationContext, callId);
          mCallClientImpl.setCallSession(callSession);
          onSuccessCallback(obj.getData(1));
          mCallClientImpl.setTemporaryCallSession(callId, null);
          CallUtils.updateRCConfigSecretChat(
              callSession, mCallClientImpl.getCallConfig(), "joinCallSuccess");
          mCallClientImpl.transitionTo(mCallClientImpl.mConnectingState);
          return true;
        }
      // The whole payload is passed on to timeOut rather than a single element.
      case 10042:
        timeOut(obj.getData());
        return true;
      case 10016:
        receivedCallRecords(obj.getData(0));
        return true;
      // The five payload slots are passed in order to receivedRemoteUserStatusChange.
      case 10022:
        receivedRemoteUserStatusChange(
            obj.getData(0), obj.getData(1), obj.getData(2), obj.getData(3), obj.getData(4));
        return true;
      // Leaves the RTC room with a null callback, so no result is reported.
      case 10010:
        RTCManager.getInstance().leaveRoom(null);
        return true;
      // Returning false leaves the event unhandled by this state. Every case above returns true.
      default:
        return false;
    }
  }

  /**
   * 加入回话，请求成功后会发送事件 10006
   *
   * @param callId 回话的 callId
   * @param callback 加入回话回调 {@link IRCCallResultCallback}
   */
  private void joinCall(String callId, IRCCallResultCallback callback) {
    // Fails at once with ENGINE_NOT_FOUND when the RTC service is unavailable. Otherwise the media
    // server preconnect is started before the session query.
    if (rtcServiceNotAvailable()) {
      onFailedCallback(CallErrorCode.ENGINE_NOT_FOUND, callback);
      return;
    }
    RTCManager.getInstance().preconnectMediaServer();
    queryAndJoinCall(callId, callback);
  }

  /**
   * 接听来电，请求成功后会发送事件 20074
   *
   * @param callId 回话的 callId
   * @param callback 接听回调 {@link IRCCallResultCallback}
   */
  private void accept(String callId, String extra, IRCCallResultCallback callback) {
    // Same guard and preconnect as joinCall, but the flow continues through the accept path, which
    // ends in event 20074.
    if (rtcServiceNotAvailable()) {
      onFailedCallback(CallErrorCode.ENGINE_NOT_FOUND, callback);
      return;
    }
    RTCManager.getInstance().preconnectMediaServer();
    queryAndAcceptCall(callId, extra, callback);
  }

  /**
   * 先获取 CallSession,然后发起接听来电请求，请求成功后会发送事件 20074
   *
   * @param callId 回话的 callId
   * @param callback 接听回调 {@link IRCCallResultCallback}
   */
  private void queryAndAcceptCall(
      final String callId, String extra, final IRCCallResultCallback callback) {
    // Both outcomes of the session query are reported through onCallSignalSent as ACCEPT_CALL. On
    // failure the session text is empty and the error code is attached.
    CallReportUtil.libStatus("acceptCall", "callId|desc", callId, "getCallSession");
    CallSignalManager.getInstance()
        .getCallSession(
            callId,
            new IRCCallResultDataCallback<RCRTCRongCallSession>() {
              @Override
              public void onSuccess(RCRTCRongCallSession callSession) {
                mCallClientImpl.getCallListenerWrapper().onCallSignalSent(
                    10003,
                    "ACCEPT_CALL",
                    "callId=" + callId, callSession.toString(), null);
                acceptCallWithCallSession(callId, callSession, extra, callback);
              }

              @Override
              public void onFailed(CallErrorCode errorCode) {
                mCallClientImpl.getCallListenerWrapper().onCallSignalSent(
                    10003,
                    "ACCEPT_CALL",
                    "callId=" + callId, "", errorCode);
                CallReportUtil.libError(
                    "acceptCall",
                    "callId|code",
                    new Object[] {callId, errorCode.getValue()});
                onFailedCallback(errorCode, callback);
              }
            });
  }

  /**
   * 接听已知的 CallSession 回话，请求成功后会发送事件 20074
   *
   * @param callId 回话的 callId
   * @param callSession {@link RCRTCRongCallSession} 接听的回话信息
   * @param callback 接听回调 {@link IRCCallResultCallback}
   */
  private void acceptCallWithCallSession(
      final String callId,
      final RCRTCRongCallSession callSession,
      String extra,
      final IRCCallResultCallback callback) {
    // AcceptCallWork is wrapped in a TimeIntervalStrategy that retries at
    // CallUtils.retryTimeInterval(). If the work itself fails, onAcceptCallFailed is called. If
    // retrying ends, the listener fails the callback with the result cast to CallErrorCode, or
    // with EXECUTION_METHOD_INTERRUPTED on interrupt.
    CallReportUtil.libTask("acceptCall", "callId", callId);
    // 创建任务
    TimeIntervalStrategy strategy =
        TimeIntervalStrategy.Builder.create(
                new AcceptCallWork(
                    callId,
                    extra,
                    new IRCCallResultDataCallback<String>() {
                      @Override
                      public void onSuccess(String data) {
                        CallReportUtil.libRes(
                            "acceptCall", "callSession", callSession.toString());
                        // The fetched session and the caller's callback travel back to this state
                        // inside event 20074.
                        sendMessage(20074, callSession, callback);
                      }

                      @Override
                      public void onFailed(CallErrorCode errorCode) {
                        CallReportUtil.libError(
                            "acceptCall", "callId|code",
                            new Object[] {callId, errorCode.getValue()});
                        onAcceptCallFailed(errorCode, callback);
                      }
                    }))
            .setTag("IdleAcceptCallWork")
            .setTimeInterval(CallUtils.retryTimeInterval())
            .setRetryListener(
                new IRetryListener() {
                  @Override
                  public void onComplete(Object errorCode) {
                    onFailedCallback((CallErrorCode) errorCode, callback);
                  }

                  @Override
                  public void onInterrupt() {
                    onFailedCallback(CallErrorCode.EXECUTION_METHOD_INTERRUPTED, callback);
                  }
                })
            .build();
    RetryClient.getInstance().enqueue(strategy);
  }

  /**
   * 先获取 CallSession,然后发起加入会话请求，请求成功后会发送事件 10006
   *
   * @param callId 回话的 callId
   * @param callback 加入回话回调 {@link IRCCallResultCallback}
   */
  private void queryAndJoinCall(final String callId, final IRCCallResultCallback callback) {
    // Unlike the accept path, the join path reports no onCallSignalSent for the session query. It
    // only logs and fails the callback on error.
    CallReportUtil.libStatus("joinCall", "callId|desc", callId, "getCallSession");
    CallSignalManager.getInstance()
        .getCallSession(
            callId,
            new IRCCallResultDataCallback<RCRTCRongCallSession>() {
              @Override
              public void onSuccess(RCRTCRongCallSession callSession) {
                joinCallWithCallSession(callId, callSession, callback);
              }

              @Override
              public void onFailed(CallErrorCode errorCode) {
                CallReportUtil.libError(
                    "joinCall",
                    "callId|code|desc",
                    new Object[] {callId, errorCode.getValue(), "getCallSession"});
                onFailedCallback(errorCode, callback);
              }
            });
  }

  /**
   * 加入已知的 CallSession 回话，请求成功后会发送事件 10006
   *
   * @param callId 回话的 callId
   * @param callSession {@link RCRTCRongCallSession} 加入的回话信息
   * @param callback 加入回话回调 {@link IRCCallResultCallback}
   */
  private void joinCallWithCallSession(
      final String callId,
      final RCRTCRongCallSession callSession,
      final IRCCallResultCallback callback) {
    // Mirrors acceptCallWithCallSession under the tag JoinCallWork. Here both a work failure and
    // the end of retries go straight to onFailedCallback.
    CallReportUtil.libTask("joinCall", "callId", callId);
    // 创建任务
    TimeIntervalStrategy strategy =
        TimeIntervalStrategy.Builder.create(
                new JoinCallWork(
                    callId,
                    new IRCCallResultDataCallback<String>() {
                      @Override
                      public void onSuccess(String data) {
                        // callSessionEmpty records whether the fetched session was null. 10006 is
                        // posted only with a non-null session; otherwise the caller fails.
                        CallReportUtil.libRes(
                            "joinCall",
                            "callId|callSessionEmpty",
                            callId,
                            callSession == null);
                        if (callSession == null) {
                          onFailedCallback(CallErrorCode.EXECUTION_METHOD_INTERRUPTED, callback);
                          return;
                        }
                        sendMessage(10006, callSession, callback);
                      }

                      @Override
                      public void onFailed(CallErrorCode errorCode) {
                        CallReportUtil.libError(
                            "joinCall", "callId|code",
                            new Object[] {callId, errorCode});
                        onFailedCallback(errorCode, callback);
                      }
                    }))
            .setTag("JoinCallWork")
            .setTimeInterval(CallUtils.retryTimeInterval())
            .setRetryListener(
                new IRetryListener() {
                  @Override
                  public void onComplete(Object result) {
                    // The retry result is cast to CallErrorCode, and its value is logged before
                    // the callback fails.
                    CallErrorCode errorCode = (CallErrorCode) result;
                    CallReportUtil.libError(
                        "joinCall", "callId|code",
                        new Object[] {callId, errorCode.getValue()});
                    onFailedCallback(errorCode, callback);
                  }

                  @Override
                  public void onInterrupt() {
                    CallErrorCode errorCode = CallErrorCode.EXECUTION_METHOD_INTERRUPTED;
                    CallReportUtil.libError(
                        "joinCall", "callId|code",
                        new Object[] {callId, errorCode.getValue()});
                    onFailedCallback(errorCode, callback);
                  }
                })
            .build();
    RetryClient.getInstance().enqueue(strategy);
  }

  /**
   * This name also labels the event log written at the start of handleMessage.
   */
  @Override
  public String getName() {
    return TAG;
  }
}
