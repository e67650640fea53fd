/*
 * Binds a SearchScreen root to its icon image, offline header, query input layout and edit text,
 * results list and retry button. bind looks up six IDs in a fixed order; these IDs use camelCase
 * names such as R.id.resultsList. It throws a NullPointerException naming the first one absent.
 * The constructor is public, so a binding can also be built from views the caller already holds.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syriren.makani.R;
import com.syriren.makani.search.SearchScreen;

public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  public final SearchScreen rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as LinearLayout, so bind fails with ClassCastException if the view under
   * R.id.offlineModeHeader is another type.
   */
  @NonNull
  public final LinearLayout offlineModeHeader;

  @NonNull
  public final TextInputLayout queryLayout;

  /**
   * Found under R.id.resultsList, a separate ID from the R.id.results_list that
   * SearchResultsScreenBinding uses.
   */
  @NonNull
  public final RecyclerView resultsList;

  /**
   * A plain Button here, while the results screen's retry is a MaterialButton.
   */
  @NonNull
  public final Button retry;

  @NonNull
  public final TextInputEditText search;

  public SearchScreenBinding(@NonNull SearchScreen rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout offlineModeHeader, @NonNull TextInputLayout queryLayout,
      @NonNull RecyclerView resultsList, @NonNull Button retry,
      @NonNull TextInputEditText search) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.offlineModeHeader = offlineModeHeader;
    this.queryLayout = queryLayout;
    this.resultsList = resultsList;
    this.retry = retry;
    this.search = search;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.offlineModeHeader;
      LinearLayout offlineModeHeader = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeHeader == null) {
        break missingId;
      }

      id = R.id.queryLayout;
      TextInputLayout queryLayout = ViewBindings.findChildViewById(rootView, id);
      if (queryLayout == null) {
        break missingId;
      }

      id = R.id.resultsList;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new SearchScreenBinding((SearchScreen) rootView, iconImage, offlineModeHeader,
          queryLayout, resultsList, retry, search);
    }
    // id still holds the last ID tried, so the message names the first missing view in lookup
    // order, from iconImage through search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
