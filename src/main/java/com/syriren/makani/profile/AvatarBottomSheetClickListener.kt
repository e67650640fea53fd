/*
 * Hides the dialog on every click, then launches a coroutine in the clicked view's scope. The kind
 * fixed at construction chooses the block: 0 picks one, and any other value picks the other.
 */
package com.syriren.makani.profile

import android.view.View
import com.syriren.kotlinx.view.viewScope
import kotlinx.coroutines.launch

class AvatarBottomSheetClickListener(
    private val dialog: AvatarBottomSheetDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                dialog.hide()
                view.viewScope.launch(block = AvatarBottomSheetDialogClosure1x1(view, dialog))
            }
            else -> {
                dialog.hide()
                view.viewScope.launch(block = AvatarBottomSheetDialogClosure2x1(view, dialog))
            }
        }
    }
}
