/*
 * Inflates or binds the add-to-favorite dialog layout and exposes its LinearLayout root, a
 * TextInputLayout and a TextInputEditText. Both inflate overloads end in bind, which looks up the
 * two required children by id and throws a NullPointerException naming the first one that is
 * missing. Here rootView is public as well as being returned by getRoot.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syriren.makani.R;

public final class AddToFavoriteDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextInputEditText poiName;

    private AddToFavoriteDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText poiName) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
        this.poiName = poiName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddToFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddToFavoriteDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when a parent is given: the parent only supplies
        // layout params, and attaching is done explicitly below. If attachToParent is true and
        // parent is null, the call to parent.addView fails.
        View root = inflater.inflate(R.layout.add_to_favorite_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddToFavoriteDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.poiName;
            TextInputEditText poiName = ViewBindings.findChildViewById(rootView, id);
            if (poiName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new AddToFavoriteDialogBinding((LinearLayout) rootView, inputLayout, poiName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
