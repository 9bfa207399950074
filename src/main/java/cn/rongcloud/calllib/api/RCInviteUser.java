/*
 * Exposes only the id of the user who did the inviting.
 */
package cn.rongcloud.calllib.api;

public interface RCInviteUser {
    String getInviteUserId();
}
