package com.syriren.makani.discovery

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.syriren.makani.discovery.search.SearchItem
import com.syriren.makani.route.SearchItemRow

internal class SearchItemsContent(
    private val items: List<SearchItem>,
    private val screen: DiscoveryScreen
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(items: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var i: Int
        var i2 = changed
        if ((14 and i2) == 0) {
            i = (if (composer.changed(items)) 4 else 2) or i2
        } else {
            i = i2
        }
        if ((i2 and 112) == 0) {
            i = i or (if (composer.changed(index)) 32 else 16)
        }
        if ((i and 731) != 146 || !composer.skipping) {
            SearchItemRow(
                this.items.get(index),
                OnItemClickReference(screen),
                composer,
                8
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
