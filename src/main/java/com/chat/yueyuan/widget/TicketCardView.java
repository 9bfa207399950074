/*
 * Paints a white rounded rectangle under the children of this frame over a faint rounded-rectangle
 * shadow shifted right and down. It then erases a circle centred on the left and right card edges
 * at 35% of the card height to form the notches. The erase paint uses CLEAR mode, which sets
 * covered pixels to transparent in the view's software layer, so it cuts through card and shadow
 * alike. For that reason the shadow has to be drawn before the card and the cuts.
 */
package com.chat.yueyuan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TicketCardView extends FrameLayout {
    
    private Paint cardPaint;
    private Paint shadowPaint;
    private Paint clearPaint;
    private RectF rectF;
    private Path cardPath;
    
    private float cornerRadius = 16f; // 圆角半径
    private float notchRadius = 12f; // 左右缺口半径
    private int cardColor = Color.WHITE;
    private int shadowColor = 0x15000000; // 黑色阴影，带透明度
    
    public TicketCardView(Context context) {
        super(context);
        init();
    }
    
    public TicketCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public TicketCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
        setWillNotDraw(false);
        // Gives the view its own offscreen bitmap, which holds the pixels that the CLEAR circles
        // in drawMainCard erase.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        
        // 主卡片画笔
        cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cardPaint.setColor(cardColor);
        cardPaint.setStyle(Paint.Style.FILL);
        
        // 阴影画笔
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        
        // 清除画笔（用于挖缺口）
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR ignores the paint colour and makes every covered pixel fully transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        
        cardPath = new Path();
        rectF = new RectF();
        
        // 设置内边距，显示阴影和缺口
        setPadding(16, 8, 16, 12);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        
        if (width > 0 && height > 0) {
            // For example, a 300 x 200 view gives a 268 x 180 card at (16, 8) and notchCenterY = 8
            // + 180 * 0.35 = 71.
            float cardWidth = width - getPaddingLeft() - getPaddingRight();
            float cardHeight = height - getPaddingTop() - getPaddingBottom();
            float left = getPaddingLeft();
            float top = getPaddingTop();
            
            // 计算缺口中心点（距离顶部约35%的位置）
            float notchCenterY = top + cardHeight * 0.35f;
            
            // 绘制阴影层
            drawShadow(canvas, left + 3, top + 6, cardWidth, cardHeight, notchCenterY);
            
            // 绘制主卡片
            drawMainCard(canvas, left, top, cardWidth, cardHeight, notchCenterY);
        }
        
        super.onDraw(canvas);
    }
    
    /**
     * The shadow is a plain rounded rectangle. Any notch in it comes only from the CLEAR circles
     * drawn later in drawMainCard.
     */
    private void drawShadow(Canvas canvas, float left, float top, float width, float height, float notchCenterY) {
        rectF.set(left, top, left + width, top + height);
        
        // 绘制完整的圆角矩形阴影
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, shadowPaint);
    }
    
    /**
     * Each circle is centred on a card edge, so half of it lies over the card and erases a
     * half-disc 12 px deep and 24 px tall. The other half reaches 12 px outside the card and also
     * clears the shadow there, which extends only 3 px past the right edge.
     */
    private void drawMainCard(Canvas canvas, float left, float top, float width, float height, float notchCenterY) {
        // 绘制主卡片背景
        rectF.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, cardPaint);
        
        // 在左右两侧挖出缺口
        // 左侧缺口
        canvas.drawCircle(left, notchCenterY, notchRadius, clearPaint);
        
        // 右侧缺口
        canvas.drawCircle(left + width, notchCenterY, notchRadius, clearPaint);
    }
}
