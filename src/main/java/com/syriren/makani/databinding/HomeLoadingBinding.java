/*
 * Wraps an already-inflated loading layout whose root is a FrameLayout; bind only null-checks and
 * casts it, since no child views are bound.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.syriren.makani.R;

public final class HomeLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomeLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new HomeLoadingBinding((FrameLayout) rootView);
  }
}
