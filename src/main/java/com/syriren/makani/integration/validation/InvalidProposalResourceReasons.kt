package com.syriren.makani.integration.validation

import android.content.Context
import com.syriren.makani.domain.user.InvalidProposalReasons
import javax.inject.Inject

class InvalidProposalResourceReasons @Inject constructor(
    private val context: Context,
) : InvalidProposalReasons {

    override fun proposalReason() = context.getString(
        2131886546, // error prompt added message
    )

    override fun generalReason() = context.getString(
        2131886547, // error prompt generic message
    )
}
