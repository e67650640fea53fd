/*
 * Creates or binds the contact details block of a point of interest, rooted at the custom
 * PoiContactDetailsView, and exposes phone, email, website and address rows plus their text views.
 * inflate builds the layout from R.layout.poi_contact_details, attaches it to parent if asked, and
 * hands the root to bind. bind searches for eight ids in order, phone row first and address row
 * last, and throws a NullPointerException naming the first one missing. Otherwise it casts the
 * root and returns the binding.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;

import com.syriren.makani.poi.PoiContactDetailsView;

public final class PoiContactDetailsBinding implements ViewBinding {
  @NonNull
  public final PoiContactDetailsView rootView;

  /**
   * The row fields are plain View, so any view type under a row id is accepted, while the text
   * fields require TextView.
   */
  @NonNull
  public final View phoneRow;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final View emailRow;

  @NonNull
  public final TextView emailText;

  /**
   * domainText has no row of its own; it is looked up between emailText and websiteRow.
   */
  @NonNull
  public final TextView domainText;

  @NonNull
  public final View websiteRow;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final View addressRow;

  public PoiContactDetailsBinding(@NonNull PoiContactDetailsView rootView,
      @NonNull View phoneRow, @NonNull TextView phoneText, @NonNull View emailRow,
      @NonNull TextView emailText, @NonNull TextView domainText, @NonNull View websiteRow,
      @NonNull TextView addressText, @NonNull View addressRow) {
    this.rootView = rootView;
    this.phoneRow = phoneRow;
    this.phoneText = phoneText;
    this.emailRow = emailRow;
    this.emailText = emailText;
    this.domainText = domainText;
    this.websiteRow = websiteRow;
    this.addressText = addressText;
    this.addressRow = addressRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, with parent only supplying layout params, and is added by hand
    // when attachToParent is true, so bind works the same on an attached or a detached root.
    View root = inflater.inflate(R.layout.poi_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiContactDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block keeps the id of the first missing child view.
    missingId: {
      id = R.id.phone_row;
      View phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.email_row;
      View emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.domain_text;
      TextView domainText = ViewBindings.findChildViewById(rootView, id);
      if (domainText == null) {
        break missingId;
      }

      id = R.id.website_row;
      View websiteRow = ViewBindings.findChildViewById(rootView, id);
      if (websiteRow == null) {
        break missingId;
      }

      // addressText is read from contact_address_text, not from an id named address_text.
      id = R.id.contact_address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.address_row;
      View addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      // Reached only when all eight searches succeed; the cast throws ClassCastException if the
      // root is not a PoiContactDetailsView.
      return new PoiContactDetailsBinding((PoiContactDetailsView) rootView, phoneRow, phoneText,
          emailRow, emailText, domainText, websiteRow, addressText, addressRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
