package com.syriren.makani.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.syriren.makani.feedback.FeedbackScreen;

public final class FeedbackScreenBinding implements ViewBinding {
    @NonNull
    public final FeedbackScreen rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MaterialButton submitButton;

    public FeedbackScreenBinding(@NonNull FeedbackScreen rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull FeedbackScreen screen,
            @NonNull RecyclerView recyclerView, @NonNull FrameLayout container,
            @NonNull MaterialButton submitButton, @NonNull MaterialCardView optionCard,
            @NonNull ConstraintLayout infoCard, @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.container = container;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
