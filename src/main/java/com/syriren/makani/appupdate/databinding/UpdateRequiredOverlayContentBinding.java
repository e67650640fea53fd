package com.syriren.makani.appupdate.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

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

}
