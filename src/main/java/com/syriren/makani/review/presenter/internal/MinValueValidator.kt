/*
 * Accepts integers at or above minValue: with 1, a rating of 1 passes while 0 or any negative
 * fails.
 */
package com.syriren.makani.review.presenter.internal

import com.syriren.makani.common.validation.SingleReasonValidator

internal class MinValueValidator(
    private val minValue: Int,
    reasonProvider: (Int) -> String
) : SingleReasonValidator<Int>(
    reasonProvider = reasonProvider
) {

    override fun isValid(input: Int): Boolean = input >= minValue
}
