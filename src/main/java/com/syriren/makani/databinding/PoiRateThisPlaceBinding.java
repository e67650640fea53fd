package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.RatingBar;

public final class PoiRateThisPlaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  public PoiRateThisPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RatingBar ratingBar,
      @NonNull TextView rateThisPlaceText) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
