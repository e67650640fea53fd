package com.syriren.makani.profile

import android.view.View
import com.syriren.utils.android.Photo
import com.syriren.utils.android.findActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Picks an image from the gallery and hands its uri to the dialog's callback
 */
internal class AvatarBottomSheetDialogClosure2x1(
    private val view: View,
    private val dialog: AvatarBottomSheetDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The callback gets a uri only after the gallery call returns; nothing is passed on if it
        // throws.
        dialog.onAvatarSelected(Photo.photoFromGallery(view.findActivity()))
    }
}
