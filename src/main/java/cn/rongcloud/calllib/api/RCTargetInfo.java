/*
 * Immutable pair of a target id and an RCTargetType, which RCUserData embeds when it serializes a
 * user.
 */
package cn.rongcloud.calllib.api;

public class RCTargetInfo {

    private final String mTargetId;

    private final RCTargetType mTargetType;


    public RCTargetInfo(String targetId, RCTargetType targetType) {
        mTargetId = targetId;
        mTargetType = targetType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public RCTargetType getTargetType() {
        return mTargetType;
    }

    /**
     * Null-safe for the type: a null mTargetType prints as "null" instead of throwing on name().
     */
    @Override
    public String toString() {
        return "RCTargetInfo{" +
                "mTargetId='" + mTargetId + '\'' +
                ", mTargetType=" + (mTargetType == null ? "null" : mTargetType.name()) +
                '}';
    }
}
