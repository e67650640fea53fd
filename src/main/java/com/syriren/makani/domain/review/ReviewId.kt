/*
 * Wraps a review's string identifier so that it cannot be mixed up with other strings.
 */
package com.syriren.makani.domain.review

@JvmInline
value class ReviewId(
    val value: String,
)
