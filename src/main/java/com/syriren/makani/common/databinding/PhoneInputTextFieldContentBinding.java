/*
 * Binds the phone input field's content, which is inflated straight into an existing parent so the
 * parent itself becomes the root. bind looks up six required children in turn (container, country
 * prefix, divider, text input, end action and error text) and stops at the first one absent,
 * naming its resource in the exception. Once built, the binding exposes each child as a final
 * field.
 */
package com.syriren.makani.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.syriren.makani.R;

public final class PhoneInputTextFieldContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final MaterialTextView countryPrefix;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final MaterialTextView endAction;

  @NonNull
  public final MaterialTextView error;

  private PhoneInputTextFieldContentBinding(@NonNull View rootView,
      @NonNull LinearLayout inputContainer, @NonNull MaterialTextView countryPrefix,
      @NonNull View divider, @NonNull TextInputEditText input,
      @NonNull MaterialTextView endAction, @NonNull MaterialTextView error) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
    this.countryPrefix = countryPrefix;
    this.divider = divider;
    this.input = input;
    this.endAction = endAction;
    this.error = error;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * inflate(layout, parent) with a non-null parent attaches the layout's views to parent and
   * returns it, so bind receives parent and searches its children; parent is null-checked first
   * because the views have nowhere else to go.
   */
  @NonNull
  public static PhoneInputTextFieldContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.phone_input_text_field_content, parent);
    return bind(parent);
  }

  @NonNull
  public static PhoneInputTextFieldContentBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the first
    // missing view; the labeled block sends every failed lookup to the one shared error path
    // below.
    int id;
    missingId: {
      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }
      id = R.id.country_prefix;
      MaterialTextView countryPrefix = ViewBindings.findChildViewById(rootView, id);
      if (countryPrefix == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.end_action;
      MaterialTextView endAction = ViewBindings.findChildViewById(rootView, id);
      if (endAction == null) {
        break missingId;
      }
      id = R.id.error;
      MaterialTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      return new PhoneInputTextFieldContentBinding(rootView, inputContainer, countryPrefix,
          divider, input, endAction, error);
    }
    // Example: if input_container and country_prefix are found but divider is not, id is
    // R.id.divider here and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
