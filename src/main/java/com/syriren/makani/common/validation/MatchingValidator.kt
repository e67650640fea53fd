/*
 * Passes a pair only when its two values compare equal with ==.
 */
package com.syriren.makani.common.validation

class MatchingValidator<T>(reasonProvider: (Pair<T, T>) -> String) : SingleReasonValidator<Pair<T, T>>(reasonProvider) {
	override fun isValid(input: Pair<T, T>): Boolean {
		return input.first == input.second
	}
}
