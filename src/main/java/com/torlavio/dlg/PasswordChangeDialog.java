package com.torlavio.dlg;

import android.content.Context;

import com.torlavio.remobell.R;

/** Asks for a new password twice; cancel can ask not to be reminded for a while. */
public class PasswordChangeDialog extends MessageDialog {
    public PasswordChangeDialog(Context context) {
        super(context);
        showPart(R.id.dialog_new_pw);
        showPart(R.id.dialog_confirm_pw);
        showPart(R.id.dialog_dont_show);
        showCancelButton();
    }
}
