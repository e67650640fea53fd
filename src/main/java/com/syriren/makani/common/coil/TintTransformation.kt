/*
 * Repaints every visible pixel of a bitmap in one color while keeping its alpha. It draws through
 * a color filter onto a pooled bitmap of the same size.
 */
package com.syriren.makani.common.coil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation

class TintTransformation(@ColorInt private val tintColor: Int) : Transformation {

    private val tintPaint = Paint().apply {
        // SRC_IN keeps the source's alpha and replaces its color with tintColor, so transparent
        // areas stay transparent.
        colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }

    override suspend fun transform(pool: BitmapPool, bitmap: Bitmap, size: Size): Bitmap {
        val outputBitmap = pool.get(bitmap.width, bitmap.height, bitmap.config!!)
        val canvas = Canvas(outputBitmap)
        canvas.drawBitmap(bitmap, 0f, 0f, tintPaint)
        pool.put(bitmap)
        return outputBitmap
    }

    override fun key() =
        "${TintTransformation::class.java.name}-$tintColor"
}
