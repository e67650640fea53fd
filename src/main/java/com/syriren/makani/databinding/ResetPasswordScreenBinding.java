package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.syriren.makani.common.view.DotPageIndicator;
import com.syriren.makani.resetpassword.ResetPasswordScreen;

public final class ResetPasswordScreenBinding implements ViewBinding {
  @NonNull
  public final ResetPasswordScreen rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final DotPageIndicator pageIndicator;

  @NonNull
  public final ViewPager2 pager;

  public ResetPasswordScreenBinding(@NonNull ResetPasswordScreen rootView,
      @NonNull ImageView backgroundImage, @NonNull DotPageIndicator pageIndicator,
      @NonNull ResetPasswordScreen rootView_, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.pageIndicator = pageIndicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
