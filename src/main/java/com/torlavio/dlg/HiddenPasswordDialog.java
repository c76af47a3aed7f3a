package com.torlavio.dlg;

import android.content.Context;

import com.torlavio.remobell.R;

/** Asks for the hidden menu's password (input et_hidden_pwd). */
public class HiddenPasswordDialog extends MessageDialog {
    public HiddenPasswordDialog(Context context) {
        super(context);
        showPart(R.id.et_hidden_pwd);
    }
}
