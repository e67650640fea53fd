/*
 * Saved-state provider that holds no fields, so the single shared INSTANCE serves every
 * registration.
 */
package com.syriren.makani.reviews;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry;

public final class EmptySavedStateProvider implements SavedStateRegistry.SavedStateProvider {
  public static final EmptySavedStateProvider INSTANCE = new EmptySavedStateProvider();

  @Override
  public final Bundle saveState() {
    // bundleOf with no pairs yields a fresh, empty Bundle on each call.
    return BundleKt.bundleOf();
  }
}
