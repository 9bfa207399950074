package com.chat.yueyuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Circles that spread from the centre and fade out while it runs, around the record button.
 * setDiffuseSpeed makes them spread faster with a louder input.
 */
public class DiffuseView extends View {
    private static final int FRAME_MS = 16;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Radius of each circle as a fraction of the largest, 0 to 1. */
    private final List<Float> mCircles = new ArrayList<>();
    private float mStep = 0.01f;
    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            for (int i = 0; i < mCircles.size(); i++) {
                mCircles.set(i, mCircles.get(i) + mStep);
            }
            mCircles.removeIf(radius -> radius > 1f);
            if (mCircles.isEmpty() || mCircles.get(mCircles.size() - 1) > 0.3f) {
                mCircles.add(0f);
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFF6D7A);
    }

    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        post(mFrame);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mFrame);
        mCircles.clear();
        invalidate();
    }

    /**
     * Takes an input level in dB (0 to about 90); quiet input keeps the slowest speed.
     */
    public void setDiffuseSpeed(int speed) {
        mStep = 0.01f + Math.max(0, Math.min(speed, 90)) / 90f * 0.03f;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (float radius : mCircles) {
            mPaint.setAlpha((int) (255 * (1 - radius)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * radius, mPaint);
        }
    }
}
