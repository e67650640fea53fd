@file:JvmName("ValidatedKt")

package com.syriren.makani.common.validation

import arrow.core.NonEmptyList

fun <T> T.invalidOf(reason: String, vararg reasons: String): Validated.Invalid<T> =
	Validated.Invalid(this, NonEmptyList(reason, reasons.toList()))

fun <T> T.validIf(
	predicate: (T) -> Boolean,
	invalidReason: (T) -> String = { "" },
): Validated<T> = if (predicate(this))
	Validated.Valid(this)
else
	this.invalidOf(invalidReason(this))
