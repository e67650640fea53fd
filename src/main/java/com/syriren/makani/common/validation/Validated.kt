/*
 * Validation result that always keeps the checked value: Valid, or Invalid with a non-empty reason
 * list; isInvalid is derived from each variant's isValid.
 */
package com.syriren.makani.common.validation

import arrow.core.NonEmptyList

sealed interface Validated<T> {
	data class Valid<T>(override val value: T) : Validated<T> {
		override val isValid: Boolean
			get() = true
	}

	data class Invalid<T>(override val value: T, val reasons: NonEmptyList<String>) : Validated<T> {
		override val isValid: Boolean
			get() = false
	}

	val value: T

	val isValid: Boolean
	val isInvalid: Boolean
		get() = !isValid

	/**
	 * reason is required, so the list is never empty; merge sits before the vararg, so extra
	 * reasons follow it positionally. Example: Invalid with [b,c] and toInvalid("a") gives
	 * [a,b,c]; with merge false, only [a].
	 */
	fun toInvalid(reason: String, merge: Boolean = true, vararg reasons: String): Invalid<T> {
		val receivedReasons = NonEmptyList(reason, reasons.toList())
		val invalid = when (this) {
			is Valid -> {
				Invalid(value, receivedReasons)
			}

			is Invalid -> {
				// New reasons come first, duplicates of the existing ones are dropped
				Invalid(value, if (merge)
					NonEmptyList.fromListUnsafe((receivedReasons + this.reasons).toList().distinct())
				else
					receivedReasons)
			}
		}
		return invalid
	}
}
