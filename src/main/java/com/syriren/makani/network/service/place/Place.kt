package com.syriren.makani.network.service.place

import com.squareup.moshi.JsonClass

/**
 * Represents a generic place entity.
 *
 * @property id The unique identifier for the place.
 * @property name The name of the place.
 * @property description An optional description of the place.
 * @property coordinates Geographic coordinates of the place.
 * @property website An optional URL to the place's website.
 * @property phone An optional phone number contact for the place.
 * @property email An optional email contact for the place.
 * @property makaniAddress The Makani address associated with this place.
 * @property city The city information where the place is located.
 * @property openingHours Optional operating hours of the place.
 * @property type The type of place.
 * @property priority Priority of the place, 0 when absent.
 * @property ratingSummary Optional summary of user ratings.
 * @property tags Optional list of tags describing the place.
 * @property isReviewable Whether the place can be reviewed by users.
 * @property extras Extra data as a JSON string; not serialized, defaults to an empty JSON object.
 */
@JsonClass(generateAdapter = true)
data class Place(
    val id: String,
    val name: String,
    val description: String?,
    val coordinates: Coordinates,
    val website: String?,
    val phone: String?,
    val email: String?,
    val makaniAddress: String,
    val city: City,
    val openingHours: OpeningHours?,
    val type: PlaceType,
    val priority: Long = 0,
    val ratingSummary: RatingSummary?,
    val tags: List<String>?,
    val isReviewable: Boolean,
    @Transient val extras: String = "{}"
)
