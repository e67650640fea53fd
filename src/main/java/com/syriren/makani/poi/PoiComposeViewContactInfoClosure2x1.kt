/*
 * Fills the contact section of a place's details from the current UI state, then decides which
 * dividers to show from the entries that ended up visible. While the state holds no place nothing
 * is touched, so the views keep whatever they showed before.
 */
package com.syriren.makani.poi

import android.view.View
import androidx.compose.runtime.State
import androidx.core.view.isVisible
import com.syriren.makani.databinding.PoiContactDetailsBinding
import com.syriren.utils.android.setTextOrHide

internal class PoiComposeViewContactInfoClosure2x1(
    private val state: State<PoiDetailsUiModel>,
) : (PoiContactDetailsBinding) -> Unit {
    override fun invoke(contactDetailsBinding: PoiContactDetailsBinding) {
        val poi = state.value.poi
        if (poi != null) {
            val binding = contactDetailsBinding.root.binding
            // All four entries are set before any divider is chosen, because the divider rules
            // below read the visibility these calls leave behind.
            binding.email.setTextOrHide(poi.email)
            binding.phoneNumber.setTextOrHide(poi.phoneNumber)
            binding.website.setTextOrHide(poi.website?.e.orEmpty())
            binding.openingHours.setTextOrHide(poi.workHours?.open().orEmpty())

            val informationTextViews = listOf(
                binding.phoneNumber,
                binding.website,
                binding.openingHours,
                binding.email,
            )
            // The outer divider shows when at least one of the four entries is visible; with all
            // four hidden it is GONE.
            binding.detailsDivider.visibility =
                if (informationTextViews.any { view -> view.isVisible }) View.VISIBLE
                else View.GONE
            // Only separate the phone number when another entry follows it.
            binding.phoneNumberDivider.visibility =
                if (binding.phoneNumber.isVisible &&
                    (binding.website.isVisible || binding.openingHours.isVisible || binding.email.isVisible)
                ) View.VISIBLE
                else View.GONE
            // Unlike the phone divider, the email and website dividers depend only on their own
            // entry.
            binding.emailDivider.visibility =
                if (binding.email.isVisible) View.VISIBLE
                else View.GONE
            binding.websiteDivider.visibility =
                if (binding.website.isVisible) View.VISIBLE
                else View.GONE
        }
    }
}
