package com.syriren.makani.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NavigationDestinationInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final View top;

  @NonNull
  public final TextView titleText;

  public NavigationDestinationInfoBinding(@NonNull LinearLayout rootView, @NonNull View top,
      @NonNull TextView subtitleText, @NonNull TextView title, @NonNull View bottom) {
    this.rootView = rootView;
    this.top = top;
    this.titleText = title;
    this.bottom = bottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
