/*
 * Inflates or binds the rate this place block, rooted at a ConstraintLayout, and exposes its
 * single RatingBar, which is the app's own view from common.view rather than the Android widget.
 * inflate builds R.layout.poi_rate_this_place, adds it to parent when attachToParent is true, and
 * calls bind.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;
import com.syriren.makani.common.view.RatingBar;

public final class PoiRateThisPlaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  public PoiRateThisPlaceBinding(@NonNull ConstraintLayout rootView, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiRateThisPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_rate_this_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiRateThisPlaceBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block keeps the id of the first missing child view.
    missingId: {
      id = R.id.ratingBar;
      // With only one lookup, a missing ratingBar is the only id the failure path can report; a
      // view of another type under that id throws ClassCastException here.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new PoiRateThisPlaceBinding((ConstraintLayout) rootView, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
