package com.syriren.makani.domain.home

/**
 * The texts that the home screen shows.
 */
interface HomeScreenMessages {

    /** Shown when an existing house was saved as the user's home. */
    fun homeSaved(): String

    /** Shown when the user's proposed address was accepted as their home. */
    fun homeSavedMessage(): String

    /** Asks the user to point at the address they propose. */
    fun selectAddressHint(): String

    fun homeRemovedMessage(): String

    fun removeHomeFailedMessage(): String

    /** Warns, when picking a house on the map, that the user already has a home. */
    val mapModeWarning: String
}
