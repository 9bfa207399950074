/*
 * Pairs a target id with its target type as an immutable value; the type is RCCallPlusTargetType,
 * whose entries are personal, group and department.
 */
package cn.rongcloud.callplus.api;

/**
 * 当前已加入通话的目标信息
 */
public class RCCallPlusTargetInfo {

    private final String mTargetId;
    private final RCCallPlusTargetType mTargetType;

    public RCCallPlusTargetInfo(String targetId, RCCallPlusTargetType targetType) {
        this.mTargetId = targetId;
        this.mTargetType = targetType;
    }

    /**
     * 获取目标 ID
     */
    public String getTargetId() {
        return mTargetId;
    }

    /**
     * 获取目标类型
     */
    public RCCallPlusTargetType getTargetType() {
        return mTargetType;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RCCallPlusTargetInfo{");
        builder.append("mTargetId='").append(mTargetId).append('\'');
        // A null target type prints as the text null rather than throwing.
        builder.append(", mTargetType=").append(mTargetType == null ? "null" : mTargetType.name());
        builder.append('}');

        return builder.toString();
    }
}
