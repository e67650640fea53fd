package com.syriren.makani.profile

import android.view.View
import com.syriren.utils.android.Photo
import com.syriren.utils.android.findActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Takes a photo with the camera and hands its uri to the dialog's callback
 */
internal class AvatarBottomSheetDialogClosure1x1(
    private val view: View,
    private val dialog: AvatarBottomSheetDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The callback gets a uri only after the camera call returns; nothing is passed on if it
        // throws.
        dialog.onAvatarSelected(Photo.photoFromCamera(view.findActivity()))
    }
}
