package com.torlavio.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torlavio.remobell.R;

import java.util.ArrayList;

/**
 * The older screens' message dialog: a title, a message and an OK button (layout dialog_message).
 * The other dialogs of this package are this dialog with more of the layout shown: a second
 * button, a list to pick from, password inputs or a "don't show again" box. A button with no
 * listener dismisses the dialog. The callers name the same setters in several ways; each name
 * here does what its caller expects.
 */
public class MessageDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView okButton;
    private final TextView cancelButton;
    private final ListView listView;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        okButton = findViewById(R.id.dialog_ok);
        cancelButton = findViewById(R.id.dialog_cancel);
        listView = findViewById(R.id.dialog_list);
        okButton.setOnClickListener(v -> { if (okListener != null) okListener.onClick(v); else dismiss(); });
        cancelButton.setOnClickListener(v -> { if (cancelListener != null) cancelListener.onClick(v); else dismiss(); });
    }

    /** Shows the second (cancel) button: ConfirmDialog and the dialogs with a choice. */
    protected void showCancelButton() {
        cancelButton.setVisibility(View.VISIBLE);
    }

    /** Shows the layout part with this id (a list, an input, the check box). */
    protected void showPart(int id) {
        findViewById(id).setVisibility(View.VISIBLE);
    }

    // ---- title and message ----

    public void setContent(String title, String message) {
        titleView.setText(title);
        messageView.setText(message);
    }

    public void setContent(int titleId, int messageId) {
        setContent(getContext().getString(titleId), getContext().getString(messageId));
    }

    public void setTitleAndMessage(String title, String message) {
        setContent(title, message);
    }

    public void setTitleAndMessage(int titleId, int messageId) {
        setContent(titleId, messageId);
    }

    public void setMessage(String title, String message) {
        setContent(title, message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    // ---- buttons ----

    public void setOkListener(View.OnClickListener listener) {
        okListener = listener;
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        okListener = listener;
    }

    public void setOkClickListener(View.OnClickListener listener) {
        okListener = listener;
    }

    public void setButtonListener(View.OnClickListener listener) {
        okListener = listener;
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        okListener = listener;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        okListener = listener;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        okListener = listener;
    }

    public void setPositiveButton(View.OnClickListener listener) {
        okListener = listener;
    }

    /** The single button closes the dialog through this listener (the cloud screens' "close"). */
    public void setCloseListener(View.OnClickListener listener) {
        okListener = listener;
    }

    /** First the OK (yes, retry, update) listener, then the cancel (no, later) one. */
    public void setButtonListeners(View.OnClickListener ok, View.OnClickListener cancel) {
        okListener = ok;
        cancelListener = cancel;
        showCancelButton();
    }

    public void setListeners(View.OnClickListener ok, View.OnClickListener cancel) {
        setButtonListeners(ok, cancel);
    }

    public void setButtons(View.OnClickListener ok, View.OnClickListener cancel) {
        setButtonListeners(ok, cancel);
    }

    /** The two buttons' texts (string ids): OK first, then cancel. */
    public void setButtonTexts(int okText, int cancelText) {
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        showCancelButton();
    }

    public void setButtons(int okText, int cancelText) {
        setButtonTexts(okText, cancelText);
    }

    public void setButtonLabels(int okText, int cancelText) {
        setButtonTexts(okText, cancelText);
    }

    /** Whether the back key and a touch outside close the dialog. */
    public void setCancelOptions(boolean cancelable, boolean cancelOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public void setDismissOptions(boolean cancelable, boolean cancelOnTouchOutside) {
        setCancelOptions(cancelable, cancelOnTouchOutside);
    }

    // ---- a list to choose one item from (CountryDialog) ----

    public void setItems(ArrayList<ListDialogItem> items) {
        ArrayList<String> titles = new ArrayList<>();
        for (ListDialogItem item : items) {
            titles.add(item.title);
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, titles));
        listView.setVisibility(View.VISIBLE);
        showCancelButton();
    }

    public void setSelectedIndex(int index) {
        listView.setItemChecked(index, true);
        listView.setSelection(index);
    }

    /** The chosen row, or 0 when none is checked. */
    public int getSelectedIndex() {
        int index = listView.getCheckedItemPosition();
        return index < 0 ? 0 : index;
    }

    // ---- inputs and the check box ----

    public boolean isDontShowChecked() {
        return ((CheckBox) findViewById(R.id.dialog_dont_show)).isChecked();
    }

    public String getNewPassword() {
        return ((EditText) findViewById(R.id.dialog_new_pw)).getText().toString();
    }

    public String getConfirmPassword() {
        return ((EditText) findViewById(R.id.dialog_confirm_pw)).getText().toString();
    }
}
