/*
 * Replaces ShapeButton (com.allen.library), which no registry serves: a working replacement written from
 * the app's call sites. A button whose background comes from its ShapeBuilder.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.allen.library.helper.ShapeBuilder;

public class ShapeButton extends AppCompatButton {
    private ShapeBuilder mShapeBuilder;

    public ShapeButton(Context context) {
        this(context, null);
    }

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBuilder getShapeBuilder() {
        if (mShapeBuilder == null) {
            mShapeBuilder = new ShapeBuilder();
        }
        return mShapeBuilder;
    }

    public void setShapeBuilder(ShapeBuilder builder) {
        mShapeBuilder = builder;
        builder.into(this);
    }
}
