/*
 * Binds a destination info block, rooted at a LinearLayout, to an action text, a phone number
 * text, a title text and two plain views named top and bottom. bind looks up actionText, bottom,
 * phoneNumber, titleText and top in that order, throwing a NullPointerException that names the
 * first missing one. Only when all five exist is the root cast and the private constructor called.
 * NavigationBottomSheetBinding reaches it through its destinationInfo child.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;

public final class NavigationDestinationInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  /**
   * bottom and top are held as untyped Views; bind checks only that they exist.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View top;

  private NavigationDestinationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionText, @NonNull View bottom, @NonNull TextView phoneNumber,
      @NonNull TextView titleText, @NonNull View top) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.bottom = bottom;
    this.phoneNumber = phoneNumber;
    this.titleText = titleText;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDestinationInfoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early keeps id at the failed lookup, e.g. R.id.phoneNumber if only that
    // child is absent.
    missingId: {
      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      return new NavigationDestinationInfoBinding((LinearLayout) rootView, actionText, bottom,
          phoneNumber, titleText, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
