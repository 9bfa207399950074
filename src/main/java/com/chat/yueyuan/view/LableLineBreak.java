/*
 * Flow layout that shows strings as inflated label views, placed left to right and wrapped to a
 * new row when the next one does not fit. setLabels rebuilds every child from the stored list,
 * onMeasure counts rows to size the height, and onLayout places children with the gaps read from
 * XML.
 */
package com.chat.yueyuan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;

import java.util.ArrayList;
import java.util.List;

public class LableLineBreak extends ViewGroup {
    private int LEFT_RIGHT_SPACE;//左右的间距
    private int ROW_SPACE;// 上下的间距
    private List<String> labels = new ArrayList<>();
    private List<String> labelsSelected = new ArrayList<>();

    public LableLineBreak(Context context) {
        this(context, null);
    }

    public LableLineBreak(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LableLineBreak(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LineBreakLayout);

        // Attributes are read by index into the LineBreakLayout styleable: index 0 is the
        // horizontal gap and index 1 the row gap, both defaulting to 10 px.
        LEFT_RIGHT_SPACE = a.getDimensionPixelSize(0, 10);
        ROW_SPACE = a.getDimensionPixelSize(1, 10);

        a.recycle();
    }

    /**
     * Replaces the stored labels, or extends them when isAppend is true, then drops all children
     * and inflates one white-text label per stored string, so appending still rebuilds every view.
     */
    public void setLabels(List<String> labels,boolean isAppend) {
        labelsSelected.clear();
        if (this.labels==null){
            this.labels = new ArrayList<>();
        }
        if (!isAppend)this.labels.clear();
        // This always ends up as a new list, so later changes to the caller's list do
        // not show here. A null argument throws.
        this.labels =new ArrayList<>(this.labels);
        this.labels.addAll(labels);
        this.removeAllViews();
        if (!LibCollections.isEmpty(this.labels)) {
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            for (String label : this.labels) {
                // Inflated with no parent, so the item layout's own layout params are not applied
                // and addView gives the child this group's default params.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_linebreak_lable,
                        null);
                tv.setText(label);
                tv.setSelected(true);
                tv.setTextColor(getResources().getColor(R.color.color_white));
                tv.setBackgroundResource(R.drawable.badge_ff8c8c_to_ff5562_bg_40);
                addView(tv);
            }
        }
    }

    public List<String> getSelectedLabels() {
        return labelsSelected;
    }

    /**
     * Returns the stored list itself, so a caller's edits change it but not the children until
     * setLabels runs again.
     */
    public List<String> getAllLabels() {
        return labels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if (heightMode != MeasureSpec.EXACTLY) {
            int childNums = getChildCount();
            if (childNums <= 0) {
                height = 0;
            } else {
                int row = 1;// 行数
                int lSCurrent = width;// 自动宽度，此时直接取用了View的宽度，因此需要计算所有的子view总共占用了多少行
                for (int i = 0; i < childNums; i++) {
                    View child = getChildAt(i);
                    int cWidth = child.getMeasuredWidth();
                    // Example: width 300, gap 10, three labels 100 wide: the space left goes from
                    // 300 to 190 to 80. The third label does not fit, so it starts row 2 with 300
                    // - 100 - 10 = 190 left.
                    if (lSCurrent >= cWidth) {
                        lSCurrent -= cWidth;
                    } else {
                        lSCurrent = width - cWidth;
                        row++;
                    }
                    lSCurrent -= LEFT_RIGHT_SPACE;
                }
                // Every row is taken to be as tall as the first child, so 2 rows of 40 px labels
                // with a 10 px gap give 40*2 + 10 = 90.
                final int cHeight = getChildAt(0).getMeasuredHeight();
                height = cHeight * row + ROW_SPACE * (row - 1);

            }
        }
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // With a 300 px width, gap 10 and 100 px labels, the second label spans 110 to 210. The
        // third would end at 320, past 290, so it moves to row 1 at x 0.
        int row = 0;
        int lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            int cl = 0, ct = 0, cr = 0, cb = 0;
            cl = lineWidth;
            cr = cl + cWidth;
            ct = row * (cHeight + ROW_SPACE);
            cb = ct + cHeight;

            // r - l is this view's own width. A child whose right edge passes that width minus
            // the gap moves to x 0 on the next row.
            if (cr > r - l - LEFT_RIGHT_SPACE) {// 需要换行
                row++;
                cl = 0;
                cr = cl + cWidth;
                ct = row * (cHeight + ROW_SPACE);
                cb = ct + cHeight;
            }
            child.layout(cl, ct, cr, cb);
            lineWidth = cr + LEFT_RIGHT_SPACE;// 左右依次排列的
        }
    }

    public interface OnTableCallback{
        void OnTableCallback(String selected);
    }

}
