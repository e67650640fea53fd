package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.RatingBar;

public final class ReviewRatingBarBinding implements ViewBinding {
  @NonNull
  public final RatingBar rootView;

  @NonNull
  public final RatingBar secondRatingBar;

  public ReviewRatingBarBinding(@NonNull RatingBar rootView,
      @NonNull RatingBar secondRatingBar) {
    this.rootView = rootView;
    this.secondRatingBar = secondRatingBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
