/*
 * Maps each directions validation failure to a string resource, resolved through the injected
 * Context whenever a reason is requested. generalReason is a function and the specific reasons are
 * getter-only properties, but each of them looks its string up anew on every access.
 */
package com.syriren.makani.integration.validation

import android.content.Context
import com.syriren.makani.R
import com.syriren.makani.domain.directions.InvalidDirectionsReasons
import javax.inject.Inject

class InvalidDirectionsResourceReasons @Inject constructor(
    private val context: Context,
) : InvalidDirectionsReasons {

    override fun generalReason() = context.getString(
        R.string.generic_error_message,
    )

    override val missingOrigin get() = context.getString(
        R.string.no_routing_data_error,
    )

    override val missingDestination get() = context.getString(
        R.string.error_option_not_available, // option not available error
    )

    override val noRoute get() = context.getString(
        R.string.graphhopper_error,
    )

    override val tooFar get() = context.getString(
        R.string.navigation_route_error,
    )

    override val unknownFailure get() = context.getString(
        R.string.error_type_not_available_offline, // type not available offline
    )
}
