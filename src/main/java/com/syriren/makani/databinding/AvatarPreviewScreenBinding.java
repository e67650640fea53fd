/*
 * Binds the avatar preview layout, whose root is an AvatarPreviewScreen, to typed fields for a
 * PhotoView, a KeyholeView, a ProgressBar and two Buttons. inflate loads
 * R.layout.screen_avatar_preview and delegates to bind. bind resolves each child by id in order,
 * casts the root and builds an immutable holder through the private constructor. A missing child
 * aborts bind with a NullPointerException naming that child's resource entry, so a layout edit
 * that drops or renames one of these ids fails at the first bind rather than later, when the view
 * is used.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import com.github.chrisbanes.photoview.PhotoView;
import com.syriren.makani.profile.AvatarPreviewScreen;
import com.syriren.makani.profile.KeyholeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;

public final class AvatarPreviewScreenBinding implements ViewBinding {
    @NonNull
    private final AvatarPreviewScreen rootView;

    @NonNull
    public final PhotoView avatar;

    @NonNull
    public final KeyholeView keyholeView;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button cancelButton;

    private AvatarPreviewScreenBinding(@NonNull AvatarPreviewScreen rootView, @NonNull PhotoView avatar, @NonNull KeyholeView keyholeView, @NonNull ProgressBar loading, @NonNull Button actionButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.keyholeView = keyholeView;
        this.loading = loading;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public AvatarPreviewScreen getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarPreviewScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarPreviewScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the parent shape the layout
        // params, while the add happens only when attachToParent is true. A null parent combined
        // with true throws at addView.
        View root = inflater.inflate(R.layout.screen_avatar_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarPreviewScreenBinding bind(@NonNull View rootView) {
        int id;
        // A break carries the failing id out of the block. For example, with avatar and
        // keyholeView present but loading absent, id is R.id.loading when the exception is built.
        missingId: {
            id = R.id.avatar;
            PhotoView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.keyholeView;
            KeyholeView keyholeView = ViewBindings.findChildViewById(rootView, id);
            if (keyholeView == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The cast requires the layout root to be an AvatarPreviewScreen; otherwise it throws
            // ClassCastException.
            return new AvatarPreviewScreenBinding((AvatarPreviewScreen) rootView, avatar, keyholeView, loading, actionButton, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
