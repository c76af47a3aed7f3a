package com.torlavio.dlg;

import android.content.Context;

import com.torlavio.remobell.R;

/** A server notice (title and text) with a "don't show this again" box. */
public class NoticeDialog extends MessageDialog {
    public NoticeDialog(Context context) {
        super(context);
        showPart(R.id.dialog_dont_show);
    }
}
