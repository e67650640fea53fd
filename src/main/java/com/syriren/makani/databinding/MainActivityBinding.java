package com.syriren.makani.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.map.MapView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final CoordinatorLayout overlayContainer;

  @NonNull
  public final UpdateRequiredOverlayBinding updateRequiredOverlay;

  public MainActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull MapView mapView, @NonNull CoordinatorLayout overlayContainer,
      @NonNull UpdateRequiredOverlayBinding updateRequiredOverlay) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.fragmentContainer = fragmentContainer;
    this.mapView = mapView;
    this.overlayContainer = overlayContainer;
    this.updateRequiredOverlay = updateRequiredOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
