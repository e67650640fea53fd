/*
 * Supplies sign-in failure text from string resources through the injected Context. generalReason
 * reuses sign_up_generic_error, the same resource that the sign-up and edit-profile reasons
 * return.
 */
package com.syriren.makani.integration.validation

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.domain.user.InvalidSignInReasons
import javax.inject.Inject

class InvalidSignInResourceReasons @Inject constructor(
    private val context: Context,
) : InvalidSignInReasons {

    override fun signInReason() = context.getString(
        R.string.error_invalid_credentials, // invalid credentials error
    )

    override fun generalReason() = context.getString(
        R.string.sign_up_generic_error,
    )
}
