/*
 * Shows a result-list header using the hint header layout; the bound result is ignored, so every
 * header shows the same fixed string.
 */
package com.syriren.makani.search

import android.view.View

import com.syriren.makani.R
import com.syriren.makani.databinding.HintHeaderItemBinding
import com.syriren.makani.searchresults.Header
import com.syriren.makani.searchresults.SearchResult

class HeaderViewHolder(itemView: View) : SearchResultViewHolder<Header>(itemView) {
    val binding = HintHeaderItemBinding.bind(itemView)

    override fun bind(result: SearchResult) {
        binding.hintText.setText(R.string.search_results_header)
    }
}
