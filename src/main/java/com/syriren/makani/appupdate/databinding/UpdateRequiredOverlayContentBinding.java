/*
 * View binding for the update-required overlay content. inflate() inflates the layout straight
 * into a parent, and bind() then looks up the button, message and title inside it, keeping the
 * root and button for callers.
 */
package com.syriren.makani.appupdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;

public final class UpdateRequiredOverlayContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton button;

  public UpdateRequiredOverlayContentBinding(@NonNull View rootView,
      @NonNull MaterialButton button, @NonNull TextView title, @NonNull TextView message) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateRequiredOverlayContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is attached to it and the parent becomes the binding
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, inflate attaches the new views to it, so the lookups run on the parent
    // rather than on a separate inflated root.
    inflater.inflate(R.layout.update_required_overlay_content, parent);
    return bind(parent);
  }

  @NonNull
  public static UpdateRequiredOverlayContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the first missing id in order
    // button, message, title for the error below.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UpdateRequiredOverlayContentBinding(rootView, button, title, message);
    }
    // Turns the numeric id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
