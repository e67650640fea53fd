package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.poi.FavoriteButton;

public final class CustomLocationInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FavoriteButton favoriteButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public CustomLocationInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FavoriteButton favoriteButton, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ConstraintLayout poiCard) {
        this.rootView = rootView;
        this.favoriteButton = favoriteButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
