/*
 * Holds the settings used to start a call: media type, call type, the list of user ids and a call
 * option. The class has only getters, so values are set only through BuilderImpl, which collects
 * the four values and copies them into a new instance on each build. toString gives a one-line
 * summary for logging. It covers the first three values and leaves out the option.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusOption;
import cn.rongcloud.callplus.api.RCCallPlusStartConfig;
import cn.rongcloud.callplus.api.RCCallPlusType;

import java.util.List;

/**
 * 描述：同 {@link RCCallPlusStartConfig} <br>
 * 保存 {@link #mediaType} 、 {@link #callType} 、 {@link #callUsers} 、 {@link #callPlusOption}
 */
public final class CallPlusStartConfigImpl implements RCCallPlusStartConfig {
    // 通话媒体类型
    private RCCallPlusMediaType mediaType;
    // 通话类型
    private RCCallPlusType callType;
    // 通话的 userIdList
    private List<String> callUsers;
    // 通话的 callPlusOption
    private RCCallPlusOption callPlusOption;

    @Override
    public RCCallPlusMediaType getMediaType() {
        return mediaType;
    }

    @Override
    public RCCallPlusType getCallType() {
        return callType;
    }

    @Override
    public List<String> getCallUsers() {
        return callUsers;
    }

    @Override
    public RCCallPlusOption getCallPlusOption() {
        return callPlusOption;
    }

    /**
     * 输出配置内容，便于日志打印
     */
    @Override
    public String toString() {
        // A null media type or call type is written as "null". For example, users ["a", "b"] give
        // "callUsers [a, b, ]" with a trailing separator.
        StringBuilder sb = new StringBuilder().append("{")
                .append("mediaType :")
                .append(mediaType == null ? "null" : mediaType.name())
                .append(" ,")
                .append("callType :")
                .append(callType != null ? callType.name() : "null")
                .append(" ,");
        // A null list and an empty list are written the same way, as "[null]".
        if (callUsers == null || callUsers.size() == 0) {
            sb.append("callUsers ").append("[null]");
        } else {
            sb.append("callUsers ").append("[");
            for (String callUser : callUsers) {
                sb.append(callUser).append(", ");
            }
            sb.append("]");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * 同 {@link RCCallPlusStartConfig.Builder}
     */
    public static class BuilderImpl extends RCCallPlusStartConfig.Builder {
        private RCCallPlusMediaType mediaType;
        private RCCallPlusType callType;
        private List<String> callUsers;
        private RCCallPlusOption callPlusOption;

        @Override
        public RCCallPlusStartConfig build() {
            // Each build returns a new instance, and any value never set stays null. Only the list
            // reference is copied, so later changes to the caller's list also show in every config
            // built from it.
            CallPlusStartConfigImpl impl = new CallPlusStartConfigImpl();
            impl.mediaType = mediaType;
            impl.callType = callType;
            impl.callUsers = callUsers;
            impl.callPlusOption = callPlusOption;
            return impl;
        }

        @Override
        public Builder setCallUsers(List<String> userDataList) {
            // The list is stored by reference; the same list object is shared with the caller and
            // with any config built later.
            this.callUsers = userDataList;
            return this;
        }

        @Override
        public Builder setMediaType(RCCallPlusMediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        @Override
        public Builder setCallType(RCCallPlusType callType) {
            this.callType = callType;
            return this;
        }

        @Override
        public Builder setCallPlusOption(RCCallPlusOption option) {
            this.callPlusOption = option;
            return this;
        }
    }
}
