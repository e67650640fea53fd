/*
 * Sealed base for hint row holders; each one binds a SearchItem into the row view it wraps.
 */
package com.syriren.makani.search

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("SealedClassUsage")
sealed class SearchHintViewHolder<T : SearchItem>(view: View) : RecyclerView.ViewHolder(view) {
  abstract fun bind(item: SearchItem)
}
