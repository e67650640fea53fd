/*
 * Scales a bitmap so its longer side equals maxDimension, keeping the aspect ratio, and returns
 * the input to the pool.
 */
package com.syriren.makani.common.coil

import android.graphics.Bitmap
import androidx.annotation.Px
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max

class ConstraintDimensionTransformation(@Px val maxDimension: Int) : Transformation {

    override suspend fun transform(pool: BitmapPool, bitmap: Bitmap, size: Size): Bitmap {
        val currentMaxDimension = max(bitmap.width, bitmap.height)
        // A 200x100 image with a limit of 50 gives scale 4 and an output of 50x25. Smaller images
        // get a scale below 1 and are enlarged.
        val scale = currentMaxDimension / maxDimension.toFloat()
        val outputBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width / scale).toInt(),
            (bitmap.height / scale).toInt(),
            true
        )
        pool.put(bitmap)
        return outputBitmap
    }

    override fun key(): String =
        "${ConstraintDimensionTransformation::class.java.name}-$maxDimension"
}
