/*
 * Holds a MyHome result for its row: bind just casts the result and stores it, updating no view.
 */
package com.syriren.makani.route

import com.syriren.makani.directionsearch.DirectionSearchResult
import com.syriren.makani.directionsearch.MyHome

class MyHomeViewHolder : DirectionSearchViewHolder<MyHome>() {
    lateinit var home: MyHome

    override fun bind(result: DirectionSearchResult) {
        home = result as MyHome
    }
}
