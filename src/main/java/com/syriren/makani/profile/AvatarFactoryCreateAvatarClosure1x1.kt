/*
 * Decodes the image behind a descriptor into a bitmap, or gives null when BitmapFactory cannot
 * decode it.
 */
package com.syriren.makani.profile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.FileDescriptor

internal object AvatarFactoryCreateAvatarClosure1x1 : (FileDescriptor) -> Bitmap? {

    override fun invoke(fd: FileDescriptor): Bitmap? =
        BitmapFactory.decodeFileDescriptor(fd)

}
