/*
 * Acts as a 22-argument function that builds a Poi by passing every argument unchanged, in the
 * same order, to the create extension on the given Poi.Companion.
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
 * Holds only the companion and no mutable state, so one instance can serve any number of calls.
 */
internal class PoiStoreSearchAddressClosure2x1(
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
    Boolean,
) -> Poi {
    /**
     * Order is the contract here: several neighbouring parameters share a type, such as p8 and p9
     * (both Double) or p5 to p7 (all String), so swapping two still compiles but passes wrong
     * values to create.
     */
    override fun invoke(
        p1: PoiId,
        p2: String,
        p3: String,
        p4: URI?,
        p5: String,
        p6: String,
        p7: String,
        p8: Double,
        p9: Double,
        p10: WorkHours?,
        p11: Long,
        p12: PoiTypeId,
        p13: String,
        p14: IconColor,
        p15: HttpUrl,
        p16: CityId,
        p17: String,
        p18: String,
        p19: String,
        p20: Rating?,
        p21: String?,
        p22: Boolean,
    ): Poi = companion.create(
        p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20,
        p21, p22,
    )
}
