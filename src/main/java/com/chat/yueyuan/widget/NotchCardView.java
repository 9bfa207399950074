/*
 * Paints a white card with rounded corners and a shallow curved dent in each side at 40% of its
 * height, under the children of this frame, with a translucent shadow of the same outline. onDraw
 * derives the card rectangle from the padding. drawShadow and drawCard then each rebuild the one
 * shared cardPath through createNotchPath and fill it, the shadow first at 3 px right and 6 px
 * down. Each fill happens before the next rebuild resets cardPath, which is what lets the two
 * share it.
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

public class NotchCardView extends FrameLayout {
    
    private Paint cardPaint;
    private Paint shadowPaint;
    private Path cardPath;
    private RectF rectF;
    
    private float cornerRadius = 36f; // 圆角半径
    private float notchRadius = 18f; // 缺口半径
    private int cardColor = Color.WHITE; // 卡片颜色
    private int shadowColor = 0x20000000; // 阴影颜色
    
    public NotchCardView(Context context) {
        super(context);
        init();
    }
    
    public NotchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public NotchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * Each constructor calls this once. The padding is in raw pixels (18/6/18/12), so with the
     * shadow offset the shadow ends at width - 15 and height - 6, inside the view.
     */
    private void init() {
        // Without this a FrameLayout never calls onDraw.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null); // 使用软件层绘制
        
        // 初始化画笔
        cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cardPaint.setColor(cardColor);
        cardPaint.setStyle(Paint.Style.FILL);
        
        // 阴影画笔
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        
        cardPath = new Path();
        rectF = new RectF();
        
        // 设置内边距
        setPadding(18, 6, 18, 12);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // 获取尺寸
        int width = getWidth();
        int height = getHeight();
        
        // No shapes are drawn until layout gives a size. Children are drawn afterwards by
        // dispatchDraw, so they sit on top of the card.
        if (width > 0 && height > 0) {
            // For example, a 300 x 200 view gives a 264 x 182 card at (18, 6). The dent centre is
            // 6 + 182 * 0.4 = 78.8, so each dent spans 60.8 to 96.8, below the top corner's end at
            // 42.
            float cardWidth = width - getPaddingLeft() - getPaddingRight();
            float cardHeight = height - getPaddingTop() - getPaddingBottom();
            float left = getPaddingLeft();
            float top = getPaddingTop();
            
            // 计算缺口的纵向中心（距离顶部40%的位置）
            float notchCenterY = top + cardHeight * 0.4f;
            
            // 绘制阴影层 (向右偏移)
            float shadowOffset = 3f; // 向右偏移3px
            float shadowTop = top + 6f; // 向下偏移6px
            drawShadow(canvas, left + shadowOffset, shadowTop, cardWidth, cardHeight, notchCenterY);
            
            // 绘制带缺口的卡片
            drawCard(canvas, left, top, cardWidth, cardHeight, notchCenterY);
        }
        
        // 绘制卡片内的内容
        super.onDraw(canvas);
    }
    
    /**
     * notchCenterY arrives unshifted, so the shadow's dents sit at the same y as the card's, 6 px
     * higher relative to the shadow's own top.
     */
    private void drawShadow(Canvas canvas, float left, float top, float width, float height, float notchCenterY) {
        cardPath.reset();
        
        createNotchPath(cardPath, left, top, width, height, notchCenterY);
        
        // 绘制阴影
        canvas.drawPath(cardPath, shadowPaint);
    }
    
    private void drawCard(Canvas canvas, float left, float top, float width, float height, float notchCenterY) {
        cardPath.reset();
        
        createNotchPath(cardPath, left, top, width, height, notchCenterY);
        
        // 绘制白色卡片
        canvas.drawPath(cardPath, cardPaint);
    }
    
    /**
     * Traces clockwise from the end of the top-left corner, using quadratic curves for the corners
     * and dents. Each dent's control point lies notchRadius inside the edge, so the dent is
     * notchRadius / 2 deep (9 px by default). The straight edges keep their direction only while
     * each dent stays between the corner curves.
     */
    private void createNotchPath(Path path, float left, float top, float width, float height, float notchCenterY) {
        path.reset();
        
        // 从左上角圆角开始
        path.moveTo(left + cornerRadius, top);
        
        // 上边缘
        path.lineTo(left + width - cornerRadius, top);
        
        // 右上角圆角
        path.quadTo(left + width, top, left + width, top + cornerRadius);
        
        // 右边缘
        path.lineTo(left + width, notchCenterY - notchRadius);
        
        // 右侧缺口
        path.quadTo(left + width - notchRadius, notchCenterY, 
                   left + width, notchCenterY + notchRadius);
        
        // 继续右边缘
        path.lineTo(left + width, top + height - cornerRadius);
        
        // 右下角圆角
        path.quadTo(left + width, top + height, left + width - cornerRadius, top + height);
        
        // 下边缘
        path.lineTo(left + cornerRadius, top + height);
        
        // 左下角圆角
        path.quadTo(left, top + height, left, top + height - cornerRadius);
        
        // 左边缘
        path.lineTo(left, notchCenterY + notchRadius);
        
        // 左侧缺口
        path.quadTo(left + notchRadius, notchCenterY,
                   left, notchCenterY - notchRadius);
        
        // 继续左边缘
        path.lineTo(left, top + cornerRadius);
        
        // 左上角圆角（闭合）
        path.quadTo(left, top, left + cornerRadius, top);
        
        path.close();
    }
}
