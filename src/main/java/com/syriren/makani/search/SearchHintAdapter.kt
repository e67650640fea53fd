/*
 * Shows search hints in a RecyclerView, with one layout per hint kind. The layout resource id
 * serves as the view type: getItemViewType picks it from the item's class, and onCreateViewHolder
 * inflates that same id into the matching holder. Every holder except the header one gets onClick.
 * List updates are diffed with DiffCallback.
 */
package com.syriren.makani.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kotlin.NoWhenBranchMatchedException

internal class SearchHintAdapter(
  val inflater: LayoutInflater,
  val onClick: (SearchItem) -> Unit,
) : ListAdapter<SearchItem, SearchHintViewHolder<SearchItem>>(DiffCallback) {
  /**
   * Any other SearchItem kind throws, so a new kind needs a branch here and one below.
   */
  override fun getItemViewType(position: Int): Int =
    when (getItem(position)) {
      is PoiHint -> R.layout.view_holder_hint_poi
      is QueryHint -> R.layout.view_holder_hint_query
      is HintHeader -> R.layout.view_holder_hint_header
      is LocationHint -> R.layout.view_holder_hint_location
      else -> throw NoWhenBranchMatchedException()
    }

  override fun onBindViewHolder(holder: SearchHintViewHolder<SearchItem>, position: Int) =
    holder.bind(getItem(position))

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHintViewHolder<SearchItem> =
    when (viewType) {
      R.layout.view_holder_hint_query -> QueryHintViewHolder(inflater.inflate(viewType, parent, false),
        onClick)
      R.layout.view_holder_hint_header -> HintHeaderViewHolder(inflater.inflate(viewType, parent, false))
      R.layout.view_holder_hint_location -> LocationHintViewHolder(inflater.inflate(viewType,
        parent,
        false),
        onClick)
      R.layout.view_holder_hint_poi -> PoiHintViewHolder(inflater.inflate(viewType, parent, false),
        onClick)
      else -> throw IllegalStateException("Not supported view type: $viewType")
    } as SearchHintViewHolder<SearchItem>

  object DiffCallback : DiffUtil.ItemCallback<SearchItem>() {
    // Identity is equals on the whole item, while areContentsTheSame compares only content.
    override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean =
      oldItem == newItem

    override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean =
      oldItem.content == newItem.content
  }
}
