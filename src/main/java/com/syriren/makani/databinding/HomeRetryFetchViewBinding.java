/*
 * Wraps a retry layout whose root is a HomeRetryFetchView, giving typed access to that root and
 * its retry button. The static bind checks, in order, that the home icon, icon, retry button and
 * title children exist below the given view, then casts the view to HomeRetryFetchView and builds
 * the binding. The first child not found ends the checks with a NullPointerException naming its
 * id.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;
import com.syriren.makani.profile.HomeRetryFetchView;

public final class HomeRetryFetchViewBinding implements ViewBinding {
  @NonNull
  public final HomeRetryFetchView rootView;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * Receives every child that bind looked up, but keeps only the root and the retry button; the
   * two icons and the title text are checked by bind and then dropped.
   */
  public HomeRetryFetchViewBinding(@NonNull HomeRetryFetchView rootView,
      @NonNull ImageView homeIcon, @NonNull ImageView iconView, @NonNull MaterialButton retryButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public HomeRetryFetchView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRetryFetchViewBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each lookup, so after a break it still names the child that was
    // missing.
    missingId: {
      id = R.id.homeIcon;
      ImageView homeIcon = ViewBindings.findChildViewById(view, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(view, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(view, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      return new HomeRetryFetchViewBinding((HomeRetryFetchView) view, homeIcon, iconView,
          retryButton, titleText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
