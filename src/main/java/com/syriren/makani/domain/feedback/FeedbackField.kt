/*
 * Pairs one feedback form input from the schema with its string value.
 */
package com.syriren.makani.domain.feedback

data class FeedbackField(
    val input: FeedbackSchema.Input,
    val value: String
)
