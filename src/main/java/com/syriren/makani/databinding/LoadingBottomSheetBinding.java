package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.databinding.ErrorItemBinding;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

public final class LoadingBottomSheetBinding implements ViewBinding {
  @NonNull
  public final BottomSheetLinearLayout rootView;

  @NonNull
  public final ErrorItemBinding errorItem;

  @NonNull
  public final ProgressBar progressBar;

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
}
