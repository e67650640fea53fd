package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.syriren.makani.route.DirectionsScreen;
import com.syriren.makani.route.NavigationPoints;

public final class DirectionsScreenBinding implements ViewBinding {
    @NonNull
    public final DirectionsScreen rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final NavigationOptionsBinding optionsBinding;

    @NonNull
    public final NavigationPoints points;

    public DirectionsScreenBinding(@NonNull DirectionsScreen rootView,
            @NonNull MaterialCardView cardView,
            @NonNull TextView distanceText, @NonNull NavigationOptionsBinding optionsBinding,
            @NonNull NavigationPoints points) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.distanceText = distanceText;
        this.optionsBinding = optionsBinding;
        this.points = points;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
