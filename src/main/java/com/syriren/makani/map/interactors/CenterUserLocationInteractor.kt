package com.syriren.makani.map.interactors

import com.syriren.makani.domain.map.Location
import kotlinx.coroutines.flow.Flow

/**
 * Interactor interface for centering map around users's location.
 */
interface CenterUserLocationInteractor {

    /**
     * Provider for user locations flow.
     * @return User location flow.
     */
    suspend fun userLocations(): Flow<Location>

    /**
     * Enable/Disable user location tracking.
     *
     * @param enabled If true, the camera will be centered in live updates of user's location.
     */
    suspend fun enableTracking(enabled: Boolean)
}
