package com.syriren.makani.store.util

import com.syriren.makani.store.City

/**
 * Converts a domain city to the store [City].
 */
fun com.syriren.makani.domain.city.City.toStoreCity(): City = City(id, name, englishName, code)
