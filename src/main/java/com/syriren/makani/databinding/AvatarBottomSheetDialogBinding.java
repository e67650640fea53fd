/*
 * Holds a LinearLayout in a public, non-final root field, and getRoot returns whatever that field
 * currently references.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AvatarBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    public LinearLayout root;

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
