/*
 * Turns a picked image into a cropped avatar JPEG in the app's cache directory. createAvatar opens
 * the content uri twice through useFileDescriptor: first to read the EXIF orientation, then to
 * decode the bitmap. The bitmap is turned upright, cropped by fractional bounds and compressed to
 * a file, and a null at any step makes the whole result null.
 */
package com.syriren.makani.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import kotlin.math.roundToInt
import okio.buffer
import okio.sink

class AvatarFactory(private val context: Context) {

    /**
     * Scales the fractional bounds to pixels and rounds them. For example, a 1000-pixel-wide image
     * with left 0.25 and width 0.5 gives x 250 and width 500. The rounded region must fit inside
     * the bitmap, or Bitmap.createBitmap throws.
     */
    fun Bitmap.cropBitmap(bounds: RelativeBounds) =
        Bitmap.createBitmap(
            this,
            (width * bounds.left).roundToInt(),
            (height * bounds.top).roundToInt(),
            (width * bounds.width).roundToInt(),
            (height * bounds.height).roundToInt()
        )

    fun Bitmap.saveAsJpeg(
        name: String
    ): File {
        // createAvatar always passes "avatar", so each call overwrites the same cache file.
        val avatarFile = File(context.cacheDir, name + ".jpeg")
        return avatarFile.apply {
            avatarFile.sink().buffer().use {
                // The whole JPEG is compressed at quality 100 into memory first, then written in
                // one piece, and use closes the sink afterwards.
                ByteArrayOutputStream().let { avatarStream ->
                    compress(Bitmap.CompressFormat.JPEG, 100, avatarStream)
                    it.write(avatarStream.toByteArray())
                }
            }
        }
    }

    /**
     * Returns the bitmap itself when the orientation is normal or unknown. Otherwise it maps the
     * bitmap through a matrix that undoes the stored rotation or mirroring.
     */
    fun Bitmap.applyExifOrientation(orientation: Int): Bitmap =
        Matrix().run {
            when (orientation) {
                ExifInterface.ORIENTATION_NORMAL ->
                    null
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    setScale(-1f, 1f)
                    this
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    setRotate(180f)
                    this
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    setRotate(180f)
                    postScale(-1f, 1f)
                    this
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    setRotate(90f)
                    postScale(-1f, 1f)
                    this
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    setRotate(90f)
                    this
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    setRotate(-90f)
                    postScale(-1f, 1f)
                    this
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    setRotate(-90f)
                    this
                }
                else -> null
            }?.let {
                // Bitmap.createBitmap sizes the result to the transformed rectangle, so the 90 and
                // 270 degree cases swap width and height.
                Bitmap.createBitmap(this@applyExifOrientation, 0, 0, width, height, this, true)
            } ?: this@applyExifOrientation
        }

    /**
     * Opens [InputData.source] for reading and passes its file descriptor to [block];
     * the descriptor is closed afterwards
     */
    fun <T> useFileDescriptor(data: InputData, block: (FileDescriptor) -> T?): T? =
        context.contentResolver
            .openFileDescriptor(data.source, "r")
            ?.use { block(it.fileDescriptor) }

    /**
     * Decodes the image of [data], turns it upright by its EXIF orientation, crops it to
     * [InputData.cropBounds] and stores it as a JPEG in the cache directory; null when the
     * image can't be read
     */
    fun createAvatar(data: InputData): File? {
        // A missing tag or an unreadable descriptor falls back to normal orientation, which leaves
        // the bitmap untransformed.
        val orientation = useFileDescriptor(data, AvatarFactoryGetImageOrientationExifClosure)
            ?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            ?: ExifInterface.ORIENTATION_NORMAL
        // Orientation is applied before cropping, so cropBounds are measured against the upright
        // image.
        return useFileDescriptor(data, AvatarFactoryCreateAvatarClosure1x1)
            ?.applyExifOrientation(orientation)
            ?.cropBitmap(data.cropBounds)
            ?.saveAsJpeg("avatar")
    }

    data class InputData(
        val source: Uri,
        val cropBounds: RelativeBounds
    )

}
