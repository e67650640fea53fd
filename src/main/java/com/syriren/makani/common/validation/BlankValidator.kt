/*
 * Rejects empty or whitespace-only strings, with a reason built by the provider.
 */
package com.syriren.makani.common.validation

class BlankValidator(reasonProvider: (String) -> String) : SingleReasonValidator<String>(reasonProvider) {
	override fun isValid(input: String): Boolean {
		return input.isNotBlank()
	}
}
