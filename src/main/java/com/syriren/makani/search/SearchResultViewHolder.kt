/*
 * Base of the sealed set of RecyclerView holders that bind a SearchResult to a row view.
 */
package com.syriren.makani.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syriren.makani.searchresults.SearchResult

sealed class SearchResultViewHolder<T : SearchResult>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(result: SearchResult)
}
