/*
 * Fixed list of categories, each with a key and the tags searched for it. In every entry the
 * single tag is equal to the key. Keys are in lower case, and the ones with two words keep their
 * space.
 */
package com.syriren.makani.store

/**
 * Categories searched by their place type tags when the downloaded category list does not hold them.
 */
enum class DefaultCategories(val key: String, val tags: List<String>) {
    House("house", listOf("house")),
    Bakery("bakery", listOf("bakery")),
    Restaurant("restaurant", listOf("restaurant")),
    Residence("residence", listOf("residence")),
    Entertaining("entertaining", listOf("entertaining")),
    Sport("sport", listOf("sport")),
    Governmental("governmental", listOf("governmental")),
    Health("health", listOf("health")),
    Education("education", listOf("education")),
    Business("business", listOf("business")),
    Pharmacy("pharmacy", listOf("pharmacy")),
    Parking("parking", listOf("parking")),
    /**
     * The key and the tag keep the space, so the text used is "gas station" and not the constant
     * name GasStation.
     */
    GasStation("gas station", listOf("gas station")),
    Factory("factory", listOf("factory")),
    Religious("religious", listOf("religious")),
    Hotel("hotel", listOf("hotel")),
    Airport("airport", listOf("airport")),
    University("university", listOf("university")),
    PublicPark("public park", listOf("public park")),
    Commercial("commercial", listOf("commercial")),
    Bank("bank", listOf("bank")),
    Ngo("ngo", listOf("ngo")),
}
