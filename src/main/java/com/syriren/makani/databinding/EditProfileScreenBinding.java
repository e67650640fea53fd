/*
 * Binds the edit profile layout, rooted in an EditProfileScreen, to typed references for its eight
 * required children, among them three InputTextFields and a save Button. Both inflate overloads
 * inflate R.layout.edit_profile_screen and hand the root to bind. bind searches the children by id
 * in declaration order, casts the root and passes everything to the private constructor, whose
 * fields are final. Because the lookups stop at the first missing id, adding or renaming a child
 * in the layout must be matched here, or bind throws a NullPointerException naming that entry.
 */
package com.syriren.makani.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syriren.makani.R;
import com.syriren.makani.common.view.InputTextField;
import com.syriren.makani.editprofile.EditProfileScreen;

public final class EditProfileScreenBinding implements ViewBinding {
    @NonNull
    private final EditProfileScreen rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final ImageView editImage;

    @NonNull
    public final InputTextField firstName;

    @NonNull
    public final InputTextField lastNameInput;

    @NonNull
    public final InputTextField emailInput;

    @NonNull
    public final Button save;

    /**
     * Declared as a plain View, so any view type with id loadingOverlay satisfies the lookup.
     */
    @NonNull
    public final View loadingOverlay;

    private EditProfileScreenBinding(@NonNull EditProfileScreen rootView,
            @NonNull ImageView avatar, @NonNull TextView nameLabel, @NonNull ImageView editImage,
            @NonNull InputTextField firstName, @NonNull InputTextField lastNameInput,
            @NonNull InputTextField emailInput, @NonNull Button save, @NonNull View loadingOverlay) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nameLabel = nameLabel;
        this.editImage = editImage;
        this.firstName = firstName;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.save = save;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    @NonNull
    public EditProfileScreen getRoot() {
        return rootView;
    }

    @NonNull
    public static EditProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only provides layout params. The explicit addView
        // below runs only when attachToParent is true, and then it requires a non-null parent.
        View root = inflater.inflate(R.layout.edit_profile_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditProfileScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each failure breaks out with id still naming that child. With avatar through emailInput
        // found but save missing, id is R.id.save and loadingOverlay is not searched.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.nameLabel;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = R.id.editImage;
            ImageView editImage = ViewBindings.findChildViewById(rootView, id);
            if (editImage == null) {
                break missingId;
            }

            id = R.id.firstName;
            InputTextField firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.lastNameInput;
            InputTextField lastNameInput = ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            id = R.id.emailInput;
            InputTextField emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.save;
            Button save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast throws ClassCastException if
            // the root is not an EditProfileScreen.
            return new EditProfileScreenBinding((EditProfileScreen) rootView, avatar, nameLabel,
                    editImage, firstName, lastNameInput, emailInput, save, loadingOverlay);
        }
        // Resolves the failing id to its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
