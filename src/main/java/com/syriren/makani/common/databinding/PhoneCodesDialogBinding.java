/*
 * Binds the phone-codes dialog, whose layout is one RecyclerView that serves both as root and as
 * the codes list; inflate creates it and passes it to bind.
 */
package com.syriren.makani.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.R;

public final class PhoneCodesDialogBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView codes;

  public PhoneCodesDialogBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.codes = list;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach false and adds the root afterwards, so attachToParent true needs a
   * non-null parent; the returned binding always comes from bind.
   */
  @NonNull
  public static PhoneCodesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_codes_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a RecyclerView fails the cast with ClassCastException before any binding is
   * made.
   */
  @NonNull
  public static PhoneCodesDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView list = (RecyclerView) rootView;
    return new PhoneCodesDialogBinding(list, list);
  }
}
