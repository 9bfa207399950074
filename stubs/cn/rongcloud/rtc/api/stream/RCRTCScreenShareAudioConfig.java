/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): streams carry no media here; they keep
 * the state (tag, media type, enabled, views, configs) the call library reads back.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

import java.util.ArrayList;
import java.util.List;

public class RCRTCScreenShareAudioConfig {
    private final List<RCRTCParamsType.RCRTCScreenShareAudioUsage> mUsages;
    private final List<Integer> mUids;

    private RCRTCScreenShareAudioConfig(Builder builder) {
        mUsages = new ArrayList<>(builder.usages);
        mUids = new ArrayList<>(builder.uids);
    }

    public List<RCRTCParamsType.RCRTCScreenShareAudioUsage> getMatchingUsages() {
        return mUsages;
    }

    public List<Integer> getMatchingUids() {
        return mUids;
    }

    public static class Builder {
        private final List<RCRTCParamsType.RCRTCScreenShareAudioUsage> usages = new ArrayList<>();
        private final List<Integer> uids = new ArrayList<>();

        public static Builder create() {
            return new Builder();
        }

        public Builder addMatchingUsage(RCRTCParamsType.RCRTCScreenShareAudioUsage usage) {
            usages.add(usage);
            return this;
        }

        public Builder addMatchingUid(Integer uid) {
            uids.add(uid);
            return this;
        }

        public RCRTCScreenShareAudioConfig build() {
            return new RCRTCScreenShareAudioConfig(this);
        }
    }
}
