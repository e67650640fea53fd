/*
 * Runs every validator on the same input, with no early stop, and gathers all their reasons into
 * one result.
 */
package com.syriren.makani.common.validation

import arrow.core.NonEmptyList
import arrow.core.getOrElse

class ChainValidator<T>(vararg validators: Validator<T>) : Validator<T> {
	val validators: List<Validator<T>> = validators.toList()

	override fun validate(input: T): Validated<T> {
		// Reasons keep validator order and duplicates stay, so failures ["a"] and ["b","c"] give
		// Invalid with [a,b,c]; when nothing fails, fromList yields no list and the result is
		// Valid.
		val invalids = validators.map { it.validate(input) }.filterIsInstance<Validated.Invalid<T>>()
		val invalidReasons = NonEmptyList.fromList(
			invalids
				.fold(mutableListOf<String>()) { acc, invalid ->
					acc.addAll(invalid.reasons.toList())
					acc
				}
		)
		return invalidReasons
			.map { Validated.Invalid(input, it) }
			.getOrElse { Validated.Valid(input) }
	}
}
