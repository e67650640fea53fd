/*
 * Shows or hides the offline stub view to match the given flag.
 */
package com.syriren.makani.main

import android.view.View
import com.syriren.makani.R

/**
 * Holds the screen whose view tree is searched for the stub and asked to inflate it.
 */
internal class MainScreenInvalidateMapModesClosure(
  private val screen: MainScreen
) : suspend (Boolean) -> Unit {

  override suspend operator fun invoke(useOffline: Boolean) {
    screen.findViewById<View>(R.id.offline_stub)?.apply {
      visibility = if (useOffline) View.VISIBLE else View.GONE
    } ?: run {
      if (useOffline) {
        screen.inflateOfflineStub()
      }
    }
  }
}
