/*
 * Sealed holder that lets one adapter mix real item rows, wrapped in Item and sharing their view,
 * with Loading, Error and Empty placeholder rows.
 */
package com.syriren.makani.common.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class LoadingViewHolder<out VH : RecyclerView.ViewHolder>(view: View) :
    RecyclerView.ViewHolder(view) {


    class Item<VH : RecyclerView.ViewHolder>(val itemViewHolder: VH) :
        LoadingViewHolder<VH>(itemViewHolder.itemView)

    class Loading(itemView: View, val onLoadMore: (Unit) -> Unit) : LoadingViewHolder<Nothing>(itemView)

    class Error(itemView: View, val retry: (Unit) -> Unit) : LoadingViewHolder<Nothing>(itemView) {

        init {
            // Tapping anywhere on the error row calls retry, once per click.
            itemView.setOnClickListener { retry(Unit) }
        }
    }

    class Empty(itemView: View) : LoadingViewHolder<Nothing>(itemView)
}
