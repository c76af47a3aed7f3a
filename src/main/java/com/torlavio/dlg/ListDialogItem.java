/*
 * List-dialog row: title, selected flag, package-visible label and icon views.
 */
package com.torlavio.dlg;

import android.view.View;

public class ListDialogItem {
    View labelView;
    View iconView;

    public String title;
    public boolean selected = false;
}
