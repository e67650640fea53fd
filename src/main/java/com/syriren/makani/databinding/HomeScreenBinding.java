package com.syriren.makani.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syriren.makani.common.view.MaterialFrameLayout;
import com.syriren.makani.map.CenterLocationButton;
import com.syriren.makani.profile.HomeScreen;

public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  public final HomeScreen rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AddHomeMenuBinding addHomeMenu;

  @NonNull
  public final CenterLocationButton centerLocationButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final MaterialButton menuButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final HomeLoadingBinding loadingLayout;

  @NonNull
  public final ViewStub stub;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialFrameLayout bottomSheet;

  @NonNull
  public final MyHomeBinding myHomeLayout;

  @NonNull
  public final HomeRequestLocationViewBinding requestLocationLayout;

  @NonNull
  public final HomeRetryFetchViewBinding retryFetchLayout;

  @NonNull
  public final SelectedHomeBinding selectedHomeLayout;

  @NonNull
  public final SelectNewAddressBinding selectNewAddressLayout;

  public HomeScreenBinding(@NonNull HomeScreen rootView, @NonNull MaterialButton actionButton,
      @NonNull AddHomeMenuBinding addHomeMenu, @NonNull ImageView addIcon,
      @NonNull ImageView locationIcon, @NonNull MaterialButton menuButton,
      @NonNull HomeLoadingBinding loadingLayout,
      @NonNull ViewStub stub, @NonNull HomeScreen view, @NonNull TextView titleText,
      @NonNull MyHomeBinding myHomeLayout, @NonNull MaterialFrameLayout bottomSheet,
      @NonNull MaterialFrameLayout contentFrame,
      @NonNull HomeRequestLocationViewBinding requestLocationLayout,
      @NonNull HomeRetryFetchViewBinding retryFetchLayout,
      @NonNull SelectNewAddressBinding selectNewAddressLayout,
      @NonNull SelectedHomeBinding selectedHomeLayout, @NonNull MaterialButton confirmButton,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout container,
      @NonNull TextView subtitleText,
      @NonNull CenterLocationButton centerLocationButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addHomeMenu = addHomeMenu;
    this.centerLocationButton = centerLocationButton;
    this.container = container;
    this.locationIcon = locationIcon;
    this.menuButton = menuButton;
    this.confirmButton = confirmButton;
    this.loadingLayout = loadingLayout;
    this.stub = stub;
    this.titleText = titleText;
    this.bottomSheet = bottomSheet;
    this.myHomeLayout = myHomeLayout;
    this.requestLocationLayout = requestLocationLayout;
    this.retryFetchLayout = retryFetchLayout;
    this.selectedHomeLayout = selectedHomeLayout;
    this.selectNewAddressLayout = selectNewAddressLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
