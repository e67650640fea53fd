/*
 * Shows a HintHeader's plain name, not its content text; binding any other item fails the cast and
 * throws.
 */
package com.syriren.makani.search

import android.view.View

import com.syriren.makani.databinding.HintHeaderItemBinding

class HintHeaderViewHolder(itemView: View) : SearchHintViewHolder<HintHeader>(itemView) {
    val binding = HintHeaderItemBinding.bind(itemView)

    override fun bind(item: SearchItem) {
        binding.hintText.text = (item as HintHeader).name
    }
}
