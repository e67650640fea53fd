/*
 * View binding for a dialog layout whose LinearLayout root holds two TextViews. Both inflate
 * methods end in bind, which looks up each required child by id and throws if one is absent, so a
 * binding exists only when every view was found.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;

public final class DialogAvatarSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView selectFromCamera;

    @NonNull
    public final TextView selectFromGallery;

    private DialogAvatarSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView selectFromCamera, @NonNull TextView selectFromGallery) {
        this.rootView = rootView;
        this.selectFromCamera = selectFromCamera;
        this.selectFromGallery = selectFromGallery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAvatarSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAvatarSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so bind always receives
        // the layout root. When attachToParent is true, parent must be non-null, or addView fails.
        View root = inflater.inflate(R.layout.dialog_avatar_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAvatarSelectorBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this labeled block with id still holding the missing view's id,
        // which the error below reports. Only a pass in which every lookup succeeds returns.
        missingId: {
            id = R.id.selectFromCamera;
            TextView selectFromCamera = ViewBindings.findChildViewById(rootView, id);
            if (selectFromCamera == null) {
                break missingId;
            }

            id = R.id.selectFromGallery;
            TextView selectFromGallery = ViewBindings.findChildViewById(rootView, id);
            if (selectFromGallery == null) {
                break missingId;
            }

            // Assumes the layout root is a LinearLayout; binding any other view throws
            // ClassCastException.
            return new DialogAvatarSelectorBinding((LinearLayout) rootView, selectFromCamera, selectFromGallery);
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
