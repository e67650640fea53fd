/*
 * Binds the my-home sheet, a BottomSheetLinearLayout root with a share button and a title text.
 * bind looks up share, then title_text, and throws a NullPointerException naming the first one not
 * found. Otherwise it casts the root and builds the binding through the private constructor.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.syriren.makani.R;
import com.syriren.makani.common.view.BottomSheetLinearLayout;

public final class MyHomeBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as BottomSheetLinearLayout so callers can use that type
   * without a cast.
   */
  @NonNull
  private final BottomSheetLinearLayout rootView;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final TextView titleText;

  private MyHomeBinding(@NonNull BottomSheetLinearLayout rootView, @NonNull MaterialButton share, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.share = share;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public BottomSheetLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a BottomSheetLinearLayout;
      // HomeScreenBinding passes its my_home view here.
      return new MyHomeBinding((BottomSheetLinearLayout) rootView, share, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
