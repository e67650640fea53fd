/*
 * Sends info, warning and error log events to Firebase Crashlytics as a tag key, a log line and a
 * recorded exception.
 */
package com.syriren.makani.integration

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syriren.logger.Tree

internal class CrashlyticsTree : Tree() {
  private val loggablePriorities = listOf(Log.ERROR, Log.WARN, Log.INFO)
  override fun isLoggable(priority: Int, tag: String?) = priority in loggablePriorities
  override fun emit(priority: Int, tag: String?, throwable: Throwable?, message: String?) {
    // Rechecked here so that direct emit calls at other levels are dropped too.
    if (priority !in loggablePriorities) return
    // Each tag overwrites the previous value of the "tag" key.
    tag?.let { FirebaseCrashlytics.getInstance().setCustomKey("tag", it) }
    message?.let { FirebaseCrashlytics.getInstance().log(it) }
    throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
  }
}
