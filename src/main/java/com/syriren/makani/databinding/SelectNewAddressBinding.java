package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

public final class SelectNewAddressBinding implements ViewBinding {
  @NonNull
  public final BottomSheetLinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  public SelectNewAddressBinding(@NonNull final BottomSheetLinearLayout rootView,
      @NonNull final MaterialButton confirmButton, @NonNull final BottomSheetLinearLayout root) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
