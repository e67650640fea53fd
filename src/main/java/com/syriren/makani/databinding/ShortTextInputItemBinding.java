/*
 * Wraps a LinearLayout held in a public, mutable field; getRoot returns whatever that field holds
 * when called.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShortTextInputItemBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
