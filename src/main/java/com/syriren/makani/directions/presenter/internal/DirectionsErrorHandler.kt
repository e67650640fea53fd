/*
 * Maps a failed directions response to a user-facing reason: specific HTTP codes choose specific
 * reasons, and everything else gets the general reason.
 */
package com.syriren.makani.directions.presenter.internal

import com.syriren.makani.domain.directions.InvalidDirectionsReasons
import com.syriren.utils.common.Response

/**
 * 400, 404 and 422 all map to the tooFar reason.
 */
val knownErrorCodes = arrayOf(400, 404, 422)

class DirectionsErrorHandler(private val reasons: InvalidDirectionsReasons) {
    fun errorMessageFor(response: Response<*>): String? {
        // A response that is not an HTTP failure gives a null code, which falls through to the
        // else branch.
        val httpErrorCode = (response as? Response.Failure.Http)?.code

        return when (httpErrorCode) {
            406 -> reasons.unknownFailure
            in knownErrorCodes -> reasons.tooFar
            520 -> reasons.noRoute
            521 -> reasons.missingOrigin
            else -> reasons.generalReason()
        }
    }
}
