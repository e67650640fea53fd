package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.MaterialFrameLayout;
import com.syriren.makani.navigation.NavigationBottomSheet;

public final class NavigationBottomSheetBinding implements ViewBinding {
  @NonNull
  public final NavigationBottomSheet rootView;

  @NonNull
  public final NavigationDestinationInfoBinding destinationInfo;

  @NonNull
  public final NavigationDistanceInfoBinding distanceInfo;

  @NonNull
  public final MaterialFrameLayout view;

  public NavigationBottomSheetBinding(@NonNull NavigationBottomSheet rootView,
      @NonNull NavigationDestinationInfoBinding destinationInfo,
      @NonNull NavigationDistanceInfoBinding distanceInfo,
      @NonNull MaterialFrameLayout view) {
    this.rootView = rootView;
    this.destinationInfo = destinationInfo;
    this.distanceInfo = distanceInfo;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
