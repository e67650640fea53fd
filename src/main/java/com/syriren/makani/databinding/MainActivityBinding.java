/*
 * Binds the main activity layout: a CoordinatorLayout root holding content frames, a deep-link
 * progress bar, a MapView and an update-required overlay. inflate creates the layout from
 * R.layout.main_activity, optionally adds it to a parent and hands it to bind. bind looks up each
 * child in a fixed order and throws a NullPointerException naming the first one missing.
 * overlayContainer is not looked up: it is the root itself, so rootView and overlayContainer
 * reference the same CoordinatorLayout.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;
import com.syriren.makani.appupdate.UpdateRequiredOverlay;
import com.syriren.makani.map.MapView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ProgressBar deepLinkLoading;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final CoordinatorLayout overlayContainer;

  @NonNull
  public final UpdateRequiredOverlayBinding updateRequiredOverlay;

  public MainActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout content,
      @NonNull FrameLayout contentContainer, @NonNull ProgressBar deepLinkLoading,
      @NonNull FrameLayout fragmentContainer, @NonNull MapView mapView,
      @NonNull CoordinatorLayout overlayContainer,
      @NonNull UpdateRequiredOverlayBinding updateRequiredOverlay) {
    this.rootView = rootView;
    this.content = content;
    this.contentContainer = contentContainer;
    this.deepLinkLoading = deepLinkLoading;
    this.fragmentContainer = fragmentContainer;
    this.mapView = mapView;
    this.overlayContainer = overlayContainer;
    this.updateRequiredOverlay = updateRequiredOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root element are not resolved
   * against any container.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the new root itself rather than the
    // parent, which bind needs; a given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deep_link_loading;
      ProgressBar deepLinkLoading = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkLoading == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The overlay container is the root view cast, not a separate child, so no missing-id check
      // applies to it.
      CoordinatorLayout overlayContainer = (CoordinatorLayout) rootView;

      id = R.id.update_required_overlay;
      View updateRequiredOverlay = ViewBindings.findChildViewById(rootView, id);
      if (updateRequiredOverlay == null) {
        break missingId;
      }
      // UpdateRequiredOverlayBinding is built directly rather than through a bind method, passing
      // the same overlay view for both arguments. The casts throw ClassCastException if that view
      // is not an UpdateRequiredOverlay.
      UpdateRequiredOverlayBinding binding_updateRequiredOverlay = new UpdateRequiredOverlayBinding(
          (UpdateRequiredOverlay) updateRequiredOverlay, (UpdateRequiredOverlay) updateRequiredOverlay);

      return new MainActivityBinding((CoordinatorLayout) rootView, content, contentContainer,
          deepLinkLoading, fragmentContainer, mapView, overlayContainer, binding_updateRequiredOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
