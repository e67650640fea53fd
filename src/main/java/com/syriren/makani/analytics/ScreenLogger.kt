/*
 * Tracks the current and previous analytics screens and logs a ScreenView event whenever the
 * current screen changes. Views register through logWhenVisible, which follows visibility once the
 * view is attached. Dialogs go through the show and dismiss listeners.
 */
package com.syriren.makani.analytics

import android.view.View
import androidx.core.view.ViewCompat
import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.common.simplestack.MakaniViewKey
import com.syriren.makani.common.view.visibilityChanges
import com.syriren.utils.coroutines.collectAsync
import kotlin.reflect.KClass

object ScreenLogger {
    val screens = mutableMapOf<KClass<out MakaniViewKey>, (MakaniViewKey) -> AnalyticsScreen>()
    var currentScreen: AnalyticsScreen? = null
    var previousScreen: AnalyticsScreen? = null

    @Synchronized
    fun setScreen(screen: AnalyticsScreen) {
        // Repeated calls with the same screen log nothing, so a view that reports visible again
        // does not log a duplicate view.
        if (screen != currentScreen) {
            previousScreen = currentScreen
            currentScreen = screen
            Analytics.log(AnalyticsEvent.ScreenView(screen))
        }
    }

    fun logWhenVisible(view: View, screen: AnalyticsScreen) {
        if (ViewCompat.isAttachedToWindow(view)) {
            view.visibilityChanges().collectAsync(view.viewScope) { isVisible ->
                if (isVisible) {
                    setScreen(screen)
                } else if (currentScreen == screen) {
                    // Hiding the current screen's view falls back to the previous screen, and
                    // setScreen then makes the hidden screen the previous one.
                    previousScreen?.let(::setScreen)
                }
            }
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    view.removeOnAttachStateChangeListener(this)
                    logWhenVisible(view, screen)
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
    }
}
