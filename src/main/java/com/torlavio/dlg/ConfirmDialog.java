package com.torlavio.dlg;

import android.content.Context;

/** A MessageDialog with two buttons: OK (yes) and cancel (no). */
public class ConfirmDialog extends MessageDialog {
    public ConfirmDialog(Context context) {
        super(context);
        showCancelButton();
    }
}
