/*
 * Converts a network city into a domain City, wrapping its id in CityId.
 */
package com.syriren.makani.infrastructure.mappers

import com.syriren.makani.domain.city.City
import com.syriren.makani.domain.city.CityId

fun City.Companion.toCity(city: com.syriren.makani.network.service.place.City) =
    City(id = CityId(city.id), name = city.name, englishName = city.englishName, code = city.code)
