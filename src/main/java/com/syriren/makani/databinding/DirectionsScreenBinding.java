/*
 * Binds the directions screen, rooted in a DirectionsScreen, to a MaterialCardView, a distance
 * TextView, a NavigationPoints view and a nested NavigationOptionsBinding. bind looks up the four
 * children by id in order, converts the options view into its own binding partway through, and
 * throws a NullPointerException naming the first missing id. The public constructor accepts
 * already-resolved parts without checking them.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.syriren.makani.R;
import com.syriren.makani.route.DirectionsScreen;
import com.syriren.makani.route.NavigationPoints;

public final class DirectionsScreenBinding implements ViewBinding {
    @NonNull
    public final DirectionsScreen rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final NavigationOptionsBinding optionsBinding;

    @NonNull
    public final NavigationPoints points;

    public DirectionsScreenBinding(@NonNull DirectionsScreen rootView,
            @NonNull MaterialCardView cardView,
            @NonNull TextView distanceText, @NonNull NavigationOptionsBinding optionsBinding,
            @NonNull NavigationPoints points) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.distanceText = distanceText;
        this.optionsBinding = optionsBinding;
        this.points = points;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectionsScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order matters for the error: with card_view present but distance_text and points
            // both absent, id holds R.id.distance_text when the block is left.
            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.distance_text;
            TextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }
            id = R.id.options;
            View options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }
            // Built before points is searched; an exception from NavigationOptionsBinding.bind
            // escapes here instead of the missing-id message.
            NavigationOptionsBinding optionsBinding = NavigationOptionsBinding.bind(options);
            id = R.id.points;
            NavigationPoints points = ViewBindings.findChildViewById(rootView, id);
            if (points == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a DirectionsScreen.
            return new DirectionsScreenBinding((DirectionsScreen) rootView, cardView, distanceText,
                    optionsBinding, points);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
