/*
 * Binding with no constructor or factory method: callers assign the public rootView field, and
 * getRoot returns whatever was last assigned.
 */
package com.syriren.makani.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InputTextFieldContentBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
