package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.syriren.makani.common.view.DotPageIndicator;
import com.syriren.makani.signup.SignUpScreen;

public final class SignUpScreenBinding implements ViewBinding {
  @NonNull
  public final SignUpScreen rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final ImageView personImage;

  @NonNull
  public final DotPageIndicator pagerIndicator;

  @NonNull
  public final ViewPager2 signUpContent;

  public SignUpScreenBinding(@NonNull final SignUpScreen rootView,
      @NonNull final ImageView carImage, @NonNull final ImageView personImage,
      @NonNull final DotPageIndicator pagerIndicator, @NonNull final ViewPager2 signUpContent,
      @NonNull final SignUpScreen root) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.personImage = personImage;
    this.pagerIndicator = pagerIndicator;
    this.signUpContent = signUpContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
