/*
 * Declares the database operations on the stored user profile, built on Transacter so callers can
 * group several calls into one transaction. Reads return Query objects that callers can run once
 * or observe for changes. Writes return nothing and come in two forms: whole-row update or insert,
 * and single-column setters for phone numbers and the avatar.
 */
package com.syriren.makani.store

import com.syriren.makani.domain.city.CityId
import com.syriren.makani.domain.icon.IconColor
import com.syriren.makani.domain.pin.PoiId
import com.syriren.makani.domain.poi.PoiTypeId
import com.syriren.makani.domain.poi.Rating
import com.syriren.makani.domain.poi.WorkHours
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import java.net.URI
import okhttp3.HttpUrl

interface ProfileQueries : Transacter {
    /**
     * The mapper receives one row's columns: a place with its type, city, optional rating and
     * optional favorite name. Whatever the mapper returns becomes the element type T of the
     * returned Query.
     */
    fun <T : Any> selectProfileMapped(
        mapper: (
            id: PoiId,
            name: String,
            description: String,
            website: URI?,
            phone: String,
            email: String,
            makaniAddress: String,
            latitude: Double,
            longitude: Double,
            workHours: WorkHours?,
            priority: Long,
            poiTypeId: PoiTypeId,
            poiTypeName: String,
            poiTypeColor: IconColor,
            poiTypeIcon: HttpUrl,
            cityId: CityId,
            cityName: String,
            cityEnglishName: String,
            cityCode: String,
            rating: Rating?,
            favoriteName: String?,
            isReviewable: Boolean
        ) -> T
    ): Query<T>

    fun changes(): Query<Long>

    fun selectProfile(): Query<Profile>

    fun updatePhoneNumber(phoneNumber: String?)

    fun updateAvatar(avatarUrl: String?)

    fun updateLocalContactPhoneNumber(contactPhoneNumber: String?)

    /**
     * Takes every profile column at once; homeAddress is the only text column that cannot be null.
     */
    fun update(
        firstName: String?,
        lastName: String?,
        phoneNumber: String?,
        contactPhoneNumber: String?,
        avatarUrl: String?,
        homePlaceId: PoiId?,
        homeAddress: String,
        homeProposalId: String?
    )

    /**
     * Takes the same columns as update, in the same order.
     */
    fun insertOrFail(
        firstName: String?,
        lastName: String?,
        phoneNumber: String?,
        contactPhoneNumber: String?,
        avatarUrl: String?,
        homePlaceId: PoiId?,
        homeAddress: String,
        homeProposalId: String?
    )

    fun clearHome()

    /**
     * ProfileStore.clear calls this inside a transaction that also empties search history and
     * favorite actions.
     */
    fun remove()
}
