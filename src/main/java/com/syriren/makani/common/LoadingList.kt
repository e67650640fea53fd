/*
 * Pairs a list with an optional loading state and can flatten both into one list of Either values
 * for display.
 */
package com.syriren.makani.common

import arrow.core.Either
import arrow.core.left

data class LoadingList<E>(
	val list: List<E>,
	val state: State? = null
) {
	val items: List<E>
		get() = list

	enum class State {
		Empty, MoreItemsAvailable, Loading, Error
	}

	/**
	 * When the state is Empty, the items are dropped and only Left(Empty) remains. Otherwise each
	 * item becomes a Right, and any non-null state is appended as one trailing Left.
	 */
	fun toEitherList() =
		if (state == State.Empty) listOfNotNull(state?.left()) else list.map { Either.Right(it) } + listOfNotNull(state?.left())
}
