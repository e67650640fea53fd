package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.details.LocationComposeView;
import com.syriren.makani.details.LocationDetailsScreen;

public final class LocationDetailsScreenBinding implements ViewBinding {
  @NonNull
  public final LocationDetailsScreen rootView;

  @NonNull
  public final LocationComposeView composeView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SearchBarBinding searchBar;

  public LocationDetailsScreenBinding(@NonNull LocationDetailsScreen rootView,
      @NonNull ConstraintLayout container, @NonNull LocationComposeView composeView,
      @NonNull LocationDetailsScreen view, @NonNull SearchBarBinding searchBar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.container = container;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
