/*
 * Keeps a pool of remote video views from the app and binds them to remote users' default-tagged
 * ("RongCloudRTC") video streams. It then subscribes those streams together with the users' audio
 * through RCRTCCallClient. Binding and subscribing run on room join, on each remote publish, on
 * setRemoteVideoView, and when the server switches the call back to video. The shared state is the
 * view pool, the wrapped app event listener, the status-report wrapper and a cached remote-audio
 * mute flag. Call setUserExceptionStateListener before setVoIPCallListener so the exception
 * listener is passed on. setVoIPCallListener must run before setCallEventListener, which
 * dereferences the group call listener without a null check.
 */
package cn.rongcloud.callplus.manager;

import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCRTCCallClient;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallTimeStampListener;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.calllib.utils.CallTimeStampManager;
import cn.rongcloud.calllib.utils.lifecy.CallEventLifecycleUtils;
import cn.rongcloud.callplus.api.RCCallPlusRemoteVideoView;
import cn.rongcloud.callplus.api.callback.IRCCallPlusEventListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusStatusReportListener;
import cn.rongcloud.callplus.impl.CallPlusEventListenerImpl;
import cn.rongcloud.callplus.impl.GroupCallListenerImpl;
import cn.rongcloud.callplus.impl.GroupCallReceivedListenerImpl;
import cn.rongcloud.callplus.impl.IRCCallUserExceptionStateListener;
import cn.rongcloud.callplus.impl.StatusReportListenerWrapper;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStreamType;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance. setVoIPCallListener registers it as the room
 * event listener of the group call listener, which delivers the join, publish and media-change
 * callbacks below.
 */
public final class GroupCallEventManager implements IRTCRoomEventListener {
  /**
   * Views the app has supplied but that are not yet bound, matched to users by getUserId(). addAll
   * does not deduplicate, so one user can have several entries. The copy-on-write list lets
   * removeVideoView remove entries while iterating, because the iterator walks a snapshot.
   */
  private final CopyOnWriteArrayList<RCCallPlusRemoteVideoView> mRemoteVideoViewCopyOnWriteArrayList =
      new CopyOnWriteArrayList<>();
  /**
   * Created once by setVoIPCallListener and never reset here. setCallEventListener needs it to be
   * non-null.
   */
  private GroupCallListenerImpl mGroupCallListener;
  private GroupCallReceivedListenerImpl mGroupCallReceivedListener;
  /**
   * Passed to the group call listener only at the moment it is created in setVoIPCallListener.
   */
  private IRCCallUserExceptionStateListener mCallUserExceptionStateListener;
  /**
   * Shared between the app's status-report listener and the event listener impl. It is created by
   * whichever setter needs it first and registered with RCRTCCallClient on creation.
   */
  private StatusReportListenerWrapper mStatusReportListenerWrapper;
  /**
   * Wraps the app's IRCCallPlusEventListener. It is replaced on each non-null setCallEventListener
   * call and set to null on a null call.
   */
  private CallPlusEventListenerImpl mCallPlusEventListenerImpl;

  /**
   * Applied to the room only in onJoinRoomSuccess, so changing it mid-call has no effect until the
   * next join.
   */
  private boolean mIsMuteAllRemoteAudio = false;

  /**
   * The lazy holder idiom creates the instance when Holder is first loaded, on the first call. The
   * JVM's class initialisation makes that creation happen once across threads.
   */
  public static GroupCallEventManager getInstance() {
    return GroupCallEventManager.Holder.manager;
  }

  /**
   * Suffix appended to log descriptions when the room or its remote user list is missing or empty.
   */
  private final String ROOM_REMOTE_USERS_EMPTY = ".RCRTCRoom or RemoteUsers is empty";

  private static class Holder {
    static GroupCallEventManager manager = new GroupCallEventManager();
  }

  /**
   * Clears only the unbound view pool and the call-duration listener. Registered listeners,
   * session view bindings and subscriptions stay as they are.
   */
  public synchronized void unInit() {
    mRemoteVideoViewCopyOnWriteArrayList.clear();
    CallTimeStampManager.getInstance().setCallDurationListener(null);
  }

  /**
   * Idempotent: only the first call builds and registers the listener. A user exception listener
   * set after that first call never reaches it.
   */
  public void setVoIPCallListener() {
    if (mGroupCallListener != null) {
      return;
    }
    mGroupCallListener = new GroupCallListenerImpl();
    // Routes room events such as join, publish and media change back into this manager.
    mGroupCallListener.setRoomEventListener(this);
    mGroupCallListener.setUserExceptionStateListener(mCallUserExceptionStateListener);

    RCRTCCallClient.getInstance().setVoIPCallListener(mGroupCallListener);
  }

  public void setUserExceptionStateListener(
      final IRCCallUserExceptionStateListener userExceptionStateListener) {
    mCallUserExceptionStateListener = userExceptionStateListener;
  }

  /**
   * A null argument destroys the wrapper and clears its custom listener but keeps the wrapper
   * object. A later non-null call then reuses it through the branch below without registering it
   * again; onJoinRoomSuccess re-registers it on each join.
   */
  public void setCallPlusStatusReportListener(
      final IRCCallPlusStatusReportListener customStatusReportListener) {
    if (customStatusReportListener == null) {
      if (mStatusReportListenerWrapper != null) {
        mStatusReportListenerWrapper.destroy();
        mStatusReportListenerWrapper.setStatusReportListener(null);
      }
      return;
    }

    if (mStatusReportListenerWrapper != null) {
      mStatusReportListenerWrapper.setStatusReportListener(customStatusReportListener);
    } else {
      mStatusReportListenerWrapper = new StatusReportListenerWrapper();
      mStatusReportListenerWrapper.setStatusReportListener(customStatusReportListener);
      // The wrapper is registered with the call client only at the moment it is created.
      RCRTCCallClient.getInstance().registerStatusReportListener(mStatusReportListenerWrapper);
    }
  }

  /**
   * A null listener detaches incoming-call handling, releases the current impl and unhooks it from
   * the group and status listeners. A non-null listener builds a fresh impl and wires it into the
   * group listener, the received-call listener, the status wrapper and the call-duration
   * callbacks.
   */
  public void setCallEventListener(final IRCCallPlusEventListener listener) {

    if (listener == null) {

      RCRTCCallClient.getInstance().setReceivedCallListener(null);

      if (mCallPlusEventListenerImpl != null) {
        mCallPlusEventListenerImpl.release();
      }

      // Throws if setVoIPCallListener has not run yet, because mGroupCallListener is still null.
      mGroupCallListener.setCallPlusEventListenerImpl(null);
      mCallPlusEventListenerImpl = null;

      mGroupCallReceivedListener = null;

      if (mStatusReportListenerWrapper != null) {
        mStatusReportListenerWrapper.setCallPlusEventListenerImpl(null);
      }
    } else {
      mCallPlusEventListenerImpl = new CallPlusEventListenerImpl(listener);
      mGroupCallListener.setCallPlusEventListenerImpl(mCallPlusEventListenerImpl);
      mGroupCallReceivedListener = new GroupCallReceivedListenerImpl(mCallPlusEventListenerImpl);
      RCRTCCallClient.getInstance().setReceivedCallListener(mGroupCallReceivedListener);
      // Reuses the wrapper that setCallPlusStatusReportListener may already have created;
      // otherwise creates and registers one so status reports reach the impl.
      if (mStatusReportListenerWrapper != null) {
        mStatusReportListenerWrapper.setCallPlusEventListenerImpl(mCallPlusEventListenerImpl);
      } else {
        mStatusReportListenerWrapper = new StatusReportListenerWrapper();
        mStatusReportListenerWrapper.setCallPlusEventListenerImpl(mCallPlusEventListenerImpl);
        RCRTCCallClient.getInstance().registerStatusReportListener(mStatusReportListenerWrapper);
      }
      // The anonymous listener reads mCallPlusEventListenerImpl when each callback fires, not when
      // it is created. It therefore follows later replacements, and the null checks make it do
      // nothing after a null setCallEventListener call.
      CallTimeStampManager.getInstance()
          .setCallDurationListener(new IRCCallTimeStampListener() {
            @Override
            public void onCallStartTimeFromServer(long startTimeMs) {
              if (mCallPlusEventListenerImpl != null) {
                mCallPlusEventListenerImpl.onCallStartTimeFromServer(startTimeMs);
              }
            }

            @Override
            public void onCallFirstFrameTimeFromServer(long firstFrameTimeMs) {
              if (mCallPlusEventListenerImpl != null) {
                mCallPlusEventListenerImpl.onCallFirstFrameTimeFromServer(firstFrameTimeMs);
              }
            }
          });
    }
    // The call is reported through CallReportUtil only while the IM connection is CONNECTED; in
    // any other state it goes only to logcat.
    IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus =
        RongCoreClient.getInstance().getCurrentConnectionStatus();
    if (connectionStatus == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
      CallReportUtil.appStatus("(CallPlus)setCallPlusEventListener", "listener", listener);
    } else {
      Log.d(
              "GroupCallEventManager",
              "listener: " + listener + " ,connectionStatus : " + connectionStatus.name());
    }

  }

  /**
   * On join, the pool is logged and the cached mute flag is applied. The status wrapper is
   * registered again, and then sub binds views and subscribes streams for every remote user
   * already in the room.
   */
  @Override
  public void onJoinRoomSuccess(RCRTCMediaType mediaType) {
    remoteViewPoolPrint("(CallPlus)setVideoView",true);

    RCRTCRoom rtcRoom = RCRTCEngine.getInstance().getRoom();
    if(rtcRoom != null){
      rtcRoom.muteAllRemoteAudio(mIsMuteAllRemoteAudio);
    }

    if (mStatusReportListenerWrapper != null) {
      // Runs on every join, so a wrapper created before the room existed is registered again here.
      RCRTCCallClient.getInstance().registerStatusReportListener(mStatusReportListenerWrapper);
    }
    sub("onJoinRoomSuccess");
  }

  /**
   * VIDEO resubscribes and publishes camera and microphone; AUDIO drops video on both sides.
   * APPLICATION is only logged as an error, and other values are ignored.
   */
  @Override
  public void onServerAllowMediaChange(RCRTCMediaType mediaType) {
    switch (mediaType) {
      case VIDEO:
        mediaChangeToVideo();
        break;
      case AUDIO:
        mediaChangeToAudio();
        break;
      case APPLICATION:
        CallReportUtil.libError("onServerAllowMediaChange","mediaType|desc",new Object[]{mediaType.name(),"mMediaType is empty"});
        break;
      default:
        break;
    }
  }

  /**
   * Passes its own method name as callSourceMethod so the lifecycle and subscription reports can
   * tell this path apart from sub().
   */
  @Override
  public void onRemoteUserPublish(String remoteUserId, List<RCRTCInputStream> inputStreamList) {
    onRemoteUserPublishInner(remoteUserId, inputStreamList, "onRemoteUserPublish");
  }

  /**
   * @param remoteUserId      远端用户的 ID
   * @param inputStreamList   此次发布操作包含的远端用户媒体
   * @param callSourceMethod  调用订阅的接口方法
   */
  private synchronized void onRemoteUserPublishInner(String remoteUserId,
      List<RCRTCInputStream> inputStreamList,
      String callSourceMethod) {

    // When the lifecycle utility returns true, it has handled this publish event and nothing is
    // subscribed here.
    if (CallEventLifecycleUtils.getInstance()
        .onRemoteUserPublishCompleted(remoteUserId, inputStreamList, callSourceMethod)) {
      Log.d("GroupCallEventManager", "---onRemoteUserPublish----return---");
      return;
    }

    StringBuilder inputStreamInfo = new StringBuilder();
    inputStreamInfo.append("[ ");
    // Stays true only if no stream in the batch carries the default tag, whatever its media type.
    // For example, [audio tagged RongCloudRTC, video tagged custom] sets it to false. A batch of
    // only custom-tagged streams is logged and dropped, so not even its audio is subscribed.
    boolean isOnlyCustomVideoStream = true;
    for (RCRTCInputStream inputStream : inputStreamList) {
      inputStreamInfo.append(inputStream.getStreamId())
          .append("_")
          .append(inputStream.getMediaType() == null ? "null" : inputStream.getMediaType().name())
          .append(", ");
      if (TextUtils.equals(inputStream.getTag(), "RongCloudRTC")) {
        isOnlyCustomVideoStream = false;
      }
    }
    inputStreamInfo.append(" ]");
    if (isOnlyCustomVideoStream) {
      CallReportUtil.libError("(CallPlus)setVideoView","desc|streams",new Object[]{"only Custom Video Streams Exist",inputStreamInfo.toString()});
      return;
    }

    List<RCRTCInputStream> subscribeStreamList = new ArrayList<>(inputStreamList.size());

    // Holds at most one entry, the publishing user, which may be null if the room no longer knows
    // them. With no room the list stays empty, the map comes back empty and only audio is
    // subscribed.
    List<RCRTCRemoteUser> remoteUserList = new ArrayList<>();
    if (RCRTCEngine.getInstance().getRoom() != null) {
      remoteUserList.add(RCRTCEngine.getInstance().getRoom().getRemoteUser(remoteUserId));
    }

    // Besides returning the matches, this binds any found view into the current call session and
    // may remove it from the pool.
    HashMap<String, RCCallPlusRemoteVideoView> mapRemoteViewVideoView =
        removeRemoteVideoView(remoteUserList);

    RCCallPlusRemoteVideoView rcCallPlusRemoteVideoView =
        mapRemoteViewVideoView.get(remoteUserId);
    // With a view, default-tagged video is bound to it at TINY or NORMAL quality as the view's
    // isTiny() decides, and audio is added too. Custom-tagged video is never subscribed on this
    // path.
    if (rcCallPlusRemoteVideoView != null) {
      for (RCRTCInputStream inputStream : inputStreamList) {
        if (inputStream == null) {
          continue;
        }
        // 针对视频流, 设置视频视图
        if (inputStream.getMediaType() == RCRTCMediaType.VIDEO
            && TextUtils.equals(inputStream.getTag(), "RongCloudRTC")) {
          ((RCRTCVideoInputStream) inputStream).setVideoView(rcCallPlusRemoteVideoView);
          if (rcCallPlusRemoteVideoView.isTiny()) {
            ((RCRTCVideoInputStream) inputStream).setStreamType(RCRTCStreamType.TINY);
          } else {
            ((RCRTCVideoInputStream) inputStream).setStreamType(RCRTCStreamType.NORMAL);
          }
          subscribeStreamList.add(inputStream);
        } else if (inputStream.getMediaType() == RCRTCMediaType.AUDIO) {
          subscribeStreamList.add(inputStream);
        }
      }
    } else {
      // Without a view for this user, only audio streams from the batch are subscribed.
      for (RCRTCInputStream inputStream : inputStreamList) {
        if (inputStream == null) {
          continue;
        }
        // 针对音频
        if (inputStream.getMediaType() == RCRTCMediaType.AUDIO) {
          subscribeStreamList.add(inputStream);
        }
      }
    }

    // 订阅音频、视频资源
    RCRTCCallClient.getInstance()
        .subscribeStreams(subscribeStreamList, new IRCCallResultCallback() {
          // Reports to the lifecycle utility with code 0 on success or the error's value on
          // failure, along with the exact list and source method. The list can be empty when the
          // batch had no matching streams.
          @Override
          public void onSuccess() {
            CallEventLifecycleUtils.getInstance().onSubCompleted(0,subscribeStreamList,callSourceMethod);
          }

          @Override
          public void onFailed(CallErrorCode errorCode) {
            CallEventLifecycleUtils.getInstance()
                .onSubCompleted(errorCode.getValue(), subscribeStreamList, callSourceMethod);
          }
        });
  }

  /**
   * Unsubscribes and detaches the users' default video first. It then clears each user's session
   * binding and every pool entry with that user id. A null or empty list makes unSub log an error,
   * and this method only logs the pool.
   */
  public synchronized void removeVideoView(List<String> userIds) {
    // 取消对视频资源的订阅
    unSub(userIds);
    //清掉setVideoView的时候存储的VideoView
    if (userIds == null || userIds.isEmpty()) {
      remoteViewPoolPrint("(CallPlus)removeVideoView",false);
      return;
    }
    for (String uid : userIds) {
      RCRTCRongCallSession currentSession = RCRTCCallClient.getInstance().getCurrentCallSession();
      if(currentSession != null){
        // Clearing the session binding matters because removeRemoteVideoView looks in the session
        // before the pool. Without it, a later publish would rebind the old view.
        currentSession.setVideoView(uid, null);
      }
      // The loop walks a snapshot of the copy-on-write list, so removing inside it is allowed.
      // Every duplicate entry for the user id is removed, not just the first.
      for (RCCallPlusRemoteVideoView removeInView : mRemoteVideoViewCopyOnWriteArrayList) {
        if (TextUtils.equals(removeInView.getUserId(), uid)) {
          mRemoteVideoViewCopyOnWriteArrayList.remove(removeInView);
        }
      }
    }
    remoteViewPoolPrint("(CallPlus)removeVideoView",false);
  }

  /**
   * Views are appended to the pool and then sub runs for the whole room. Users already present get
   * bound at once. If the room has no remote users yet, sub only logs a warning and the views wait
   * for a join or publish event.
   */
  public synchronized void setRemoteVideoView(List<RCCallPlusRemoteVideoView> views) {
    // 如果没有视图，则直接返回
    if (views == null || views.size() == 0) {
      return;
    }
    if(mRemoteVideoViewCopyOnWriteArrayList != null){
      mRemoteVideoViewCopyOnWriteArrayList.addAll(views);
      remoteViewPoolPrint("(CallPlus)setVideoView",false);
    }else{
      CallReportUtil.libError("(CallPlus)setVideoView","desc",new Object[]{"mRemoteVideoViewCopyOnWriteArrayList is empty"});
    }
    sub("setRemoteVideoView");
  }


  /**
   * Empties only the unbound pool. Views already bound into the session or onto streams, and their
   * subscriptions, are left alone.
   */
  public synchronized void clearRemoteVideoView() {
    if(mRemoteVideoViewCopyOnWriteArrayList != null && !mRemoteVideoViewCopyOnWriteArrayList.isEmpty()){
      mRemoteVideoViewCopyOnWriteArrayList.clear();
      CallReportUtil.libStatus("(CallPlus)setVideoView","desc","mRemoteVideoViewCopyOnWriteArrayList.clear");
    }else{
      CallReportUtil.libStatus("(CallPlus)setVideoView","desc","mRemoteVideoViewCopyOnWriteArrayList.clear().list is empty");
    }
  }

  /**
   * For each remote user, the view comes from removeRemoteVideoView. Without a view only audio is
   * collected; with one, default video is bound unless it already shows that same view, and audio
   * is added too. Everything collected goes out in one subscribeStreams call. Audio is collected
   * again on every call.
   */
  private synchronized void sub(final String callSourceMethod) {
    RCRTCRoom rcrtcRoom = RCRTCEngine.getInstance().getRoom();
    // A missing room, a null user list or an empty user list ends here with a warning, so nothing
    // is bound or subscribed.
    if (rcrtcRoom == null
        || rcrtcRoom.getRemoteUsers() == null
        || rcrtcRoom.getRemoteUsers().isEmpty()) {
      CallReportUtil.libWarn("(CallPlus)setVideoView","desc","sub()"+ROOM_REMOTE_USERS_EMPTY);
      return;
    }
    List<RCRTCRemoteUser> remoteUsers = rcrtcRoom.getRemoteUsers();
    final List<RCRTCInputStream> subscribeInputStreamList = new ArrayList<>();
    HashMap<String, RCCallPlusRemoteVideoView> mapRemoteViewVideoView =
        removeRemoteVideoView(remoteUsers);
    for (RCRTCRemoteUser remoteUser : remoteUsers) {
      if (remoteUser == null) {
        continue;
      }
      String remoteUserId = remoteUser.getUserId();
      RCCallPlusRemoteVideoView rcCallPlusRemoteVideoView =
          mapRemoteViewVideoView.get(remoteUserId);
      if (rcCallPlusRemoteVideoView == null) {
        // 如果没有设置视频，则直接订阅音频流
        List<RCRTCInputStream> remoteInputList = remoteUser.getStreams();
        // Only AUDIO streams are added on this path, so every video stream, default-tagged or
        // custom-tagged, stays unsubscribed until a view arrives.
        for (RCRTCInputStream inputStream : remoteInputList) {
          if (inputStream == null) {
            continue;
          }
          // 没有视图时跳过默认视频流
          if (inputStream.getMediaType() == RCRTCMediaType.VIDEO
              && TextUtils.equals(inputStream.getTag(), "RongCloudRTC")) {
            continue;
          }
          if (inputStream.getMediaType() == RCRTCMediaType.AUDIO) {
            subscribeInputStreamList.add(inputStream);
          }
        }
        continue;
      }
      List<RCRTCInputStream> remoteInputList = remoteUser.getStreams();
      for (RCRTCInputStream inputStream : remoteInputList) {
        if (inputStream == null) {
          continue;
        }
        // 针对视频流, 设置视频视图
        if (inputStream.getMediaType() == RCRTCMediaType.VIDEO
            && TextUtils.equals(inputStream.getTag(), "RongCloudRTC")) {
          RCRTCVideoInputStream rcrtcVideoInputStream = (RCRTCVideoInputStream) inputStream;
          RCRTCVideoView rcrtcVideoView = rcrtcVideoInputStream.getVideoView();
          // Identity comparison: if the stream already renders into this exact view it is logged
          // and skipped, so it is not resubscribed. For example, a stream showing view V with the
          // map giving V is skipped, while the map giving W rebinds it to W and subscribes again.
          if (rcrtcVideoView != null && rcCallPlusRemoteVideoView == rcrtcVideoView) {
            Log.d("GroupCallEventManager", "uid: "
                + remoteUserId
                + ", currentVideoView: "
                + (rcrtcVideoView == null ? "null" : rcrtcVideoView.hashCode())
                + " ,rcCallPlusRemoteVideoView: "
                + (rcCallPlusRemoteVideoView == null ? "null" : rcCallPlusRemoteVideoView.hashCode()));
          } else {
            ((RCRTCVideoInputStream) inputStream).setVideoView(rcCallPlusRemoteVideoView);
            // isTiny() on the view picks the TINY or NORMAL stream quality that the subscription
            // will request.
            if (rcCallPlusRemoteVideoView.isTiny()) {
              ((RCRTCVideoInputStream) inputStream).setStreamType(RCRTCStreamType.TINY);
            } else {
              ((RCRTCVideoInputStream) inputStream).setStreamType(RCRTCStreamType.NORMAL);
            }
            subscribeInputStreamList.add(inputStream);
          }
        } else if (inputStream.getMediaType() == RCRTCMediaType.AUDIO) {
          subscribeInputStreamList.add(inputStream);
        }
      }
    }
    // 订阅音频、视频资源
    RCRTCCallClient.getInstance()
        .subscribeStreams(subscribeInputStreamList, new IRCCallResultCallback() {
          // Same lifecycle reporting as the publish path, with this call's list and source method
          // name.
          @Override
          public void onSuccess() {
            CallEventLifecycleUtils.getInstance().onSubCompleted(0,subscribeInputStreamList,callSourceMethod);
          }

          @Override
          public void onFailed(CallErrorCode errorCode) {
            CallEventLifecycleUtils.getInstance()
                .onSubCompleted(errorCode.getValue(), subscribeInputStreamList, callSourceMethod);
          }
        });
  }

  /**
   * Collects only the default-tagged video streams of the listed users, clears their views and
   * unsubscribes them; audio keeps playing. Ids not present in the room are ignored. If nothing
   * matches, unsubscribeStreams still runs with an empty list.
   */
  private void unSub(List<String> userIds) {
    if (userIds == null || userIds.isEmpty()) {
      CallReportUtil.libError("(CallPlus)removeVideoView","desc",new Object[]{"unSub().userIds is empty"});
      return;
    }
    RCRTCRoom rcrtcRoom = RCRTCEngine.getInstance().getRoom();
    if (rcrtcRoom == null
        || rcrtcRoom.getRemoteUsers() == null
        || rcrtcRoom.getRemoteUsers().isEmpty()) {
      CallReportUtil.appError("(CallPlus)removeVideoView","desc",new Object[]{"unSub()"+ROOM_REMOTE_USERS_EMPTY});
      return;
    }
    List<RCRTCRemoteUser> remoteUsers = rcrtcRoom.getRemoteUsers();
    List<RCRTCInputStream> unSubscribeInputStreamList = new ArrayList<>();
    for (String uid : userIds) {
      for (RCRTCRemoteUser remoteUser : remoteUsers) {
        // A user id listed twice adds the same streams twice, because each id is scanned against
        // every remote user.
        if (TextUtils.equals(uid, remoteUser.getUserId())) {
          for (RCRTCInputStream inputStream : remoteUser.getStreams()) {
            // 针对视频流, 清除视频视图
            if (inputStream.getMediaType() == RCRTCMediaType.VIDEO
                && TextUtils.equals(inputStream.getTag(), "RongCloudRTC")) {
              ((RCRTCVideoInputStream) inputStream).setVideoView(null);
              unSubscribeInputStreamList.add(inputStream);
            }
          }
        }
      }
    }
    // No callback is passed, so the outcome of the unsubscribe is not observed here.
    RCRTCCallClient.getInstance().unsubscribeStreams(unSubscribeInputStreamList, null);
  }

  /**
   * Builds a "[ userId+hashCode , ... ]" string of the pool, with "null" for null entries.
   * isPublic true sends it as a lib status report, false as an app status report.
   */
  private void remoteViewPoolPrint(final String method , boolean isPublic) {
    StringBuilder builder = new StringBuilder("[ ");
    for(RCCallPlusRemoteVideoView callPlusRemoteVideoView : mRemoteVideoViewCopyOnWriteArrayList){
      if(callPlusRemoteVideoView == null){
        builder.append("null , ");
        continue;
      }
      builder.append(callPlusRemoteVideoView.getUserId()).append("+").append(callPlusRemoteVideoView.hashCode()).append(" , ");
    }
    builder.append(" ]");
    if(isPublic){
      CallReportUtil.libStatus(method,"remoteViewPool",builder.toString());
    }else{
      CallReportUtil.appStatus(method,"remoteViewPool",builder.toString());
    }
  }

  /**
   * The value is stored as the remote-audio mute flag and applied only at the next join, where
   * true mutes every remote user's audio.
   */
  public void cacheMuteAllRemoteAudio(boolean isPublishAudio) {
    mIsMuteAllRemoteAudio = isPublishAudio;
  }

  /**
   * Needs the user to be in the room and have a default-tagged video stream with a view attached.
   * The stream type is switched to TINY or NORMAL and that stream is resubscribed, with the result
   * reported.
   */
  public void enableTinyStream(final String userId, final boolean enable) {
    if (TextUtils.isEmpty(userId)) {
      CallReportUtil.appError("(CallPlus)enableTinyStream","desc",new Object[]{"userId is empty"});
      return;
    }
    RCRTCRoom rcrtcRoom = RCRTCEngine.getInstance().getRoom();
    if (rcrtcRoom == null
        || rcrtcRoom.getRemoteUsers() == null
        || rcrtcRoom.getRemoteUsers().isEmpty()) {
      CallReportUtil.appError("(CallPlus)enableTinyStream","desc",new Object[]{"RCRTCRoom is empty"});
      return;
    }
    RCRTCRemoteUser remoteUser = rcrtcRoom.getRemoteUser(userId);
    if (remoteUser == null) {
      CallReportUtil.appError("(CallPlus)enableTinyStream","desc|userId",new Object[]{"RCRTCRemoteUser is empty",userId});
      return;
    }
    RCRTCVideoInputStream videoInputStream = null;
    RCCallPlusRemoteVideoView remoteView = null;
    for (RCRTCInputStream inputStream : remoteUser.getStreams()) {
      if (inputStream == null) {
        continue;
      }
      if (inputStream.getMediaType() == RCRTCMediaType.VIDEO
        && TextUtils.equals(inputStream.getTag(), "RongCloudRTC")) {
        // If several default-tagged video streams exist, each gets the new stream type but only
        // the last one is kept here and resubscribed. Its view is cast to
        // RCCallPlusRemoteVideoView.
        videoInputStream = (RCRTCVideoInputStream) inputStream;
        remoteView = (RCCallPlusRemoteVideoView) videoInputStream.getVideoView();
        videoInputStream.setStreamType(
          enable ? RCRTCStreamType.TINY : RCRTCStreamType.NORMAL);
      }
    }
    // The stream type has already been changed at this point. Without an attached view, though,
    // nothing is resubscribed, so the change takes effect only at the next subscription.
    if (remoteView == null) {
      CallReportUtil.appError("(CallPlus)enableTinyStream","desc|userId",new Object[]{"videoView is empty",userId});
      return;
    }

    RCRTCCallClient.getInstance().subscribeStream(videoInputStream, new IRCCallResultCallback() {
      @Override
      public void onSuccess() {
        CallReportUtil.appRes("(CallPlus)enableTinyStream","userId|enable",userId,enable);
      }

      @Override
      public void onFailed(CallErrorCode errorCode) {
        CallReportUtil.appError("(CallPlus)enableTinyStream","userId|enable|code",new Object[]{userId,enable,errorCode.getValue()});
      }
    });
  }

  /**
   * Copies each call user's bound view back into the pool, which lets getRemoteUserVideoView find
   * it there first. It then unpublishes local video and unsubscribes every non-audio remote
   * stream. Repeated calls can add the same view to the pool more than once.
   */
  private void mediaChangeToAudio() {
    RCRTCRongCallSession currentCallSession = RCRTCCallClient.getInstance().getCurrentCallSession();
    if (currentCallSession != null && currentCallSession.getCallUsers() != null && currentCallSession.getCallUsers().size() > 0 ) {
      for (RCCallUser rcCallUser : currentCallSession.getCallUsers()) {
        if(rcCallUser.getVideoView() == null){
          continue;
        }
        // Assumes every view attached to a call user is an RCCallPlusRemoteVideoView.
        mRemoteVideoViewCopyOnWriteArrayList.add((RCCallPlusRemoteVideoView) rcCallUser.getVideoView());
      }
      remoteViewPoolPrint("(CallPlus)setVideoView",true);
    }
    RCRTCRoom rcrtcRoom = RCRTCEngine.getInstance().getRoom();
    if (rcrtcRoom == null) {
      CallReportUtil.libWarn("onServerAllowMediaChange","desc","mediaChangeToAudio()"+ROOM_REMOTE_USERS_EMPTY);
      return;
    }
    RCRTCLocalUser rcrtcLocalUser = rcrtcRoom.getLocalUser();
    if (rcrtcLocalUser != null
        && rcrtcLocalUser.getStreams() != null
        && rcrtcLocalUser.getStreams().size() > 0) {
      List<RCRTCOutputStream> outputStreamList = new ArrayList<>();
      for (RCRTCOutputStream outputStream : rcrtcLocalUser.getStreams()) {
        if (outputStream.getMediaType() == RCRTCMediaType.VIDEO) {
          outputStreamList.add(outputStream);
        }
      }
      // Only local VIDEO streams are unpublished, so the microphone stays published. If there are
      // none, an empty list is passed.
      RCRTCCallClient.getInstance().unpublishStreams(outputStreamList, null);
    }
    // Local video has already been unpublished when this check fails, so the audio switch is done
    // locally even with no remote users.
    if (rcrtcRoom.getRemoteUsers() == null || rcrtcRoom.getRemoteUsers().isEmpty()) {
      CallReportUtil.libError("onServerAllowMediaChange","desc",new Object[]{"mediaChangeToAudio()"+ROOM_REMOTE_USERS_EMPTY});
      return;
    }
    List<RCRTCInputStream> unSubscribeInputStreamList = new ArrayList<>();
    List<RCRTCRemoteUser> remoteUsers = rcrtcRoom.getRemoteUsers();
    for (RCRTCRemoteUser rcrtcRemoteUser : remoteUsers) {
      for (RCRTCInputStream inputStream : rcrtcRemoteUser.getStreams()) {
        // Custom-tagged video streams and any other non-audio streams are dropped as well, not
        // just the default video.
        if (inputStream.getMediaType() != RCRTCMediaType.AUDIO) {
          unSubscribeInputStreamList.add(inputStream);
        }
      }
    }
    RCRTCCallClient.getInstance().unsubscribeStreams(unSubscribeInputStreamList, null);
  }

  /**
   * sub runs first and performs its own room check, so the room check below guards only the
   * publish step. Both default audio and default video streams are published again.
   */
  private void mediaChangeToVideo() {
    sub("mediaChangeToVideo");
    RCRTCRoom rcrtcRoom = RCRTCEngine.getInstance().getRoom();
    if (rcrtcRoom == null) {
      CallReportUtil.libWarn("onServerAllowMediaChange","desc","mediaChangeToVideo()"+ROOM_REMOTE_USERS_EMPTY);
      return;
    }
    List<RCRTCOutputStream> outputStreamList = new ArrayList<>();
    outputStreamList.add(RCRTCEngine.getInstance().getDefaultAudioStream());
    outputStreamList.add(RCRTCEngine.getInstance().getDefaultVideoStream());
    RCRTCCallClient.getInstance().publishStreams(outputStreamList, null);
  }

  //移除失效的 RCCallPlusRemoteVideoView
  private HashMap<String, RCCallPlusRemoteVideoView> removeRemoteVideoView(List<RCRTCRemoteUser> remoteUserList) {
    // For each remote user, the view is taken from the current session if one is bound there;
    // otherwise the pool is scanned. A pool view is removed only when the user publishes a
    // default-tagged video. Any found view is bound into the session, recorded in the returned
    // userId-to-view map (null when none) and logged as JSON.
    HashMap<String, RCCallPlusRemoteVideoView> mapRemoteView = new HashMap<>();
    JSONArray array = new JSONArray();
    RCRTCRongCallSession currentCallSession = RCRTCCallClient.getInstance().getCurrentCallSession();
    for (RCRTCRemoteUser remoteUser : remoteUserList) {
      if (remoteUser == null) {
        Log.e("setVideoView","removeRemoteVideoView()->>remoteUser is empty");
        continue;
      }
      String remoteUserId = remoteUser.getUserId();

      RCCallPlusRemoteVideoView findView = null;
      if (currentCallSession != null) {
        // The cast assumes the session stores RCCallPlusRemoteVideoView instances.
        findView = (RCCallPlusRemoteVideoView) currentCallSession.getVideoView(remoteUserId);
          Log.w("GroupCallEventManager", "uid: "
              + remoteUserId
              + ", removeRemoteVideoView--currentCallSession-->VideoView: "
              + (findView == null ? "null" : findView.hashCode()));
      } else {
        Log.e("setVideoView","removeRemoteVideoView()->> currentCallSession is empty "+"+uid : " + remoteUserId);
      }

      JSONObject jsonItem = new JSONObject();


      List<RCRTCInputStream> remoteInputList = remoteUser.getStreams();
      int removeIndex = -1;
      // When the session already supplied a view, every iteration continues at once, so the pool
      // is neither searched nor changed.
      for (int i = 0; i < mRemoteVideoViewCopyOnWriteArrayList.size(); i++) {
        if (findView != null) {
          continue;
        }
        RCCallPlusRemoteVideoView rcCallPlusRemoteVideoView =
            mRemoteVideoViewCopyOnWriteArrayList.get(i);
        if (rcCallPlusRemoteVideoView == null) {
          Log.e("setVideoView","removeRemoteVideoView()->>remoteVideoView is empty "+"uid : " + remoteUserId);
          continue;
        }
        // There is no break, so the last matching entry wins. For example, with a pool of [A#1,
        // B#2, A#3], user A ends with removeIndex 2 and findView A#3.
        if (TextUtils.equals(rcCallPlusRemoteVideoView.getUserId(), remoteUserId)) {
          removeIndex = i;
          findView = rcCallPlusRemoteVideoView;
        }
      }
      StringBuilder streamInfo = new StringBuilder("[ ");
      boolean isExistDefaultStream = false;
      if (remoteInputList != null && remoteInputList.size() > 0) {
        for (RCRTCInputStream remoteInput : remoteInputList) {
          if(remoteInput == null){
            streamInfo.append("null, ");
            continue;
          }
          streamInfo.append(remoteInput.getStreamId())
                  .append("_")
                  .append(remoteInput.getMediaType() == null ? "null" : remoteInput.getMediaType().name())
                  .append(", ");
          if ((remoteInput.getMediaType() == RCRTCMediaType.VIDEO)
                  && TextUtils.equals(remoteInput.getTag(), "RongCloudRTC")) {
            isExistDefaultStream = true;
          }
        }
      }
      streamInfo.append(" ]");
      // Continuing that example, A#3 is removed only if A has a default video stream, leaving
      // [A#1, B#2]. If A has no such stream, A#3 stays in the pool but is still bound to the
      // session below.
      if (removeIndex != -1 && isExistDefaultStream) {
        RCCallPlusRemoteVideoView remove =
                mRemoteVideoViewCopyOnWriteArrayList.remove(removeIndex);
        if (remove != null) {
          Log.e("setVideoView","removeRemoteVideoView().remove.uid: "+remove.getUserId()+" code: "+remove.hashCode());
        }
      }
      // Once bound here, the next call for this user finds the view in the session first and skips
      // the pool scan.
      if(currentCallSession != null && findView != null){
        currentCallSession.setVideoView(remoteUserId,findView);
      }
      // The JSON item is built only for the report. "expend" carries the default-video flag, and
      // any exception from putOpt is ignored.
      try {
        jsonItem.putOpt("userId",remoteUserId)
                .putOpt("expend", isExistDefaultStream)
                .putOpt("videoViewCode", findView == null ? "null" : findView.hashCode())
                .putOpt("inputStreamList",streamInfo.toString());
      }catch (Exception e){
        //empty
      }
      // A null value is stored when no view exists, so callers treat a null get() the same as a
      // missing user.
      mapRemoteView.put(remoteUserId, findView);
      array.put(jsonItem);
    }
    // One combined report is sent per call, covering every user in remoteUserList.
    CallReportUtil.libStatus("(CallPlus)setVideoView","viewBindingInfo",array.toString());
    return mapRemoteView;
  }

  /**
   * Looks in the unbound pool first, where the first match wins. It then falls back to views
   * attached to the user's default-tagged video streams in the room. The call session's bindings
   * are not consulted, so a view bound only there is found only if a stream also holds it.
   */
  public synchronized RCCallPlusRemoteVideoView getRemoteUserVideoView(String remoteUserId) {
    RCCallPlusRemoteVideoView remoteVideoView = null;

    if (mRemoteVideoViewCopyOnWriteArrayList != null && mRemoteVideoViewCopyOnWriteArrayList.size() != 0) {
      for (RCCallPlusRemoteVideoView tempView : mRemoteVideoViewCopyOnWriteArrayList) {
        if (tempView == null) {
          continue;
        }
        // Unlike the TextUtils.equals checks elsewhere, this call needs every pool entry to have a
        // non-null user id.
        if (tempView.getUserId().equals(remoteUserId)) {
          remoteVideoView = tempView;
          break;
        }
      }
      if (remoteVideoView != null) {
        CallReportUtil.libRes("(CallPlus)getRemoteVideoView","userId|videoView|desc",remoteUserId,remoteVideoView.hashCode(),"Data in mRemoteVideoViewCopyOnWriteArrayList");
        return remoteVideoView;
      }
    }

    RCRTCRoom rtcRoom = RCRTCEngine.getInstance().getRoom();
    if (rtcRoom != null && rtcRoom.getRemoteUsers() != null) {
      List<RCRTCRemoteUser> remoteUsers = rtcRoom.getRemoteUsers();
      if (remoteUsers != null && remoteUsers.size() > 0) {
        for (RCRTCRemoteUser remoteUser : remoteUsers) {
          if (remoteUser == null) {
            continue;
          }
          String userId = remoteUser.getUserId();
          if (TextUtils.equals(userId, remoteUserId)) {
            List<RCRTCInputStream> streams = remoteUser.getStreams();
            for (RCRTCInputStream stream : streams) {
              if (stream == null) {
                continue;
              }
              if(stream.getMediaType() == RCRTCMediaType.VIDEO
                      && TextUtils.equals(stream.getTag(), "RongCloudRTC")
                      && ((RCRTCVideoInputStream) stream).getVideoView() != null){
                // There is no break, so if several default video streams have views, the last one
                // found is returned.
                remoteVideoView =
                        (RCCallPlusRemoteVideoView) ((RCRTCVideoInputStream) stream).getVideoView();
              }
            }
          }
        }
      }
    }
    // The result is reported whether it was found or not, with "null" when no view exists.
    CallReportUtil.libRes("(CallPlus)getRemoteVideoView","userId|videoView",remoteUserId,remoteVideoView == null ? "null":remoteVideoView.hashCode());
    return remoteVideoView;
  }
}
