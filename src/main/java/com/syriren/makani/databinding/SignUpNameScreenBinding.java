package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.signup.SignUpNameScreen;

public final class SignUpNameScreenBinding implements ViewBinding {
  @NonNull
  public final SignUpNameScreen rootView;

  @NonNull
  public final InputTextField firstNameInput;

  @NonNull
  public final InputTextField lastNameInput;

  @NonNull
  public final Button nextButton;

  public SignUpNameScreenBinding(@NonNull final SignUpNameScreen rootView,
      @NonNull final InputTextField firstNameInput, @NonNull final InputTextField lastNameInput,
      @NonNull final Button nextButton, @NonNull final TextView errorText,
      @NonNull final SignUpNameScreen root) {
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
