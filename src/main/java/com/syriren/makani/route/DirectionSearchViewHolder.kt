package com.syriren.makani.route

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.syriren.makani.directionsearch.DirectionSearchResult

/**
 * A generic view holder class for direction search results.
 *
 * @param T The type of data to bind to the view holder.
 */
@StabilityInferred(parameters = 0) internal abstract class DirectionSearchViewHolder<T : DirectionSearchResult?>() :
    RecyclerView.ViewHolder(null) {
  /**
   * Binds [t] to this view holder.
   *
   * @param t the item to bind.
   */
  public abstract fun bind(t: T)
}
