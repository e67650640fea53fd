package com.syriren.makani.profile

import android.content.Context
import android.net.Uri
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syriren.makani.R
import com.syriren.makani.databinding.DialogAvatarSelectorBinding

/**
 * Dialog that brings a list of ways the user can create a new avatar
 * either from the gallery or from the camera
 */
class AvatarBottomSheetDialog(
    context: Context,
    val onAvatarSelected: (Uri) -> Unit
) : BottomSheetDialog(context, R.style.BottomSheet_Placement_ChildView) {

    init {
        // Inflated without a parent so the layout is attached only by setContentView below.
        val binding = DialogAvatarSelectorBinding.bind(layoutInflater.inflate(R.layout.dialog_avatar_selector, null, false))
        setContentView(binding.root)
        // Both buttons share one listener class; the second argument tells it which option was
        // tapped.
        binding.selectFromCamera.setOnClickListener(AvatarBottomSheetClickListener(this, 0))
        binding.selectFromGallery.setOnClickListener(AvatarBottomSheetClickListener(this, 1))
    }
}
