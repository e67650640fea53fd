/*
 * Once the favorite dialog is shown, notifies the proxy's callback, wires the save button and
 * requests the keyboard for the name input.
 */
package com.syriren.makani.poi

import android.content.DialogInterface

internal class FavoriteDialogShowListener(
    private val proxy: AddToFavoriteDialogFactory.FavoriteDialogProxy
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        proxy.callback.onFavoriteDialogShown()
        val saveButton = proxy.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Replacing the button's own listener stops the dialog from dismissing itself
        // automatically on save.
        saveButton.setOnClickListener(ActionClickListener(proxy))
        val nameInput = proxy.binding.poiName
        nameInput.post(ShowKeyboardRunnable(nameInput))
    }
}
