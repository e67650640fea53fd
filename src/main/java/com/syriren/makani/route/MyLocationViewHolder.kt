/*
 * Holds a MyLocation result for its row; bind casts and stores it, throwing on any other result
 * type.
 */
package com.syriren.makani.route

import com.syriren.makani.directionsearch.DirectionSearchResult
import com.syriren.makani.directionsearch.MyLocation

class MyLocationViewHolder : DirectionSearchViewHolder<MyLocation>() {
    lateinit var location: MyLocation

    override fun bind(result: DirectionSearchResult) {
        location = result as MyLocation
    }
}
