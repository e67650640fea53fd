/*
 * Converts one POI row, given as 22 column values, into a domain Poi by forwarding every value in
 * its original position to the create extension on the held Poi.Companion. The companion is its
 * only state, so the same instance can be reused across rows.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.Poi
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.syriren.makani.store.util.create
import java.net.URI
import okhttp3.HttpUrl

/**
 * Bound reference to `Poi.Companion.create`, mapping the columns of a POI row to a domain [Poi].
 */
internal class PoiStoreObserveUserHomeClosure(
    private val companion: Poi.Companion,
) : (
    PoiId,
    String,
    String,
    URI?,
    String,
    String,
    String,
    Double,
    Double,
    WorkHours?,
    Long,
    PoiTypeId,
    String,
    IconColor,
    HttpUrl,
    CityId,
    String,
    String,
    String,
    Rating?,
    String?,
    Boolean
) -> Poi {
    /**
     * p3, p9, p19 and p20 are the nullable parameters, and they are handed on as they are.
     */
    override fun invoke(
        p0: PoiId,
        p1: String,
        p2: String,
        p3: URI?,
        p4: String,
        p5: String,
        p6: String,
        p7: Double,
        p8: Double,
        p9: WorkHours?,
        p10: Long,
        p11: PoiTypeId,
        p12: String,
        p13: IconColor,
        p14: HttpUrl,
        p15: CityId,
        p16: String,
        p17: String,
        p18: String,
        p19: Rating?,
        p20: String?,
        p21: Boolean,
    ): Poi {
        // Nothing but position links these arguments to their meaning; the nine String slots and
        // the Doubles p7 and p8 could trade places without a type error, so follow the parameter
        // order of create exactly.
        return companion.create(
            p0,
            p1,
            p2,
            p3,
            p4,
            p5,
            p6,
            p7,
            p8,
            p9,
            p10,
            p11,
            p12,
            p13,
            p14,
            p15,
            p16,
            p17,
            p18,
            p19,
            p20,
            p21,
        )
    }
}
