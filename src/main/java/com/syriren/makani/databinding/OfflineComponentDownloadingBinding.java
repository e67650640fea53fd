/*
 * Binds the downloading state of an offline component: a ConstraintLayout root with a status text,
 * a circular progress indicator and a title text. bind checks statusText, progressIndicator and
 * titleText in order, and the first missing id produces a NullPointerException carrying its
 * resource name. When all three are found, the root is cast and the private constructor stores
 * them.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.syriren.makani.R;

public final class OfflineComponentDownloadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind with every argument already checked.
   */
  private OfflineComponentDownloadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView statusText, @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineComponentDownloadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
    id = R.id.statusText;
    TextView statusText = ViewBindings.findChildViewById(rootView, id);
    if (statusText == null) {
      break missingId;
    }

    id = R.id.progressIndicator;
    // The lookup result is cast to CircularProgressIndicator on assignment, so a view of another
    // type under this id throws ClassCastException here rather than reaching the constructor.
    CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
    if (progressIndicator == null) {
      break missingId;
    }

    id = R.id.titleText;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

      return new OfflineComponentDownloadingBinding((ConstraintLayout) rootView, statusText, progressIndicator, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
