/*
 * Switches the navigation info view to a plain status message, hiding the loading, description and
 * distance views.
 */
package com.syriren.makani.navigation

import androidx.annotation.StringRes
import androidx.core.view.isGone
import com.syriren.makani.databinding.NavigationInfoBinding

fun NavigationInfoBinding.showMessage(@StringRes message: Int) {
    navigationInfoLoading.isGone = true
    statusText.setText(message)
    navigationDescription.isGone = true
    indicationDistance.isGone = true
}
