/*
 * Binds the navigation bottom sheet, rooted at a NavigationBottomSheet, to two nested info
 * bindings, an inset spacer view and a MaterialFrameLayout. bind finds destinationInfo and
 * distanceInfo as plain Views and wraps each with its own bind, then checks navBarInset and view.
 * The first missing id raises a NullPointerException with its resource name. The nested binds
 * check their own children, so a missing inner view is reported from there before later ids here
 * are checked.
 */
package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;
import com.syriren.makani.common.view.MaterialFrameLayout;
import com.syriren.makani.navigation.NavigationBottomSheet;

public final class NavigationBottomSheetBinding implements ViewBinding {
  @NonNull
  public final NavigationBottomSheet rootView;

  @NonNull
  public final NavigationDestinationInfoBinding destinationInfo;

  @NonNull
  public final NavigationDistanceInfoBinding distanceInfo;

  /**
   * Typed as plain View; bind only requires it to exist.
   */
  @NonNull
  public final View navBarInset;

  @NonNull
  public final MaterialFrameLayout view;

  private NavigationBottomSheetBinding(@NonNull NavigationBottomSheet rootView,
      @NonNull NavigationDestinationInfoBinding destinationInfo,
      @NonNull NavigationDistanceInfoBinding distanceInfo, @NonNull View navBarInset,
      @NonNull MaterialFrameLayout view) {
    this.rootView = rootView;
    this.destinationInfo = destinationInfo;
    this.distanceInfo = distanceInfo;
    this.navBarInset = navBarInset;
    this.view = view;
  }

  @Override
  @NonNull
  public NavigationBottomSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.destinationInfo;
      View destinationInfo = ViewBindings.findChildViewById(rootView, id);
      if (destinationInfo == null) {
        break missingId;
      }
      // NavigationDestinationInfoBinding.bind casts this view to LinearLayout and requires its
      // five inner children.
      NavigationDestinationInfoBinding binding_destinationInfo =
          NavigationDestinationInfoBinding.bind(destinationInfo);
      id = R.id.distanceInfo;
      View distanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (distanceInfo == null) {
        break missingId;
      }
      // NavigationDistanceInfoBinding.bind needs this view to be a ConstraintLayout with an action
      // button and action text.
      NavigationDistanceInfoBinding binding_distanceInfo =
          NavigationDistanceInfoBinding.bind(distanceInfo);
      id = R.id.navBarInset;
      View navBarInset = ViewBindings.findChildViewById(rootView, id);
      if (navBarInset == null) {
        break missingId;
      }
      id = R.id.view;
      MaterialFrameLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      return new NavigationBottomSheetBinding((NavigationBottomSheet) rootView,
          binding_destinationInfo, binding_distanceInfo, navBarInset, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
