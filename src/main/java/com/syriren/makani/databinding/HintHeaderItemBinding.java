/*
 * Binds a hint header item whose root is itself the TextView, so rootView and hintText refer to
 * the same object and no child lookup is done.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HintHeaderItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView hintText;

    public HintHeaderItemBinding(@NonNull TextView rootView, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HintHeaderItemBinding bind(@NonNull View rootView) {
        // The explicit null check throws a NullPointerException with message rootView before the
        // cast; a root that is not a TextView throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView hintText = (TextView) rootView;
        return new HintHeaderItemBinding((TextView) rootView, hintText);
    }
}
