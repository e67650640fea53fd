/*
 * Centres a bitmap on a new pooled bitmap of fixed size filled with one color, shifted by the
 * padding, then returns the input bitmap to the pool.
 */
package com.syriren.makani.common.coil

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorInt
import androidx.annotation.Px
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation

class AddRectangleBackgroundTransformation(
    @ColorInt val backgroundColor: Int,
    @Px val width: Int,
    @Px val height: Int,
    private val padding: Padding = Padding()
) : Transformation {

    override suspend fun transform(pool: BitmapPool, bitmap: Bitmap, size: Size): Bitmap {
        val outputBitmap = pool.get(width, height, bitmap.config!!)
        outputBitmap.eraseColor(backgroundColor)
        // Left and top padding push the image right and down, while right and bottom push it back.
        // For a 60x40 image on 100x100 with left padding 4, dx = 4 + 20 = 24 and dy = 30.
        val dx = padding.left - padding.right + (outputBitmap.width - bitmap.width) / 2f
        val dy = padding.top - padding.bottom + (outputBitmap.height - bitmap.height) / 2f
        Canvas(outputBitmap).drawBitmap(bitmap, dx, dy, null)
        pool.put(bitmap)
        return outputBitmap
    }

    override fun key(): String =
        "${AddRectangleBackgroundTransformation::class.java.name}-$backgroundColor-$width-$height"

}
