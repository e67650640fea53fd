package com.syriren.makani.profile

import android.content.Context
import android.net.Uri
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syriren.makani.R
import com.syriren.makani.databinding.DialogAvatarSelectorBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Dialog that brings a list of ways the user can create a new avatar
 * either from the gallery or from the camera
 */
class AvatarBottomSheetDialog(
    context: Context,
    val onAvatarSelected: (Uri) -> Unit
) : BottomSheetDialog(context, R.style.BottomSheet_Placement_ChildView) {

    init {
        val binding = DialogAvatarSelectorBinding.bind(layoutInflater.inflate(R.layout.dialog_avatar_selector, null, false))
        setContentView(binding.root)
        binding.selectFromCamera.setOnClickListener { MainScope().launch(block = AvatarBottomSheetDialogClosure1x1(it, this)) }
        binding.selectFromGallery.setOnClickListener { MainScope().launch(block = AvatarBottomSheetDialogClosure2x1(it, this)) }
    }
}
