package com.syriren.makani.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.editprofile.EditProfileScreen;

public final class EditProfileScreenBinding implements ViewBinding {
    @NonNull
    public final EditProfileScreen rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final ImageView editImage;

    @NonNull
    public final InputTextField firstNameInput;

    @NonNull
    public final InputTextField lastNameInput;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final InputTextField emailInput;

    @NonNull
    public final TextView footerText;

    public EditProfileScreenBinding(@NonNull EditProfileScreen rootView,
            @NonNull ImageView avatarImage, @NonNull Barrier barrierFirstRow,
            @NonNull TextView nameLabel, @NonNull ImageView editImage,
            @NonNull InputTextField firstNameInput, @NonNull InputTextField lastNameInput,
            @NonNull FrameLayout container, @NonNull InputTextField emailInput,
            @NonNull TextView footerText, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameLabel = nameLabel;
        this.editImage = editImage;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.container = container;
        this.emailInput = emailInput;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
