package com.syriren.makani.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.common.view.PhoneInputTextField;
import com.syriren.makani.editprofile.EditPhoneNumberScreen;

public final class EditPhoneNumberScreenBinding implements ViewBinding {
    @NonNull
    public final EditPhoneNumberScreen rootView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final PhoneInputTextField phoneInput;

    @NonNull
    public final InputTextField textInput;

    public EditPhoneNumberScreenBinding(@NonNull EditPhoneNumberScreen rootView,
            @NonNull ImageView arrowBack, @NonNull EditPhoneNumberScreen screen,
            @NonNull Button saveButton, @NonNull PhoneInputTextField phoneInput,
            @NonNull InputTextField textInput) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.phoneInput = phoneInput;
        this.textInput = textInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
