/*
 * Replaces QBadgeView (BadgeView, q.rorbin.badgeview), which no registry serves: a working
 * replacement written from the app's call sites. A round count badge placed inside its target
 * view at the badge gravity; a count of 0 hides it, past 99 it reads 99+.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView {
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mGravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int height = Math.round(16 * getResources().getDisplayMetrics().density);
        setMinWidth(height);
        setHeight(height);
        setPadding(height / 4, 0, height / 4, 0);
        mBackground.setColor(Color.RED);
        mBackground.setCornerRadius(height / 2f);
        setBackground(mBackground);
        setVisibility(GONE);
    }

    /**
     * The target must be a ViewGroup here, because the badge is added inside it as a child and any
     * other view fails the cast, whereas the library's QBadgeView wraps a target of any view type
     * in its own container.
     */
    public void bindTarget(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) target).addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, mGravity));
    }

    public void setBadgeGravity(int gravity) {
        mGravity = gravity;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            requestLayout();
        }
    }

    public void setBadgeNumber(int number) {
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public void setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    public void setShowShadow(boolean showShadow) {
        setElevation(showShadow ? 2 * getResources().getDisplayMetrics().density : 0);
    }
}
