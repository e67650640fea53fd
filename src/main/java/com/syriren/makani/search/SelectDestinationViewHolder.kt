/*
 * List row for the select-destination item. Construction wires the click callback once, and bind()
 * leaves the view unchanged for any result.
 */
package com.syriren.makani.search

import android.view.View
import com.syriren.makani.databinding.SelectDestinationItemBinding
import com.syriren.makani.searchresults.SearchResult
import com.syriren.makani.searchresults.SelectDestination

class SelectDestinationViewHolder(
    itemView: View,
    onClick: () -> Unit
) : SearchResultViewHolder<SelectDestination>(itemView) {

    init {
        SelectDestinationItemBinding.bind(itemView).root.setOnClickListener { onClick() }
    }

    override fun bind(result: SearchResult) {
        // The item shows no data of its own.
    }
}
