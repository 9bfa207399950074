/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): the video renderer view. Nothing is
 * rendered here; it is a plain SurfaceView on a dark background that keeps its settings.
 */
package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceView;

import cn.rongcloud.rtc.core.EglRenderer;
import cn.rongcloud.rtc.core.RendererCommon;

import java.util.concurrent.CopyOnWriteArrayList;

public class RCRTCVideoView extends SurfaceView {
    private boolean mMirror;
    private RendererCommon.ScalingType mScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
    private final CopyOnWriteArrayList<EglRenderer.FrameListener> mFrameListeners = new CopyOnWriteArrayList<>();

    public RCRTCVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(32, 32, 32));
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    public boolean isMirror() {
        return mMirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        mScalingType = scalingType;
    }

    public RendererCommon.ScalingType getScalingType() {
        return mScalingType;
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        mFrameListeners.add(listener);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        mFrameListeners.remove(listener);
    }
}
