package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class AddressProposalLoadingDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialButton cancelButton;

    public AddressProposalLoadingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull View divider, @NonNull TextView titleText, @NonNull ImageView iconImage,
            @NonNull TextView messageText, @NonNull MaterialButton cancelButton) {
        this.rootView = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
