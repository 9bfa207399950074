/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.base.RCRTCJoinType;
import cn.rongcloud.rtc.base.RCRTCRoomType;

public class RCRTCRoomConfig {
    private final RCRTCRoomType mRoomType;
    private final RCRTCJoinType mJoinType;

    private RCRTCRoomConfig(RCRTCRoomType roomType, RCRTCJoinType joinType) {
        mRoomType = roomType;
        mJoinType = joinType;
    }

    public RCRTCRoomType getRoomType() {
        return mRoomType;
    }

    public RCRTCJoinType getJoinType() {
        return mJoinType;
    }

    public static class Builder {
        private RCRTCRoomType roomType = RCRTCRoomType.MEETING;
        private RCRTCJoinType joinType = RCRTCJoinType.KICK;

        public static Builder create() {
            return new Builder();
        }

        public Builder setRoomType(RCRTCRoomType roomType) {
            this.roomType = roomType;
            return this;
        }

        public Builder setJoinType(RCRTCJoinType joinType) {
            this.joinType = joinType;
            return this;
        }

        public RCRTCRoomConfig build() {
            return new RCRTCRoomConfig(roomType, joinType);
        }
    }
}
