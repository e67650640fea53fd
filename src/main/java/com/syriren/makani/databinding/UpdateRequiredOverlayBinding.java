/*
 * Wraps an UpdateRequiredOverlay as the binding root: the constructor stores its first argument,
 * and getRoot returns that same overlay. No child views are looked up.
 */
package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.appupdate.UpdateRequiredOverlay;

public final class UpdateRequiredOverlayBinding implements ViewBinding {
  @NonNull
  public final UpdateRequiredOverlay rootView;

  public UpdateRequiredOverlayBinding(@NonNull final UpdateRequiredOverlay rootView,
      @NonNull final UpdateRequiredOverlay root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
