package com.chat.yueyuan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spreading circles of DiffuseView, started as soon as the view is on screen, as behind the
 * avatar while fate pairing waits.
 */
public class RippleView extends DiffuseView {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    /**
     * Stops the ripple after the given number of seconds.
     */
    public void stop(int seconds) {
        postDelayed(this::stop, seconds * 1000L);
    }
}
