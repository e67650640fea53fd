/*
 * Turns a Factory's predicate into a SingleReasonValidator; only the reason comes from the
 * constructor.
 */
package com.syriren.makani.common.validation

class SingleReasonValidatorFactoryCreateClosure<T>(
	val factory: SingleReasonValidator.Factory<T>,
	reasonProvider: (T) -> String,
) : SingleReasonValidator<T>(reasonProvider) {
	override fun isValid(input: T): Boolean {
		return factory.predicate(input)
	}
}
