/*
 * Shows search results as three kinds of row (header, place and select-destination), using each
 * row's layout resource id as its view type. getItemLayoutRes picks the id for an item,
 * createItemViewHolder turns that id back into a holder, and bindItem passes the item to that
 * holder. Place rows also get two pixel sizes and the place click callback.
 */
package com.syriren.makani.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.syriren.makani.common.view.LoadingListAdapter
import com.syriren.makani.searchresults.Header
import com.syriren.makani.searchresults.PlaceResult
import com.syriren.makani.searchresults.SearchResult
import com.syriren.makani.searchresults.SelectDestination

class SearchResultsAdapter(
    inflater: LayoutInflater,
    private val onPlaceClick: (PlaceResult) -> Unit,
    private val onSelectDestinationClick: () -> Unit = {},
) : LoadingListAdapter<SearchResult, SearchResultViewHolder<SearchResult>>(
    inflater,
    DiffCallback,
) {

    // Read once per adapter and shared by every place holder it creates.
    private val thumbnailSize = inflater.context.resources.getDimensionPixelSize(
        R.dimen.search_results_place_thumbnail_size,
    )

    private val thumbnailMargin = inflater.context.resources.getDimensionPixelSize(
        R.dimen.search_results_place_thumbnail_margin,
    )

    override fun getItemLayoutRes(item: SearchResult): Int =
        when (item) {
            Header -> R.layout.search_results_list_item_header
            is PlaceResult -> R.layout.search_results_list_item_place
            SelectDestination -> R.layout.search_results_list_item_select_destination
        }

    override fun bindItem(holder: SearchResultViewHolder<SearchResult>, item: SearchResult) {
        holder.bind(item)
    }

    // viewType is always an id returned by getItemLayoutRes, so each branch must match one of
    // those layouts and anything else throws. The cast lets the three holder types share one
    // return type.
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder<SearchResult> =
        when (viewType) {
            R.layout.search_results_list_item_place ->
                PlaceResultViewHolder(
                    view = inflater.inflate(viewType, parent, false),
                    thumbnailSize = thumbnailSize,
                    thumbnailMargin = thumbnailMargin,
                    onClick = onPlaceClick,
                )
            R.layout.search_results_list_item_header ->
                HeaderViewHolder(inflater.inflate(viewType, parent, false))
            R.layout.search_results_list_item_select_destination ->
                SelectDestinationViewHolder(inflater.inflate(viewType, parent, false), onSelectDestinationClick)
            else -> throw IllegalStateException("Not supported view type: $viewType")
        } as SearchResultViewHolder<SearchResult>

    object DiffCallback : DiffUtil.ItemCallback<SearchResult>() {

        // Any row that is not a place, or is a place with null poiDetails, yields a null id, so
        // all such rows count as the same item as each other.
        override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
            val oldPoiId = (oldItem as? PlaceResult)?.poiDetails?.id
            val newPoiId = (newItem as? PlaceResult)?.poiDetails?.id
            return oldPoiId == newPoiId
        }

        override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean =
            oldItem == newItem

        // A non-null payload for an unchanged POI avoids a full rebind animation.
        override fun getChangePayload(oldItem: SearchResult, newItem: SearchResult): Any? {
            // Returns Unit when the old item is a place whose poiDetails equals the new item's
            // (taken as null if the new item is not a place); otherwise null.
            if (oldItem is PlaceResult && oldItem.poiDetails == (newItem as? PlaceResult)?.poiDetails) {
                return Unit
            }
            return null
        }
    }
}
