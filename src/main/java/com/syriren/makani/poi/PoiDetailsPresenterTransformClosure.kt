/*
 * Acts as a reducer step: each queued transformation runs with the current model as its receiver
 * and returns the next model.
 */
package com.syriren.makani.poi

// Applies a pending transformation to the current model.
internal class PoiDetailsPresenterTransformClosure :
    suspend (PoiDetailsUiModel, suspend PoiDetailsUiModel.() -> PoiDetailsUiModel) -> PoiDetailsUiModel {

    override suspend fun invoke(
        model: PoiDetailsUiModel,
        actual: suspend PoiDetailsUiModel.() -> PoiDetailsUiModel
    ): PoiDetailsUiModel {
        return model.actual()
    }
}
