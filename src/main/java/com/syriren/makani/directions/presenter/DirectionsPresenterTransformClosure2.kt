/*
 * Runs a model-update step on the given model and returns the step's result unchanged.
 */
package com.syriren.makani.directions.presenter

internal class DirectionsPresenterTransformClosure2 :
    suspend (DirectionsUiModel, suspend (DirectionsUiModel) -> DirectionsUiModel) -> DirectionsUiModel {
    override suspend fun invoke(
        model: DirectionsUiModel,
        block: suspend (DirectionsUiModel) -> DirectionsUiModel
    ): DirectionsUiModel = block(model)
}
