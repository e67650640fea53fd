/*
 * A generic contract for consuming a flow of non-null intents.
 */
package com.syriren.makani.map.interactors

import kotlinx.coroutines.flow.Flow

interface MapInteractor<T : Any> {
    suspend fun handleFlow(intents: Flow<T>)
}
