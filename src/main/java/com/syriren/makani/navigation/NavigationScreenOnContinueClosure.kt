/*
 * Continues navigation past the current first stop. It logs the event, sends ContinueEvent to the
 * presenter, then swaps the top backstack key for one without that stop.
 */
package com.syriren.makani.navigation

import com.syriren.makani.analytics.Analytics
import com.syriren.makani.analytics.AnalyticsEvent
import com.syriren.makani.common.simplestack.getViewBackstack
import com.syriren.makani.navigation.presenter.ContinueEvent
import kotlinx.coroutines.CoroutineScope

internal class NavigationScreenOnContinueClosure(
    private val screen: NavigationScreen,
    private val uuid: String?
) : suspend (CoroutineScope) -> Unit {
    /**
     * With stops [A, B, C] the new key holds [B, C], and an empty list stays empty. uuid comes
     * from the constructor rather than the old key, and isUserLocationSourcePoint is reset to
     * false.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The logged count is initialStopsCount, which is copied unchanged into each replacement
        // key, not the shrinking stops size.
        Analytics.log(AnalyticsEvent.ContinueNavigation(screen.screenKey.initialStopsCount))
        screen.presenter.sendEvents(ContinueEvent)
        // Replace the current key with one that no longer holds the first stop
        screen.getViewBackstack().replaceTop(
            NavigationScreenKey(
                stops = screen.screenKey.stops.drop(1),
                motionType = screen.screenKey.motionType,
                uuid = uuid,
                selectedRouteIndex = screen.screenKey.selectedRouteIndex,
                isUserLocationSourcePoint = false,
                initialStopsCount = screen.screenKey.initialStopsCount
            ),
            0
        )
    }
}
