/*
 * Paints a card shape with rounded corners and a small inward notch in each side edge. Before the
 * card, it fills a faint copy of the same outline, shifted 2 right and shadowOffset down, as a
 * shadow. draw() derives the notch height from the bounds. drawShadow and drawCard then each
 * rebuild the shared path through createNotchPath and fill it with their own paint, so the card
 * covers most of the shadow. The setters change values that the next draw reads, and setAlpha and
 * setColorFilter act on both paints.
 */
package com.chat.yueyuan.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class NotchCardDrawable extends Drawable {
    
    // 基础参数配置，可以根据需要调整
    private Paint paint;
    private Paint shadowPaint;
    private RectF rectF;
    /**
     * Shared by both passes; each pass rebuilds it before filling, so it only holds the outline of
     * the pass in progress.
     */
    private Path path;
    
    // 卡片参数
    private float cornerRadius = 16f;    // 圆角半径
    /**
     * Half the height of each side notch: a notch spans notchCenterY minus to plus this value
     * along the edge.
     */
    private float notchRadius = 8f;      // 缺口半径
    /**
     * Vertical shift of the shadow; the horizontal shift is a fixed 2 set in drawShadow.
     */
    private float shadowOffset = 4f;     // 阴影偏移量
    private int backgroundColor = 0xFFFFFFFF;  // 白色
    private int shadowColor = 0x15000000;      // 半透明黑色
    
    public NotchCardDrawable() {
        init();
    }
    
    private void init() {
        // 初始化主要的填充画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        
        // 初始化阴影画笔
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        
        // 初始化其他工具
        path = new Path();
        rectF = new RectF();
    }
    
    @Override
    public void draw(Canvas canvas) {
        // 获取当前的边界
        int width = getBounds().width();
        // Only the size of the bounds is read, and the outline is built from (0, 0), so it lands
        // at the origin of the canvas the caller passes in.
        int height = getBounds().height();
        
        // Empty bounds paint nothing, not even the shadow.
        if (width <= 0 || height <= 0) {
            return;
        }
        
        // 计算缺口位置（固定在高度的35%处）
        float notchCenterY = height * 0.35f;
        
        // 绘制阴影
        drawShadow(canvas, width, height, notchCenterY);
        
        // 绘制实际的卡片
        drawCard(canvas, width, height, notchCenterY);
    }
    
    private void drawShadow(Canvas canvas, int width, int height, float notchCenterY) {
        canvas.save();
        // restore() undoes this shift, so drawCard paints at the unshifted position; without the
        // save/restore pair the card would move by (2, shadowOffset) as well.
        canvas.translate(2f, shadowOffset);  // 阴影向右下偏移
        
        // 创建阴影路径
        path.reset();
        createNotchPath(path, width, height, notchCenterY, cornerRadius, notchRadius);
        
        // 绘制阴影
        canvas.drawPath(path, shadowPaint);
        
        canvas.restore();
    }
    
    private void drawCard(Canvas canvas, int width, int height, float notchCenterY) {
        // 创建主体路径
        path.reset();
        createNotchPath(path, width, height, notchCenterY, cornerRadius, notchRadius);
        
        // 绘制填充
        canvas.drawPath(path, paint);
    }
    
    /**
     * Builds a closed clockwise outline from straight runs and quadratic curves. The shape holds
     * only while every straight run has non-negative length. The top-right run needs height * 0.35
     * - notchRadius >= cornerRadius, which with the defaults 8 and 16 means height >= 69, and the
     * top and bottom runs need width >= 2 * cornerRadius.
     */
    private void createNotchPath(Path path, int width, int height, float notchCenterY, 
            float cornerRadius, float notchRadius) {
        // 清空原来的路径
        path.reset();
        
        // 从左上角开始绘制，顺时针方向
        path.moveTo(cornerRadius, 0);  // 起点在左上角
        
        // 1. 顶部边缘
        path.lineTo(width - cornerRadius, 0);
        // Each corner is a quadratic curve whose control point is the rectangle corner, which
        // approximates a quarter circle of radius cornerRadius rather than an exact arc.
        path.quadTo(width, 0, width, cornerRadius);
        
        // 2. 右侧上方直线部分及右侧缺口
        path.lineTo(width, notchCenterY - notchRadius);
        // A quadratic curve reaches only halfway to its control point. With height 200 and
        // notchRadius 8, the notch runs from y 62 to y 78, and its deepest point sits at y 70,
        // just 4 units in from the edge. The left notch mirrors this at x 4.
        path.quadTo(
            width - notchRadius, notchCenterY,
            width, notchCenterY + notchRadius
        );
        
        // 3. 右侧下方直线部分
        path.lineTo(width, height - cornerRadius);
        path.quadTo(width, height, width - cornerRadius, height);
        
        // 4. 底部边缘
        path.lineTo(cornerRadius, height);
        path.quadTo(0, height, 0, height - cornerRadius);
        
        // 5. 左侧下方直线部分
        path.lineTo(0, notchCenterY + notchRadius);
        
        // 6. 左侧缺口
        path.quadTo(
            notchRadius, notchCenterY,
            0, notchCenterY - notchRadius
        );
        
        // 7. 左侧上方直线部分
        path.lineTo(0, cornerRadius);
        path.quadTo(0, 0, cornerRadius, 0);
        
        // 闭合路径
        path.close();
    }
    
    @Override
    public void setAlpha(int alpha) {
        // Alpha 255 gives the shadow (int)(255 * 0.15) = 38, and alpha 128 gives 19. This replaces
        // the shadow color's starting alpha of 0x15 (21), so a full-alpha call leaves the shadow
        // darker than it was before any call.
        paint.setAlpha(alpha);
        // 阴影保持较低的透明度
        shadowPaint.setAlpha((int)(alpha * 0.15f));
    }
    
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        shadowPaint.setColorFilter(colorFilter);
    }
    
    @Override
    public int getOpacity() {
        // The shadow is partly transparent, and the pixels outside the corners and notches are
        // left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
    
    // 公共方法用于调整参数
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        // Paint.setColor also takes the alpha from the color, so an alpha set earlier through
        // setAlpha is replaced.
        paint.setColor(color);
        invalidateSelf();
    }
    
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        // The value reaches createNotchPath only on the next draw, so it is bound by the size
        // limits noted there.
        invalidateSelf();
    }
    
    public void setNotchRadius(float radius) {
        this.notchRadius = radius;
        // Like the corner radius, this is read on the next draw and is bound by the same size
        // limits.
        invalidateSelf();
    }
}
