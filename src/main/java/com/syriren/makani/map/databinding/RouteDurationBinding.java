/*
 * Wraps a card view as a view binding whose getRoot returns the public root field, so that field
 * must be assigned before use.
 */
package com.syriren.makani.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class RouteDurationBinding implements ViewBinding {
  @NonNull
  public MaterialCardView root;

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
