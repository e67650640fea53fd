package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.syriren.makani.profile.AvatarPreviewScreen;
import com.syriren.makani.profile.KeyholeView;

public final class AvatarPreviewScreenBinding implements ViewBinding {
    @NonNull
    public final AvatarPreviewScreen rootView;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final KeyholeView keyholeView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button actionButton;

    public AvatarPreviewScreenBinding(@NonNull AvatarPreviewScreen rootView,
            @NonNull PhotoView photoView, @NonNull AvatarPreviewScreen screen,
            @NonNull TextView titleText, @NonNull KeyholeView keyholeView,
            @NonNull ProgressBar progressBar, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.titleText = titleText;
        this.keyholeView = keyholeView;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
