package com.syriren.makani.integration.validation

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.domain.directions.InvalidDirectionsReasons
import javax.inject.Inject

class InvalidDirectionsResourceReasons @Inject constructor(
    private val context: Context,
) : InvalidDirectionsReasons {

    override fun getGeneralReason() = context.getString(
        R.string.generic_error_message,
    )

    override fun getMissingOrigin() = context.getString(
        R.string.no_routing_data_error,
    )

    override fun getMissingDestination() = context.getString(
        2131889347, // option not available error
    )

    override fun getNoRoute() = context.getString(
        R.string.graphhopper_error,
    )

    override fun getTooFar() = context.getString(
        R.string.navigation_route_error,
    )

    override fun getUnknownFailure() = context.getString(
        2131889401, // type not available offline
    )
}
