/*
 * Replaces ShapeBuilder (com.allen.library, SuperTextView's shape helper), which no registry
 * serves: a working replacement written from the app's call sites. It builds the background of a
 * ShapeButton or ShapeTextView: a rounded solid fill, and with the selector on, a darker fill
 * while pressed.
 */
package com.allen.library.helper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class ShapeBuilder {
    private int mSolidColor = Color.TRANSPARENT;
    private boolean mUseSelector;

    public ShapeBuilder setShapeSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public ShapeBuilder setShapeUseSelector(boolean useSelector) {
        mUseSelector = useSelector;
        return this;
    }

    /** Sets the shape as the background of view. */
    public void into(View view) {
        view.setBackground(build(view));
    }

    private Drawable build(View view) {
        Drawable normal = fill(view, mSolidColor);
        if (!mUseSelector) {
            return normal;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(mSolidColor, hsv);
        hsv[2] *= 0.8f;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, fill(view, Color.HSVToColor(Color.alpha(mSolidColor), hsv)));
        states.addState(new int[0], normal);
        return states;
    }

    private static Drawable fill(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(4 * view.getResources().getDisplayMetrics().density);
        return drawable;
    }
}
