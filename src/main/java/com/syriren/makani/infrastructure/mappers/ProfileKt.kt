/*
 * Converts the locally stored profile into the domain Profile. Missing first or last names become
 * empty strings, and the home exists only when a home place id is stored. The avatar becomes
 * either a URL on the left or a File on the right.
 */
package com.syriren.makani.infrastructure.mappers

import arrow.core.left
import arrow.core.right
import com.syriren.makani.domain.home.HomeId
import com.syriren.makani.domain.user.FullName
import com.syriren.makani.domain.user.Profile
import com.syriren.makani.domain.user.ProfileHome
import com.syriren.makani.store.Profile as LocalProfile
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

fun Profile.Companion.toProfile(profile: LocalProfile): Profile {
    val home = profile.run {
        // Without a stored home place id there is no home, even if an address or proposal id is
        // present.
        val id = homePlaceId ?: return@run null
        ProfileHome(id = HomeId(id.value), makaniAddress = homeAddress, addressProposalId = homeProposalId)
    }
    val name = FullName(
        firstName = profile.firstName ?: "",
        lastName = profile.lastName ?: ""
    )

    // A remote avatar is a URL, anything else is treated as a local file path
    val avatar = profile.avatarUrl?.let { urlHere ->
        urlHere.toHttpUrlOrNull()
            ?.left()
            ?: File(urlHere)
                .right()
    }

    return Profile(
        fullName = name,
        phoneNumber = profile.phoneNumber,
        contactPhoneNumber = profile.contactPhoneNumber,
        avatar = avatar,
        home = home
    )
}
