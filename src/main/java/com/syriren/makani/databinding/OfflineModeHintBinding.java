/*
 * Exposes the download and skip buttons of a hint card rooted at a MaterialCardView. Calling bind
 * with the card's view searches for download, then skip. A null result from either jumps out of
 * the labeled block, where the id still set names the missing view in the thrown
 * NullPointerException.
 */
package com.syriren.makani.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syriren.makani.R;

public final class OfflineModeHintBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final MaterialButton skip;

  private OfflineModeHintBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton download, @NonNull MaterialButton skip) {
    this.rootView = rootView;
    this.download = download;
    this.skip = skip;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineModeHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // Reassigning id before this search is what lets the failure path report skip instead of
      // download when only skip is absent.
      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      return new OfflineModeHintBinding((MaterialCardView) rootView, download, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
