/*
 * Immutable value carrying a call id, a user id, a free-form extra string, the user's session
 * status and the reason a call ended. Every field is final and is set once in the constructor.
 * toString renders both enums by name and prints a literal null when either is absent.
 */
package cn.rongcloud.calllib.signal.bean;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;

public final class CallExtraInfo {
  private final String callId;
  private final String userId;
  private final String extra;
  private final RCCallUserSessionStatus userSessionStatus;
  private final RCCallReason endCallReason;

  public CallExtraInfo(
      String callId,
      String userId,
      String extra,
      RCCallUserSessionStatus userSessionStatus,
      RCCallReason endCallReason) {
    this.callId = callId;
    this.userId = userId;
    this.extra = extra;
    this.userSessionStatus = userSessionStatus;
    this.endCallReason = endCallReason;
  }

  public String getCallId() {
    return callId;
  }

  public String getExtra() {
    return extra;
  }

  public RCCallUserSessionStatus getUserSessionStatus() {
    return userSessionStatus;
  }

  public RCCallReason getEndCallReason() {
    return endCallReason;
  }

  @Override
  public String toString() {
    // Enums are printed through name(), so the output does not depend on any overridden toString.
    // A null enum prints as null instead of throwing.
    return "CallExtraInfo{"
        + "callId='"
        + callId
        + '\''
        + ", userId='"
        + userId
        + '\''
        + ", extra='"
        + extra
        + '\''
        + ", userSessionStatus="
        + (userSessionStatus == null ? "null" : userSessionStatus.name())
        + ", endCallReason="
        + (endCallReason == null ? "null" : endCallReason.name())
        + '}';
  }
}
