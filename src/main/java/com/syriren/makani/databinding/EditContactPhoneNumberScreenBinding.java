package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.PhoneInputTextField;
import com.syriren.makani.editprofile.EditContactPhoneNumberScreen;

public final class EditContactPhoneNumberScreenBinding implements ViewBinding {
    @NonNull
    public final EditContactPhoneNumberScreen rootView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final PhoneInputTextField phoneInput;

    public EditContactPhoneNumberScreenBinding(@NonNull EditContactPhoneNumberScreen rootView,
            @NonNull ImageView arrowBack, @NonNull EditContactPhoneNumberScreen screen,
            @NonNull Button saveButton, @NonNull PhoneInputTextField phoneInput) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.phoneInput = phoneInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
