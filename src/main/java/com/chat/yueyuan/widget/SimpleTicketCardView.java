/*
 * Paints a white ticket-like card with rounded corners and a curved dent in each side at 35% of
 * its height, under the children of this frame, plus a faint shadow of the same outline. onDraw
 * computes the card rectangle from the padding. drawShadow and drawTicketCard each rebuild the
 * shared cardPath through createTicketShape and fill it, the shadow first at 3 px right and 6 px
 * down. No layer type is set here, so drawing uses the view's default.
 */
package com.chat.yueyuan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SimpleTicketCardView extends FrameLayout {
    
    private Paint cardPaint;
    private Paint shadowPaint;
    private Path cardPath;
    private RectF rectF;
    
    private float cornerRadius = 16f;
    private float notchRadius = 12f;
    private int cardColor = Color.WHITE;
    /**
     * ARGB colour with alpha 0x15 (21 of 255, about 8%). The underscore is only a digit separator,
     * so this equals 0x15000000.
     */
    private int shadowColor = 0x1500_0000;
    
    public SimpleTicketCardView(Context context) {
        super(context);
        init();
    }
    
    public SimpleTicketCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public SimpleTicketCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * Each constructor calls this once. The padding is in raw pixels (16/8/16/12), so the offset
     * shadow's right edge lands at width - 13 and its bottom at height - 6.
     */
    private void init() {
        // FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        
        cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cardPaint.setColor(cardColor);
        cardPaint.setStyle(Paint.Style.FILL);
        
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        
        cardPath = new Path();
        rectF = new RectF();
        
        setPadding(16, 8, 16, 12);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        
        if (width > 0 && height > 0) {
            // For example, a 300 x 200 view gives a 268 x 180 card at (16, 8). Then notchCenterY =
            // 8 + 180 * 0.35 = 71, so each dent spans 59 to 83, below the top corner's end at 24.
            float cardWidth = width - getPaddingLeft() - getPaddingRight();
            float cardHeight = height - getPaddingTop() - getPaddingBottom();
            float left = getPaddingLeft();
            float top = getPaddingTop();
            
            float notchCenterY = top + cardHeight * 0.35f;
            
            // The shadow gets the card's notchCenterY unshifted, so its dents sit 6 px higher
            // relative to its own top than the card's.
            drawShadow(canvas, left + 3, top + 6, cardWidth, cardHeight, notchCenterY);
            drawTicketCard(canvas, left, top, cardWidth, cardHeight, notchCenterY);
        }
        
        super.onDraw(canvas);
    }
    
    private void drawShadow(Canvas canvas, float left, float top, float width, float height, float notchCenterY) {
        cardPath.reset();
        createTicketShape(cardPath, left, top, width, height, notchCenterY);
        canvas.drawPath(cardPath, shadowPaint);
    }
    
    private void drawTicketCard(Canvas canvas, float left, float top, float width, float height, float notchCenterY) {
        cardPath.reset();
        createTicketShape(cardPath, left, top, width, height, notchCenterY);
        canvas.drawPath(cardPath, cardPaint);
    }
    
    /**
     * Builds a clockwise outline. The corners are quadratic curves with the rectangle corner as
     * control point. The dents are curves whose control point lies notchRadius inside the edge,
     * giving a dent 6 px deep with notchRadius 12. The straight segments run one way only while
     * notchTop >= top + cornerRadius and notchBottom <= bottom - cornerRadius.
     */
    private void createTicketShape(Path path, float left, float top, float width, float height, float notchCenterY) {
        path.reset();
        
        float right = left + width;
        float bottom = top + height;
        float notchTop = notchCenterY - notchRadius;
        float notchBottom = notchCenterY + notchRadius;
        
        path.moveTo(left + cornerRadius, top);
        
        path.lineTo(right - cornerRadius, top);
        
        path.quadTo(right, top, right, top + cornerRadius);
        
        path.lineTo(right, notchTop);
        
        path.quadTo(right - notchRadius, notchCenterY, right, notchBottom);
        
        path.lineTo(right, bottom - cornerRadius);
        
        path.quadTo(right, bottom, right - cornerRadius, bottom);
        
        path.lineTo(left + cornerRadius, bottom);
        
        path.quadTo(left, bottom, left, bottom - cornerRadius);
        
        path.lineTo(left, notchBottom);
        
        path.quadTo(left + notchRadius, notchCenterY, left, notchTop);
        
        path.lineTo(left, top + cornerRadius);
        
        path.quadTo(left, top, left + cornerRadius, top);
        
        path.close();
    }
}
