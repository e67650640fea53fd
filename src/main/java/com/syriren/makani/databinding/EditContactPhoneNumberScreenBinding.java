/*
 * Binds the edit-contact-phone-number layout, rooted in an EditContactPhoneNumberScreen, to a
 * close ImageView, a confirm Button and a PhoneInputTextField. Both inflate overloads inflate
 * R.layout.edit_contact_phone_number_screen and pass the root to bind. bind resolves the three
 * children in order and builds an immutable holder through the private constructor. A missing
 * child ends bind with a NullPointerException whose message carries the resource name of the first
 * id not found.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import com.syriren.makani.common.view.PhoneInputTextField;
import com.syriren.makani.editprofile.EditContactPhoneNumberScreen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;

public final class EditContactPhoneNumberScreenBinding implements ViewBinding {
    @NonNull
    private final EditContactPhoneNumberScreen rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final Button confirm;

    @NonNull
    public final PhoneInputTextField phoneInput;

    private EditContactPhoneNumberScreenBinding(@NonNull EditContactPhoneNumberScreen rootView, @NonNull ImageView closeButton, @NonNull Button confirm, @NonNull PhoneInputTextField phoneInput) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirm = confirm;
        this.phoneInput = phoneInput;
    }

    @Override
    @NonNull
    public EditContactPhoneNumberScreen getRoot() {
        return rootView;
    }

    @NonNull
    public static EditContactPhoneNumberScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditContactPhoneNumberScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps attaching under this method's control; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.edit_contact_phone_number_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditContactPhoneNumberScreenBinding bind(@NonNull View rootView) {
        int id;
        // The block is left by break with id set to the failed lookup. For example, if closeButton
        // is found but confirm is missing, the message names confirm and phoneInput is never
        // searched.
        missingId: {
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.confirm;
            Button confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            PhoneInputTextField phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is an
            // EditContactPhoneNumberScreen.
            return new EditContactPhoneNumberScreenBinding((EditContactPhoneNumberScreen) rootView, closeButton, confirm, phoneInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
