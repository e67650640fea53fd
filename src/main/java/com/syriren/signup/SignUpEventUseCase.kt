package com.syriren.signup

import kotlinx.coroutines.flow.Flow

interface SignUpEventUseCase<EventT : SignUpEvent> {

    fun transform(
        events: Flow<EventT>,
    ): Flow<suspend SignUpUiModel.() -> SignUpUiModel>

}
