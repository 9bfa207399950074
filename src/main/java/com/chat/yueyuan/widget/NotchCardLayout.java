/*
 * Draws a white card with rounded corners and a curved dent in each side behind the children of
 * this frame, plus a translucent copy of the same outline as its shadow. onDraw works out the card
 * rectangle from the padding and the dent height. It then calls drawCardShadow and drawCard, and
 * both fill paths built by createNotchCardPath with the same size, so the shadow outline matches
 * the card exactly. The shadow is filled first, so the card covers all of it except the rim
 * exposed by the offset.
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

/**
 * 带缺口的卡片布局容器
 * 内部放置信息布局，外层使用白色卡片，左右各有一个缺口，阴影与卡片形状相同
 */
public class NotchCardLayout extends FrameLayout {
    
    private Paint cardPaint;
    private Paint shadowPaint;
    private Path cardPath;
    private Path shadowPath;
    private RectF rectF;
    
    private float cornerRadius = 48f; // 圆角半径
    private float notchRadius = 24f; // 缺口半径
    private float shadowOffset = 12f; // 阴影偏移
    private int cardColor = Color.WHITE; // 卡片颜色
    /**
     * ARGB colour with alpha 0x20 (32 of 255, about 12.5%) over black, giving a light grey shadow.
     */
    private int shadowColor = 0x20000000; // 阴影颜色
    
    public NotchCardLayout(Context context) {
        super(context);
        init();
    }
    
    public NotchCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public NotchCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * Each constructor calls this once, after the field initializers, so the paints get the
     * default colours above. The padding is in raw pixels and is the gap between the view edge and
     * the card. It holds the shadow inside the view: with offsets of 6 right and 12 down, the
     * shadow ends at width - 18 and height - 12.
     */
    private void init() {
        // ViewGroups skip onDraw by default, so without this neither the card nor the shadow would
        // be painted.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        
        // 初始化画笔
        cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cardPaint.setColor(cardColor);
        cardPaint.setStyle(Paint.Style.FILL);
        
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        
        cardPath = new Path();
        shadowPath = new Path();
        rectF = new RectF();
        
        // 设置内边距
        setPadding(24, 12, 24, 24);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // 获取尺寸
        int width = getWidth();
        int height = getHeight();
        
        // Skips the shapes while the view has no size yet. Children are drawn after onDraw by
        // dispatchDraw, so they always appear on top of the card.
        if (width > 0 && height > 0) {
            // For example, a 400 x 300 view gives a 352 x 264 card at (24, 12). The dent centre is
            // then 12 + 264 * 0.35 = 104.4, so each dent spans 80.4 to 128.4.
            float cardWidth = width - getPaddingLeft() - getPaddingRight();
            float cardHeight = height - getPaddingTop() - getPaddingBottom();
            float left = getPaddingLeft();
            float top = getPaddingTop();
            
            // 计算左右缺口的纵向中心（距离顶部35%的位置）
            float notchCenterY = top + cardHeight * 0.35f;
            
            // 绘制阴影（下层，带有向右向下偏移）
            drawCardShadow(canvas, left, top, cardWidth, cardHeight, notchCenterY);
            
            // 绘制卡片（上层）
            drawCard(canvas, left, top, cardWidth, cardHeight, notchCenterY);
        }
        
        // 绘制卡片内的子View
        super.onDraw(canvas);
    }
    
    /**
     * Shifts the same outline 6 px right and shadowOffset (12 px) down, then fills it with the
     * translucent shadow paint.
     */
    private void drawCardShadow(Canvas canvas, float left, float top, float width, float height, float notchCenterY) {
        shadowPath.reset();
        createNotchCardPath(shadowPath, left + 6, top + shadowOffset, width, height, notchCenterY, cornerRadius, notchRadius);
        canvas.drawPath(shadowPath, shadowPaint);
    }
    
    /**
     * Fills the unshifted outline in the card colour, over the shadow drawn just before.
     */
    private void drawCard(Canvas canvas, float left, float top, float width, float height, float notchCenterY) {
        cardPath.reset();
        createNotchCardPath(cardPath, left, top, width, height, notchCenterY, cornerRadius, notchRadius);
        canvas.drawPath(cardPath, cardPaint);
    }
    
    /**
     * 创建带左右缺口和圆角的卡片路径
     */
    private void createNotchCardPath(Path path, float left, float top, float width, float height, 
                                     float notchCenterY, float cornerRadius, float notchRadius) {
        // Traces one closed clockwise outline. Each corner is a quadratic curve whose control
        // point is the rectangle corner. Each dent is a quadratic curve whose control point sits
        // notchRadius inside the edge at notchCenterY, so its deepest point is notchRadius / 2 in
        // (12 px by default). Clearing the path here means callers need not reset it first.
        path.reset();
        
        float right = left + width;
        float bottom = top + height;
        // The straight edges run one way only while top + cornerRadius <= notchTop and notchBottom
        // <= bottom - cornerRadius. With the default radii this needs cardHeight * 0.35 >= 72,
        // that is a card about 206 px tall or more.
        float notchTop = notchCenterY - notchRadius;
        float notchBottom = notchCenterY + notchRadius;
        
        // 从左上角开始，顺时针绘制
        // 1. 移动到左上角圆角起点
        path.moveTo(left + cornerRadius, top);
        
        // 2. 绘制上边缘到右上角圆角
        path.lineTo(right - cornerRadius, top);
        
        // 3. 绘制右上角圆角
        path.quadTo(right, top, right, top + cornerRadius);
        
        // 4. 绘制右边缘到右侧缺口顶部
        path.lineTo(right, notchTop);
        
        // 5. 绘制右侧缺口（半圆凹陷）
        path.quadTo(right - notchRadius, notchCenterY, right, notchBottom);
        
        // 6. 绘制右边缘到右下角圆角
        path.lineTo(right, bottom - cornerRadius);
        
        // 7. 绘制右下角圆角
        path.quadTo(right, bottom, right - cornerRadius, bottom);
        
        // 8. 绘制下边缘到左下角圆角
        path.lineTo(left + cornerRadius, bottom);
        
        // 9. 绘制左下角圆角
        path.quadTo(left, bottom, left, bottom - cornerRadius);
        
        // 10. 绘制左边缘到左侧缺口底部
        path.lineTo(left, notchBottom);
        
        // 11. 绘制左侧缺口（半圆凹陷）
        path.quadTo(left + notchRadius, notchCenterY, left, notchTop);
        
        // 12. 绘制左边缘到左上角圆角
        path.lineTo(left, top + cornerRadius);
        
        // 13. 绘制左上角圆角（闭合路径）
        path.quadTo(left, top, left + cornerRadius, top);
        
        // The last curve already ends at the starting point, so close() only marks the contour as
        // closed for the fill.
        path.close();
    }
}
