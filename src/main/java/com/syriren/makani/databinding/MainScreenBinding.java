package com.syriren.makani.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.main.MainScreen;
import com.syriren.makani.map.CenterLocationButton;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final MainScreen rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final CenterLocationButton centerLocationButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final View divider;

  @NonNull
  public final OfflineModeErrorBinding offlineErrorLayout;

  @NonNull
  public final OfflineModeHintBinding offlineHintLayout;

  @NonNull
  public final OfflineModeProgressBinding offlineProgressLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ProfileBottomSheetBinding profileBottomSheet;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final ViewStub stub;

  public MainScreenBinding(@NonNull MainScreen rootView, @NonNull FrameLayout contentFrame,
      @NonNull MaterialButton primaryButton,
      @NonNull MainScreen view, @NonNull ViewStub stub,
      @NonNull OfflineModeDownloadedBinding offlineDownloadedLayout,
      @NonNull OfflineModeErrorBinding offlineErrorLayout,
      @NonNull OfflineModeHintBinding offlineHintLayout,
      @NonNull OfflineModeProgressBinding offlineProgressLayout,
      @NonNull MaterialButton secondaryButton, @NonNull ProfileBottomSheetBinding profileBottomSheet,
      @NonNull View divider, @NonNull SearchBarBinding searchBar,
      @NonNull FrameLayout overlayFrame, @NonNull CenterLocationButton centerLocationButton) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.primaryButton = primaryButton;
    this.centerLocationButton = centerLocationButton;
    this.stub = stub;
    this.offlineErrorLayout = offlineErrorLayout;
    this.offlineHintLayout = offlineHintLayout;
    this.offlineProgressLayout = offlineProgressLayout;
    this.secondaryButton = secondaryButton;
    this.profileBottomSheet = profileBottomSheet;
    this.divider = divider;
    this.searchBar = searchBar;
    this.overlayFrame = overlayFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
