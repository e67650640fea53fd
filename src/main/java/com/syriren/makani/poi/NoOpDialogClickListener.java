package com.syriren.makani.poi;

import android.content.DialogInterface;

/**
 * Dialog click handler that ignores every click; it has no state, so one shared instance can serve
 * every dialog.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener NO_OP_LISTENER = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
