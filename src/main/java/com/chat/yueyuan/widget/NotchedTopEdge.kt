/*
 * Draws a top edge with a half-circle notch centred on its midpoint, or a straight line when
 * notchRadius is not positive.
 */
package com.chat.yueyuan.widget

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

class NotchedTopEdge(private val notchRadius: Float) : EdgeTreatment() {
    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        // 如果不大于0，应该绘制一条直线，因此快速返回。
        if (notchRadius <= 0) {
            shapePath.lineTo(length, 0f)
            return
        }
        // With length 100 and radius 10, the path runs a line to x 40, an arc from (40,0) through
        // (50,10) to (60,0), then a line to x 100.
        val centerPoint = length / 2f

        // 在缺口开口之前的短线。
        shapePath.lineTo(centerPoint - notchRadius, 0f)
        // 以边的中点为圆心画出半圆缺口。
        shapePath.addArc(
            centerPoint - notchRadius,
            -notchRadius,
            centerPoint + notchRadius,
            notchRadius,
            180f,
            -180f,
        )

        // 线的其余部分。
        shapePath.lineTo(length, 0f)
    }
}
