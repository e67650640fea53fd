/*
 * Binds a loading bottom sheet whose root is a BottomSheetLinearLayout, exposing the root, a
 * nested error item binding and a progress bar. bind finds the error item and wraps it with
 * ErrorItemBinding.bind before looking up the progress bar. A missing child raises a
 * NullPointerException carrying its resource name.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;

import com.syriren.makani.common.databinding.ErrorItemBinding;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

public final class LoadingBottomSheetBinding implements ViewBinding {
  @NonNull
  public final BottomSheetLinearLayout rootView;

  @NonNull
  public final ErrorItemBinding errorItem;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The favoritesRecyclerView parameter receives the root view itself from bind and is not stored.
   */
  public LoadingBottomSheetBinding(@NonNull BottomSheetLinearLayout rootView,
      @NonNull ErrorItemBinding errorItem,
      @NonNull BottomSheetLinearLayout favoritesRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.errorItem = errorItem;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_item;
      View errorItem = ViewBindings.findChildViewById(rootView, id);
      if (errorItem == null) {
        break missingId;
      }
      ErrorItemBinding binding_errorItem = ErrorItemBinding.bind(errorItem);

      // No id lookup happens here: the value is the root cast to BottomSheetLinearLayout, so a
      // root of another type fails with ClassCastException at this point.
      BottomSheetLinearLayout favoritesRecyclerView = (BottomSheetLinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LoadingBottomSheetBinding((BottomSheetLinearLayout) rootView, binding_errorItem,
          favoritesRecyclerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
