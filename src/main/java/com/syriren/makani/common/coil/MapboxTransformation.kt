/*
 * Copies a bitmap through an identity matrix onto a new bitmap of the same size and config, then
 * returns the input to the pool.
 */
package com.syriren.makani.common.coil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation

object MapboxTransformation : Transformation {

    override suspend fun transform(pool: BitmapPool, bitmap: Bitmap, size: Size): Bitmap {
        // The output comes from Bitmap.createBitmap, not from the pool.
        val outputBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)
        val matrix = Matrix()
        val canvas = Canvas(outputBitmap)

        canvas.drawBitmap(bitmap, matrix, null)
        pool.put(bitmap)
        return outputBitmap
    }

    override fun key(): String =
        MapboxTransformation::class.java.name
}
