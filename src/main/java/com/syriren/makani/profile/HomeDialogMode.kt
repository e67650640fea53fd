/*
 * Pairs each confirmation about the user's home with its title, confirm and cancel string
 * resources. The cancel resource is nullable, though each mode here sets it.
 */
package com.syriren.makani.profile

import androidx.annotation.StringRes
import com.syriren.makani.R

/**
 * The confirmations that the home screen asks for before it changes the user's home.
 */
internal enum class HomeDialogMode(
    @StringRes val titleRes: Int,
    @StringRes val positiveRes: Int,
    @StringRes val negativeRes: Int?,
) {
    /**
     * The modes differ only in title and confirm text; all three share the same cancel label.
     */
    ConfirmAddressProposal(
        R.string.home_dialog_confirm_address_proposal_title,
        R.string.home_dialog_confirm,
        R.string.cancel,
    ),
    ConfirmChange(
        R.string.existing_home_address_prompt,
        R.string.action_change_home,
        R.string.cancel,
    ),
    ConfirmRemoval(
        R.string.home_dialog_confirm_removal_title,
        R.string.home_dialog_remove,
        R.string.cancel,
    ),
}
