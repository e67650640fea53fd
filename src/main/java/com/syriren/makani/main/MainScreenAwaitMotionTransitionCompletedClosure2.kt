/*
 * Suspend predicate that negates its Boolean input, so true gives false and false gives true; a
 * single shared instance serves all callers.
 */
package com.syriren.makani.main

internal class MainScreenAwaitMotionTransitionCompletedClosure2 : suspend (Boolean) -> Boolean {

  override suspend fun invoke(p1: Boolean): Boolean {
    return !p1
  }

  companion object {
    val instance = MainScreenAwaitMotionTransitionCompletedClosure2()
  }
}
