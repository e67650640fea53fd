/*
 * Binding that keeps no view fields and has no inflate or bind method; only getRoot is defined.
 */
package com.syriren.makani.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoadingItemBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
