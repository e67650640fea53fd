/*
 * Cuts a bitmap to the shape of a drawable. The mask is drawn first, and then the bitmap is drawn
 * over it with SRC_IN, so its pixels survive only where the mask has coverage.
 */
package com.syriren.makani.common.coil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MaskTransformation(val mask: Drawable) : Transformation {

    companion object {

        /**
         * The mutex lives in the companion, so it serializes mask drawing across every instance,
         * not just across uses of one drawable.
         */
        private val transformMutex = Mutex()
    }

    private val maskPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    override suspend fun transform(pool: BitmapPool, bitmap: Bitmap, size: Size): Bitmap {
        val outputBitmap =
            pool.get(bitmap.width, bitmap.height, bitmap.config!!).apply {
                // Alpha is required so that areas outside the mask stay see-through in the result.
                setHasAlpha(true)
            }
        val canvas = Canvas(outputBitmap)
        // the mask's bounds are changed for each bitmap, so its use is serialized
        transformMutex.withLock {
            mask.apply {
                setBounds(0, 0, bitmap.width, bitmap.height)
                draw(canvas)
            }
        }
        canvas.drawBitmap(bitmap, 0f, 0f, maskPaint)
        pool.put(bitmap)
        return outputBitmap
    }

    override fun key(): String =
        "${MaskTransformation::class.java.name}-$mask"
}
