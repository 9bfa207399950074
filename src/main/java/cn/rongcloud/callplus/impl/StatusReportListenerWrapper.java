/*
 * Turns each RTC statistics report into CallPlus callbacks: per-user audio levels go to the
 * CallPlus event listener, and send and receive packet-loss figures go to the status-report
 * listener. Two maps are reused across reports and cleared as each new report is processed;
 * destroy empties them. Both listeners are set through setters and may be null, in which case the
 * related callback is skipped. Exceptions raised while processing are caught and printed, so a
 * malformed report does not propagate to the caller.
 */
package cn.rongcloud.callplus.impl;

import android.text.TextUtils;

import cn.rongcloud.callplus.api.RCCallPlusPacketLossStats;
import cn.rongcloud.callplus.api.callback.IRCCallPlusStatusReportListener;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.report.StatusReport;

import java.util.HashMap;
import java.util.Map;

public final class StatusReportListenerWrapper extends IRCRTCStatusReportListener {

    private CallPlusEventListenerImpl mEventListener;
    private IRCCallPlusStatusReportListener mStatusReportListener;
    /**
     * Keyed by user id and rebuilt on every report. The listener receives this map itself, not a
     * copy, so its contents change when the next report arrives.
     */
    private final HashMap<String, Integer> mRemoteUserAudioLevelChanged = new HashMap<>();
    /**
     * Keyed by user id, refilled on each report and passed by reference to onReceivePacketLoss.
     */
    private final HashMap<String, RCCallPlusPacketLossStats> mReceivePacketLossMap = new HashMap<>();

    public void setCallPlusEventListenerImpl(CallPlusEventListenerImpl eventListener) {
        mEventListener = eventListener;
    }

    public void setStatusReportListener(IRCCallPlusStatusReportListener statusReportListener) {
        mStatusReportListener = statusReportListener;
    }

    public void destroy() {
        mRemoteUserAudioLevelChanged.clear();
        mReceivePacketLossMap.clear();
    }

    /**
     * statistical callback
     *
     * @param statusReport Statistics reported by the local end
     */
    @Override
    public void onConnectionStats(StatusReport statusReport) {
        if (statusReport == null) {
            return;
        }
        try {

            // Cleared first so levels from the previous report do not linger.
            mRemoteUserAudioLevelChanged.clear();
            // 本地音频流、视频流提交给服务器的丢包率
            HashMap<String, StatusBean> statusAudioSend = null;
            // Local send entries with the default tag add their uid and level to the same map that
            // is later filled with remote receive levels.
            if (statusReport.statusAudioSends != null && statusReport.statusAudioSends.size() != 0) {
                statusAudioSend = statusReport.statusAudioSends;
                for (Map.Entry<String, StatusBean> entry : statusReport.statusAudioSends.entrySet()) {
                    if (entry.getValue() == null || !TextUtils.equals(entry.getValue().tag, "RongCloudRTC")) {
                        continue;
                    }
                    mRemoteUserAudioLevelChanged.put(entry.getValue().uid, entry.getValue().audioLevel);
                }
            }
            // When video send stats are present, they replace the audio ones as the source of the
            // send packet-loss report.
            if (statusReport.statusVideoSends != null && statusReport.statusVideoSends.size() != 0) {
                statusAudioSend = statusReport.statusVideoSends;
            }
            if (statusAudioSend != null && mStatusReportListener != null) {
                // 只上报第一个默认 tag 的流
                for (Map.Entry<String, StatusBean> entry : statusAudioSend.entrySet()) {
                    if (entry.getValue() == null || !TextUtils.equals(entry.getValue().tag, "RongCloudRTC")) {
                        continue;
                    }
                    long packetLostRate = entry.getValue().packetLostRate;
                    mStatusReportListener.onSendPacketLoss(packetLostRate, statusReport.rtt);
                    break;
                }
            }
            // 接收到其他远端用户音频的数据包丢包数据
            HashMap<String, StatusBean> statusRcvs = null;

            if (statusReport.statusAudioRcvs != null && statusReport.statusAudioRcvs.size() != 0) {
                statusRcvs = statusReport.statusAudioRcvs;

                // Levels are delivered only when audio receive stats exist and mEventListener is
                // set; without receive stats, the local levels gathered above are not sent.
                if (mEventListener != null) {
                    int audioLevel = 0;
                    String uid = "";
                    for (Map.Entry<String, StatusBean> entry : statusReport.statusAudioRcvs.entrySet()) {
                        if (entry.getValue() != null) {
                            audioLevel = entry.getValue().audioLevel;
                            uid = entry.getValue().uid;
                        }
                        mRemoteUserAudioLevelChanged.put(uid, audioLevel);
                    }
                    mEventListener.onUserAudioLevelChanged(mRemoteUserAudioLevelChanged);
                }
            }
            // 接收到的其他远端用户的视频的数据包丢包数据
            if (statusReport.statusVideoRcvs != null && statusReport.statusVideoRcvs.size() != 0) {
                statusRcvs = statusReport.statusVideoRcvs;
            }
            if (statusRcvs != null && mStatusReportListener != null) {
                mReceivePacketLossMap.clear();
                String userId = "";
                for (Map.Entry<String, StatusBean> entry : statusRcvs.entrySet()) {
                    // Each entry yields a stats object holding packet loss rate and bit rate,
                    // keyed by the entry's uid; a uid seen twice keeps only its last entry.
                    RCCallPlusPacketLossStats packetLossStats = new RCCallPlusPacketLossStats();
                    if (entry.getValue() != null) {
                        packetLossStats.packetLostRate = entry.getValue().packetLostRate;
                        packetLossStats.bitRate = entry.getValue().bitRate;
                        userId = entry.getValue().uid;
                    }
                    mReceivePacketLossMap.put(userId, packetLossStats);
                }
                mStatusReportListener.onReceivePacketLoss(mReceivePacketLossMap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
