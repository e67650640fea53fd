/*
 * Accepts an empty string or one of at least minLength chars: with 2, "" and "ab" pass but "a"
 * fails.
 */
package com.syriren.makani.review.presenter.internal

import com.syriren.makani.common.validation.SingleReasonValidator

internal class MinLengthOrEmptyValidator(
    private val minLength: Int,
    reasonProvider: (String) -> String
) : SingleReasonValidator<String>(
    reasonProvider = reasonProvider
) {

    override fun isValid(input: String): Boolean = input.length >= minLength || input.isEmpty()
}
