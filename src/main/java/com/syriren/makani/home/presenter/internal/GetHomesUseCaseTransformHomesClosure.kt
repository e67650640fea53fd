package com.syriren.makani.home.presenter.internal

import com.syriren.makani.home.presenter.GetHomes

/** Compares the bounds of two emissions using the use case's radius. */
internal object GetHomesUseCaseTransformHomesClosure : (GetHomes, GetHomes) -> Boolean {
    /**
     * True when the new bounds lie within GetHomesUseCase.radius of the old bounds.
     */
    override fun invoke(oldHomes: GetHomes, newHomes: GetHomes): Boolean =
        newHomes.bounds.isWithinTolerance(oldHomes.bounds, GetHomesUseCase.radius)
}
