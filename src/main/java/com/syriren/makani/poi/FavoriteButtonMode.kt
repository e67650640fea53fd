/*
 * Describes what a favorite button acts on, either a point of interest or a plain map location,
 * and turns its two actions into FavoriteEvent values. isFavorite gives the current state,
 * removeEvent is the event for unfavoriting and toSaveEvent builds the event for saving under a
 * given name. The interface is Parcelable, and the TypeParceler annotations supply custom
 * parcelers for PoiId and Location.
 */
package com.syriren.makani.poi

import android.os.Parcelable
import com.syriren.makani.domain.favorite.FavorLocationIntent
import com.syriren.makani.domain.favorite.FavorPoiIntent
import com.syriren.makani.domain.map.Location
import com.syriren.makani.domain.pin.CustomLocation
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.integration.parcelable.LocationParceler
import com.syriren.makani.integration.parcelable.PoiIdParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

sealed interface FavoriteButtonMode : Parcelable {
    val name: String?
    val isFavorite: Boolean
    val removeEvent: FavoriteEvent

    fun toSaveEvent(saveName: String): FavoriteEvent

    @Parcelize
    data class FavoritePoi(
        @TypeParceler<PoiId, PoiIdParceler>val poiId: PoiId,
        override val name: String,
        override val isFavorite: Boolean,
    ) : FavoriteButtonMode {
        /**
         * Built once from poiId when the object is created, so it always matches the poiId of the
         * same instance.
         */
        override val removeEvent: FavoriteEvent = FavoriteEvent.RemovePoi(poiId)

        override fun toSaveEvent(saveName: String): FavoriteEvent =
            FavoriteEvent.Save(FavorPoiIntent(poiId, saveName))
    }

    @Parcelize
    data class FavoriteLocation(
        @TypeParceler<Location, LocationParceler>val location: Location,
        override val isFavorite: Boolean
    ) : FavoriteButtonMode {

        /**
         * Copies only the location and the favorite flag from a CustomLocation.
         */
        constructor(customLocation: CustomLocation) : this(
            location = customLocation.location,
            isFavorite = customLocation.isFavorite
        )

        /**
         * A plain location has no name, so the name is always null here and the saved name comes
         * only from saveName.
         */
        override val name: String?
            get() = null
        /**
         * Declared with the narrower RemoveLocation type, so callers of this class can read the
         * location without a cast.
         */
        override val removeEvent: FavoriteEvent.RemoveLocation = FavoriteEvent.RemoveLocation(location)

        override fun toSaveEvent(saveName: String): FavoriteEvent =
            FavoriteEvent.Save(FavorLocationIntent(location, saveName))
    }

}
