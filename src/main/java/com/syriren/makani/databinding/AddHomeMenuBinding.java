package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

public final class AddHomeMenuBinding implements ViewBinding {
    @NonNull
    public final BottomSheetLinearLayout rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    public AddHomeMenuBinding(@NonNull BottomSheetLinearLayout rootView,
            @NonNull BottomSheetLinearLayout bottomSheetCard, @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
