/*
 * Binds a SearchBar root and keeps its icon, second icon, hint text and clear icon as fields. bind
 * requires six IDs, including a Barrier and a Space. It throws a NullPointerException naming the
 * first one missing. SearchResultsScreenBinding.bind calls this on the view it finds under
 * R.id.search_bar.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;
import com.syriren.makani.main.SearchBar;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final SearchBar rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView secondIconImage;

  /**
   * Public; parameters come in bind's lookup order, which differs from the field order.
   */
  public SearchBarBinding(@NonNull SearchBar rootView, @NonNull ImageView iconImage,
      @NonNull Barrier barrier, @NonNull ImageView secondIconImage, @NonNull Space secondText,
      @NonNull TextView hintText, @NonNull ImageView clearIcon) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.secondIconImage = secondIconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are absent: icon_image is checked
      // first and clear_icon last.
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.second_icon_image;
      ImageView secondIconImage = ViewBindings.findChildViewById(rootView, id);
      if (secondIconImage == null) {
        break missingId;
      }

      // second_text is assigned to a Space variable, so a view of another type under this ID fails
      // with ClassCastException.
      id = R.id.second_text;
      Space secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.clear_icon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a SearchBar.
      return new SearchBarBinding((SearchBar) rootView, iconImage, barrier, secondIconImage,
          secondText, hintText, clearIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
