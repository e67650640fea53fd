/*
 * A view holder for the Header search row that shows the fixed minimum-stops hint, whatever the
 * header model holds.
 */
package com.syriren.makani.route

import com.syriren.makani.R
import com.syriren.makani.databinding.HintHeaderItemBinding
import com.syriren.makani.directionsearch.DirectionSearchResult
import com.syriren.makani.directionsearch.Header

class HeaderViewHolder : DirectionSearchViewHolder<Header>() {
    lateinit var binding: HintHeaderItemBinding

    override fun bind(model: DirectionSearchResult) {
        // Models other than Header fail this cast with ClassCastException.
        val header = model as Header
        binding.hintText.setText(R.string.min_required_stops_text)
    }
}
