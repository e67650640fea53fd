package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syriren.makani.search.SearchScreen;

public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  public final SearchScreen rootView;

  @NonNull
  public final MaterialButton filterButton;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextInputEditText queryInput;

  @NonNull
  public final TextInputLayout queryLayout;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final View secondDivider;

  public SearchScreenBinding(@NonNull SearchScreen rootView, @NonNull ImageView iconImage,
      @NonNull RecyclerView resultsList, @NonNull Barrier barrier, @NonNull TextView titleText,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull Group group,
      @NonNull MaterialButton filterButton, @NonNull TextInputEditText queryInput,
      @NonNull TextInputLayout queryLayout, @NonNull SearchScreen rootView_) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.firstDivider = firstDivider;
    this.group = group;
    this.iconImage = iconImage;
    this.queryInput = queryInput;
    this.queryLayout = queryLayout;
    this.resultsList = resultsList;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
