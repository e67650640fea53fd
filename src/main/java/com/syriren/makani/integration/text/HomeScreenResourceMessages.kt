/*
 * Implements HomeScreenMessages by resolving each message from a string resource through the
 * injected Context. Every member looks up its string again on each call or read, and nothing is
 * cached.
 */
package com.syriren.makani.integration.text

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.domain.home.HomeScreenMessages
import javax.inject.Inject

class HomeScreenResourceMessages @Inject constructor(
    private val context: Context,
) : HomeScreenMessages {

    /**
     * This one is a property rather than a function, but it still resolves the string on each
     * read.
     */
    override val mapModeWarning: String get() = context.getString(
        R.string.existing_home_address_prompt, // existing home address prompt
    )

    override fun homeRemovedMessage() = context.getString(
        R.string.user_home_deselected,
    )

    override fun removeHomeFailedMessage() = context.getString(
        R.string.deselecting_home_error,
    )

    override fun selectAddressHint() = context.getString(
        R.string.one_new_address,
    )

    override fun homeSavedMessage() = context.getString(
        R.string.new_address_selected,
    )

    override fun homeSaved() = context.getString(
        R.string.existing_address_selected, // existing address selected
    )
}
