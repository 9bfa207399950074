/*
 * Replaces SuperTextView (com.allen.library), which no registry serves: a working replacement
 * written from the app's call sites. A settings row: left text (android:text in XML), right text,
 * right icon, and a switch that appears once the code uses it, with an optional divider line.
 */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    public static final int DIVIDER_NONE = 0;
    public static final int DIVIDER_TOP = 1;
    public static final int DIVIDER_BOTTOM = 2;
    public static final int DIVIDER_BOTH = 3;

    private final TextView mLeftView;
    private final TextView mRightView;
    private final ImageView mRightIconView;
    private final Paint mDividerPaint = new Paint();
    private Switch mSwitch;
    private int mDividerType = DIVIDER_NONE;

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        int padding = dp(15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(48));
        mDividerPaint.setColor(0xFFE5E5E5);
        mLeftView = new TextView(context);
        addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightView = new TextView(context);
        addView(mRightView);
        mRightIconView = new ImageView(context);
        mRightIconView.setVisibility(GONE);
        addView(mRightIconView);
        // Only android:text is read from XML, for the left text; the library's own s-prefixed
        // attributes, such as sLeftTextString, are not read here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeftView.setText(a.getText(0));
        a.recycle();
    }

    public void setLeftString(CharSequence text) {
        mLeftView.setText(text);
    }

    public void setLeftTextColor(int color) {
        mLeftView.setTextColor(color);
    }

    public void setRightString(CharSequence text) {
        mRightView.setText(text);
    }

    public String getRightString() {
        return mRightView.getText().toString();
    }

    public void setRightIcon(Drawable drawable) {
        mRightIconView.setImageDrawable(drawable);
        mRightIconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setDividerLineType(int type) {
        mDividerType = type;
        invalidate();
    }

    /** Checking the switch tells its listener, as a tap would, when the state changes. */
    public void setSwitchIsChecked(boolean checked) {
        switchView().setChecked(checked);
    }

    public void setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        switchView().setOnCheckedChangeListener(listener == null ? null : listener::onCheckedChanged);
    }

    private Switch switchView() {
        // The switch is created and added after the right icon on first use, whereas the library
        // shows a switch only when its right view type attribute selects one.
        if (mSwitch == null) {
            mSwitch = new Switch(getContext());
            addView(mSwitch);
        }
        return mSwitch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float line = Math.max(1, getResources().getDisplayMetrics().density / 2);
        if (mDividerType == DIVIDER_TOP || mDividerType == DIVIDER_BOTH) {
            canvas.drawRect(0, 0, getWidth(), line, mDividerPaint);
        }
        if (mDividerType == DIVIDER_BOTTOM || mDividerType == DIVIDER_BOTH) {
            canvas.drawRect(0, getHeight() - line, getWidth(), getHeight(), mDividerPaint);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
