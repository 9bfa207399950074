/*
 * Paints a white card with four rounded corners and a circular arc set into its top edge near the
 * right end, under the children of this frame, plus a translucent shadow of the same outline
 * shifted right and down. init converts the radii from density-independent units once. onDraw then
 * derives the card rectangle from the padding, and drawShadow and drawCard each rebuild the shared
 * cardPath through createNotchedPath and fill it. The shadow is filled first, so the card covers
 * it.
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
 * 带缺口圆角的卡片视图
 * 卡片上边缘靠右处有一个弧形缺口，四角为圆角
 */
public class NotchedCardView extends FrameLayout {
    
    private Paint cardPaint;
    private Paint shadowPaint;
    private Path cardPath;
    private RectF rectF;
    
    private float cornerRadius = 16f; // 圆角半径
    private float notchRadius = 20f; // 缺口半径
    private int cardColor = Color.WHITE; // 卡片颜色
    private int shadowColor = 0x20000000; // 阴影颜色
    
    public NotchedCardView(Context context) {
        super(context);
        init();
    }
    
    public NotchedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public NotchedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * The corner and notch radii and notchX are scaled by density; the shadow offsets stay in raw
     * pixels.
     */
    private void init() {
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
        
        // 设置密度自适应
        float density = getResources().getDisplayMetrics().density;
        // The field values are scaled in place, so init must run exactly once per instance, which
        // each constructor ensures. At density 2 the radii become 32 and 40.
        cornerRadius *= density;
        notchRadius *= density;
        
        // 设置内边距
        int padding = (int)(8 * density);
        // The top padding puts notchRadius plus the margin above the card, so at density 2 this is
        // setPadding(16, 56, 16, 20). The bottom's extra 4 px matches the shadow's 4 px drop.
        setPadding(padding, (int)(notchRadius + padding), padding, padding + 4);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // 获取尺寸
        int width = getWidth();
        int height = getHeight();
        
        if (width > 0 && height > 0) {
            // At density 2, a 400 x 300 view gives a 368 x 224 card at (16, 56).
            float cardWidth = width - getPaddingLeft() - getPaddingRight();
            float cardHeight = height - getPaddingTop() - getPaddingBottom();
            float left = getPaddingLeft();
            float top = getPaddingTop();
            
            // 绘制阴影层
            float shadowOffset = 2f; // 向右偏移2px
            // The shadow reaches 2 px past the card's right edge and 4 px past its bottom. The
            // right margin and the extra bottom padding keep both inside the view.
            float shadowTop = top + 4f; // 向下偏移4px
            drawShadow(canvas, left + shadowOffset, shadowTop, cardWidth, cardHeight);
            
            // 绘制带缺口的卡片
            drawCard(canvas, left, top, cardWidth, cardHeight);
        }
        
        // 绘制卡片内的内容
        super.onDraw(canvas);
    }
    
    private void drawShadow(Canvas canvas, float left, float top, float width, float height) {
        cardPath.reset();
        
        // 创建带缺口圆角的卡片路径
        createNotchedPath(cardPath, left, top, width, height);
        
        // 绘制阴影
        canvas.drawPath(cardPath, shadowPaint);
    }
    
    private void drawCard(Canvas canvas, float left, float top, float width, float height) {
        cardPath.reset();
        
        // 创建带缺口圆角的卡片路径
        createNotchedPath(cardPath, left, top, width, height);
        
        // 绘制白色卡片
        canvas.drawPath(cardPath, cardPaint);
    }
    
    /**
     * Builds the outline clockwise with arcTo. With forceMoveTo false, each arcTo first draws a
     * straight line from the current point to the arc's start. On Android's y-down canvas a
     * positive sweep turns clockwise, so start angles -90, 0, 90 and 180 begin the top-right,
     * bottom-right, bottom-left and top-left corners.
     */
    private void createNotchedPath(Path path, float left, float top, float width, float height) {
        path.reset();
        
        float right = left + width;
        float bottom = top + height;
        // notchX is 40 density-scaled pixels from the right, like the radii. At density 1 the notch
        // spans right - 60 to right - 20, clear of the 16 px corner. It stays within the top edge
        // only while notchRadius + cornerRadius <= 40 * density.
        float notchX = right - 40 * getResources().getDisplayMetrics().density; // 缺口X位置（距离右边40dp）
        
        // 从左上角开始绘制
        path.moveTo(left + cornerRadius, top);
        
        // 上边缘直线
        path.lineTo(notchX - notchRadius, top);
        
        // 缺口上半部分弧线
        rectF.set(notchX - notchRadius, top, notchX + notchRadius, top + notchRadius * 2);
        // The arc starts at the left end of the circle's horizontal diameter, notchRadius below
        // the top edge. It passes through the circle's top point on the top edge at notchX and
        // ends notchRadius below the edge on the right. An implied vertical line joins it from the
        // preceding lineTo, and the next lineTo climbs from its end back to the top edge.
        path.arcTo(rectF, 180, 180, false);
        
        // 继续上边缘到右上角
        path.lineTo(right - cornerRadius, top);
        
        // 右上角圆角
        rectF.set(right - cornerRadius * 2, top, right, top + cornerRadius * 2);
        // Quarter turn from the top of a circle of diameter 2 * cornerRadius to its right side,
        // ending at (right, top + cornerRadius).
        path.arcTo(rectF, -90, 90, false);
        
        // 右边缘直线到右下角
        path.lineTo(right, bottom - cornerRadius);
        
        // 右下角圆角
        rectF.set(right - cornerRadius * 2, bottom - cornerRadius * 2, right, bottom);
        path.arcTo(rectF, 0, 90, false);
        
        // 下边缘直线
        path.lineTo(left + cornerRadius, bottom);
        
        // 左下角圆角
        rectF.set(left, bottom - cornerRadius * 2, left + cornerRadius * 2, bottom);
        path.arcTo(rectF, 90, 90, false);
        
        // 左边缘直线到左上角
        path.lineTo(left, top + cornerRadius);
        
        // 左上角圆角
        rectF.set(left, top, left + cornerRadius * 2, top + cornerRadius * 2);
        // Ends at (left + cornerRadius, top), the move-to point, so close() adds no visible
        // segment.
        path.arcTo(rectF, 180, 90, false);
        
        path.close();
    }
}
