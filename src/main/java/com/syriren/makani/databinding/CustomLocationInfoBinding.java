/*
 * Gives typed access to the custom location info layout: a ConstraintLayout root holding a
 * FavoriteButton and title and subtitle TextViews. inflate creates the tree and defers to bind,
 * which finds the three children by id in order and casts the root. The public constructor also
 * lets a holder be built from views the caller already has, with no lookup or check.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;
import com.syriren.makani.poi.FavoriteButton;

public final class CustomLocationInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FavoriteButton favoriteButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public CustomLocationInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FavoriteButton favoriteButton, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.favoriteButton = favoriteButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params; attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.custom_location_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLocationInfoBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block keeps the id of the first missing child view.
        missingId: {
            // This child is searched first, so if both favorite_button and titleText are absent,
            // the message names favorite_button.
            id = R.id.favorite_button;
            FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only after all three lookups returned non-null; the root must be a
            // ConstraintLayout or the cast throws ClassCastException.
            return new CustomLocationInfoBinding((ConstraintLayout) rootView, favoriteButton, titleText,
                    subtitleText);
        }
        // getResourceName yields the entry's full name, of the form package:id/subtitleText, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
