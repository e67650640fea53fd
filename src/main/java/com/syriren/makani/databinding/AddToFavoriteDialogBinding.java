package com.syriren.makani.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddToFavoriteDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputEditText inputField;

    public AddToFavoriteDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputField) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
