package com.syriren.makani.discovery

import com.syriren.kotlinx.view.viewScope
import com.syriren.makani.discovery.search.LocationHint
import com.syriren.makani.discovery.search.PoiHint
import com.syriren.makani.discovery.search.QueryHint
import com.syriren.makani.discovery.search.SearchItem
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

internal class OnItemClickReference(
    private val screen: DiscoveryScreen
) : (SearchItem) -> Unit {
    override fun invoke(it: SearchItem) {
        screen.viewScope.launch(NonCancellable, block = DiscoveryScreenOnItemClickClosure(screen, it))
        if (it is PoiHint) {
            val poi = it.poi
            screen.openPinDetails(poi.pinId, poi.name)
        } else if (it is QueryHint) {
            screen.openSearch(it)
        } else if (it is LocationHint) {
            screen.openPinDetails(it.locationId, it.locationId.key)
        }
    }
}
