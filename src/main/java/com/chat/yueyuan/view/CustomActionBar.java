/*
 * A title bar that is a RelativeLayout holding a title, left and right text labels, left, right
 * and title image buttons, and a title progress bar, created once and shown according to a bitmask
 * of FUNCTION_* flags. setFunction removes every child and re-adds only the parts whose bits are
 * set, each with its own layout rules, while addFunction and removeFunction change single bits
 * through it. Clicks on any part go through onClick, which maps the view to its flag and offers it
 * first to an optional listener. Unless the listener returns false, a title tap scrolls an
 * attached ListView to the top and a left-button tap hides the soft keyboard and finishes the
 * hosting Activity.
 */
package com.chat.yueyuan.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.base.XYApplication;

public class CustomActionBar extends RelativeLayout implements View.OnClickListener {
    private View mRightButton;

    private OnActionBarClickListerner onActionBarClickListerner;

    private View mLeftButton;
    private TextView mTitleTextView;
    private TextView mLeftTextView;
    private TextView mRightTextView;
    private View mTitleButton;
    private ProgressBar mTitleProgressBar;
    private ListView mListView;
    /**
     * Sizes are in sp, applied when createView builds the text views.
     */
    private int defaultTitleTextSize = 16;
    private int defaultTextSize = 16;
    private int defaultTextColor = Color.parseColor("#FA95D7");
    private int defaultTitleTextColor = Color.parseColor("#333333");
    /**
     * Colour shown by MyTextView labels while a finger is down; setAllColor makes it equal to the
     * default colour, so the press no longer shows.
     */
    private int pressTextColor = Color.parseColor("#80ffffff");
    /**
     * Bitmask of the enabled FUNCTION_* parts; 0 means no part is shown, and addFunction briefly
     * sets it to -1 to force a rebuild.
     */
    private int curremtFunction = 0;

    /**
     * Each flag is a separate bit so flags can be OR-ed together, e.g. FUNCTION_TEXT_TITLE |
     * FUNCTION_BUTTON_LEFT = 0x04 | 0x08 = 0x0C shows a title and a left button.
     */
    public static final int FUNCTION_TEXT_LEFT = 0x01;
    public static final int FUNCTION_TEXT_RIGHT = 0x02;
    public static final int FUNCTION_TEXT_TITLE = 0x04;
    public static final int FUNCTION_BUTTON_LEFT = 0x08;
    public static final int FUNCTION_BUTTON_RIGHT = 0x10;
    public static final int FUNCTION_BUTTON_TITLE = 0x20;
    public static final int FUNCTION_PROGRESSBAR_TITLE = 0x40;

    public void setLeftColorFilter(int filterColor) {
        if (mLeftButton instanceof ImageView) {
            ((ImageView) mLeftButton).setColorFilter(filterColor);
        }
    }

    /**
     * Uses one colour for the title, both side labels, their pressed state and the left button's
     * tint.
     */
    public void setAllColor(int color) {
        this.pressTextColor = color;
        this.defaultTextColor = defaultTitleTextColor = color;
        setTitleTextColor(color);
        setRightTextColor(defaultTextColor);
        mLeftTextView.setTextColor(defaultTextColor);
        setLeftColorFilter(color);
    }

    /**
     * Receives the list that a title tap scrolls back to the top; with none set, the tap does
     * nothing by default.
     */
    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    @Override
    public void onClick(View v) {
        Log.d("CustomActionBar", "View clicked: " + v);
        // Stays 0 when the view is not one of the bar's own parts.
        int intFunction = 0;
        if (v == mLeftButton) {
            intFunction = FUNCTION_BUTTON_LEFT;
        } else if (v == mLeftTextView) {
            intFunction = FUNCTION_TEXT_LEFT;
        } else if (v == mRightButton) {
            Log.d("CustomActionBar", "Right button clicked!");
            intFunction = FUNCTION_BUTTON_RIGHT;
        } else if (v == mRightTextView) {
            intFunction = FUNCTION_TEXT_RIGHT;
        } else if (v == mTitleButton) {
            intFunction = FUNCTION_BUTTON_TITLE;
        } else if (v == mTitleTextView) {
            intFunction = FUNCTION_TEXT_TITLE;
        } else if (v == mTitleProgressBar) {
            intFunction = FUNCTION_PROGRESSBAR_TITLE;
        }
        
        Log.d("CustomActionBar", "Function determined: " + intFunction);
        // The != 0 check matters because isAddFunction(0) is always true, since any mask AND 0
        // equals 0.
        if (isAddFunction(intFunction) && intFunction != 0) {
            // With no listener the default action runs; a listener returning false suppresses it.
            boolean result = true;
            if (onActionBarClickListerner != null) {
                result = onActionBarClickListerner.onActionBarClickListener(intFunction);
            }

            if (result) {
                Context context = getContext();
                // Default actions need an Activity context; in any other context only the listener
                // is called.
                if (context instanceof Activity) {
                    switch (intFunction) {
                        case FUNCTION_TEXT_TITLE:
                            if (mListView != null) {
                                mListView.smoothScrollToPosition(0);
                            }
                            break;
                        case FUNCTION_BUTTON_LEFT:
                            // Hiding the keypad before finish keeps the keyboard from staying open
                            // after the screen closes.
                            Activity activity = (Activity) context;
                            AppHelper.hideSoftPad(activity);
                            ((Activity) context).finish();
                            break;
                    }
                }
            }

        }
    }

    /**
     * Label that switches to pressTextColor on touch down and back to defaultTextColor on up or
     * cancel; it still returns the superclass result, so click handling is unchanged.
     */
    private class MyTextView extends AppCompatTextView {
        public MyTextView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setTextColor(pressTextColor);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setTextColor(defaultTextColor);
                    break;
            }
            return super.onTouchEvent(event);
        }
    }

    public CustomActionBar(Context context) {
        this(context, null);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Outside edit mode, builds every child view and then applies the styled attributes by index
     * within R.styleable.CustomActionBar.
     */
    public CustomActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            createView(context);
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomActionBar);
            setBackground(ta.getDrawable(3));
            // The default equals curremtFunction (0), so with the attribute absent setFunction
            // returns at once and no child is added.
            setFunction(ta.getInt(5, curremtFunction));
            setTitleText(ta.getString(8));
            // This default of white replaces the darker title colour set in createView whenever
            // the attribute is absent.
            setTitleTextColor(ta.getInt(4, Color.WHITE));
            setLeftText(ta.getString(6));
            setRightText(ta.getString(7));
            setLeftBackground(ta.getDrawable(0));
            setRightBackground(ta.getDrawable(1));
            setTitleBackground(ta.getDrawable(2));
            ta.recycle();
        }
    }


    /**
     * Creates every part once and points its clicks at this bar; none is added to the layout here,
     * because setFunction does that.
     */
    private void createView(Context context) {
        if (!isInEditMode()) {
            mTitleButton = new ImageView(context);
            mTitleButton.setOnClickListener(this);
            mLeftButton = new ImageView(context);
            mLeftButton.setOnClickListener(this);
            mRightButton = new ImageView(context);
            mRightButton.setOnClickListener(this);

            mTitleTextView = new TextView(context);
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTitleTextSize);
            mTitleTextView.setTextColor(defaultTitleTextColor);
            mTitleTextView.setGravity(Gravity.CENTER);
            mTitleTextView.setMaxLines(1);
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleTextView.setOnClickListener(this);
            mLeftTextView = new MyTextView(context);
            mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize);
            mLeftTextView.setTextColor(defaultTextColor);
            mLeftTextView.setGravity(Gravity.CENTER);
            mLeftTextView.setOnClickListener(this);
            mRightTextView = new MyTextView(context);
            mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, defaultTextSize);
            mRightTextView.setTextColor(defaultTextColor);
            mRightTextView.setGravity(Gravity.CENTER);
            mRightTextView.setOnClickListener(this);
            mTitleProgressBar = new ProgressBar(context);
            // setIndeterminate(false) with no progress value set.
            mTitleProgressBar.setIndeterminate(false);
            mTitleProgressBar.setMinimumHeight(20);



        }
    }

    public void setOnActionBarClickListerner(OnActionBarClickListerner onActionBarClickListerner) {
        this.onActionBarClickListerner = onActionBarClickListerner;
    }

    /**
     * Example: current 0x04 with 0x40 added gives 0x44. The field is reset to -1 first so
     * setFunction cannot hit its unchanged early return and always rebuilds the children, even
     * when the bit was already set.
     */
    public void addFunction(int intFunction) {
        Log.d("CustomActionBar", "Adding function: " + intFunction + ", current: " + curremtFunction);
        intFunction = intFunction | curremtFunction;
        this.curremtFunction = -1;
        setFunction(intFunction);

    }

    /**
     * Clears the given bits, e.g. current 0x0C with 0x08 removed gives ~0x08 & 0x0C = 0x04.
     */
    public void removeFunction(int intFunction) {
        setFunction(~intFunction & curremtFunction);
    }
    
    /**
     * Changes visibility only; the label appears only if FUNCTION_TEXT_RIGHT has added it to the
     * layout.
     */
    public void showRightTextView() {
        mRightTextView.setVisibility(View.VISIBLE);
        invalidate(); // 强制重新绘制
    }
    
    public void hideRightTextView() {
        mRightTextView.setVisibility(View.GONE);
        invalidate(); // 强制重新绘制
    }
    
    public void showTitleProgressBar() {
        mTitleProgressBar.setVisibility(View.VISIBLE);
        invalidate();
    }
    
    public void hideTitleProgressBar() {
        mTitleProgressBar.setVisibility(View.GONE);
        invalidate();
    }

    /**
     * True only when every bit of function is enabled, so a combined mask needs all of its parts.
     */
    public boolean isAddFunction(int function) {
        return ((curremtFunction & function) == function);
    }

    /**
     * Does nothing when the mask is unchanged. Otherwise it stores the mask before calling
     * isAddFunction and rebuilds the bar in a fixed order: title text, left text, right text,
     * title button, left button, right button, progress bar.
     */
    public void setFunction(int Function) {
        Log.d("CustomActionBar", "setFunction called with: " + Function + ", current: " + this.curremtFunction);
        if (this.curremtFunction == Function)
            {
            Log.d("CustomActionBar", "Function unchanged, returning");
            return;
        }
        
        this.curremtFunction = Function;
        removeAllViews();
        Log.d("CustomActionBar", "Views removed, rebuilding layout");
        if (isAddFunction(FUNCTION_TEXT_TITLE)) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(CENTER_IN_PARENT, TRUE);
            // The 25dp left padding leaves room inside the title for the progress bar, which sits
            // at the title's left edge; the 72dp side margins keep the centred title clear of the
            // side parts in both cases.
            if (isAddFunction(CustomActionBar.FUNCTION_PROGRESSBAR_TITLE)) {
                mTitleTextView.setPadding(AppHelper.dipTopx(getContext(), 25), 0, 0, 0);
                lp.setMargins(AppHelper.dipTopx(getContext(), 72), 0, AppHelper.dipTopx(getContext(), 72), 0);
            } else {
                mTitleTextView.setPadding(0, 0, 0, 0);
                lp.setMargins(AppHelper.dipTopx(getContext(), 72), 0, AppHelper.dipTopx(getContext(), 72), 0);
            }

            // Id 1 is what the progress bar's ALIGN_LEFT rule refers to, so it must be set before
            // the progress bar is added.
            mTitleTextView.setId(1);
            addView(mTitleTextView, lp);
        }
        if (isAddFunction(FUNCTION_TEXT_LEFT)) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(ALIGN_PARENT_LEFT, TRUE);
            lp.leftMargin = AppHelper.dipTopx(getContext(), 16);
            addView(mLeftTextView, lp);
        }
        if (isAddFunction(FUNCTION_TEXT_RIGHT)) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.rightMargin = AppHelper.dipTopx(getContext(), 16);
            lp.addRule(ALIGN_PARENT_RIGHT, TRUE);
            addView(mRightTextView, lp);
        }
        if (isAddFunction(FUNCTION_BUTTON_TITLE)) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT, TRUE);
            addView(mTitleButton, lp);
        }
        if (isAddFunction(FUNCTION_BUTTON_LEFT)) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = AppHelper.dipTopx(getContext(), 25);
            lp.addRule(ALIGN_PARENT_LEFT, TRUE);
            lp.addRule(CENTER_VERTICAL, TRUE);
            mLeftButton.setId(2);
            addView(mLeftButton, lp);
        }
        if (isAddFunction(FUNCTION_BUTTON_RIGHT)) {
            Log.d("CustomActionBar", "Adding right button to layout");
            // Fixed 48dp square slot, matching the minimum size set in setRightImageResource.
            int size = AppHelper.dipTopx(getContext(), 48);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = AppHelper.dipTopx(getContext(), 8);
            lp.addRule(ALIGN_PARENT_RIGHT, TRUE);
            lp.addRule(CENTER_VERTICAL, TRUE);
            addView(mRightButton, lp);
            Log.d("CustomActionBar", "Right button added with size: " + size);
        }
        if (isAddFunction(FUNCTION_PROGRESSBAR_TITLE)) {
            LayoutParams lp = new LayoutParams(AppHelper.dipTopx(getContext(), 20), AppHelper.dipTopx(getContext(), 20));
            // Aligned to the title's left edge when a title is shown, otherwise centred
            // horizontally; vertical centring applies either way.
            if (isAddFunction(FUNCTION_TEXT_TITLE)) {
                lp.addRule(RelativeLayout.ALIGN_LEFT, 1);
            } else {
                lp.addRule(CENTER_HORIZONTAL, TRUE);
            }
            lp.addRule(CENTER_VERTICAL, TRUE);
            addView(mTitleProgressBar, lp);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // Routes through setBackgroundDrawable so the styled background is applied the same way as
        // the button backgrounds.
        super.setBackgroundDrawable(background);
    }

    public void setLeftBackground(Drawable background) {
        mLeftButton.setBackgroundDrawable(background);
    }

    public void setTitleBackground(Drawable background) {
        mTitleButton.setBackgroundDrawable(background);
    }

    public void setRightBackground(Drawable background) {
        mRightButton.setBackgroundDrawable(background);
    }

    // 专门用于设置右侧按钮的图片资源，移除背景设置
    public void setRightImageResource(int resId) {
        if (mRightButton instanceof ImageView) {
            ImageView imageView = (ImageView) mRightButton;
            imageView.setImageResource(resId);
            // 不设置背景，让图片直接显示
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // setPadding takes raw pixels, so this is 12px on each side and not scaled by density.
            imageView.setPadding(12, 12, 12, 12); // 设置内边距
            imageView.setBackgroundResource(0); // 清除可能的背景
            
            // 设置最小大小
            int size = AppHelper.dipTopx(getContext(), 48); // 48dp
            imageView.setMinimumWidth(size);
            imageView.setMinimumHeight(size);
        }
    }
    
    // 设置右侧按钮的Drawable
    public void setRightImageDrawable(android.graphics.drawable.Drawable drawable) {
        if (mRightButton instanceof ImageView) {
            ImageView imageView = (ImageView) mRightButton;
            imageView.setImageDrawable(drawable);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setPadding(4, 4, 4, 4);
            imageView.setBackgroundResource(0);
        }
    }
    
    // 设置右侧按钮图片的颜色过滤
    public void setRightImageTint(int color) {
        if (mRightButton instanceof ImageView) {
            ImageView imageView = (ImageView) mRightButton;
            // SRC_IN keeps the image's alpha and replaces its colours with the given colour.
            imageView.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    public void setTitleText(CharSequence title) {
        mTitleTextView.setText(title);
    }

    public void setTitleWhiteTextColor(){
        mTitleTextView.setTextColor(getResources().getColor(R.color.white ));
    }

    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }
    public void setTitleRightDrawable(Drawable drawable){
        // setCompoundDrawables draws nothing without bounds; these use the intrinsic size shifted
        // down by one pixel.
        drawable.setBounds(0, 1, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()+1);
        mTitleTextView.setCompoundDrawables(null,null,drawable,null);
        // Leaves a 5dp gap between the title text and the drawable.
        mTitleTextView.setCompoundDrawablePadding(AppHelper.dipTopx(XYApplication.getAppApplicationContext(),5));
    }


    public void setTitleText(int resid) {
        setTitleText(getResources().getString(resid));
    }

    public void setLeftText(String title) {
        mLeftTextView.setText(title);
    }

    public void setLeftText(int resid) {
        setLeftText(getResources().getString(resid));
    }

    public void setRightText(String title) {
        mRightTextView.setText(title);
    }

    public void setRightTextColor(int color) {
        mRightTextView.setTextColor(color);
    }

    public void setRightText(int resid) {
        setRightText(getResources().getString(resid));
    }


    /**
     * Returns true to let the bar run its default action for the flag, or false to suppress it.
     */
    public interface OnActionBarClickListerner {
        boolean onActionBarClickListener(int function);
    }

}
