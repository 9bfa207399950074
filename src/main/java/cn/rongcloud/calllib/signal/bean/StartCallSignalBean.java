/*
 * Mutable holder for the data used to start a call: call id, call type and media type as ints, the
 * secret-chat setting, an extra string and the list of participant user data. The constructor
 * fills every field once, and each field then has its own getter and setter. The list is stored by
 * reference, so changes made through getUserDataArrayList or to the caller's list are visible
 * through the bean.
 */
package cn.rongcloud.calllib.signal.bean;

import cn.rongcloud.calllib.api.RCSecretChat;
import cn.rongcloud.calllib.api.RCUserData;

import java.util.ArrayList;
import java.util.List;

public class StartCallSignalBean {
  private int callType;
  private String callId;
  private List<RCUserData> userDataArrayList;
  private int mediaType;
  private RCSecretChat secretChat;
  private String extra;

  /**
   * callId comes first, then callType and then mediaType. The two type arguments are both ints, so
   * swapping them still compiles. The list parameter must be an ArrayList here, while the setter
   * accepts any List.
   */
  public StartCallSignalBean(
      String callId,
      int callType,
      int mediaType,
      RCSecretChat secretChat,
      String extra,
      ArrayList<RCUserData> userDataArrayList) {
    this.callType = callType;
    this.callId = callId;
    this.userDataArrayList = userDataArrayList;
    this.mediaType = mediaType;
    this.secretChat = secretChat;
    this.extra = extra;
  }

  public int getCallType() {
    return callType;
  }

  public void setCallType(int callType) {
    this.callType = callType;
  }

  public String getCallId() {
    return callId;
  }

  public void setCallId(String callId) {
    this.callId = callId;
  }

  public List<RCUserData> getUserDataArrayList() {
    return userDataArrayList;
  }

  public void setUserDataArrayList(List<RCUserData> userDataArrayList) {
    this.userDataArrayList = userDataArrayList;
  }

  public int getMediaType() {
    return mediaType;
  }

  public void setMediaType(int mediaType) {
    this.mediaType = mediaType;
  }

  public RCSecretChat getSecretChat() {
    return this.secretChat;
  }

  public void setSecretChat(RCSecretChat secretChat) {
    this.secretChat = secretChat;
  }

  @Override
  public String toString() {
    // A null list or secret chat prints as null; otherwise that object's own toString output is
    // used. callId and extra are wrapped in single quotes.
    return "StartCallSignalBean{"
        + ", callType="
        + callType
        + ", callId='"
        + callId
        + '\''
        + ", userDataArrayList="
        + (userDataArrayList == null ? "null" : userDataArrayList)
        + ", mediaType="
        + mediaType
        + ", secretChat="
        + (secretChat == null ? "null" : secretChat)
        + ", extra='"
        + extra
        + "'}";
  }

  public String getExtra() {
    return extra;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }
}
