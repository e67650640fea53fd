package com.syriren.makani.search

import android.view.View

import com.syriren.makani.R
import com.syriren.makani.databinding.HintHeaderItemBinding
import com.syriren.makani.searchresults.Header

class HeaderViewHolder(itemView: View) : SearchResultViewHolder<Header>(itemView) {
    val binding = HintHeaderItemBinding.bind(itemView)

    override fun bind(result: Header) {
        binding.hintText.setText(R.string.search_results_header)
    }
}
