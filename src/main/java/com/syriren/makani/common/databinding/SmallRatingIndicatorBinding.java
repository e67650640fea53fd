/*
 * Binds a small rating indicator whose layout is a single RatingBar, used as both root and
 * ratingBar; inflate creates it and passes it to bind.
 */
package com.syriren.makani.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.syriren.makani.common.R;
import com.syriren.makani.common.view.RatingBar;

public final class SmallRatingIndicatorBinding implements ViewBinding {
  @NonNull
  public final RatingBar rootView;

  @NonNull
  public final RatingBar ratingBar;

  public SmallRatingIndicatorBinding(@NonNull RatingBar rootView, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without attaching and added to parent only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static SmallRatingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.small_rating_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any root that is not this package's RatingBar fails the cast with ClassCastException.
   */
  @NonNull
  public static SmallRatingIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RatingBar ratingBar = (RatingBar) rootView;
    return new SmallRatingIndicatorBinding((RatingBar) rootView, ratingBar);
  }
}
