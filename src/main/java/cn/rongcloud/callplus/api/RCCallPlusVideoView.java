/*
 * Extends the RTC SDK's video view so callers can use this package's own render-mode enum.
 * setRenderMode translates that enum into the renderer's scaling type. Mirroring and frame
 * listeners pass straight through to the base view. Subclasses can switch a stream's small-size
 * variant through the shared client instance.
 */
package cn.rongcloud.callplus.api;

import android.content.Context;

import cn.rongcloud.callplus.impl.CallPlusClientImpl;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.core.EglRenderer;
import cn.rongcloud.rtc.core.RendererCommon;

/**
 * 视频渲染 View
 */
public abstract class RCCallPlusVideoView extends RCRTCVideoView {

    public RCCallPlusVideoView(Context context) {
        super(context);
    }

    @Override
    public void setMirror(boolean mirror) {
        super.setMirror(mirror);
    }

    /**
     * 设置渲染模式
     *
     * @param mode 渲染模式
     */
    public void setRenderMode(RCCallPlusRenderMode mode) {
        // A null mode returns early and leaves the current scaling type untouched.
        if (mode == null) {
            return;
        }
        // Aspect-fit is the starting value, so any mode not listed in the switch also ends up as
        // aspect-fit.
        RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        switch (mode) {
            case FIT:
                scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                break;
            case FILL:
                scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                break;
            case BALANCED:
                scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
                break;
            default:
                break;
        }
        super.setScalingType(scalingType);
    }

    /**
     * 添加视频帧监听
     *
     * @param frameListener 帧监听
     * @param scale         帧回调的缩放比例
     */
    @Override
    public void addFrameListener(EglRenderer.FrameListener frameListener, float scale) {
        super.addFrameListener(frameListener,scale);
    }

    /**
     * 移除帧监听
     *
     * @param frameListener 已添加的帧监听
     */
    @Override
    public void removeFrameListener(EglRenderer.FrameListener frameListener) {
        super.removeFrameListener(frameListener);
    }

    protected void enableTinyStream(String streamId,boolean enable){
        // Delegates to the process-wide client singleton by stream id; this view keeps no state of
        // its own for this setting.
        CallPlusClientImpl.getInstance().enableTinyStream(streamId,enable);
    }
}
