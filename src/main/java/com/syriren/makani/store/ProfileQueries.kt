package com.syriren.makani.store

import com.syriren.makani.domain.pin.PoiId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.Function22

interface ProfileQueries : Transacter {
    fun selectProfile(): Query<Profile>

    fun <T : Any> selectProfileMapped(
        mapper: Function22<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?,
                Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, T>
    ): Query<T>

    fun insertProfile(
        firstName: String?,
        lastName: String?,
        email: String?,
        avatar: String?,
        phoneNumber: String?,
        homePoiId: PoiId?,
        language: String,
        timeZone: String?
    )

    fun updateProfile(
        firstName: String?,
        lastName: String?,
        email: String?,
        avatar: String?,
        phoneNumber: String?,
        homePoiId: PoiId?,
        language: String,
        timeZone: String?
    )

    fun updateAvatar(avatar: String?)

    fun updatePhoneNumber(phoneNumber: String?)

    fun updateLocalContactPhoneNumber(phoneNumber: String?)

    fun clearHome()

    fun remove()

    fun selectAll(): Query<*>
}
