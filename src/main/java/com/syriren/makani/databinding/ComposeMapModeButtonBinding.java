/*
 * Inflates the map-mode button layout, requires a MapModeButton child with id map_mode_button, and
 * keeps the FrameLayout root for getRoot. The child check happens inline in inflate; there is no
 * separate bind method.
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
import com.syriren.makani.map.MapModeButton;

public final class ComposeMapModeButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ComposeMapModeButtonBinding(@NonNull FrameLayout rootView,
            @NonNull MapModeButton iconButton) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeMapModeButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, and the parent, if any, only supplies layout params.
        // Attaching is done by addView when attachToParent is true, and this happens before the
        // child is checked, so a missing map_mode_button throws after the root was already added.
        View root = inflater.inflate(R.layout.compose_map_mode_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.map_mode_button;
        MapModeButton iconButton = ViewBindings.findChildViewById(root, id);
        if (iconButton == null) {
            String missingId =
                root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ComposeMapModeButtonBinding((FrameLayout) root, iconButton);
    }
}
