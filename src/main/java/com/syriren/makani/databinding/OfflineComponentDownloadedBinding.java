/*
 * Binds the downloaded state of an offline component: a ConstraintLayout root with a status text,
 * a last-update text and a subtitle text. bind checks statusText, lastUpdate and subtitleText in
 * that order and throws a NullPointerException naming the first one not found. Once all three
 * exist, it casts the root and calls the private constructor.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syriren.makani.R;

public final class OfflineComponentDownloadedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  /**
   * bind confirms this TextView is present; this class never writes its text.
   */
  @NonNull
  public final TextView lastUpdate;

  @NonNull
  public final TextView subtitleText;

  private OfflineComponentDownloadedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView statusText, @NonNull TextView lastUpdate, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.lastUpdate = lastUpdate;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineComponentDownloadedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id first, so a break leaves it at the missing child, e.g.
    // R.id.lastUpdate when the status text exists but the last-update text does not.
    missingId: {
    id = R.id.statusText;
    TextView statusText = ViewBindings.findChildViewById(rootView, id);
    if (statusText == null) {
      break missingId;
    }

    id = R.id.lastUpdate;
    TextView lastUpdate = ViewBindings.findChildViewById(rootView, id);
    if (lastUpdate == null) {
      break missingId;
    }

    id = R.id.subtitleText;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      break missingId;
    }

      return new OfflineComponentDownloadedBinding((ConstraintLayout) rootView, statusText, lastUpdate, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
