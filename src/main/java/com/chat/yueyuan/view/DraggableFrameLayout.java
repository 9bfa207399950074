/*
 * Lets the user drag this frame by moving a finger on it: the layout is its own touch listener,
 * stores the touch-down point, and on each move shifts its x and y by the finger's offset from
 * that point.
 */
package com.chat.yueyuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DraggableFrameLayout extends FrameLayout implements View.OnTouchListener {
    /**
     * Touch-down point in this view's own coordinates. It is not updated during a move because the
     * view moves with the finger, so the finger stays near the same local point.
     */
    private float mLastTouchX = 0, mLastTouchY = 0; //记录上次触摸位置
    boolean isTouch=false;
    public DraggableFrameLayout(Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = x;
                mLastTouchY = y;
                isTouch=false;
                break;
            case MotionEvent.ACTION_MOVE:
                //手指距离上次按下时的偏移量
                float deltaX = event.getX() - mLastTouchX;
                float deltaY = event.getY() - mLastTouchY;

                // A move counts only when both offsets are non-zero, so a purely horizontal or
                // vertical step neither moves the view nor marks a drag.
                if(deltaX!=0&&deltaY!=0){
                 isTouch=true;
                }
                if (deltaX != 0 && deltaY != 0) {
                    int l = getLeft();
                    int r = getRight();
                    int t = getTop();
                    int b = getBottom();
                    setX(getX() + deltaX);
                    setY(getY() + deltaY);
                }
                break;
        }
        return isTouch;          // 发生拖动时消费事件
    }
}
