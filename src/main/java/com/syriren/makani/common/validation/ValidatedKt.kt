@file:JvmName("ValidatedKt")

package com.syriren.makani.common.validation

import arrow.core.NonEmptyList

/**
 * The first reason is a separate parameter so the reason list can never be empty.
 */
fun <T> T.invalidOf(reason: String, vararg reasons: String): Validated.Invalid<T> =
	Validated.Invalid(this, NonEmptyList(reason, reasons.toList()))

/**
 * No message is supplied, so a failure carries a blank reason.
 */
fun <T> T.validIf(predicate: (T) -> Boolean): Validated<T> = validIf(predicate) { "" }

/**
 * invalidReason runs only on failure, and receives the checked value.
 */
fun <T> T.validIf(
	predicate: (T) -> Boolean,
	invalidReason: (T) -> String = { "" },
): Validated<T> = if (predicate(this))
	Validated.Valid(this)
else
	this.invalidOf(invalidReason(this))

/**
 * Marks the value invalid for [errorMessage]. Reasons the value already had are kept after it unless
 * [merge] is false.
 */
fun <T> Validated<T>.toInvalid(errorMessage: String, merge: Boolean = true): Validated.Invalid<T> =
	toInvalid(reason = errorMessage, merge = merge)

/** Static access to the [Validated] helpers. */
object ValidatedHelper {
	// @JvmStatic lets Java call this directly, without INSTANCE.
	@JvmStatic
	fun <T> toInvalid(validated: Validated<T>, errorMessage: String): Validated.Invalid<T> =
		validated.toInvalid(errorMessage)
}
