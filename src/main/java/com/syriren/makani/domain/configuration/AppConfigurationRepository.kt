package com.syriren.makani.domain.configuration

import arrow.core.Either
import kotlinx.coroutines.flow.Flow

interface AppConfigurationRepository {
    fun observeAppVersion(): Flow<Either<ConfigurationBankError, String>>
    suspend fun updateMapMode(mapMode: MapMode): Either<ConfigurationBankError, Unit>

    fun observeMapMode(): Flow<Either<ConfigurationBankError, MapMode>>
}
