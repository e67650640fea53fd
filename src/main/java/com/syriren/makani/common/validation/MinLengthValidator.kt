/*
 * Passes strings whose length is at least minLength, so equal length passes.
 */
package com.syriren.makani.common.validation

class MinLengthValidator(val minLength: Int, reasonProvider: (String) -> String) : SingleReasonValidator<String>(reasonProvider) {
	override fun isValid(input: String): Boolean {
		return input.length >= minLength
	}
}
