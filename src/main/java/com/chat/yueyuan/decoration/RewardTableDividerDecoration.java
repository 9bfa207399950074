/*
 * Draws one-pixel horizontal lines between RecyclerView rows in a fixed colour. getItemOffsets
 * reserves a gap under each row and onDraw paints into that gap, so both rely on the same
 * dividerHeight.
 */
package com.chat.yueyuan.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @describe：表格分割线
 */

public class RewardTableDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height in raw pixels with no density scaling; it sizes both the reserved gap and the painted
     * rectangle.
     */
    private int dividerHeight;
    private Paint dividerPaint;


    public RewardTableDividerDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#F9DC9A"));
        dividerHeight = 1;


    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The loop stops one short, so with five attached rows, lines go under rows 0 to 3 only.
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount - 1; i++) {

            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's bottom margin, inside the gap that
            // getItemOffsets reserved.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerHeight;

            c.drawRect(left, top, right, bottom, dividerPaint);

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item except the adapter's last gets the bottom gap; getAdapter() must be non-null
        // when this runs.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = dividerHeight;
        }
    }
}
