/*
 * Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer), an animation player no
 * registry serves, written from the app's call sites. It draws nothing of the animation: started
 * with an entity, it steps through the entity's frames in time (onStep) and then reports
 * onFinished; stopAnimation stops it without a report.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStep = this::step;
    private SVGAVideoEntity mVideoItem;
    private SVGACallback mCallback;
    private int mFrame;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void startAnimation() {
        stopAnimation();
        if (mVideoItem != null) {
            mFrame = 0;
            step();
        }
    }

    public void stopAnimation() {
        mHandler.removeCallbacks(mStep);
    }

    private void step() {
        SVGAVideoEntity item = mVideoItem;
        if (mFrame >= item.mFrames) {
            if (mCallback != null) {
                mCallback.onFinished();
            }
            return;
        }
        if (mCallback != null) {
            mCallback.onStep(mFrame, (mFrame + 1) / (double) item.mFrames);
        }
        mFrame++;
        mHandler.postDelayed(mStep, 1000L / item.mFps);
    }
}
