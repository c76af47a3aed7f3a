/*
 * Collects the device details needed before Wi-Fi setup for two models and passes them to the next
 * registration screen. onCreate reads the pin and model from the launching intent. For "remobells"
 * it also reads the Wi-Fi credentials and chime type, then shows only the input fields that model
 * needs. Tapping Next hides the keyboard and runs validateInput; only on success does
 * goToNextScreen build an intent with the extras and start it with request code 100.
 * onActivityResult passes OK and 9 results back up and finishes, while a cancel leaves this screen
 * open for another try. The paused and dialogShowing flags let showDialog show at most one alert,
 * and only while the activity is resumed.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.my.MyProgressBar;
import com.torlavio.my.MyType;

public class RegCamInputCamInfoActivity extends Activity implements View.OnClickListener{
    /**
     * Filled from the launching intent in onCreate. wifiSsid, wifiPassword and chimeType are read
     * only for "remobells" and stay null for every other model.
     */
    private String pinNum;
    private String model;
    private String wifiSsid;
    private String wifiPassword;
    private String chimeType;

    private EditText serialNumberInput;
    private EditText verificationCodeInput;
    private EditText macAddressInput;

    private View progressLayout;

    /**
     * Set in onPause and cleared in onResume. While it is true, showDialog drops any alert it is
     * asked to show.
     */
    private boolean paused = false;
    /**
     * Set when a dialog opens and cleared only by that dialog's button, so further showDialog
     * calls are ignored while one is up.
     */
    private boolean dialogShowing = false;

    /**
     * Builds the intent for the current model; a model other than "remobells" or "doorcam2" starts
     * nothing. Both paths use request code 100, which onActivityResult checks for.
     */
    private void goToNextScreen() {
        if (model.equals("remobells")) {
            // get serial number
            String serialNumber = serialNumberInput.getText().toString();

            // get verification code
            String verificationCode = verificationCodeInput.getText().toString();

            Intent intent;
            // "remobells" goes to the new Wi-Fi screen only when MyType.flagC is set and the
            // device runs Android 10 (Q) or later; otherwise it goes to the older screen.
            if (MyType.flagC && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent = new Intent(this, RegCamConnectWifiNewActivity.class);
            } else {
                intent = new Intent(this, RegCamConnectWifiActivity.class);
            }
            // The next screen receives everything this one was given, plus the typed serial number
            // and verification code.
            intent.putExtra("key_pin_num", pinNum);
            intent.putExtra("key_model", model);
            intent.putExtra("key_wifi_ssid", wifiSsid);
            intent.putExtra("key_wifi_password", wifiPassword);
            intent.putExtra("key_serial", serialNumber);
            intent.putExtra("key_verify_code", verificationCode);
            intent.putExtra("key_chime_type", chimeType);
            startActivityForResult(intent, 100);
        } else if (model.equals("doorcam2")) {
            // get MAC address
            String mac = macAddressInput.getText().toString();

            // "doorcam2" always uses the new Wi-Fi screen, whatever the SDK level, and sends only
            // the pin, model and MAC, since no Wi-Fi credentials were read for it.
            Intent intent = new Intent(this, RegCamConnectWifiNewActivity.class);
            intent.putExtra("key_pin_num", pinNum);
            intent.putExtra("key_model", model);
            intent.putExtra("key_mac", mac);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Returns true when the current model's fields are acceptable; otherwise it shows an alert
     * with finish false, so the screen stays open. "remobells" needs a non-empty serial and a
     * non-empty code. "doorcam2" needs a MAC of exactly 12 characters: "A1B2C3D4E5F6" passes,
     * while "A1:B2:C3:D4:E5:F6" (17 characters) fails. Any other model always passes.
     */
    private boolean validateInput() {
        String alertMessage = "";

        // get serial number
        String serialNumber = serialNumberInput.getText().toString();

        // get verification code
        String verificationCode = verificationCodeInput.getText().toString();

        // get MAC address
        String mac = macAddressInput.getText().toString();

        if (model.equals("remobells")) {
            if (serialNumber.equals("") || verificationCode.equals("")) {
                alertMessage = getString(R.string.input_required_fields);
            }
        } else if (model.equals("doorcam2")) {
            if (mac.length() != 12) {
                alertMessage = getString(R.string.mac_length_12);
            }
        }

        // An empty message means no check failed.
        if (alertMessage.length() > 0) {
            showAlert(alertMessage, false);
            return false;
        }
        return true;
    }

    /**
     * With finish true, the activity closes once the dialog is dismissed, not when it is shown.
     */
    private void showDialog(String title, String message, final boolean finish) {
        if (paused) {
            return;
        }

        if (dialogShowing) {
            return;
        }

        dialogShowing = true;

        final MessageDialog messageDialog = new MessageDialog(this);

        // The flag is cleared before dismissing so that the next alert is allowed to appear.
        View.OnClickListener buttonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShowing = false;
                messageDialog.dismiss();
            }
        };

        // Finishing is tied to dismissal, so it runs whichever way the dialog is closed, provided
        // the dismiss listener fires.
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finish) {
                    finish();
                }
            }
        };
        messageDialog.setOnDismissListener(dismissListener);

        messageDialog.setTitleAndMessage(title, message);
        messageDialog.setButtonListener(buttonListener);
        messageDialog.show();
    }

    private void showAlert(String message, final boolean finish) {
        showDialog(getString(R.string.app_name), message, finish);
    }

    /**
     * Passes on the next screen's outcome. RESULT_OK and code 9 are set as this screen's result
     * and it finishes, so the chain unwinds to its caller. RESULT_CANCELED or any other code
     * returns early and leaves this screen showing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            int finalResultCode;
            if (resultCode == RESULT_OK) {
                finalResultCode = RESULT_OK;
            } else if (resultCode == RESULT_CANCELED) {
                return;
            } else if (resultCode == 9) {
                finalResultCode = 9;
            } else {
                return;
            }
            setResult(finalResultCode);
            finish();
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.buttonNext:
            {
                // The keyboard is closed before validation, so it is already down when an alert or
                // the next screen appears.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                if (validateInput()) {
                    goToNextScreen();
                }
            }
            break;
            case R.id.buttonBack:
            {
                onBackPressed();
            }
            break;
            default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reg_cam_input_cam_info);

        MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
        MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);

        progressLayout = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressLayout);

        // get pin number
        pinNum = getIntent().getExtras().getString("key_pin_num");

        // get model
        model = getIntent().getExtras().getString("key_model");

        if (model.equals("remobells")) {
            // get wifi ssid
            wifiSsid = getIntent().getExtras().getString("key_wifi_ssid");

            // get wifi password
            wifiPassword = getIntent().getExtras().getString("key_wifi_password");

            // get chime type
            chimeType = getIntent().getExtras().getString("key_chime_type");
        }

        findViewById(R.id.buttonBack).setOnClickListener(this);

        findViewById(R.id.buttonNext).setOnClickListener(this);


        // get serial number view
        serialNumberInput = (EditText)findViewById(R.id.editTextSerialNumber);

        // get verification code view
        verificationCodeInput = (EditText)findViewById(R.id.editTextVerificationCode);

        // get mac address view
        macAddressInput = (EditText)findViewById(R.id.editTextMACAddress);

        // Passes a private, input-method-specific hint asking each field to start in English input
        // mode.
        serialNumberInput.setPrivateImeOptions("defaultInputmode=english;");
        verificationCodeInput.setPrivateImeOptions("defaultInputmode=english;");
        macAddressInput.setPrivateImeOptions("defaultInputmode=english;");

        // Mirrors the field's focus onto its wrapping layout's selected state, so that layout's
        // selected styling follows whichever field is being edited.
        serialNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                View inputLayout = findViewById(R.id.layoutSerialNumber);
                if (hasFocus) {
                    inputLayout.setSelected(true);
                } else {
                    inputLayout.setSelected(false);
                }
            }
        });

        verificationCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                View inputLayout = findViewById(R.id.layoutVerificationCode);
                if (hasFocus) {
                    inputLayout.setSelected(true);
                } else {
                    inputLayout.setSelected(false);
                }
            }
        });

        macAddressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                View inputLayout = findViewById(R.id.layoutMACAddress);
                if (hasFocus) {
                    inputLayout.setSelected(true);
                } else {
                    inputLayout.setSelected(false);
                }
            }
        });

        // Only the fields the chosen model needs are shown, and focus goes to the first of them.
        // Other models keep the layout's default visibility.
        if (model.equals("remobells")) {
            findViewById(R.id.layoutSerialNumber).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutVerificationCode).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutMACAddress).setVisibility(View.GONE);

            // set focus
            serialNumberInput.requestFocus();
        } else if (model.equals("doorcam2")) {
            findViewById(R.id.layoutSerialNumber).setVisibility(View.GONE);
            findViewById(R.id.layoutVerificationCode).setVisibility(View.GONE);
            findViewById(R.id.layoutMACAddress).setVisibility(View.VISIBLE);

            // set focus
            macAddressInput.requestFocus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }
}
