/*
 * Binds a HomeRequestLocationView root and requires four children: a MaterialButton with id
 * request_location_button, two ImageViews and a message TextView. bind checks them in that order
 * and throws a NullPointerException naming the first missing id. The holder exposes button through
 * a public field alongside rootView, which getRoot returns.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;
import com.syriren.makani.profile.HomeRequestLocationView;

public final class HomeRequestLocationViewBinding implements ViewBinding {
    @NonNull
    public final HomeRequestLocationView rootView;

    /**
     * Resolved from R.id.request_location_button, so the field name and the id differ.
     */
    @NonNull
    public final MaterialButton button;

    public HomeRequestLocationViewBinding(@NonNull HomeRequestLocationView rootView,
            @NonNull MaterialButton button,
            @NonNull ImageView iconImage, @NonNull ImageView locationIcon,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeRequestLocationViewBinding bind(@NonNull View rootView) {
        // On a missing child the block is left with that child's id for the error below.
        int id;
        missingId: {
            id = R.id.request_location_button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // With the button found but icon_image absent, id becomes R.id.icon_image before the
            // break, and location_icon and message_text are not searched.
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.location_icon;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Reached only if all four lookups succeeded; the cast throws ClassCastException
            // unless the root is a HomeRequestLocationView.
            return new HomeRequestLocationViewBinding((HomeRequestLocationView) rootView,
                button, iconImage, locationIcon, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
