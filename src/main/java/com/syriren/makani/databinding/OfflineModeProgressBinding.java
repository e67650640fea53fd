/*
 * Maps a progress card rooted at a MaterialCardView to its hide button, message text and circular
 * progress indicator. bind looks the three up in that fixed order and stops at the first one that
 * is missing, so only the earliest absent view is ever reported. When all three exist it casts the
 * root and builds the binding.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.syriren.makani.R;

public final class OfflineModeProgressBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton hide;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  private OfflineModeProgressBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton hide, @NonNull TextView messageText, @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.hide = hide;
    this.messageText = messageText;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineModeProgressBinding bind(@NonNull View rootView) {
    int id;
    // Example: if message_text is absent, id equals R.id.message_text at the break,
    // progress_indicator is never searched, and the exception names message_text.
    missingId: {
      id = R.id.hide;
      MaterialButton hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      // The result is assigned as CircularProgressIndicator, so a view of another type under this
      // id throws ClassCastException rather than breaking out.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new OfflineModeProgressBinding((MaterialCardView) rootView, hide, messageText, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
