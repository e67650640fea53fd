package com.syriren.makani.map.interactors

import com.syriren.makani.common.Navigable

interface DetailsInteractor : MapInteractor<PinMapModel> {

    suspend fun close()
    suspend fun open()
    suspend fun refresh()
    suspend fun loadDetails()
    suspend fun navigateTo(navigable: Navigable)
}
