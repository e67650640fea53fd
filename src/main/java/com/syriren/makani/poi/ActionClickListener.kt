/*
 * Acts as the click listener for both the favorite dialog's save button and the favorite button,
 * picking its behavior from a type tag fixed by whichever constructor built it. Saving adds the
 * POI under the typed name. The favorite button opens the dialog when the POI is not yet a
 * favorite, and otherwise launches removal in the view's coroutine scope.
 */
package com.syriren.makani.poi

import android.view.View
import com.syriren.kotlinx.view.viewScope
import kotlinx.coroutines.launch

internal class ActionClickListener private constructor(
    private val type: Int,
    private val target: Any
) : View.OnClickListener {

    constructor(proxy: AddToFavoriteDialogFactory.FavoriteDialogProxy) : this(0, proxy)

    constructor(button: FavoriteButton) : this(2, button)

    override fun onClick(view: View) {
        when (type) {
            // Save button of the favorite dialog
            0 -> {
                val proxy = target as AddToFavoriteDialogFactory.FavoriteDialogProxy
                val name = proxy.binding.poiName.text?.toString().orEmpty()
                // A blank or whitespace-only name is ignored, so nothing is saved.
                if (name.isNotBlank()) {
                    proxy.addToFavorites(view, proxy.mode.toSaveEvent(name))
                }
            }

            else -> {
                val button = target as FavoriteButton
                val mode = button.mode
                if (mode == null || !mode.isFavorite) {
                    button.showFavoriteDialog()
                } else {
                    val currentMode = button.mode
                    if (currentMode != null) {
                        button.viewScope.launch(block = FavoriteButtonRemoveFromFavoritesClosure(button, currentMode))
                    }
                }
            }
        }
    }
}
