/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): streams carry no media here; they keep
 * the state (tag, media type, enabled, views, configs) the call library reads back.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCResourceState;

public class RCRTCMicOutputStream extends RCRTCOutputStream {
    private volatile int mRecordingVolume = 100;
    private volatile RCRTCAudioStreamConfig mAudioConfig;
    private volatile RCRTCParamsType.AudioQuality mAudioQuality = RCRTCParamsType.AudioQuality.SPEECH;
    private volatile RCRTCParamsType.AudioScenario mAudioScenario = RCRTCParamsType.AudioScenario.DEFAULT;

    public RCRTCMicOutputStream(String tag) {
        super(tag, RCRTCMediaType.AUDIO);
    }

    public void setMicrophoneDisable(boolean disable) {
        // Only changes the stored resource state. No audio capture starts or stops in this stub,
        // unlike the SDK, where disabling the microphone stops its audio being sent.
        setResourceState(disable ? RCRTCResourceState.DISABLED : RCRTCResourceState.NORMAL);
    }

    public boolean isMicrophoneDisable() {
        return getResourceState() == RCRTCResourceState.DISABLED;
    }

    public void adjustRecordingVolume(int volume) {
        mRecordingVolume = Math.max(0, Math.min(100, volume));
    }

    public int getRecordingVolume() {
        return mRecordingVolume;
    }

    public void setAudioConfig(RCRTCAudioStreamConfig config) {
        mAudioConfig = config;
    }

    public RCRTCAudioStreamConfig getAudioConfig() {
        return mAudioConfig;
    }

    public void setAudioQuality(RCRTCParamsType.AudioQuality quality, RCRTCParamsType.AudioScenario scenario) {
        mAudioQuality = quality;
        mAudioScenario = scenario;
    }

    public RCRTCParamsType.AudioQuality getAudioQuality() {
        return mAudioQuality;
    }

    public RCRTCParamsType.AudioScenario getAudioScenario() {
        return mAudioScenario;
    }
}
