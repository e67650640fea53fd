/*
 * Holds a static prepare method that accepts a ComposeTransitionView and performs no work on it.
 */
package com.syriren.makani.common.view;

public abstract class ComposeTransitions {
  public static void prepare(ComposeTransitionView view) {
  }
}
