package com.syriren.makani.feedback

import kotlinx.coroutines.CoroutineScope

// Sends the feedback again from the snackbar action
internal class FeedbackScreenSnackbarControllerClosure1x1x1(
  private val screen: FeedbackScreen
) : suspend (CoroutineScope) -> Unit {

  /**
   * The scope argument is unused; the event goes through the screen's presenter.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    screen.presenter.sendEvents(FeedbackEvent.SendFeedback)
  }
}
