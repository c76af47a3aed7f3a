/*
 * Collects the Wi-Fi network name and password for a device being registered, then passes them to
 * RegCamBarcodeScannerActivity along with the PIN, model and chime type received in the launching
 * intent. Each resume first makes sure location permission is granted and a location provider is
 * on, then fills the SSID field from the phone's current Wi-Fi connection. onCreate sets up the
 * WPA2 layout, and the Next button checks the password against securityType before starting the
 * scanner with request code 100. ASCII WEP keys are hex-encoded before they are passed on. When
 * the scanner returns RESULT_OK or 9, that code is handed back to this activity's caller and the
 * screen closes.
 */
package com.torlavio.remobell;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;

import java.util.Date;
import java.util.TimeZone;

public class RegCamInputApInfoActivity2 extends Activity implements View.OnClickListener {
    /**
     * Static, so the value from the most recent onCreate is shared by every instance of this
     * activity. It is forwarded to both the scanner and the video screen.
     */
    private static String model;
    private EditText passwordInput;
    private RadioGroup securityTypeGroup;
    private View progressLayout;
    private boolean paused = false;
    private boolean passwordVisible = false;
    private View showPasswordLayout;
    private View showPasswordIcon;
    private String pinNum;
    private String ssid;
    private String chimeType;
    /**
     * Security code set by the radio group: 0 none, 1 WEP, 2 WPA, 3 WPA2. Only 1 triggers WEP key
     * validation in onClick. It starts at 3 to match the WPA2 button that showWpaPasswordFields
     * checks.
     */
    private short securityType = 3;
    /**
     * WEP toggle selections. Length 0 is 64-bit and 1 is 128-bit; the index runs 1 to 4; auth mode
     * 0 is open and 1 is shared; format 0 is ASCII and 1 is hexadecimal. Each value is repainted
     * by its matching update method.
     */
    private int wepKeyLength = 0;
    private int wepKeyIndex = 1;
    private int wepAuthMode = 0;
    private int wepKeyFormat = 1;
    /**
     * True from the moment the permission explanation is shown until onRequestPermissionsResult
     * arrives. While it is set, onResume skips all its checks, so the system prompt pausing and
     * resuming the activity doesn't stack another dialog.
     */
    private boolean permissionPending = false;
    private final int permissionRequestCode = 0;

    /**
     * Joins Integer.toHexString of each char with no padding, so only chars at or above 0x10 give
     * exactly two digits; onClick calls it only on alphanumeric keys, where that holds. Example:
     * "abc12" gives 61, 62, 63, 31, 32, i.e. "6162633132", turning a 5-character ASCII WEP key
     * into its 10-digit hex form.
     */
    private static String toHex(String str) {
        char[] chars = str.toCharArray();
        StringBuffer hex = new StringBuffer();
        for (char aChar : chars) {
            hex.append(Integer.toHexString(aChar));
        }
        return (hex.toString());
    }

    /**
     * Returns true at once below Android 6.0, where runtime permissions don't exist, or when fine
     * location is already granted. Otherwise it marks the request pending, shows an explanation
     * dialog and returns false. The system request is made only after the user taps the dialog's
     * button, and the answer arrives later in onRequestPermissionsResult.
     */
    private boolean checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // App hasn't gotten the permission yet
            permissionPending = true;

            final MessageDialog dialog = new MessageDialog(this);
            OnClickListener dismissDialog = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    ActivityCompat.requestPermissions(RegCamInputApInfoActivity2.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                permissionRequestCode);

                }
            };
            dialog.setTitleAndMessage(getString(R.string.permission_required_title),
                    getString(R.string.permission_required_msg_location));
            dialog.setButtonListener(dismissDialog);
            dialog.show();

            return false;
        }
        return true;
    }

    /**
     * Shows the WPA2 layout: the SSID appears as plain text that onResume fills, in place of an
     * editable field, and the security choice and WEP options are hidden.
     */
    private void showWpaPasswordFields() {
        // hide keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);

        findViewById(R.id.layoutSSID).setVisibility(View.GONE);
        findViewById(R.id.layoutPW).setVisibility(View.VISIBLE);

        findViewById(R.id.textViewSSID).setVisibility(View.VISIBLE);
        findViewById(R.id.textViewPassword).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutEtPw).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutEtSSID).setVisibility(View.GONE);
        findViewById(R.id.radioGroupSecurityType).setVisibility(View.GONE);
        findViewById(R.id.layoutWEP).setVisibility(View.GONE);

        // Checking WPA2 goes through the radio group listener that onCreate registers beforehand,
        // so securityType stays at 3 either through the listener or through its initial value.
        RadioButton radioButtonSecurityWPA2 = (RadioButton) findViewById(R.id.radioButtonSecurityWPA2);
        radioButtonSecurityWPA2.setChecked(true);
    }

    /**
     * Repaints both auth-mode buttons as unselected (primary-colour text on white), then inverts
     * the colours of the one matching mode: 0 open, 1 shared. Any other value leaves both
     * unselected.
     */
    private void updateWepAuthMode(int mode) {
        ((TextView) findViewById(R.id.btnWEPIModeOpen)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIModeOpen).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        ((TextView) findViewById(R.id.btnWEPIModeShared)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIModeShared).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        switch (mode) {
            case 0:
                ((TextView) findViewById(R.id.btnWEPIModeOpen)).setTextColor(ContextCompat.getColor(this, R.color.white));
                findViewById(R.id.btnWEPIModeOpen).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case 1:
                ((TextView) findViewById(R.id.btnWEPIModeShared)).setTextColor(ContextCompat.getColor(this, R.color.white));
                findViewById(R.id.btnWEPIModeShared).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same reset-then-highlight scheme over the four key-index buttons. The index must be
     * 1 to 4; any other value leaves none highlighted.
     */
    private void updateWepKeyIndex(int index) {
        ((TextView) findViewById(R.id.btnWEPIndex1)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIndex1).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        ((TextView) findViewById(R.id.btnWEPIndex2)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIndex2).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        ((TextView) findViewById(R.id.btnWEPIndex3)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIndex3).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        ((TextView) findViewById(R.id.btnWEPIndex4)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIndex4).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        if (index == 1) {
            ((TextView) findViewById(R.id.btnWEPIndex1)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPIndex1).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (index == 2) {
            ((TextView) findViewById(R.id.btnWEPIndex2)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPIndex2).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (index == 3) {
            ((TextView) findViewById(R.id.btnWEPIndex3)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPIndex3).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (index == 4) {
            ((TextView) findViewById(R.id.btnWEPIndex4)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPIndex4).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * After resetting both buttons, highlights 64-bit for 0 or 128-bit for 1.
     */
    private void updateWepKeyLength(int length) {
        ((TextView) findViewById(R.id.btnWEPKey64bit)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPKey64bit).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        ((TextView) findViewById(R.id.btnWEPKey128bit)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPKey128bit).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        if (length == 0) {
            ((TextView) findViewById(R.id.btnWEPKey64bit)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPKey64bit).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (length == 1) {
            ((TextView) findViewById(R.id.btnWEPKey128bit)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPKey128bit).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * After resetting both buttons, highlights ASCII for 0 or hexadecimal for 1.
     */
    private void updateWepKeyFormat(int format) {
        ((TextView) findViewById(R.id.btnWEPKeyTypeASCII)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPKeyTypeASCII).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        ((TextView) findViewById(R.id.btnWEPKeyTypeHexadecimal)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPKeyTypeHexadecimal).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        if (format == 0) {
            ((TextView) findViewById(R.id.btnWEPKeyTypeASCII)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPKeyTypeASCII).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (format == 1) {
            ((TextView) findViewById(R.id.btnWEPKeyTypeHexadecimal)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPKeyTypeHexadecimal).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

    }

    /**
     * Shows a one-button dialog, but drops the message if the activity is paused. However the
     * dialog is dismissed, the dismiss listener runs: with finish set the activity closes, and
     * with isOk also set it first records result code 9. That is the same code onActivityResult
     * accepts from the scanner.
     */
    private void showDialog(String title, String message, final boolean finish, final boolean isOk) {
        if (this.paused)
            return;

        final MessageDialog dialog = new MessageDialog(this);
        OnClickListener dismissDialog = new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finish) {
                    if (isOk) {
                        setResult(9);
                    }
                    RegCamInputApInfoActivity2.this.finish();
                }
            }
        });

        dialog.setTitleAndMessage(title, message);
        dialog.setButtonListener(dismissDialog);
        dialog.show();


    }

    /**
     * Every call in this class passes finish as false, so these messages report a validation error
     * and leave the screen open.
     */
    private void showAppDialog(String message, boolean finish, boolean isOk) {
        showDialog(getString(R.string.app_name), message, finish, isOk);
    }

    /**
     * Flips the password between visible and masked text. onCreate calls it once starting from
     * false, so the password starts visible while the toggle row is hidden.
     */
    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        showPasswordIcon.setBackgroundResource(passwordVisible ? R.drawable.button_check_on : R.drawable.button_check_off);
        passwordInput.setInputType(passwordVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type moves the cursor, so it is put back at the end of the text.
        passwordInput.setSelection(passwordInput.length());
    }

    /**
     * Reads the SSID of the phone's current connection. Returns null if WifiManager is
     * unavailable, or if the SSID is null or is the "<unknown ssid>" placeholder reported when it
     * can't be read; this is why onResume checks location access first. Android wraps a readable
     * SSID in double quotes, so "\"HomeNet\"" comes back as HomeNet.
     */
    public String getCurrentSsid() {
        String ssid = null;
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null)
            return null;
        WifiInfo info = manager.getConnectionInfo();
        ssid = info.getSSID();
        if (ssid == null || ssid.equals("<unknown ssid>"))
            return null;
        MyLog.log("RegCamInputApInfoActivity2", "getSSID() s: " + ssid);

        return ssid.replaceAll("\"", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100, the scanner, is handled. RESULT_OK or 9 is passed back unchanged to
        // this activity's caller and the screen closes. Any other result, such as a cancel, leaves
        // the user here to edit and retry.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK || resultCode == 9) {
                setResult(resultCode);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Default handling finishes without setting a result, so the caller receives
        // RESULT_CANCELED.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // The SSID comes from the text view that onResume fills. It is empty when no
                // connection could be read, which stops the flow here.
                ssid = ((TextView) findViewById(R.id.textViewSSID)).getText().toString();
                if (ssid == null || ssid.isEmpty()) {
                    showAppDialog(getString(R.string.reg_cam_input_ap_info_ssid_empty), false, false);
                    return;
                }

                // Only WEP (1) is checked, and the key length decides which form is expected.
                // Example: "abc12" (5 characters, alphanumeric) becomes "6162633132", and
                // "0123456789" (10 hex digits) passes unchanged. Any length other than 5, 13, 10
                // or 26 is rejected with a generic message.
                if (securityType == 1) {
                    String key = passwordInput.getText().toString();

                    // 5 or 13 ASCII characters are converted to 10 or 26 hex digits, so on this
                    // path the scanner always receives a WEP key in hex.
                    if (key.length() == 5) {
                        if (!key.matches("[a-zA-Z0-9]+")) {
                            showAppDialog(getString(R.string.reg_cam_input_ap_info_ascii_64bit_not_5digits), false, false);
                            return;
                        }

                        key = toHex(key);
                    } else if (key.length() == 13) {
                        if (!key.matches("[a-zA-Z0-9]+")) {
                            showAppDialog(getString(R.string.reg_cam_input_ap_info_ascii_128bit_not_13_digits), false, false);
                            return;
                        }

                        key = toHex(key);
                    } else if (key.length() == 10) {
                        // Hex keys keep their case. A 10-character key such as "abcdefghij" fails
                        // the pattern and shows the 64-bit hex error.
                        if (!key.matches("[a-fA-F0-9]+")) {
                            showAppDialog(getString(R.string.reg_cam_input_ap_info_hexa_64bit_not_10digits), false, false);
                            return;
                        }
                    } else if (key.length() == 26) {
                        if (!key.matches("[a-fA-F0-9]+")) {
                            showAppDialog(getString(R.string.reg_cam_input_ap_info_hexa_128bit_not_26_digits), false, false);
                            return;
                        }
                    } else {
                        showAppDialog(getString(R.string.reg_cam_input_ap_info_check_network_password), false, false);
                        return;
                    }

                    // Uses the same extras as the non-WEP branch, except that the password is the
                    // checked or converted key. Request code 100 sends the result to
                    // onActivityResult.
                    Intent intent2 = new Intent(this, RegCamBarcodeScannerActivity.class);
                    intent2.putExtra("key_pin_num", this.pinNum);
                    intent2.putExtra("key_model", model);
                    intent2.putExtra("key_wifi_ssid", ssid);
                    intent2.putExtra("key_wifi_password", key);
                    intent2.putExtra("key_chime_type", chimeType);
                    startActivityForResult(intent2, 100);
                } else {
                    // Open, WPA and WPA2 send the raw text without checking it, including an empty
                    // password.
                    Intent intent = new Intent(this, RegCamBarcodeScannerActivity.class);
                    intent.putExtra("key_pin_num", this.pinNum);
                    intent.putExtra("key_model", model);
                    intent.putExtra("key_wifi_ssid", ssid);
                    intent.putExtra("key_wifi_password", passwordInput.getText().toString());
                    intent.putExtra("key_chime_type", chimeType);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.buttonBack:
                onBackPressed();
                break;
            case R.id.ll_show_pw:
                togglePasswordVisibility();
                break;
            case R.id.buttonPlay:
                // Opens the video screen for the current model. It is started without a result, so
                // returning from it simply comes back here.
                Intent AppApDivActivity = new Intent(this, CustomVideoViewActivity.class);
                AppApDivActivity.putExtra("key_model", model);
                startActivity(AppApDivActivity);
                break;
            // Each of these ten toggle cases stores the choice and repaints its button group.
            case R.id.btnWEPKey64bit:
                wepKeyLength = 0;
                updateWepKeyLength(wepKeyLength);
                break;
            case R.id.btnWEPKey128bit:
                wepKeyLength = 1;
                updateWepKeyLength(wepKeyLength);
                break;
            case R.id.btnWEPIndex1:
                wepKeyIndex = 1;
                updateWepKeyIndex(wepKeyIndex);
                break;
            case R.id.btnWEPIndex2:
                wepKeyIndex = 2;
                updateWepKeyIndex(wepKeyIndex);
                break;
            case R.id.btnWEPIndex3:
                wepKeyIndex = 3;
                updateWepKeyIndex(wepKeyIndex);
                break;
            case R.id.btnWEPIndex4:
                wepKeyIndex = 4;
                updateWepKeyIndex(wepKeyIndex);
                break;
            case R.id.btnWEPIModeOpen:
                wepAuthMode = 0;
                updateWepAuthMode(wepAuthMode);
                break;
            case R.id.btnWEPIModeShared:
                wepAuthMode = 1;
                updateWepAuthMode(wepAuthMode);
                break;
            case R.id.btnWEPKeyTypeASCII:
                wepKeyFormat = 0;
                updateWepKeyFormat(wepKeyFormat);
                break;
            case R.id.btnWEPKeyTypeHexadecimal:
                wepKeyFormat = 1;
                updateWepKeyFormat(wepKeyFormat);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_cam_input_ap_info);


        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        MyFont.applyRegularFontToAll(rootView);

        MyFont.setViewFont(findViewById(R.id.button1), 2);

        //titlebar
        findViewById(R.id.fl_title).setVisibility(View.GONE);
        findViewById(R.id.textViewTitle).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.textViewTitle)).setText(R.string.reg_cam_input_ap_info_title);


        findViewById(R.id.textViewBandWidth).setVisibility(View.VISIBLE);

        progressLayout = findViewById(R.id.layoutProgress);

        MyProgressBar.styleProgressCircle(this, progressLayout);

        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.buttonBack).setOnClickListener(this);
        findViewById(R.id.buttonAddHiddenNetwork).setOnClickListener(this);


        findViewById(R.id.btnWEPKey64bit).setOnClickListener(this);
        findViewById(R.id.btnWEPKey128bit).setOnClickListener(this);
        findViewById(R.id.btnWEPIndex1).setOnClickListener(this);
        findViewById(R.id.btnWEPIndex2).setOnClickListener(this);
        findViewById(R.id.btnWEPIndex3).setOnClickListener(this);
        findViewById(R.id.btnWEPIndex4).setOnClickListener(this);
        findViewById(R.id.btnWEPIModeOpen).setOnClickListener(this);
        findViewById(R.id.btnWEPIModeShared).setOnClickListener(this);
        findViewById(R.id.btnWEPKeyTypeASCII).setOnClickListener(this);
        findViewById(R.id.btnWEPKeyTypeHexadecimal).setOnClickListener(this);

        findViewById(R.id.buttonPlay).setOnClickListener(this);

        passwordInput = ((EditText) findViewById(R.id.etPw));
        passwordInput.setPrivateImeOptions("defaultInputmode=english;");

        // Copies the field's focus onto the surrounding layout's selected state.
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                findViewById(R.id.layoutEtPw).setSelected(hasFocus);
            }
        });

        showPasswordLayout = findViewById(R.id.ll_show_pw);
        showPasswordLayout.setOnClickListener(this);
        showPasswordIcon = findViewById(R.id.fl_show_pw);
        // This first call turns visibility on, then the toggle row is hidden, so the password
        // stays visible.
        togglePasswordVisibility();
        showPasswordLayout.setVisibility(View.GONE);


        ((TextView) findViewById(R.id.button1)).setText(R.string.next);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // These three extras are read once here and forwarded unchanged to the scanner on Next.
        pinNum = bundle.getString("key_pin_num");
        model = bundle.getString("key_model");
        chimeType = bundle.getString("key_chime_type");

        // Works out the zone's current UTC offset in seconds, including daylight saving for this
        // date, as a signed string. UTC+9 gives 32400000 ms, then 32400 s, then "+32400"; UTC-5
        // gives "-18000"; a zero offset gives "+0".
        Date date = new Date();

        // Get offset from UTC time in milliseconds.
        int offset = TimeZone.getDefault().getOffset(date.getTime());
        // Change milliseconds to seconds.
        offset = offset / 1000;
        String timeDiff;
        if (offset >= 0)
            timeDiff = "+" + Integer.toString(offset);
        else
            timeDiff = Integer.toString(offset);

        // Paints the WEP toggles with their starting values: 64-bit, index 1, open, hexadecimal.
        updateWepKeyLength(wepKeyLength);
        updateWepKeyIndex(wepKeyIndex);
        updateWepAuthMode(wepAuthMode);
        updateWepKeyFormat(wepKeyFormat);

        securityTypeGroup = (RadioGroup) findViewById(R.id.radioGroupSecurityType);
        // Each choice shows or hides the password fields and sets securityType. None hides them
        // and the other three choices show them; layoutWEP stays hidden in all four.
        securityTypeGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButtonSecurityNone) {
                    findViewById(R.id.textViewPassword).setVisibility(View.GONE);
                    findViewById(R.id.layoutEtPw).setVisibility(View.GONE);
                    findViewById(R.id.layoutWEP).setVisibility(View.GONE);
                    securityType = 0;
                } else if (checkedId == R.id.radioButtonSecurityWPA2) {
                    findViewById(R.id.textViewPassword).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutEtPw).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutWEP).setVisibility(View.GONE);
                    securityType = 3;
                } else if (checkedId == R.id.radioButtonSecurityWPA) {
                    findViewById(R.id.textViewPassword).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutEtPw).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutWEP).setVisibility(View.GONE);
                    securityType = 2;
                } else if (checkedId == R.id.radioButtonSecurityWEP) {
                    findViewById(R.id.textViewPassword).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutEtPw).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutWEP).setVisibility(View.GONE);
                    securityType = 1;
                }
            }
        });

        // Called last, after the listener exists, so checking WPA2 keeps securityType in step with
        // the radio group.
        showWpaPasswordFields();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // showDialog checks this flag, so messages raised while the screen is in the background
        // are dropped.
        paused = true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // An empty grantResults, as when the request is interrupted, counts as a denial. A denial
        // closes the screen, since the SSID can't be read without the permission.
        // permissionPending is cleared in both cases, so the next onResume runs the checks again.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyLog.log("RegCamInputApInfoActivity2", "ACCESS_FINE_LOCATION permission granted");

            } else {
                MyLog.log("RegCamInputApInfoActivity2", "ACCESS_FINE_LOCATION permission denied");

                finish();
            }

            permissionPending = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so dialogs may show again once the screen is visible.
        paused = false;


        if (permissionPending) {
            // Still waiting for permission to be reported. So do nothing
            return;
        } else {
            // When this returns false an explanation dialog is already showing; a later resume
            // after the user answers repeats these checks.
            if (!checkLocationPermission()) {
                return;
            }

            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Either the GPS or the network provider counts as location on. If both are off, the
            // user is told to enable location, and the button backs out of this screen.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                final MessageDialog dialog = new MessageDialog(this);
                OnClickListener dismissDialog = new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        // Leaves the screen, since the SSID can't be read while location is off.
                        RegCamInputApInfoActivity2.this.onBackPressed();
                    }
                };
                dialog.setTitleAndMessage(getString(R.string.location), getString(R.string.enable_location));
                dialog.setButtonListener(dismissDialog);
                dialog.show();
                return;
            }

            // Refreshed on every resume, so changing Wi-Fi elsewhere and coming back updates the
            // name. A null or empty result clears the field, and the Next button then rejects it.
            String currentSsid = getCurrentSsid();
            if (currentSsid == null || currentSsid.isEmpty()) {
                ((TextView) findViewById(R.id.textViewSSID)).setText("");
            } else {
                ((TextView) findViewById(R.id.textViewSSID)).setText(currentSsid);
            }
        }
    }

}
