/*
 * Binds the location details screen, whose root must be a LocationDetailsScreen, to its compose
 * view, image carousel container and nested search bar binding. bind looks the three children up
 * in that order and wraps the search bar view with SearchBarBinding.bind. Only then does it cast
 * the root and construct the binding; any child not found ends in a NullPointerException that
 * names the missing resource.
 */
package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;
import com.syriren.makani.details.LocationComposeView;
import com.syriren.makani.details.LocationDetailsScreen;

public final class LocationDetailsScreenBinding implements ViewBinding {
  @NonNull
  public final LocationDetailsScreen rootView;

  @NonNull
  public final LocationComposeView composeView;

  @NonNull
  public final ConstraintLayout imageCarouselView;

  @NonNull
  public final SearchBarBinding searchBar;

  public LocationDetailsScreenBinding(@NonNull LocationDetailsScreen rootView,
      @NonNull LocationComposeView composeView, @NonNull ConstraintLayout imageCarouselView,
      @NonNull SearchBarBinding searchBar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.imageCarouselView = imageCarouselView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationDetailsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block keeps the id of the first missing child view.
    missingId: {
      id = R.id.composeView;
      LocationComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.imageCarouselView;
      ConstraintLayout imageCarouselView = ViewBindings.findChildViewById(rootView, id);
      if (imageCarouselView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Fetched as a plain View because the search bar is an included layout; its typed wrapper
      // comes from SearchBarBinding.bind in the next step.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      // The cast throws ClassCastException if the root is not a LocationDetailsScreen.
      return new LocationDetailsScreenBinding((LocationDetailsScreen) rootView, composeView,
          imageCarouselView, binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
