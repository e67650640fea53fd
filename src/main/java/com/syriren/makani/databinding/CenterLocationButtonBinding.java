/*
 * Inflates the center-location button layout, checks that it contains a CenterLocationButton
 * child, and keeps only the FrameLayout root, which getRoot returns. The lookup is done inline in
 * inflate against the freshly inflated root, not in a separate bind method.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;
import com.syriren.makani.map.CenterLocationButton;

public final class CenterLocationButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public CenterLocationButtonBinding(@NonNull FrameLayout rootView,
            @NonNull CenterLocationButton iconButton) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterLocationButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so any parent only supplies layout params, and attachToParent
        // true needs a non-null parent. The root is added before the child lookup, so a failed
        // lookup still leaves it attached.
        View root = inflater.inflate(R.layout.center_location_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.center_location_button;
        CenterLocationButton iconButton = ViewBindings.findChildViewById(root, id);
        if (iconButton == null) {
            String missingId =
                root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CenterLocationButtonBinding((FrameLayout) root, iconButton);
    }
}
