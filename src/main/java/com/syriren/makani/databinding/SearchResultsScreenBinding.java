package com.syriren.makani.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.common.view.BackgroundToggableFrameLayout;
import com.syriren.makani.common.view.BottomSheetLinearLayout;
import com.syriren.makani.search.SearchResultsScreen;

public final class SearchResultsScreenBinding implements ViewBinding {
  @NonNull
  public final SearchResultsScreen rootView;

  @NonNull
  public final BackgroundToggableFrameLayout backgroundFrame;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final Group group;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final BottomSheetLinearLayout sheetLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final TextView emptyText;

  public SearchResultsScreenBinding(@NonNull SearchResultsScreen rootView,
      @NonNull BottomSheetLinearLayout sheetLayout,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull BackgroundToggableFrameLayout backgroundFrame, @NonNull Space firstSpace,
      @NonNull Guideline guideline, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull Barrier barrier, @NonNull TextView titleText,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull Group group,
      @NonNull RecyclerView resultsList, @NonNull MaterialButton firstButton,
      @NonNull SearchBarBinding searchBar, @NonNull MaterialButton secondButton,
      @NonNull ProgressBar progressBar, @NonNull SearchResultsScreen rootView_,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backgroundFrame = backgroundFrame;
    this.guideline = guideline;
    this.firstFrame = firstFrame;
    this.firstButton = firstButton;
    this.firstDivider = firstDivider;
    this.group = group;
    this.resultsList = resultsList;
    this.secondFrame = secondFrame;
    this.secondButton = secondButton;
    this.secondDivider = secondDivider;
    this.sheetLayout = sheetLayout;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
