package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syriren.makani.offlinemode.OfflineModeScreen;

public final class OfflineModeScreenBinding implements ViewBinding {
  @NonNull
  public final OfflineModeScreen rootView;

  @NonNull
  public final SwitchMaterial offlineModeSwitch;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider1;

  @NonNull
  public final SwitchMaterial syncOnReconnectSwitch;

  @NonNull
  public final View divider2;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ConstraintLayout contentLayout;

  public OfflineModeScreenBinding(@NonNull OfflineModeScreen rootView,
      @NonNull SwitchMaterial offlineModeSwitch, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull View divider1,
      @NonNull OfflineModeScreen screenView, @NonNull SwitchMaterial syncOnReconnectSwitch,
      @NonNull View divider2, @NonNull RecyclerView itemList,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.offlineModeSwitch = offlineModeSwitch;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.divider1 = divider1;
    this.syncOnReconnectSwitch = syncOnReconnectSwitch;
    this.divider2 = divider2;
    this.itemList = itemList;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
