/*
 * Contract for turning one step's event stream into a stream of model transforms. Both aliases
 * name that same suspend function type.
 */
package com.syriren.signup

import kotlinx.coroutines.flow.Flow

typealias SignUpUiModelTransform = suspend (SignUpUiModel) -> SignUpUiModel

typealias SignUpUiModelTransformer = suspend (SignUpUiModel) -> SignUpUiModel

interface SignUpEventUseCase<EventT : SignUpEvent> {

    fun transform(
        events: Flow<EventT>,
    ): Flow<suspend (SignUpUiModel) -> SignUpUiModel>

}
