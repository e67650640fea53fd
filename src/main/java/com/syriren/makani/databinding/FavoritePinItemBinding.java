/*
 * Binds one favorite pin item: a ConstraintLayout holding title and subtitle TextViews and icon
 * and action ImageViews. bind finds the four children by id in order and throws a
 * NullPointerException naming the first missing one. The public constructor builds a holder from
 * views without any lookup. There is no inflate method, so the item layout must already be
 * inflated.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syriren.makani.R;

public final class FavoritePinItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final TextView subtitleText;

    public FavoritePinItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull ImageView iconImage,
            @NonNull ImageView actionImage, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionImage = actionImage;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoritePinItemBinding bind(@NonNull View rootView) {
        int id;
        // With title_text and icon_image found but action_image absent, the break leaves id as
        // R.id.action_image and subtitle_text is never searched.
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.action_image;
            ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
            if (actionImage == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; otherwise it throws ClassCastException.
            return new FavoritePinItemBinding((ConstraintLayout) rootView, titleText, iconImage,
                    actionImage, subtitleText);
        }
        // The id still set from the failed lookup is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
