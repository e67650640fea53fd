/*
 * Binds a layout whose root is a MaterialCardView and has no child views to look up, so the
 * binding carries only the card.
 */
package com.syriren.makani.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class OfflineModeDownloadedBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  private OfflineModeDownloadedBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineModeDownloadedBinding bind(@NonNull View rootView) {
    // With no child search that could fail, a null root is caught here and named by its parameter
    // rather than by a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new OfflineModeDownloadedBinding((MaterialCardView) rootView);
  }
}
