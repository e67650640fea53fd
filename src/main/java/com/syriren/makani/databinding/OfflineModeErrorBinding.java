/*
 * Holds the MaterialCardView root of an error card along with its dismiss and settings buttons.
 * bind searches under the root for dismiss and then settings, and creates the binding only when
 * both are present. Otherwise it throws a NullPointerException carrying the resource name of
 * whichever id it failed to find first.
 */
package com.syriren.makani.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syriren.makani.R;

public final class OfflineModeErrorBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton dismiss;

  @NonNull
  public final MaterialButton settings;

  private OfflineModeErrorBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton dismiss, @NonNull MaterialButton settings) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.settings = settings;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineModeErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dismiss;
      MaterialButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found, so a missing button is reported before
      // a wrong root type could surface as ClassCastException.
      return new OfflineModeErrorBinding((MaterialCardView) rootView, dismiss, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
