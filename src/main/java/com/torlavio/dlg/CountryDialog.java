package com.torlavio.dlg;

import android.content.Context;

/** A list (countries, time zones) to pick one item from, with OK and cancel. */
public class CountryDialog extends MessageDialog {
    public CountryDialog(Context context) {
        super(context);
        showCancelButton();
    }
}
