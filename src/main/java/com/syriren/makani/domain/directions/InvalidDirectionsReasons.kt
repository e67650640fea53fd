/*
 * Supplies a message for each way a directions request can fail, on top of the general invalid
 * reasons.
 */
package com.syriren.makani.domain.directions

import com.syriren.makani.domain.user.InvalidReasons

interface InvalidDirectionsReasons : InvalidReasons {
    val missingOrigin: String
    val missingDestination: String
    val tooFar: String
    val noRoute: String
    val unknownFailure: String
}
