/*
 * Exposes a single read-only message string for whichever type implements it.
 */
package com.syriren.makani.domain.feedback

interface FeedbackMessages {
    val message: String
}
