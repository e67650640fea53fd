/*
 * A ViewBinding implementation with no fields or factories; its getRoot returns null.
 */
package com.syriren.makani.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GoogleMapViewBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
