package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.details.DetailsScreen;
import com.syriren.makani.poi.PoiComposeView;

public final class DetailsScreenBinding implements ViewBinding {
    @NonNull
    public final DetailsScreen rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LoadingBottomSheetBinding loadingSheet;

    @NonNull
    public final PoiComposeView poiView;

    @NonNull
    public final SearchBarBinding searchBar;

    public DetailsScreenBinding(@NonNull DetailsScreen rootView, @NonNull ConstraintLayout container,
            @NonNull DetailsScreen screen, @NonNull LoadingBottomSheetBinding loadingSheet,
            @NonNull PoiComposeView poiView, @NonNull SearchBarBinding searchBar) {
        this.rootView = rootView;
        this.container = container;
        this.loadingSheet = loadingSheet;
        this.poiView = poiView;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
