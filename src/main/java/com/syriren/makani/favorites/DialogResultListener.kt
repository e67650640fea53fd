package com.syriren.makani.favorites

import android.content.DialogInterface
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes [deferred] with `true` for the options 0, 2 and 4 and with `false` for any other option.
 */
class DialogResultListener(
  private val deferred: CompletableDeferred<Boolean>,
  private val option: Int
) : DialogInterface.OnClickListener {

  /**
   * The result depends only on the option given at construction; which button was clicked is never
   * read. Later clicks do not change an already completed deferred.
   */
  override fun onClick(dialog: DialogInterface, which: Int) {
    when (option) {
      0 -> deferred.complete(true)
      1 -> deferred.complete(false)
      2 -> deferred.complete(true)
      3 -> deferred.complete(false)
      4 -> deferred.complete(true)
      else -> deferred.complete(false)
    }
  }

}
