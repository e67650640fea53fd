/*
 * Hooks a view exposes to start and end a transition.
 */
package com.syriren.makani.common.view

internal interface ComposeTransitionView {
	fun startTransition()

	fun endTransition()
}
