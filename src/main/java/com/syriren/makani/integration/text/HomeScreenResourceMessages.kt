package com.syriren.makani.integration.text

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.domain.home.HomeScreenMessages
import javax.inject.Inject

class HomeScreenResourceMessages @Inject constructor(
    private val context: Context,
) : HomeScreenMessages {

    override fun getExistingHomeAddress() = context.getString(
        2131889563, // existing home address prompt
    )

    override fun getUserHomeDeselected() = context.getString(
        R.string.user_home_deselected,
    )

    override fun getDeselectingHomeError() = context.getString(
        R.string.deselecting_home_error,
    )

    override fun getOneNewAddress() = context.getString(
        R.string.one_new_address,
    )

    override fun getNewAddressSelected() = context.getString(
        R.string.new_address_selected,
    )

    override fun getExistingAddressSelected() = context.getString(
        2131886515, // existing address selected
    )
}
