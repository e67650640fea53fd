/*
 * Binds an error item whose whole layout is one FrameLayout, so the root and the only exposed view
 * are the same object.
 */
package com.syriren.makani.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ErrorItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  public ErrorItemBinding(@NonNull FrameLayout rootFrame) {
    this.rootFrame = rootFrame;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootFrame;
  }

  /**
   * A null root is rejected with a NullPointerException naming rootView, and a root that is not a
   * FrameLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static ErrorItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ErrorItemBinding((FrameLayout) rootView);
  }
}
