package com.syriren.makani.route

import com.syriren.makani.directionsearch.SelectDestination

class SelectDestinationViewHolder : DirectionSearchViewHolder<SelectDestination>() {
    companion object {
        /**
         * This type must stay distinct from the other view types used in the same adapter.
         */
        const val VIEW_TYPE = 0
    }

    // This item shows static content, so there is nothing to bind
    override fun bind(result: SelectDestination) {}
}
