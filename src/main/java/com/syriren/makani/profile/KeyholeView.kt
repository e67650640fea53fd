package com.syriren.makani.profile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Dims everything but a round keyhole in its middle: the part of the avatar that will be kept.
 * [bounds] is the keyhole in this view's coordinates; [onKeyholeUpdateListener] hears each change.
 */
class KeyholeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val bounds = RectF()

    var onKeyholeUpdateListener: ((RectF) -> Unit)? = null

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 0, 0, 0) }
    private val dimPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val inset = resources.displayMetrics.density * 16
        val radius = (minOf(w, h) / 2f - inset).coerceAtLeast(0f)
        bounds.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius)
        dimPath.reset()
        dimPath.fillType = Path.FillType.EVEN_ODD
        dimPath.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
        dimPath.addOval(bounds, Path.Direction.CW)
        onKeyholeUpdateListener?.invoke(RectF(bounds))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(dimPath, dimPaint)
    }
}
