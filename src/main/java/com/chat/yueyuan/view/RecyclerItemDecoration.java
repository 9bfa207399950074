/*
 * getItemOffsets reserves one pixel below every child, and onDraw paints that pixel row across the
 * child's width. The line therefore fills space the layout leaves empty instead of covering item
 * content.
 */
package com.chat.yueyuan.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1 px light grey line under every row of a vertical list.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();

    public RecyclerItemDecoration() {
        mPaint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Raw pixels, not dp, so the gap is 1 px at any screen density.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so lines are drawn just for the rows on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, mPaint);
        }
    }
}
