/*
 * Feedback screen events: a field value change by id, or sending.
 */
package com.syriren.makani.feedback

sealed interface FeedbackEvent {

  data class UpdateField(val id: String, val value: String) : FeedbackEvent
  object SendFeedback : FeedbackEvent
}
