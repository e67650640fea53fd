/*
 * Shows a query hint's name and icon and reports taps with the hint stored by the last bind. A
 * DefaultCategoryQueryHint loads iconRes through Coil; every other hint goes through loadIcon with
 * its optional HintIcon.
 */
package com.syriren.makani.search

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.syriren.makani.common.coil.loadIcon
import com.syriren.makani.databinding.QueryHintItemBinding

class QueryHintViewHolder(itemView: View, onClick: (SearchItem) -> Unit) :
    SearchHintViewHolder<QueryHint>(itemView) {

    private val binding = QueryHintItemBinding.bind(itemView)

    lateinit var queryHint: QueryHint

    init {
        itemView.setOnClickListener { onClick(queryHint) }
    }

    override fun bind(item: SearchItem) {
        val queryHint = item as QueryHint
        this.queryHint = queryHint
        binding.name.text = queryHint.name
        // The smart cast gives access to iconRes, which QueryHint does not declare.
        if (queryHint is DefaultCategoryQueryHint) {
            val imageView = binding.icon
            val loader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(queryHint.iconRes)
                .target(imageView)
                .build()
            loader.enqueue(request)
        } else {
            binding.icon.loadIcon(queryHint.icon)
        }
    }
}
