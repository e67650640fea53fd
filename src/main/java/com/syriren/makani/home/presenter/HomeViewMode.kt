/*
 * Models which state the home view is in as five variants, each exposing an optional Message and
 * turning a list of homes into HomeInfo items. Every variant's process delegates to the same
 * toHomeInfos call, so switching mode does not change the list mapping. MyHome, AddHome and
 * AddNewHome store their message in the constructor, so it defaults to null.
 */
package com.syriren.makani.home.presenter

import com.syriren.makani.domain.home.Home

sealed interface HomeViewMode {
    val message: Message?

    fun process(homes: List<Home>): List<HomeInfo>

    data class MyHome(
        val userHome: Home,
        val selectedHome: Home? = null,
        override val message: Message? = null,
    ) : HomeViewMode {
        override fun process(homes: List<Home>): List<HomeInfo> = toHomeInfos(homes)
    }

    data class AddHome(
        val addExistingHomeMode: AddExistingHomeMode = AddExistingHomeMode.Button,
        override val message: Message? = null,
    ) : HomeViewMode {
        override fun process(homes: List<Home>): List<HomeInfo> = toHomeInfos(homes)
    }

    data class AddNewHome(
        val state: AddressProposalState = AddressProposalState.Select,
        override val message: Message? = null,
    ) : HomeViewMode {
        override fun process(homes: List<Home>): List<HomeInfo> = toHomeInfos(homes)
    }

    data class SelectedHome(
        val home: Home,
        val addExistingHomeMode: AddExistingHomeMode,
    ) : HomeViewMode {
        /**
         * A getter that calls messageFor on every read rather than a stored value, so it takes no
         * part in equals, hashCode or copy.
         */
        override val message: Message?
            get() = messageFor()

        override fun process(homes: List<Home>): List<HomeInfo> = toHomeInfos(homes)
    }

    object Empty : HomeViewMode {
        override val message: Message?
            get() = messageFor()

        override fun process(homes: List<Home>): List<HomeInfo> = toHomeInfos(homes)
    }
}
