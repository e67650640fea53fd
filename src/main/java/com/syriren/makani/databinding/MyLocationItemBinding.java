/*
 * Wraps a ConstraintLayout root for ViewBinding; getRoot hands back the public rootView field,
 * which this class never assigns.
 */
package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MyLocationItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
