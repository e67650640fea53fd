/*
 * Binds the offline mode screen layout, whose root is the custom OfflineModeScreen view, to six
 * child views: a toolbar row, an icon, two switches, a header text and a RecyclerView list. bind
 * searches for them in that order and breaks out on the first missing one, so the thrown
 * NullPointerException names it. With all six present it casts the root to OfflineModeScreen and
 * passes everything to the private constructor. Instances exist only through bind, so every field
 * is non-null.
 */
package com.syriren.makani.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syriren.makani.R;
import com.syriren.makani.offlinemode.OfflineModeScreen;

public final class OfflineModeScreenBinding implements ViewBinding {
  /**
   * Typed as OfflineModeScreen so callers reach the screen's own methods without a cast; getRoot
   * returns this same object.
   */
  @NonNull
  public final OfflineModeScreen rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SwitchMaterial offlineModeSwitch;

  @NonNull
  public final SwitchMaterial autoSyncSwitch;

  @NonNull
  public final TextView downloadedDataHeader;

  @NonNull
  public final RecyclerView itemList;

  private OfflineModeScreenBinding(@NonNull OfflineModeScreen rootView, @NonNull LinearLayout toolbar, @NonNull ImageView iconImage, @NonNull SwitchMaterial offlineModeSwitch, @NonNull SwitchMaterial autoSyncSwitch, @NonNull TextView downloadedDataHeader, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.iconImage = iconImage;
    this.offlineModeSwitch = offlineModeSwitch;
    this.autoSyncSwitch = autoSyncSwitch;
    this.downloadedDataHeader = downloadedDataHeader;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public OfflineModeScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineModeScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
    // Search order decides what is reported: a layout missing both toolbar and itemList names
    // toolbar, because the first failed lookup ends the block.
    id = R.id.toolbar;
    LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    id = R.id.iconImage;
    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
    if (iconImage == null) {
      break missingId;
    }

    id = R.id.offlineModeSwitch;
    // Both switches are assigned as SwitchMaterial, so a view of another type under either id
    // throws ClassCastException instead of the missing-id error.
    SwitchMaterial offlineModeSwitch = ViewBindings.findChildViewById(rootView, id);
    if (offlineModeSwitch == null) {
      break missingId;
    }

    id = R.id.autoSyncSwitch;
    SwitchMaterial autoSyncSwitch = ViewBindings.findChildViewById(rootView, id);
    if (autoSyncSwitch == null) {
      break missingId;
    }

    id = R.id.downloadedDataHeader;
    TextView downloadedDataHeader = ViewBindings.findChildViewById(rootView, id);
    if (downloadedDataHeader == null) {
      break missingId;
    }

    id = R.id.itemList;
    RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
    if (itemList == null) {
      break missingId;
    }

      // The cast to OfflineModeScreen happens last and throws ClassCastException if bind was given
      // any other root.
      return new OfflineModeScreenBinding((OfflineModeScreen) rootView, toolbar, iconImage, offlineModeSwitch, autoSyncSwitch, downloadedDataHeader, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
