/*
 * Resolves the two proposal failure reasons from string resources through the injected Context.
 * Each one is looked up again on every call rather than cached.
 */
package com.syriren.makani.integration.validation

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.domain.user.InvalidProposalReasons
import javax.inject.Inject

class InvalidProposalResourceReasons @Inject constructor(
    private val context: Context,
) : InvalidProposalReasons {

    override fun proposalReason() = context.getString(
        R.string.proposal_error_added_message, // error prompt added message
    )

    override fun generalReason() = context.getString(
        R.string.proposal_error_generic_message, // error prompt generic message
    )
}
