/*
 * Walks a doorbell camera or chime through joining a Wi-Fi network and then finishing registration
 * with the server. On resume it opens a socket to the device's own access point. GetCamInfoTask
 * then asks in turn for the device's server URL, its identity and firmware, and its scanned AP
 * list, and onCamMessage clears each wait flag when the matching reply arrives. The user picks or
 * types a network, the key is checked, and the config is sent; the device's reply triggers a
 * restart request, and the restart reply starts polling the server to confirm the PIN. After
 * confirmation, chained tasks link cameras and chimes, may set the chime type or wait out a forced
 * firmware update, and then a message dialog closes the screen. The paused flag is shared by the
 * UI thread and the background tasks: it ends waits early and stops dialogs once the screen leaves
 * the foreground.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlavio.ap.ApInfo;
import com.torlavio.ap.ApListAdapter;
import com.torlavio.camera.CamProto;
import com.torlavio.camera.CameraInfo;
import com.torlavio.chime.ChimeInfo;
import com.torlavio.chime.ChimeMappingInfo;
import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.FWUpdateStatusInfo;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;
import com.torlavio.openApi.PlatformProto;
import com.torlavio.openApi.Server;
import com.torlavio.openApi.TwayProto;
import com.torlavio.util.SocketTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

/**
 * Hands results back through setResult: RESULT_FIRST_USER + 8 when a dialog closes the screen
 * after a finished setup, and RESULT_OK when request code 100 comes back OK.
 */
public class RegCamInputApInfoActivity extends Activity implements View.OnClickListener {

    private MyApplication app = null;
    /**
     * Which page is showing: 0 is the scanned AP list, 1 is the password form for a tapped AP, and
     * 2 is the hidden-network form with an SSID field and a security choice. onBackPressed and the
     * SSID source in onClick both branch on it.
     */
    private int viewMode = 0;

    /**
     * Position in apListAdapter of the last tapped row. It stays -1 until the first tap, and
     * showPage(1) reads the adapter at this index.
     */
    private int selectedApIndex = -1;
    private ApListAdapter apListAdapter;

    /**
     * Replaced with a fresh SocketTool on every connect attempt, so it holds the latest attempt's
     * socket.
     */
    private SocketTool camSocket = null;
    /**
     * True only from a successful connect until the restart reply arrives. socketListener shows
     * the lost-connection error only while it is set.
     */
    private boolean socketConnected = false;
    /**
     * Set in onPause and cleared in onResume. Background loops read it to give up, and both dialog
     * helpers show nothing while it is set.
     */
    private boolean paused = false;
    private boolean showPassword = false;
    private View progressLayout;
    private View showPwButton;
    private View showPwLayout;

    private String ssid;
    private EditText passwordEdit;
    private short securityType = 3; // 0:none, 1:WEP, 2:WPA, 3:WPA2
    private RadioGroup securityTypeGroup;
    private int wepKeyLength = 5; // 5 = 64 , 13 = 128
    /**
     * Chosen key size. onClick checks the key length against it and turns it into wepKeyLength
     * just before sending: 0 gives 5 and 1 gives 13.
     */
    private int wepKeyBits; // 0:64, 1:128
    /**
     * WEP key slot from 1 to 4, chosen with the index buttons and sent in ApConfigRequest.ntpFlag.
     */
    private int wepKeyIndex = 1;
    private int wepKeyType = 1; // 0:ascii, 1:hexadecimal
    /**
     * Sent to the device in ApConfigRequest.dhcpFlag.
     */
    private int wepAuthMode; // 0:open, 1:shared
    /**
     * Taken from the intent extra key_pin_num. It is written into the ipAddress field of both
     * config packets and passed to OpenApi.confirmRegistration on every poll.
     */
    private String pinNum;
    /**
     * Built once in onCreate with an explicit sign and carried to the device in the macAddress
     * field of the config packet.
     */
    private String timeZoneOffset; // decimal seconds

    /**
     * Read from the key_model extra. It picks the socket address, the config packet, the WEP
     * firmware check, which link task runs, and what follows that task.
     */
    private String model; // e.g. remobell, remobellw, doorcam2, chime
    /**
     * Read only when model is remobellw. SetChimeTypeTask acts on the values "none", "mechanical"
     * and "digital".
     */
    private String chimeType;


    /**
     * These three flags are written from two threads: GetCamInfoTask sets each one just before its
     * request, and onCamMessage clears it when the matching reply arrives.
     */
    private boolean waitingServer = false;
    private boolean waitingCamInfo = false;
    private boolean waitingApInfo = false;

    /**
     * Server URL reported by the device in its 2108 reply. GetCamInfoTask compares it, ignoring
     * case, with OpenApi.getBaseUrl().
     */
    private String camServer;
    /**
     * Device name from the 2005 reply. The link tasks later use it as the MAC key they match
     * against camera uid or chime mac. Being static, it keeps its value across instances of this
     * screen.
     */
    private static String camId;
    /**
     * Stays at "1.00.00" until a 2005 reply replaces it, and it is read only by the WEP firmware
     * check in onClick. Being static, a value from an earlier run stays until a new reply arrives.
     */
    private static String camFirmwareVersion = "1.00.00";

    /**
     * Used only for doorcam2 after chimes are linked. It polls OpenApi.getFirmwareUpdateStatus
     * with the id given as its only argument for as long as the server reports a forced update
     * still under way.
     */
    private static class FirmwareUpdateStatusTask extends AsyncTask<String, Void, Integer> {

        private final WeakReference<RegCamInputApInfoActivity> activityRef;
        String mac;
        /**
         * Holds the last reply. onPostExecute reports on it rather than on the returned code,
         * except when the code is -1.
         */
        OpenApiResponse response;

        FirmwareUpdateStatusTask(RegCamInputApInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            MyLog.log("RegCamInputApInfoActivity", "getFirmwareUpdateStatusTask doInBackground");
            mac = strings[0];
            long startTime = System.currentTimeMillis();
            // With a 5 s sleep between rounds, the loop makes at most about 30 polls before the
            // 150 000 ms limit ends it with -1.
            while (System.currentTimeMillis() - startTime < 150000) {
                response = OpenApi.getFirmwareUpdateStatus(mac);
                // A missing reply ends the task at once. onPostExecute then sees a null response
                // and shows a network message.
                if (response == null)
                    return 0;
                if (response.resultStatus.equals("0000")) {
                    FWUpdateStatusInfo status = response.fwUpdateStatus;
                    if (status == null)
                        return 0;
                    String firmwareVer = status.currentVersion;
                    String latestFirmwareVer = status.latestVersion;
                    String updateStatus = status.forceUpdate;
                    // Only a forced-update flag of "y", in any case, keeps the loop going. Any
                    // other flag ends it as done, and the "0000" reply is then reported as a
                    // successful setup.
                    if (updateStatus.equalsIgnoreCase("y")) {
                        // The update counts as finished once MyFn.isVersionAtLeast(latest,
                        // current) holds for the two versions the server returned.
                        if (MyFn.isVersionAtLeast(latestFirmwareVer, firmwareVer)) {
                            return 0; // done
                        }
                        activityRef.get().showProgressMessage("Firmware update in progress, please wait a few minutes");
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        return 0; // done
                    }
                } else {
                    return 0; // done
                }
            }
            return -1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            activityRef.get().hideProgress();
            // -1 means 150 s passed while a forced update was still pending, so the failure
            // message closes the screen.
            if (result == -1) {
                activityRef.get().showMessageRes(R.string.fw_update_failed, true, true);
                return;
            }
            String msg;
            if (response == null) {
                // A last response code of -111 picks the check-network text. Any other code is
                // appended after " h:" to the try-again text.
                if (OpenApi.getLastResponseCode() == -111) {
                    msg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " h:" + OpenApi.getLastResponseCode();
                }
            } else {
                if (response.resultStatus.equals("0000")) {
                    activityRef.get().showMessageRes(R.string.reg_cam_input_ap_info_successful_setup, true, true);
                    return;
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " w:" + response.resultStatus;
                }
            }
            activityRef.get().showMessageText(msg, true, true);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    /**
     * Runs only for remobellw, after chimes are linked. It finds the camera whose uid matches the
     * given MAC, rewrites that camera's chime settings from the chimeType string, and saves them
     * with setCameraSettings.
     */
    private static class SetChimeTypeTask extends AsyncTask<String, Void, Integer> {

        private final WeakReference<RegCamInputApInfoActivity> activityRef;
        OpenApiResponse response;
        String modelNumber;
        String chimeType;

        SetChimeTypeTask(RegCamInputApInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            MyLog.log("RegCamInputApInfoActivity", "setChimeTypeTask doInBackground");
            modelNumber = CamProto.trimAtNull(strings[0]);
            // After CamProto.trimAtNull, every dot is removed, so "aa.bb.cc" becomes "aabbcc"
            // before the uid compare, which ignores case.
            modelNumber = modelNumber.replaceAll("\\.", ""); // remove dot
            chimeType = strings[1];

            // A failed device-list call stops here. getCameraList is read only after
            // getDeviceLists has succeeded.
            response = OpenApi.getDeviceLists();
            if (response == null || !response.resultStatus.equals("0000")) {
                return 0;
            }
            ArrayList<CameraInfo> cameras = OpenApi.getCameraList();
            CameraInfo camera = null;
            // camera is reset to null on each miss, so after the loop it is non-null only when a
            // uid matched.
            for (int i = 0; i < cameras.size(); i++) {
                camera = cameras.get(i);
                if (camera.uid.equalsIgnoreCase(modelNumber)) {
                    break;
                } else {
                    camera = null;
                }
            }
            // On no match the task returns with response still holding the device-list reply, so
            // onPostExecute reports on that reply.
            if (camera == null)
                return 0;

            // chime, chimeType, chimeDuration
            int chime, chimeType, chimeDuration;
            // For example, "digital" gives chime 1, type 1 and duration 5, while "mechanical"
            // gives 1, 0 and 1. Any string not listed is treated like "none".
            if (this.chimeType.equals("none")) {
                chime = 0;
                chimeType = 0;
                chimeDuration = 1;
            } else if (this.chimeType.equals("mechanical")) {
                chime = 1;
                chimeType = 0;
                chimeDuration = 1;
            } else if (this.chimeType.equals("digital")) {
                chime = 1;
                chimeType = 1;
                chimeDuration = 5;
            } else {
                chime = 0;
                chimeType = 0;
                chimeDuration = 1;
            }
            // The settings object is edited in place and then serialised with toConfigString,
            // using the camera's product code.
            CameraInfo.CameraSettings settings = camera.settings;
            settings.chime = chime;
            settings.chimeType = chimeType;
            settings.chimeDuration = chimeDuration;

            // The setCameraSettings reply replaces response, and it is what onPostExecute reports.
            response = OpenApi.setCameraSettings(camera.name, settings.toConfigString(camera.productCode), camera.enabled, camera.profileName);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            String msg;
            if (response == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    msg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " h:" + OpenApi.getLastResponseCode();
                }
            } else {
                if (response.resultStatus.equals("0000")) {
                    activityRef.get().showMessageRes(R.string.reg_cam_input_ap_info_successful_setup, true, true);
                    return;
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " w:" + response.resultStatus;
                }
            }
            activityRef.get().showMessageText(msg, true, true);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    /**
     * Runs when a chime has just been registered. It finds the chime by MAC among the account's
     * chimes and maps every camera to it, one server call per camera, stopping at the first
     * failure.
     */
    private static class LinkCamerasToChimeTask extends AsyncTask<String, Void, Integer> {

        private final WeakReference<RegCamInputApInfoActivity> activityRef;
        String macAddr;
        OpenApiResponse response;

        LinkCamerasToChimeTask(RegCamInputApInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            MyLog.log("RegCamInputApInfoActivity", "setAllLinkEnable doInBackground");
            macAddr = CamProto.trimAtNull(strings[0]);
            macAddr = macAddr.replaceAll("\\.", ""); // delete dot
            response = OpenApi.getDeviceLists();
            if (response == null || !response.resultStatus.equals("0000")) {
                return 0;
            }
            ArrayList<CameraInfo> cameras = OpenApi.getCameraList();
            // With no cameras, the task returns while response holds the device-list reply, so
            // onPostExecute reports on that reply.
            if (cameras == null || cameras.size() == 0)
                return 0;
            ArrayList<ChimeInfo> chimes = OpenApi.getChimeList();
            String chimeName = null;
            String chimeFirmwareVer = null;
            for (int i = 0; i < chimes.size(); i++) {
                ChimeInfo chime = chimes.get(i);
                String chimeMacAddr = chime.mac;
                // The MAC match ignores case. The matching chime's id becomes soundName, and its
                // firmware version decides which mapping call is used.
                if (chimeMacAddr.equalsIgnoreCase(macAddr)) {
                    chimeName = chime.id;
                    chimeFirmwareVer = chime.firmwareVersion;
                    break;
                }
            }
            if (chimeName == null)
                return 0;
            for (int i = 0; i < cameras.size(); i++) {
                CameraInfo camera = cameras.get(i);
                ChimeMappingInfo info = new ChimeMappingInfo();
                // Each mapping ties one camera, by name, to the chime, with alternateName fixed at
                // "on".
                info.soundKey = camera.name;
                info.soundName = chimeName;
                info.alternateName = "on";

                // DCMU and DC2U products get no bell mapping
                String productCode = camera.productCode;
                // The skip comes before soundFile is set and before any server call, so a camera
                // whose product code starts with "DCMU" leaves response unchanged.
                if (productCode.startsWith("DCMU") || productCode.startsWith("DC2U")) {
                    continue;
                }
                info.soundFile = "bell";

                // When isVersionAtLeast("1.01.10", chime firmware) holds, setChimeMapping is used;
                // otherwise updateEventMapping is used.
                if (MyFn.isVersionAtLeast("1.01.10", chimeFirmwareVer)) {
                    response = OpenApi.setChimeMapping(info);
                } else {
                    response = OpenApi.updateEventMapping(info);
                }
                // The first failing call ends the loop, and response keeps that reply for the
                // error text.
                if (response == null || !response.resultStatus.equals("0000")) {
                    return 0;
                }
            }
            // This task always returns 0, so its outcome is carried only by response.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            String msg;
            if (response == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    msg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " h:" + OpenApi.getLastResponseCode();
                }
            } else {
                if (response.resultStatus.equals("0000")) {
                    activityRef.get().showMessageRes(R.string.reg_cam_input_ap_info_successful_setup, true, true);
                    return;
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " w:" + response.resultStatus;
                }
            }
            activityRef.get().showMessageText(msg, true, true);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    /**
     * Runs when a camera has just been registered. It maps every chime on the account to that one
     * camera. On success, onPostExecute continues according to the model.
     */
    private static class LinkChimesToCameraTask extends AsyncTask<String, Void, Integer> {

        private final WeakReference<RegCamInputApInfoActivity> activityRef;
        String macAddr;
        OpenApiResponse response;

        LinkChimesToCameraTask(RegCamInputApInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            MyLog.log("RegCamInputApInfoActivity", "setAllLinkEnable doInBackground");
            macAddr = CamProto.trimAtNull(strings[0]);
            macAddr = macAddr.replaceAll("\\.", ""); // delete dot
            response = OpenApi.getDeviceLists();
            if (response == null || !response.resultStatus.equals("0000")) {
                return 0;
            }
            ArrayList<ChimeInfo> chimes = OpenApi.getChimeList();
            // With no chimes, the task returns while response holds the device-list reply, so
            // onPostExecute goes on as if linking had succeeded.
            if (chimes == null || chimes.size() == 0)
                return 0;
            ArrayList<CameraInfo> cameras = OpenApi.getCameraList();
            String camKey = null;
            String camProductCode = null;
            for (int i = 0; i < cameras.size(); i++) {
                CameraInfo camera = cameras.get(i);
                String camMacAddr = camera.uid;
                // The camera is found by uid, ignoring case. Its name is the sound key for every
                // mapping, and its product code decides the skip below.
                if (camMacAddr.equalsIgnoreCase(macAddr)) {
                    camKey = camera.name;
                    camProductCode = camera.productCode;
                    break;
                }
            }
            if (camKey == null)
                return 0;
            for (int i = 0; i < chimes.size(); i++) {
                ChimeInfo chime = chimes.get(i);
                ChimeMappingInfo info = new ChimeMappingInfo();
                info.soundKey = camKey;
                info.soundName = chime.id;
                info.alternateName = "on";

                // DCMU and DC2U products get no bell mapping
                if (camProductCode.startsWith("DCMU") || camProductCode.startsWith("DC2U")) {
                    continue;
                }
                info.soundFile = "bell";

                String chimeFirmwareVer = chime.firmwareVersion;
                // The firmware test is made per chime, so chimes on different firmware can get
                // different mapping calls in one run.
                if (MyFn.isVersionAtLeast("1.01.10", chimeFirmwareVer)) {
                    response = OpenApi.setChimeMapping(info);
                } else {
                    response = OpenApi.updateEventMapping(info);
                }
                if (response == null || !response.resultStatus.equals("0000")) {
                    return 0;
                }
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            String msg;
            if (response == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    msg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " h:" + OpenApi.getLastResponseCode();
                }
            } else {
                if (response.resultStatus.equals("0000")) {
                    // remobellw goes on to set the chime type using the dot-free macAddr. doorcam2
                    // waits for a firmware update only if confirmation returned a camId in
                    // linkTarget. Other models finish here.
                    if (activityRef.get().model.equals("remobellw")) {
                        activityRef.get().startSetChimeType(macAddr, activityRef.get().chimeType);
                    } else if (activityRef.get().model.equals("doorcam2")) {
                        if (activityRef.get().linkTarget != null)
                            activityRef.get().startFirmwareUpdateWait(activityRef.get().linkTarget);
                        else
                            activityRef.get().showMessageRes(R.string.reg_cam_input_ap_info_successful_setup, true, true);
                    } else {
                        activityRef.get().showMessageRes(R.string.reg_cam_input_ap_info_successful_setup, true, true);
                    }
                    return;
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " w:" + response.resultStatus;
                }
            }
            activityRef.get().showMessageText(msg, true, true);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    /**
     * Only two callbacks do anything: a disconnect can show an error, and device packets are
     * forwarded to onCamMessage.
     */
    private SocketTool.Listener socketListener = new SocketTool.Listener() {
        @Override
        public void onDisconnected() {
            MyLog.log("RegCamInputApInfoActivity", "sock disconnect");
            // Guarded by socketConnected. The 202 handler clears that flag first, so the drop
            // while the device restarts stays silent.
            if (socketConnected) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        showMessageRes(R.string.reg_cam_input_ap_info_not_connect_wifi, true, false);
                    }
                });
            }
        }

        @Override
        public void onTwayPacket(TwayProto.Packet packet, byte[] bytes) {

        }

        @Override
        public void onConnected() {

        }

        @Override
        public void onError(int code) {

        }

        @Override
        public void onPlatformPacket(PlatformProto.Header header, byte[] bytes) {

        }

        @Override
        public void onCamPacket(CamProto.ProtoHeader header, byte[] bytes) {
            // Forwards the packet on whatever thread SocketTool calls back on. onCamMessage moves
            // UI work to the UI thread itself.
            onCamMessage(header, bytes);
        }
    };

    /**
     * Camera id from the confirmation reply, used only by the doorcam2 firmware wait. It stays
     * null when the reply carries none.
     */
    private String linkTarget = null;

    /**
     * Polls the server until the PIN registration is confirmed. It starts after the device
     * acknowledges its restart, or again from the retry dialog.
     */
    private static class ConfirmRegFromAppTask extends AsyncTask<Void, Void, Integer> {

        private final WeakReference<RegCamInputApInfoActivity> activityRef;
        OpenApiResponse response = null;
        boolean regDone = false;

        ConfirmRegFromAppTask(RegCamInputApInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            MyLog.log("RegCamInputApInfoActivity", "confirmRegFromApp start");
            // Polls run about every 5 s. If every poll up to the one at or past 60 s returns null,
            // the result is -3 and a retry dialog appears. Once any reply arrives, polling goes on
            // until a registered "Y", a status other than "0000", or the 120 s limit, which gives
            // -2.
            long startTime = System.currentTimeMillis();
            while (true) {
                long currentTime = System.currentTimeMillis();
                if (currentTime-startTime > 120000) // Timeout 2 min
                    return -2;

                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // pinNum is read from the activity on each poll.
                response = OpenApi.confirmRegistration(activityRef.get().pinNum);
                currentTime = System.currentTimeMillis();
                long elapsedTime = currentTime - startTime;
                MyLog.log("RegCamInputApInfoActivity", "confirmRegFromApp time:" + elapsedTime);
                // regDone stays true once any reply has come back, even a failing one, which turns
                // off the 60 s retry exit.
                if (response != null)
                    regDone = true;
                if (!regDone && elapsedTime >= 60000)
                    return -3; // show retry dialog
                if (response == null)
                    continue;
                // A reply without a status is treated like no reply, and polling goes on.
                if (response.resultStatus == null)
                    continue;
                if (!response.resultStatus.equals("0000")) {
                    return -1; // error
                }
                String reg = response.registered;
                // A registered flag of "Y", in any case, ends polling with success. Any other
                // value keeps polling.
                if (reg != null) {
                    if (reg.equalsIgnoreCase("Y")) {
                        if (response.camId != null) {
                            activityRef.get().linkTarget = response.camId;
                        }
                        return 0;
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            // Cleared here so that startConfirmRegTask can start a new poll from the retry dialog.
            activityRef.get().confirmRunning = false;
            MyLog.log("RegCamInputApInfoActivity", "confirmRegFromApp onPostExecute ret:" + result);
            String msg;
            if (result == 0) { // success
                // A registered chime gets every camera linked to it. Any other model gets every
                // chime linked to it. Both use camId from the device's 2005 reply.
                if (activityRef.get().model.equals("chime")) {
                    activityRef.get().startLinkCamerasToChime(camId);
                } else {
                    activityRef.get().startLinkChimesToCamera(camId);
                }
                return;
            } else if (result == -1) { // error
                // Known status codes map to specific messages. Any other code is shown after " w:"
                // in the try-again text. Every case ends by closing the screen with the setup
                // result.
                if (response.resultStatus.equals("0005")) {
                    msg = activityRef.get().getString(R.string.reg_cam_input_ap_info_missed_parameter);
                } else if (response.resultStatus.equals("0006")) {
                    msg = activityRef.get().getString(R.string.reg_cam_input_ap_info_not_available_request);
                } else if (response.resultStatus.equals("0018")) {
                    msg = activityRef.get().getString(R.string.reg_cam_input_ap_info_not_exist_pinnumber);
                } else if (response.resultStatus.equals("0002")) {
                    msg = activityRef.get().getString(R.string.reg_cam_input_ap_info_server_timeout);
                } else if (response.resultStatus.equals("0012")) {
                    msg = activityRef.get().getString(R.string.reg_cam_input_ap_info_already_registered_mac);
                } else if (response.resultStatus.equals("0031")) {
                    msg = activityRef.get().getString(R.string.reg_cam_input_ap_info_unregistered_mac);
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " w:" + response.resultStatus;
                }
            } else if (result == -2) { // Timeout check network password
                msg = activityRef.get().getString(R.string.reg_cam_input_ap_info_check_network_password);
            } else if (result == -3) { // timeout
                // The retry dialog keeps the screen open: retry polls again, and cancel closes the
                // screen with the setup result.
                activityRef.get().showRetryDialog(true, true);
                return;
            } else {
                return;
            }
            activityRef.get().showMessageText(msg, true, true);
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }
    }

    private boolean confirmRunning = false;
    /**
     * Polling can be started by the restart reply and by the retry button. The flag lets only one
     * poll run at a time.
     */
    private void startConfirmRegTask() {
        if (confirmRunning)
            return;
        confirmRunning = true;
        new ConfirmRegFromAppTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Connects to the device's access point and, on success, starts GetCamInfoTask. It gives up
     * silently if the screen is paused as the connection is made.
     */
    private static class ConnectCamSocketTask extends AsyncTask<Void, Void, Integer> {

        private final WeakReference<RegCamInputApInfoActivity> activityRef;

        ConnectCamSocketTask(RegCamInputApInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            MyLog.log("RegCamInputApInfoActivity", "connectCamSocket doInBackground");
            activityRef.get().socketConnected = false;
            String dstAddr = activityRef.get().model.equals("doorcam2") ? "192.168.1.1" : "192.168.240.1";
            int tryCount = 0;
            // tryCount++ < 10 gives exactly ten attempts, with a 1 s sleep after each failed one,
            // including the last.
            while (tryCount++ < 10) {
                activityRef.get().camSocket = new SocketTool(1, activityRef.get().socketListener);
                if (activityRef.get().camSocket.connect(dstAddr, 30300)) {
                    // If the screen was paused while connecting, the new socket is closed and -2
                    // makes onPostExecute do nothing. The next onResume then starts over.
                    if (activityRef.get().paused) {
                        activityRef.get().camSocket.disconnect();
                        return -2;
                    }
                    activityRef.get().socketConnected = true;
                    MyLog.log("RegCamInputApInfoActivity", "socket connected");
                    break;
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                MyLog.log("RegCamInputApInfoActivity", "socket connect retry");
            }

            if (!activityRef.get().socketConnected)
                return -1;

            // success
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            if (result == -2)
                return;
            // After ten failures, the error dialog closes the screen but sets no result code,
            // because exitOk is false.
            if (result == -1) {
                activityRef.get().hideProgress();
                String msg = activityRef.get().getString(R.string.reg_cam_input_ap_info_not_connect_wifi) + " "
                        + activityRef.get().getString(R.string.common_try_again);
                activityRef.get().showMessageText(msg, true, false);
                return;
            }

            // Only a connected socket leads on to the handshake.
            activityRef.get().startGetCamInfo();
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgressMessage("");
            MyLog.log("RegCamInputApInfoActivity", "connectCamSocket onPreExecute");
        }
    }

    /**
     * Handshake in fixed order: server URL (1108 then 2108), device info (1005 then 2005), AP list
     * (104 then 204). Each wait checks its flag every 100 ms and has no time limit. It ends when
     * onCamMessage sees the matching reply, or when the screen is paused or gone.
     */
    private static class GetCamInfoTask extends AsyncTask<Void, Void, Integer> {

        private final WeakReference<RegCamInputApInfoActivity> activityRef;

        GetCamInfoTask(RegCamInputApInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            MyLog.log("RegCamInputApInfoActivity", "getCamInfo doInBackground");
            activityRef.get().waitingServer = true;
            activityRef.get().sendReqGetServer();
            while (activityRef.get() != null && !activityRef.get().paused && activityRef.get().waitingServer) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // 1 means the screen was paused or collected during a wait. onPostExecute then only
            // hides the progress.
            if (activityRef.get() == null || activityRef.get().waitingServer)
                return 1;
            // web server check
            String server = OpenApi.getBaseUrl();
            MyLog.log("RegCamInputApInfoActivity", "Server URL app: " + server + " bell: " + activityRef.get().camServer);
            // If the device reports a different server than the app uses, the task ends before the
            // device-info request. For example, two URLs that differ only in case still pass.
            if (!server.equalsIgnoreCase(activityRef.get().camServer)) {
                return -1;
            }

            // get-CamInfo, ap-LIst
            activityRef.get().waitingCamInfo = true;
            activityRef.get().sendReqGetCamInfo();
            while (activityRef.get() != null && !activityRef.get().paused && activityRef.get().waitingCamInfo) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (activityRef.get() == null || activityRef.get().waitingCamInfo)
                return 1;
            // Whether this last wait ends by a reply or by a pause, the result is 0, and
            // onPostExecute only hides the progress.
            activityRef.get().waitingApInfo = true;
            activityRef.get().sendReqGetApInfo();
            while (activityRef.get() != null && !activityRef.get().paused && activityRef.get().waitingApInfo) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null)
                return;
            activityRef.get().hideProgress();
            if (result == -1) {
                String msg;
                // The message names the server key, unless Server.getTestWasUrlName() is
                // non-empty, in which case that name is used. The text is formatted into the
                // not-available string, and closing the dialog closes the screen without the setup
                // result.
                String serverName = Server.getServerKey();
                String testWasUrl = Server.getTestWasUrlName();
                if (!testWasUrl.equals(""))
                    serverName = testWasUrl;
                msg = String.format(activityRef.get().getString(R.string.reg_cam_input_ap_info_not_available_remobell), serverName);
                activityRef.get().showMessageText(msg, true, false);
            }
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgressMessage("");
            MyLog.log("RegCamInputApInfoActivity", "getCamInfo onPreExecute");
        }
    }

    /**
     * Writes each char's code point in lowercase hex with no padding, so "abc" becomes "616263". A
     * char below 0x10, such as a tab (9), gives one digit, and a char above 0xFF gives three or
     * four.
     */
    private static String toHex(String arg) {
        char[] chars = arg.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (char aChar : chars) {
            sb.append(Integer.toHexString((int) aChar));
        }
        return sb.toString();
    }

    /**
     * Every task here runs on THREAD_POOL_EXECUTOR, so a long poll does not hold up the others the
     * way AsyncTask's default serial executor would.
     */
    private void startGetCamInfo() {
        new GetCamInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void startConnectCamSocket() {
        new ConnectCamSocketTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The id is passed to OpenApi.getFirmwareUpdateStatus as its MAC argument.
     */
    private void startFirmwareUpdateWait(String camID) {
        new FirmwareUpdateStatusTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, camID);
    }

    private void startLinkCamerasToChime(String macAddress) {
        new LinkCamerasToChimeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, macAddress);
    }

    private void startLinkChimesToCamera(String macAddress) {
        new LinkChimesToCameraTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, macAddress);
    }

    /**
     * The MAC and chime type reach doInBackground as strings[0] and strings[1].
     */
    private void startSetChimeType(String macAddress, String chimeType) {
        new SetChimeTypeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, macAddress, chimeType);
    }

    /**
     * Progress helpers drawn into progressLayout. showProgress is the same as showProgressMessage
     * with empty text.
     */
    private void hideProgress() {
        MyProgressBar.hide(this, progressLayout);
    }

    private void showProgress() {
        showProgressMessage("");
    }

    private void showProgressMessage(String msg) {
        MyProgressBar.showCircleProgress(this, progressLayout, msg);
    }

    /**
     * exit closes the screen when the dialog is dismissed. exitOk also sets the setup result code
     * first. Both helpers use the app name as the title.
     */
    private void showMessageText(String msg, boolean exit, boolean exitOk) {
        showMessageDialog(getString(R.string.app_name), msg, exit, exitOk);
    }

    private void showMessageRes(int resId, boolean exit, boolean exitOk) {
        String msg = getString(resId);
        showMessageDialog(getString(R.string.app_name), msg, exit, exitOk);
    }

    /**
     * Shows nothing while paused. Otherwise it builds a one-button dialog whose OK button only
     * dismisses it.
     */
    private void showMessageDialog(String title, String msg, boolean exit, boolean exitOk) {
        if (paused)
            return;
        MessageDialog dialog = new MessageDialog(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        // The exit logic hangs on dismissal rather than on the OK button, so it runs however the
        // dialog is dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (exit) {
                    if (exitOk) {
                        setResult(Activity.RESULT_FIRST_USER + 8);
                    }
                    finish();
                }
            }
        });
        dialog.setTitleAndMessage(title, msg);
        dialog.setOkListener(listener);
        dialog.show();
    }

    /**
     * Offered when no confirmation reply came within a minute. It uses the same exit and exitOk
     * rules as showMessageDialog for its cancel button.
     */
    private void showRetryDialog(boolean exit, boolean exitOk) {
        if (paused)
            return;
        final ConfirmDialog dialog = new ConfirmDialog(this);
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // confirmRunning was cleared in onPostExecute before this dialog was shown, so the
                // new poll is not blocked.
                startConfirmRegTask();
            }
        };
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (exit) {
                    if (exitOk) {
                        setResult(Activity.RESULT_FIRST_USER + 8);
                    }
                    finish();
                }
            }
        };
        String msg = getString(R.string.reg_cam_input_ap_info_connect_wifi);
        dialog.setTitleAndMessage(getString(R.string.app_name), msg);
        dialog.setButtons(R.string.retry, R.string.cancel);
        dialog.setListeners(retry, cancel);
        dialog.show();
    }

    /**
     * A new, empty adapter is built on every resume. The list fills only when the next 204 reply
     * arrives.
     */
    private void setupApList() {
        apListAdapter = new ApListAdapter(this, R.layout.layout_ap_list_row);
        ListView apListView = (ListView) findViewById(R.id.listView1);
        apListView.setDivider(null);
        apListView.setAdapter(apListAdapter);
        apListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row index is kept for showPage(1), which reads that AP's SSID and
                // security type.
                selectedApIndex = i;
                showPage(1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. An OK result there is passed straight back to the
        // caller, and this screen closes.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }


    /**
     * Switches between the three pages held in viewMode, hiding the soft keyboard of the password
     * field first.
     */
    private void showPage(int page) {
        viewMode = page;
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);

        if (viewMode == 0) {
            findViewById(R.id.layoutSSID).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutPW).setVisibility(View.GONE);
        }else if (viewMode == 1) {
            findViewById(R.id.layoutSSID).setVisibility(View.GONE);
            findViewById(R.id.layoutPW).setVisibility(View.VISIBLE);

            findViewById(R.id.textViewSSID).setVisibility(View.VISIBLE);
            findViewById(R.id.textViewPassword).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutEtPw).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutEtSSID).setVisibility(View.GONE);
            findViewById(R.id.radioGroupSecurityType).setVisibility(View.GONE);
            // The tapped AP sets securityType, which then drives the WEP checks and the packet
            // choice in onClick.
            ApInfo apInfo = apListAdapter.getItem(selectedApIndex);
            securityType = (short)apInfo.authType;
            // The WEP options appear only for security type 1. The SSID is shown as read-only
            // text.
            if (securityType == 1) // WEP
                findViewById(R.id.layoutWEP).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.layoutWEP).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.textViewSSID)).setText(apInfo.ssid);
        }else if (viewMode == 2) {
            findViewById(R.id.layoutSSID).setVisibility(View.GONE);
            findViewById(R.id.layoutPW).setVisibility(View.VISIBLE);

            findViewById(R.id.textViewSSID).setVisibility(View.GONE);
            findViewById(R.id.layoutEtSSID).setVisibility(View.VISIBLE);
            findViewById(R.id.radioGroupSecurityType).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutWEP).setVisibility(View.GONE);

            ((EditText)findViewById(R.id.etPw)).setText("");

            ((RadioButton) findViewById(R.id.radioButtonSecurityWPA2)).setChecked(true);
            securityType = 3; // WPA2
        }
    }

    @Override
    public void onBackPressed() {
        // Back from either form returns to the AP list rather than leaving the screen.
        if (viewMode == 1 || viewMode == 2) {
            showPage(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * paused is set before the socket is closed, so a disconnect callback from this close finds
     * dialogs turned off.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (camSocket != null && camSocket.isConnected()) {
            camSocket.disconnect();
        }
    }

    /**
     * Dispatches device replies by request id. It clears the wait flags that GetCamInfoTask polls
     * and drives the restart and confirmation steps.
     */
    private void onCamMessage(CamProto.ProtoHeader header, byte[] data) {
        if (header.requestId == 2005) {
            String deviceName;
            // A 136-byte payload is parsed as ResDeviceDetail and a 160-byte one as ResDeviceInfo.
            // Any other length leaves camId and the firmware version unchanged but still ends the
            // wait.
            if (data.length == 136) {
                CamProto.ResDeviceDetail pack = new CamProto().new ResDeviceDetail();
                pack.setBytes(data, 0);
                MyLog.log("RegCamInputApInfoActivity", "recv CODE_RES_GET_CAMINFO data:" + new String(data));
                camFirmwareVersion = pack.deviceId; // firmwareVersion 으로 사용한다.
                deviceName = pack.deviceName;
                // The device name becomes camId, which the link tasks later use as the MAC key.
                camId = deviceName;
            } else if (data.length == 160) {
                CamProto.ResDeviceInfo pack = new CamProto().new ResDeviceInfo();
                pack.setBytes(data, 0);
                MyLog.log("RegCamInputApInfoActivity", "recv CODE_RES_GET_CAMINFO data:" + new String(data));
                camFirmwareVersion = pack.deviceId; // firmwareVersion 으로 사용한다.
                deviceName = pack.deviceName;
                camId = deviceName;
            }
            waitingCamInfo = false;
        } else if (header.requestId == 204) {
            CamProto.ApInfoList pack = new CamProto().new ApInfoList();
            pack.setBytes(data, 0);
            MyLog.log("RegCamInputApInfoActivity", "recv CODE_RES_GET_AP_INFO data:" + new String(data));
            // The AP list is handed to the UI thread before the wait flag is cleared.
            showApList(pack.apInfos);
            waitingApInfo = false;
        } else if (header.requestId == 201) {
            // Reply to the Wi-Fi config request. The header is parsed only for its log line, and a
            // restart is requested whatever it holds.
            CamProto.ResDeviceHeader pack = new CamProto().new ResDeviceHeader();
            pack.setBytes(data, 0);
            MyLog.log("RegCamInputApInfoActivity", "recv CODE_RES_SET_APINFO data:" + new String(data));

            // Cam 재부팅
            sendReqCamRestart();
        } else if (header.requestId == 202) {
            MyLog.log("RegCamInputApInfoActivity", "recv CODE_RES_CAM_RESTART");
            // App에서 Confirm 을 요청한다.(retry, time-out, 예외 처리)
            socketConnected = false;
            app.clearCameraState();
            startConfirmRegTask();
        } else if (header.requestId == 2108) {
            CamProto.ResultCount pack = new CamProto().new ResultCount();
            pack.setBytes(data, 0);
            // The whole payload is read as the URL string. ResultCount is parsed only to log its
            // count.
            String serverUrl = new String(data);
            MyLog.log("RegCamInputApInfoActivity", "recv CODE_RES_GET_SERVER data:" + serverUrl + " result:" + pack.count);
            camServer = CamProto.trimAtNull(serverUrl);
            waitingServer = false;
        }
    }

    /**
     * Uses runOnUiThread because the adapter belongs to the UI thread, whichever thread the socket
     * callback runs on.
     */
    private void showApList(final ArrayList<ApInfo> apInfos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                apListAdapter.addAll(apInfos);
                apListAdapter.sort(new Comparator<ApInfo>() {
                    @Override
                    public int compare(ApInfo apInfo, ApInfo t1) {
                        // Negating compareRssi reverses its order, so the list runs in the
                        // opposite order to compareRssi's.
                        return apInfo.compareRssi(t1) * -1;
                    }
                });
                apListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Header-only request 102 with status 0 and no body. The three request senders below follow
     * the same pattern with ids 104, 1005 and 1108.
     */
    private void sendReqCamRestart() {
        CamProto.ProtoHeader header = new CamProto().new ProtoHeader();
        header.requestId = 102;
        header.status = 0;

        byte[] head = header.toBytes();
        MyLog.log("RegCamInputApInfoActivity", "sendReqCamRestart head: " + new String(head));
        camSocket.send(header.requestId, head, null);
    }

    private void sendReqGetApInfo() {
        CamProto.ProtoHeader header = new CamProto().new ProtoHeader();
        header.requestId = 104;
        header.status = 0;

        byte[] head = header.toBytes();
        MyLog.log("RegCamInputApInfoActivity", "sendReqGetApInfo head: " + new String(head));
        camSocket.send(header.requestId, head, null);
    }

    private void sendReqGetCamInfo() {
        CamProto.ProtoHeader header = new CamProto().new ProtoHeader();
        header.requestId = 1005;
        header.status = 0;

        byte[] head = header.toBytes();
        MyLog.log("RegCamInputApInfoActivity", "sendReqGetCamInfo head: " + new String(head));
        camSocket.send(header.requestId, head, null);
    }

    private void sendReqGetServer() {
        CamProto.ProtoHeader header = new CamProto().new ProtoHeader();
        header.requestId = 1108;
        header.status = 0;

        byte[] head = header.toBytes();
        MyLog.log("RegCamInputApInfoActivity", "sendReqGetServer head: " + new String(head));
        camSocket.send(header.requestId, head, null);
    }

    /**
     * Plain config packet used for every model except doorcam2, when the network is not WEP. The
     * password goes as typed, and the PIN and time zone ride in the ipAddress and macAddress
     * fields.
     */
    private void sendReqSetApInfo() {
        CamProto.WifiConfigRequest pack = new CamProto().new WifiConfigRequest();

        pack.ssid = ssid;
        pack.password = passwordEdit.getText().toString();
        pack.authType = securityType;
        pack.ipAddress = pinNum;
        pack.macAddress = timeZoneOffset;

        byte[] data = pack.toBytes();

        CamProto.ProtoHeader header = new CamProto().new ProtoHeader();
        header.requestId = 101;
        // For request 101 the header's status field carries the body length.
        header.status = data.length;

        byte[] head = header.toBytes();
        MyLog.log("RegCamInputApInfoActivity", "sendReqSetApInfo head: " + new String(head) + " data length:" + data.length);
        camSocket.send(header.requestId, head, data);
    }


    /**
     * Extended config packet used for WEP on any model, and for every doorcam2 setup. It adds the
     * WEP mode, key length and key index in the three flag fields.
     */
    private void sendReqSetApInfoSecured(boolean hexEncode) {
        CamProto.ApConfigRequest pack = new CamProto().new ApConfigRequest();

        pack.ssid = ssid;
        String password = passwordEdit.getText().toString();
        // true only for ASCII WEP keys, which toHex turns into hex text before sending. For
        // example, "abcde" goes out as "6162636465".
        if (hexEncode) {
            password = toHex(password);
        }
        pack.password = password;
        pack.authType = securityType;
        pack.ipAddress = pinNum;
        pack.macAddress = timeZoneOffset;
        pack.dhcpFlag = (byte)wepAuthMode;
        pack.dnsFlag = (byte)wepKeyLength;
        // wepKeyLength is 5 or 13 here, as set by onClick, and not the number of typed characters.
        pack.ntpFlag = (byte)wepKeyIndex;

        byte[] data = pack.toBytes();

        CamProto.ProtoHeader header = new CamProto().new ProtoHeader();
        header.requestId = 101;
        header.status = data.length;

        byte[] head = header.toBytes();
        MyLog.log("RegCamInputApInfoActivity", "sendReqSetAPInfo2 head: " + new String(head) + " data length:" + data.length);
        camSocket.send(header.requestId, head, data);
    }

    /**
     * Resets both size buttons to the unselected colours, then highlights the chosen one. A mode
     * other than 0 or 1 leaves neither highlighted.
     */
    private void updateWepKeyBitsButtons(int mode) {
        ((TextView)findViewById(R.id.btnWEPKey64bit)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPKey64bit).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ((TextView)findViewById(R.id.btnWEPKey128bit)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPKey128bit).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        if (mode == 0) {
            ((TextView)findViewById(R.id.btnWEPKey64bit)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPKey64bit).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (mode == 1) {
            ((TextView)findViewById(R.id.btnWEPKey128bit)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPKey128bit).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Same reset-then-highlight scheme for the four key-index buttons. An index outside 1 to 4
     * leaves all four plain.
     */
    private void updateWepIndexButtons(int index) {
        ((TextView)findViewById(R.id.btnWEPIndex1)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIndex1).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ((TextView)findViewById(R.id.btnWEPIndex2)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIndex2).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ((TextView)findViewById(R.id.btnWEPIndex3)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIndex3).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ((TextView)findViewById(R.id.btnWEPIndex4)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIndex4).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        if (index == 1) {
            ((TextView)findViewById(R.id.btnWEPIndex1)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPIndex1).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (index == 2) {
            ((TextView)findViewById(R.id.btnWEPIndex2)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPIndex2).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (index == 3) {
            ((TextView)findViewById(R.id.btnWEPIndex3)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPIndex3).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (index == 4) {
            ((TextView)findViewById(R.id.btnWEPIndex4)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPIndex4).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Same scheme for the open and shared buttons.
     */
    private void updateWepModeButtons(int mode) {
        ((TextView)findViewById(R.id.btnWEPIModeOpen)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIModeOpen).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ((TextView)findViewById(R.id.btnWEPIModeShared)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPIModeShared).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        if (mode == 0) {
            ((TextView)findViewById(R.id.btnWEPIModeOpen)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPIModeOpen).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (mode == 1) {
            ((TextView)findViewById(R.id.btnWEPIModeShared)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPIModeShared).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Same scheme for the ASCII and hexadecimal buttons.
     */
    private void updateWepKeyTypeButtons(int type) {
        ((TextView)findViewById(R.id.btnWEPKeyTypeASCII)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPKeyTypeASCII).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ((TextView)findViewById(R.id.btnWEPKeyTypeHexadecimal)).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        findViewById(R.id.btnWEPKeyTypeHexadecimal).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        if (type == 0) {
            ((TextView)findViewById(R.id.btnWEPKeyTypeASCII)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPKeyTypeASCII).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (type == 1) {
            ((TextView)findViewById(R.id.btnWEPKeyTypeHexadecimal)).setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.btnWEPKeyTypeHexadecimal).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Every resume starts from scratch: an empty AP list, a new socket, and then the full
     * handshake again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // show ap-list
        setupApList();

        // connect to cam
        startConnectCamSocket();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_cam_input_ap_info);

        MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));

        MyFont.setViewFont(findViewById(R.id.button1), 2);

        progressLayout = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressLayout);

        app = (MyApplication) getApplicationContext();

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

        passwordEdit = findViewById(R.id.etPw);
        // Passed to the input method as a private option, which only keyboards that recognise it
        // will act on.
        passwordEdit.setPrivateImeOptions("defaultInputmode=english;");
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                findViewById(R.id.layoutEtPw).setSelected(hasFocus);
            }
        });

        showPwButton = findViewById(R.id.ll_show_pw);
        showPwButton.setOnClickListener(this);
        showPwLayout = findViewById(R.id.fl_show_pw);
        // showPassword starts false, so this single toggle leaves the password in visible form.
        // The toggle button is then hidden, so the field stays visible.
        toggleShowPassword();
        showPwButton.setVisibility(View.GONE);

        // data from the calling activity
        pinNum = getIntent().getExtras().getString("key_pin_num");
        model = getIntent().getExtras().getString("key_model");
        if (model.equals("remobellw")) {
            chimeType = getIntent().getExtras().getString("key_chime_type");
            MyLog.log("RegCamInputApInfoActivity", "chimeType:" + chimeType);
        }

        findViewById(R.id.layoutPlay).setVisibility(View.GONE);

        Date date = new Date();
        // getOffset gives milliseconds, so dividing by 1000 gives seconds. For example, UTC+9
        // gives 32 400 000 ms, which becomes 32400.
        int timeZone = (int)(TimeZone.getDefault().getOffset(date.getTime())) / 1000;
        // Positive and zero offsets get an explicit "+", so UTC+9 becomes "+32400" and UTC-5
        // becomes "-18000".
        if (timeZone >= 0)
            timeZoneOffset = "+" + Integer.toString(timeZone);
        else
            timeZoneOffset = Integer.toString(timeZone);

        // default value
        updateWepKeyBitsButtons(wepKeyBits);
        // Matches the button highlights to the field defaults: 64-bit, index 1, open mode and
        // hexadecimal keys.
        updateWepIndexButtons(wepKeyIndex);
        updateWepModeButtons(wepAuthMode);
        updateWepKeyTypeButtons(wepKeyType);
        securityTypeGroup = (RadioGroup) findViewById(R.id.radioGroupSecurityType);
        // Only used on the hidden-network page. "None" hides the password and WEP fields and sets
        // type 0; each other choice shows the password field, and WEP also shows its options.
        securityTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radioButtonSecurityNone) {
                    findViewById(R.id.textViewPassword).setVisibility(View.GONE);
                    findViewById(R.id.layoutEtPw).setVisibility(View.GONE);
                    findViewById(R.id.layoutWEP).setVisibility(View.GONE);
                    securityType = 0;
                } else if (i == R.id.radioButtonSecurityWEP) {
                    findViewById(R.id.textViewPassword).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutEtPw).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutWEP).setVisibility(View.VISIBLE);
                    securityType = 1;
                } else if (i == R.id.radioButtonSecurityWPA) {
                    findViewById(R.id.textViewPassword).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutEtPw).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutWEP).setVisibility(View.GONE);
                    securityType = 2;
                } else if (i == R.id.radioButtonSecurityWPA2) {
                    findViewById(R.id.textViewPassword).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutEtPw).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutWEP).setVisibility(View.GONE);
                    securityType = 3;
                }
            }
        });

        // The screen opens on the AP list page.
        showPage(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnWEPIndex1) {
            wepKeyIndex = 1;
            updateWepIndexButtons(wepKeyIndex);
        } else if (id == R.id.btnWEPIndex2) {
            wepKeyIndex = 2;
            updateWepIndexButtons(wepKeyIndex);
        } else if (id == R.id.btnWEPIndex3) {
            wepKeyIndex = 3;
            updateWepIndexButtons(wepKeyIndex);
        } else if (id == R.id.btnWEPIndex4) {
            wepKeyIndex = 4;
            updateWepIndexButtons(wepKeyIndex);
        } else if (id == R.id.btnWEPIModeOpen) {
            wepAuthMode = 0;
            updateWepModeButtons(wepAuthMode);
        } else if (id == R.id.btnWEPIModeShared) {
            wepAuthMode = 1;
            updateWepModeButtons(wepAuthMode);
        } else if (id == R.id.btnWEPKeyTypeASCII) {
            wepKeyType = 0;
            updateWepKeyTypeButtons(wepKeyType);
        } else if (id == R.id.btnWEPKeyTypeHexadecimal) {
            wepKeyType = 1;
            updateWepKeyTypeButtons(wepKeyType);
        } else if (id == R.id.btnWEPKey64bit) {
            wepKeyBits = 0;
            updateWepKeyBitsButtons(wepKeyBits);
        } else if (id == R.id.btnWEPKey128bit) {
            wepKeyBits = 1;
            updateWepKeyBitsButtons(wepKeyBits);
        } else if (id == R.id.button1) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            String pw;
            // A remobell on WEP is stopped when isVersionAtLeast("1.01.21", the trimmed firmware
            // version) is false. Before any 2005 reply, the version tested is the default
            // "1.00.00".
            if ((securityType == 1) // WEP
                && (model.equals("remobell"))
                && (!MyFn.isVersionAtLeast("1.01.21", CamProto.trimAtNull(camFirmwareVersion)))) {
                showMessageText(getString(R.string.reg_cam_input_ap_info_not_supported_wep_fw), false, false);
                return;
            } else {
                // Page 1 takes the SSID from the tapped AP's label. Every other page takes it from
                // the typed field.
                if (viewMode == 1) { // known ap
                    ssid = ((TextView) findViewById(R.id.textViewSSID)).getText().toString();
                } else { // hidden ap
                    ssid = ((EditText) findViewById(R.id.etSSID)).getText().toString();
                }
            }
            // An empty SSID stops here, before anything is sent.
            if (ssid == null || ssid.isEmpty()) {
                showMessageText(getString(R.string.reg_cam_input_ap_info_ssid_empty), false, false);
                return;
            }
            // WEP key rules: an ASCII key needs exactly 5 characters for 64-bit or 13 for 128-bit,
            // and a hex key needs exactly 10 or 26 hex digits. For example, "abcde" passes as
            // ASCII 64-bit and "0a1B2c3D4e" passes as hex 64-bit.
            if (securityType == 1) { // WEP
                pw = passwordEdit.getText().toString();
                if (wepKeyType == 0) { // ascii
                    if (wepKeyBits == 0) { // 64bit
                        if (pw.length() != 5) {
                            showMessageText(getString(R.string.reg_cam_input_ap_info_ascii_64bit_not_5digits), false, false);
                            return;
                        }
                    } else if (wepKeyBits == 1) { // 128bit
                        if (pw.length() != 13) {
                            showMessageText(getString(R.string.reg_cam_input_ap_info_ascii_128bit_not_13_digits), false, false);
                            return;
                        }
                    }
                } else if (wepKeyType == 1) { // hexa decimal
                    if (wepKeyBits == 0) { // 64bit
                        if ((pw.length() != 10) || !pw.matches("[a-fA-F0-9]+")) {
                            showMessageText(getString(R.string.reg_cam_input_ap_info_hexa_64bit_not_10digits), false, false);
                            return;
                        }
                    } else if (wepKeyBits == 1) { // 128bit
                        if ((pw.length() != 26) || !pw.matches("[a-fA-F0-9]+")) {
                            showMessageText(getString(R.string.reg_cam_input_ap_info_hexa_128bit_not_26_digits), false, false);
                            return;
                        }
                    } else {
                        if (!pw.matches("[a-fA-F0-9]+")) {
                            showMessageText(getString(R.string.reg_cam_input_ap_info_not_hexadecimal), false, false);
                            return;
                        }
                    }
                }

                // The key length sent depends only on the size choice, so a 10-digit hex key is
                // still sent with length 5.
                if (wepKeyBits == 0) {
                    wepKeyLength = 5;
                } else if (wepKeyBits == 1) {
                    wepKeyLength = 13;
                }
                // ASCII WEP keys are sent hex-encoded
                boolean ascii = wepKeyType == 0;
                sendReqSetApInfoSecured(ascii);
            } else if (model.equals("doorcam2")) {
                sendReqSetApInfoSecured(false);
            } else {
                // The device's reply to this send arrives as 201 in onCamMessage, which leads to
                // the restart and then to the confirmation poll.
                sendReqSetApInfo();
            }
        } else if (id == R.id.buttonBack) {
            onBackPressed();
        } else if (id == R.id.buttonAddHiddenNetwork) {
            showPage(2);
        } else if (id == R.id.ll_show_pw) {
            toggleShowPassword();
        }
    }

    /**
     * Flips between plain and masked password input and updates the check-box background to match.
     * The cursor is then put back at the end of the text.
     */
    private void toggleShowPassword() {
        showPassword = !showPassword;
        showPwLayout.setBackgroundResource(showPassword ? R.drawable.button_check_on : R.drawable.button_check_off);
        passwordEdit.setInputType(showPassword ?
                (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));

        // move the text cursor to the end
        passwordEdit.setSelection(passwordEdit.length());
    }
}
