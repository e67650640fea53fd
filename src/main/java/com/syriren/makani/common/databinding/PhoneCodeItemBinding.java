/*
 * Binds a phone-code list item whose layout is a single TextView: inflate builds the view and
 * hands it to bind, which casts it and uses that same view as root, primaryText and secondaryText.
 */
package com.syriren.makani.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.R;

public final class PhoneCodeItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView primaryText;

  // The item is one text view: it shows the code and takes the click.
  @NonNull
  public final TextView secondaryText;

  /**
   * secondaryText is set to the same view as primaryText, so writing to either one changes the
   * single text view.
   */
  public PhoneCodeItemBinding(@NonNull TextView rootView, @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = primaryText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated against parent with attach false so parent can supply layout params,
   * then added by hand; with attachToParent true a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static PhoneCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCodeItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView primaryText = (TextView) rootView;
    return new PhoneCodeItemBinding(primaryText, primaryText);
  }
}
