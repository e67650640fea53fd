/*
 * Holds one city's identifier, names and code as an immutable value.
 */
package com.syriren.makani.domain.city

data class City(
    val id: CityId,
    val name: String,
    val englishName: String,
    val code: String,
) {
    companion object
}
