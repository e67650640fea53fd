/*
 * Routes a mixed event flow to a use case by keeping only the events of that use case's type
 * before transforming them. The type is reified at each call site.
 */
@file:JvmName("MapEventUseCaseKt")

package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.HomeMapEvent
import com.syriren.makani.home.presenter.HomeMapUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

inline fun <reified EventT : HomeMapEvent> Flow<HomeMapEvent>.handle(
   useCase: MapEventUseCase<EventT>,
): Flow<suspend HomeMapUiModel.() -> HomeMapUiModel> = useCase.transform(filterIsInstance<EventT>())
