/*
 * Routes clicks from several kinds of views through one View.OnClickListener type. Each
 * constructor stores a numeric kind and two untyped references, and onClick casts them back
 * according to that kind. For the navigation sheet it dials the phone number shown in the
 * destination info and shows a long toast if dialing fails. For list rows it reads the holder's
 * current item at click time and passes it to the stored callback. Because first and second are
 * typed Any, a mismatch between kind and the stored objects shows up only as a ClassCastException
 * when the view is clicked.
 */
package com.syriren.makani.navigation

import android.view.View
import android.widget.Toast
import com.syriren.makani.databinding.NavigationBottomSheetBinding
import com.syriren.makani.directionsearch.LocationResult
import com.syriren.makani.directionsearch.MyHome
import com.syriren.makani.directionsearch.MyLocation
import com.syriren.makani.directionsearch.PlaceResult
import com.syriren.makani.route.LocationHintViewHolder
import com.syriren.makani.route.MyHomeViewHolder
import com.syriren.makani.route.MyLocationViewHolder
import com.syriren.makani.route.PlaceResultViewHolder
import com.syriren.makani.search.LocationHint
import com.syriren.makani.search.PoiHint
import com.syriren.makani.search.PoiHintViewHolder
import com.syriren.makani.search.QueryHint
import com.syriren.makani.search.QueryHintViewHolder
import com.syriren.utils.android.dialPhoneNumber
import com.syriren.utils.android.findActivity

class ItemClickListener : View.OnClickListener {
    // Selects which of the click handlers below this listener runs.
    @JvmField val kind: Int
    /**
     * Holds the callback, or the NavigationBottomSheet for kind 0; onClick casts it back according
     * to kind.
     */
    @JvmField val first: Any
    /**
     * Holds the view holder, or the sheet's binding for kind 0.
     */
    @JvmField val second: Any

    /**
     * The number is not captured here; it is read from the binding's phone-number text each time
     * the view is clicked.
     */
    constructor(sheet: NavigationBottomSheet, binding: NavigationBottomSheetBinding) {
        kind = 0
        first = sheet
        second = binding
    }

    /**
     * Each list constructor sets kind to the onClick branch that matches its argument types: 5 for
     * location hints, 6 for search-result places, 7 for POI hints and 8 for query hints.
     */
    constructor(onClick: Function1<LocationHint, Unit>, holder: com.syriren.makani.search.LocationHintViewHolder) {
        kind = 5
        first = onClick
        second = holder
    }

    /**
     * Takes the searchresults PlaceResult and the search PlaceResultViewHolder, not the
     * directionsearch and route types imported above; only branch 6 casts to this pair.
     */
    constructor(
        onClick: Function1<com.syriren.makani.searchresults.PlaceResult, Unit>,
        holder: com.syriren.makani.search.PlaceResultViewHolder,
    ) {
        kind = 6
        first = onClick
        second = holder
    }

    constructor(onClick: Function1<PoiHint, Unit>, holder: PoiHintViewHolder) {
        kind = 7
        first = onClick
        second = holder
    }

    constructor(onClick: Function1<QueryHint, Unit>, holder: QueryHintViewHolder) {
        kind = 8
        first = onClick
        second = holder
    }

    /**
     * Function1 type arguments are erased at runtime, so casts to a specific Function1 cannot be
     * checked here; a callback of the wrong type fails later, inside the callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val sheet = first as NavigationBottomSheet
                val binding = second as NavigationBottomSheetBinding
                // Only a false result from dialPhoneNumber leads to the error toast; a successful
                // dial shows nothing.
                if (!sheet.findActivity().dialPhoneNumber(
                        binding.destinationInfo.phoneNumber.text.toString())) {
                    val string: String = sheet.resources.getString(R.string.dial_phone_number_error)
                    Toast.makeText(sheet.context,
                        string,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            1 -> {
                val onClick = first as Function1<LocationResult, Unit>
                val holder = second as LocationHintViewHolder
                // The item is read from the holder on each click rather than stored, so a recycled
                // holder reports the item it is bound to now.
                val result: LocationResult = holder.locationResult
                onClick.invoke(result)
            }
            2 -> {
                val onClick = first as Function1<MyHome, Unit>
                val holder = second as MyHomeViewHolder
                val home: MyHome = holder.myHome
                onClick.invoke(home)
            }
            3 -> {
                val onClick = first as Function1<MyLocation, Unit>
                val holder = second as MyLocationViewHolder
                val location: MyLocation = holder.myLocation
                onClick.invoke(location)
            }
            4 -> {
                val onClick = first as Function1<PlaceResult, Unit>
                val holder = second as PlaceResultViewHolder
                val result: PlaceResult = holder.placeResult
                onClick.invoke(result)
            }
            5 -> {
                val onClick = first as Function1<LocationHint, Unit>
                val holder = second as com.syriren.makani.search.LocationHintViewHolder
                val hint: LocationHint = holder.locationHint
                onClick.invoke(hint)
            }
            6 -> {
                val onClick = first as Function1<com.syriren.makani.searchresults.PlaceResult, Unit>
                val holder = second as com.syriren.makani.search.PlaceResultViewHolder
                val result: com.syriren.makani.searchresults.PlaceResult = holder.placeResult
                onClick.invoke(result)
            }
            7 -> {
                val onClick = first as Function1<PoiHint, Unit>
                val holder = second as PoiHintViewHolder
                val hint: PoiHint = holder.poiHint
                onClick.invoke(hint)
            }
            else -> {
                val onClick = first as Function1<QueryHint, Unit>
                val holder = second as QueryHintViewHolder
                val hint: QueryHint = holder.queryHint
                onClick.invoke(hint)
            }
        }
    }
}
