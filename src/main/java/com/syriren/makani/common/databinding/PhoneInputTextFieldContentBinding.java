package com.syriren.makani.common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class PhoneInputTextFieldContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView codeRequiredNotice;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView inputFieldLabel;

  @NonNull
  public final TextInputEditText inputField;

  public PhoneInputTextFieldContentBinding(@NonNull View rootView,
      @NonNull MaterialTextView codeRequiredNotice, @NonNull View divider,
      @NonNull MaterialTextView inputFieldLabel,
      @NonNull MaterialTextView inputFieldOptionalLabel, @NonNull TextInputEditText inputField,
      @NonNull LinearLayout phoneCodeContainer) {
    this.rootView = rootView;
    this.codeRequiredNotice = codeRequiredNotice;
    this.divider = divider;
    this.inputFieldLabel = inputFieldLabel;
    this.inputField = inputField;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
