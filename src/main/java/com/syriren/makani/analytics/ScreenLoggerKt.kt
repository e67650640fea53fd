/*
 * Showing the dialog sets its screen in ScreenLogger, and dismissing it restores the previous
 * screen.
 */
package com.syriren.makani.analytics

import android.app.Dialog

fun Dialog.setAnalyticsScreenName(screen: AnalyticsScreen) {
    setOnShowListener(ScreenShowListener(screen))
    setOnDismissListener(ScreenDismissListener(screen))
}
