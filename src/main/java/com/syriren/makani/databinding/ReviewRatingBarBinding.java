/*
 * Binds a layout whose root is itself a RatingBar, with no child lookups. bind casts the given
 * view and stores it in both rootView and secondRatingBar, so the two fields refer to the same
 * object.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.R;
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

  @NonNull
  public static ReviewRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.review_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewRatingBarBinding bind(@NonNull View rootView) {
    // With no child lookup there is no missing-ID path, so a null root is the one failure
    // reported, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the rating bar itself, so this cast throws ClassCastException for any other view
    // type.
    RatingBar secondRatingBar = (RatingBar) rootView;
    return new ReviewRatingBarBinding((RatingBar) rootView, secondRatingBar);
  }
}
