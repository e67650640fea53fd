/*
 * Tells the proxy's callback when the favorite dialog is dismissed, so its owner can react.
 */
package com.syriren.makani.poi

import android.content.DialogInterface

internal class FavoriteDialogDismissListener(
    private val proxy: AddToFavoriteDialogFactory.FavoriteDialogProxy
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) = proxy.callback.onFavoriteDialogDismissed()
}
