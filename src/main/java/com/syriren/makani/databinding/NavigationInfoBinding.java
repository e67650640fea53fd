/*
 * Binds the navigation info card: a MaterialCardView root holding an indication arrow, a
 * background view, a distance text, a description, a loading progress bar and a status text.
 * inflate builds the layout from R.layout.navigation_info, optionally attaches it to a parent and
 * passes the result to bind. bind checks the six children in order and throws a
 * NullPointerException naming the first missing one. All fields are final, so the binding keeps
 * the views found at bind time.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syriren.makani.R;

public final class NavigationInfoBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView indicationArrow;

  @NonNull
  public final View indicationBackground;

  @NonNull
  public final TextView indicationDistance;

  @NonNull
  public final TextView navigationDescription;

  @NonNull
  public final ProgressBar navigationInfoLoading;

  @NonNull
  public final TextView statusText;

  private NavigationInfoBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView indicationArrow, @NonNull View indicationBackground,
      @NonNull TextView indicationDistance, @NonNull TextView navigationDescription,
      @NonNull ProgressBar navigationInfoLoading, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.indicationArrow = indicationArrow;
    this.indicationBackground = indicationBackground;
    this.indicationDistance = indicationDistance;
    this.navigationDescription = navigationDescription;
    this.navigationInfoLoading = navigationInfoLoading;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload here; callers pass null as parent with attachToParent false
   * to get a detached card.
   */
  @NonNull
  public static NavigationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card itself, which bind expects as its root; a
    // given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.navigation_info, parent, false);
    // Adds the card as the parent's last child; attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicationArrow;
      ImageView indicationArrow = ViewBindings.findChildViewById(rootView, id);
      if (indicationArrow == null) {
        break missingId;
      }
      id = R.id.indicationBackground;
      // Only existence is checked here; any View type satisfies the indicationBackground lookup.
      View indicationBackground = ViewBindings.findChildViewById(rootView, id);
      if (indicationBackground == null) {
        break missingId;
      }
      id = R.id.indicationDistance;
      TextView indicationDistance = ViewBindings.findChildViewById(rootView, id);
      if (indicationDistance == null) {
        break missingId;
      }
      id = R.id.navigationDescription;
      TextView navigationDescription = ViewBindings.findChildViewById(rootView, id);
      if (navigationDescription == null) {
        break missingId;
      }
      id = R.id.navigationInfoLoading;
      ProgressBar navigationInfoLoading = ViewBindings.findChildViewById(rootView, id);
      if (navigationInfoLoading == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      // The root cast to MaterialCardView comes last and throws ClassCastException if the layout
      // root has another type.
      return new NavigationInfoBinding((MaterialCardView) rootView, indicationArrow,
          indicationBackground, indicationDistance, navigationDescription, navigationInfoLoading,
          statusText);
    }
    // id holds the failing lookup, e.g. R.id.navigationInfoLoading when the progress bar is absent
    // but the arrow, background, distance and description were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
