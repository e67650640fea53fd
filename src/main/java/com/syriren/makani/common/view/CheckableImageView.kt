/*
 * ImageView implementing Checkable that starts checked, adds state_checked to its drawable state
 * while checked, and saves the checked flag next to the base view state in a Bundle.
 */
package com.syriren.makani.common.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf

class CheckableImageView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs, 0), Checkable {
	@JvmField
	var checked = true

	companion object {
		val CheckedState = intArrayOf(android.R.attr.state_checked)
	}

	override fun isChecked(): Boolean {
		return checked
	}

	override fun onCreateDrawableState(extraSpace: Int): IntArray = if (checked)
		/**
		 * Asks super for extra room, because mergeDrawableStates copies into that spare space and
		 * fails without it.
		 */
		mergeDrawableStates(super.onCreateDrawableState(extraSpace + CheckedState.size), CheckedState)
	else
		super.onCreateDrawableState(extraSpace)

	override fun onRestoreInstanceState(state: Parcelable) {
		// Only a Bundle from onSaveInstanceState carries the flag; any other state goes to super
		// and checked keeps its value.
		if (state is Bundle) {
			super.onRestoreInstanceState(state.getParcelable("instance"))
			checked = state.getBoolean("isChecked")
		} else {
			super.onRestoreInstanceState(state)
		}
	}

	override fun onSaveInstanceState(): Parcelable = bundleOf(
		"instance" to super.onSaveInstanceState(),
		"isChecked" to checked,
	)

	override fun setChecked(checked: Boolean) {
		// Skips the drawable refresh when the value does not change.
		if (this.checked != checked) {
			this.checked = checked
			refreshDrawableState()
		}
	}

	override fun toggle() {
		// Goes through setChecked so the drawable state is refreshed.
		isChecked = !checked
	}
}
