/*
 * Applies an emitted update function to a model and returns the result, so each transform turns
 * one model into the next.
 */
package com.syriren.profile.phone.presenter

internal class EditPhoneNumberPresenterTransformClosure2 :
    suspend (EditPhoneNumberUiModel, suspend (EditPhoneNumberUiModel) -> EditPhoneNumberUiModel) -> EditPhoneNumberUiModel {

    override suspend fun invoke(
        model: EditPhoneNumberUiModel,
        transform: suspend (EditPhoneNumberUiModel) -> EditPhoneNumberUiModel
    ): EditPhoneNumberUiModel = transform(model)
}
