package com.syriren.makani.discovery

import arrow.core.Either
import com.syriren.makani.discovery.search.LocationHint
import com.syriren.makani.discovery.search.QueryHint
import com.syriren.utils.common.Consumable
import kotlinx.coroutines.CoroutineScope

internal class DiscoveryScreenObserveSearchActionClosure(
    private val consumable: Consumable<Either<QueryHint, LocationHint>>,
    private val screen: DiscoveryScreen,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        consumable.consume()?.let { action ->
            when (action) {
                is Either.Right -> {
                    val locationId = action.a.locationId
                    screen.openPinDetails(locationId, locationId.key)
                }
                is Either.Left -> screen.openSearch(action.a)
            }
        }
    }
}
