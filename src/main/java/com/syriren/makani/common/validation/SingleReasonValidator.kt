/*
 * Base for validators with one pass/fail rule: subclasses supply isValid, and validate wraps the
 * input.
 */
package com.syriren.makani.common.validation

import arrow.core.nel

abstract class SingleReasonValidator<T>(val reasonProvider: (T) -> String) : Validator<T> {
	abstract fun isValid(input: T): Boolean

	class Factory<T>(val predicate: (T) -> Boolean)

	/**
	 * Final so every subclass reports exactly one reason, built from the input.
	 */
	final override fun validate(input: T): Validated<T> {
		return if (isValid(input))
			Validated.Valid(input)
		else
			Validated.Invalid(input, reasonProvider(input).nel())
	}
}
