/*
 * Reads the EXIF metadata of the image behind a descriptor for createAvatar's orientation lookup.
 */
package com.syriren.makani.profile

import androidx.exifinterface.media.ExifInterface
import java.io.FileDescriptor

internal object AvatarFactoryGetImageOrientationExifClosure : (FileDescriptor) -> ExifInterface? {

    override fun invoke(fd: FileDescriptor): ExifInterface? =
        ExifInterface(fd)

}
