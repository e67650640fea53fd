/*
 * Pairs a nullable first value with a second value, in that order.
 */
package com.syriren.makani.common

internal class FlowUtilsCombineClosure<T> : suspend (T?, T) -> Pair<T?, T> {

  override suspend fun invoke(
    first: T?,
    second: T
  ) = first to second
}
