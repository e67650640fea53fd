/*
 * Contract for checking an input and returning it as Valid or Invalid.
 */
package com.syriren.makani.common.validation

interface Validator<T> {
	fun validate(input: T): Validated<T>
}
