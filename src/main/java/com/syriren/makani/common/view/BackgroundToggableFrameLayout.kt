/*
 * FrameLayout whose background is switched through the activated state; anything shown depends on
 * a background that reacts to that state.
 */
package com.syriren.makani.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.Keep

class BackgroundToggableFrameLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : FrameLayout(
	context,
	attrs,
	0
) {
	@Keep
	fun hideBackground() {
		isActivated = false
	}

	@Keep
	fun showBackground() {
		isActivated = true
	}
}
