package com.torlavio.dlg;

import android.content.Context;

/** A notice with one button (sign-up and password screens). */
public class NoticeDialog2 extends MessageDialog {
    public NoticeDialog2(Context context) {
        super(context);
    }
}
