package com.syriren.makani.map

import androidx.annotation.DrawableRes

/**
 * The icons of a route's points: the start (index 0) and the stops after it, each plain or selected.
 */
object DestinationIcon {

    val ANIMATION_RES_IDS = StopIcons(
        start = R.drawable.ic_map_marker,
        stop = R.drawable.ic_route_destination,
        selectedStop = R.drawable.ic_map_marker_active,
    )

    object Stop {
        @DrawableRes
        fun resIdForStopNumber(stopIndex: Int, isSelected: Boolean): Int =
            ANIMATION_RES_IDS.getDestinationIcon(stopIndex, isSelected)
    }

    class StopIcons(
        @DrawableRes private val start: Int,
        @DrawableRes private val stop: Int,
        @DrawableRes private val selectedStop: Int,
    ) {
        @DrawableRes
        fun getDestinationIcon(index: Int, isSelected: Boolean): Int = when {
            index == 0 -> start
            isSelected -> selectedStop
            else -> stop
        }
    }
}
