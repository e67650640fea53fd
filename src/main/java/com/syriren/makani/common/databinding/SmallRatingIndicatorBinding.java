package com.syriren.makani.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.RatingBar;

public final class SmallRatingIndicatorBinding implements ViewBinding {
  @NonNull
  public final RatingBar rootView;

  public SmallRatingIndicatorBinding(@NonNull RatingBar rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
