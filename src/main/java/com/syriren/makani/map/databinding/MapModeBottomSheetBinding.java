/*
 * Binds the map mode bottom sheet layout's views to typed fields, so callers reach the close
 * button and toggle group without repeated lookups. Both inflate overloads end in bind, which
 * looks up each required child by ID and throws at the first one that is absent. The root view is
 * cast to ConstraintLayout, so the layout's top element must be one.
 */
package com.syriren.makani.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.syriren.makani.R;

public final class MapModeBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  private MapModeBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton close,
      @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.root = rootView;
    this.close = close;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MapModeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapModeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent used only for layout parameters, so
    // the call returns the inflated root rather than the parent. Attaching is done separately
    // below, and bind always receives that root.
    View root = inflater.inflate(R.layout.map_mode_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapModeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the ID that was not
    // found, so one exception path below can name it.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      return new MapModeBottomSheetBinding((ConstraintLayout) rootView, close, toggleGroup);
    }
    // Turns the missing ID into its resource name, so a failed toggleGroup lookup reports that
    // entry's name in the message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
