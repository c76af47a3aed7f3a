/*
 * Walks a newly set-up device through joining Wi-Fi and registering with the account, as a chain
 * of background tasks where each one starts the next from its onPostExecute. onResume opens a
 * socket to the device. SetApInfoTask then runs three request/reply handshakes over it (server
 * URL, device info, AP settings); the replies arrive through onCamMessage2 and clear the volatile
 * flags the task polls. EzvizApiTask next writes the Wi-Fi settings through HCNetSDK, and
 * ConfirmRegTask polls the server until the pin shows as registered. After that, cameras and
 * chimes are linked according to the static model, the chime type is set and, when a camId came
 * back, a forced firmware update is awaited. The paused flag set in onPause stops every loop, and
 * onResume starts the whole chain again.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.INT_PTR;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_WIFI_CFG;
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
import com.torlavio.my.MyType;
import com.torlavio.openApi.FWUpdateStatusInfo;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;
import com.torlavio.openApi.PlatformProto;
import com.torlavio.openApi.Server;
import com.torlavio.openApi.TwayProto;
import com.torlavio.util.SocketTool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

public class RegCamRegistrationActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "RegCamRegistrationActivity";

    /**
     * Read from the key_model extra. It is static, so every instance shares it, and ConfirmRegTask
     * reads it through the class: the string chime links all cameras to the new chime, and any
     * other value links the new camera to all chimes.
     */
    private static String model;
    private MyApplication app = null;
    /**
     * Replaced by a new SocketTool on each connect attempt in ConnectSocketTask; the send helpers
     * use whichever instance is current.
     */
    private SocketTool socket = null;
    /**
     * True once the socket has connected. onDisconnected shows the not-connected error only while
     * this is true. SetApInfoTask clears it before moving on, so a disconnect after the handshakes
     * raises no dialog.
     */
    private boolean connected = false;
    /**
     * Set in onPause and cleared in onResume. Every background loop checks it to stop early, and
     * showDialog and showRetryDialog show nothing while it is set.
     */
    private boolean paused = false;
    /**
     * Sent to the device in the AP request and used as the key for OpenApi.confirmRegistration.
     */
    private String pinNum;
    private String wifiSsid;
    private String wifiPassword;
    /**
     * Used as the login password in EzvizApiTask.
     */
    private String verifyCode;
    /**
     * From the key_chime_type extra; ChimeTypeTask turns none, mechanical or digital into chime
     * settings.
     */
    private String chimeType;

    private View progressLayout;
    /**
     * Device name taken from the 2005 reply. It is static, so ConfirmRegTask reads it through the
     * class. If the reply has neither expected length, it keeps whatever value it held before.
     */
    private static String camInfoValue;

    /**
     * Server URL reported by the device in the 2108 reply; SetApInfoTask compares it with
     * OpenApi.getBaseUrl.
     */
    private String serverUrl;
    /**
     * Current UTC offset in seconds with an explicit sign, built in onCreate and sent in the AP
     * request.
     */
    private String timeZoneOffset;
    /**
     * Fixed values placed as-is into the AP-info request by sendReqSetApInfo.
     */
    private short wifiSecurityMode = 3;
    private int wifiChannel = 5;
    private int wifiBandwidth = 1;
    private int wifiFlag = 0;

    /**
     * Handshake flags. SetApInfoTask raises one, sends the request and checks every 100 ms until
     * onCamMessage2 clears it on the matching reply (2108, 2005 or 201), or the activity is gone
     * or paused.
     */
    private volatile boolean awaitingServerReply = false;
    private volatile boolean awaitingSetReply = false;
    private volatile boolean awaitingApInfoReply = false;

    /**
     * camId from the confirm response once the pin is registered. When set, ChimeTypeTask passes
     * it to FirmwareUpdateTask as the pin to poll; when null, setup is reported done right away.
     */
    private String pendingServerCode = null;


    /**
     * Only disconnects and device packets are acted on; the other callbacks are left empty.
     */
    private SocketTool.Listener socketListener = new SocketTool.Listener() {
        @Override
        public void onError(int code) {

        }


        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected() {
            MyLog.log(TAG, "sock disconnect");
            // A drop counts as an error only while connected is set. runOnUiThread moves the
            // dialog work onto the UI thread, whichever thread SocketTool calls from.
            if(connected){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        showErrorById(R.string.reg_cam_input_ap_info_not_connect_wifi, true, false);
                    }
                });
            }
        }

        @Override
        public void onPlatformPacket(PlatformProto.Header header, byte[] data) {

        }

        @Override
        public void onTwayPacket(TwayProto.Packet header, byte[] data) {
        }

        @Override
        public void onCamPacket(CamProto.ProtoHeader header, byte[] data) {
            // Every device packet goes to onCamMessage2, which clears the flag SetApInfoTask is
            // waiting on.
            onCamMessage2(header, data);
        }
    };

    /**
     * Keeps a second ConfirmRegTask from starting. ConfirmRegTask's onPostExecute clears it, so
     * the retry dialog can start a fresh poll.
     */
    private boolean regInProgress = false;

    /**
     * Appends each char's code in hex with no zero padding. For example, "Ab" becomes "41" + "62"
     * = "4162", and a char below 0x10, such as a tab, adds one digit, "9".
     */
    private static String toHexString(String s)
    {
        char[] chars = s.toCharArray();
        StringBuffer sb = new StringBuffer();
        for(char c : chars){
            sb.append(Integer.toHexString(c));
        }
        return sb.toString();
    }

    private void startConfirmRegistration(){
        if(regInProgress){
            return;
        }

        regInProgress = true;
        ConfirmRegTask task = new ConfirmRegTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * First link of the chain; onResume calls it every time the activity resumes.
     */
    private void startSocketConnect(){
        ConnectSocketTask task = new ConnectSocketTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void hideProgress() {
        MyProgressBar.hide(RegCamRegistrationActivity.this, progressLayout);
    }

    private void startFirmwareUpdateCheck(String pinNo){
        FirmwareUpdateTask fwTask = new FirmwareUpdateTask(this);
        fwTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pinNo);
    }

    /**
     * Waits out a forced firmware update by polling the update status every 5 s for up to 150 s,
     * then reports the outcome and finishes the activity.
     */
    private static class FirmwareUpdateTask extends AsyncTask<String, Void, Integer>{
        String pinNum;
        OpenApiResponse lastResponse = null;

        private final WeakReference<RegCamRegistrationActivity> activityRef;
        FirmwareUpdateTask(RegCamRegistrationActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            MyLog.log(TAG, "getFirmwareUpdateStatusTask doInBackground");
            Integer ret = 0;

            FWUpdateStatusInfo fwStatusInfo;
            pinNum = strings[0];

            long startTime = System.currentTimeMillis();
            long curTime = System.currentTimeMillis();

            // Each pass sleeps 5 s, so the 150 s window allows about 30 polls. A null response, a
            // status other than 0000 or a missing status object ends the wait early, and
            // lastResponse keeps that result for onPostExecute.
            while (curTime - startTime < 150 * 1000) {
                lastResponse = OpenApi.getFirmwareUpdateStatus(pinNum);

                if (lastResponse == null){
                    break;
                }

                if (!lastResponse.resultStatus.equals("0000")) {
                    break;
                }

                fwStatusInfo = lastResponse.fwUpdateStatus;

                if(fwStatusInfo == null){
                    break;
                }

                String fwNewVer;
                String fwCurVer;
                String fwUpStatus;

                fwCurVer = fwStatusInfo.currentVersion;
                fwNewVer = fwStatusInfo.latestVersion;
                fwUpStatus = fwStatusInfo.forceUpdate;

                // Keeps waiting while forceUpdate is y and MyFn.isVersionNewer(latest, current)
                // returns false; any other combination ends the wait as done.
                if (fwUpStatus.equalsIgnoreCase("y") && !MyFn.isVersionNewer(fwNewVer, fwCurVer)){
                    activityRef.get().showProgressWithMessage("Firmware update in progress, please wait a few minutes");

                }
                else{

                    break;
                }

                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                curTime = System.currentTimeMillis();
            }



            // Only running out of time gives -1. curTime is set only at the end of a pass, so a
            // break leaves it below the limit and ret stays 0.
            if(curTime - startTime >= 150*1000){
                ret = -1;
            }


            return ret;
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }

        @Override
        protected void onPostExecute(Integer r) {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().hideProgress();

            // On -1 the failure message is shown. Otherwise the last response decides which
            // message appears.
            if (r == -1){
                activityRef.get().showErrorById(R.string.fw_update_failed, true, true);
                return;
            }

            String errMsg;
            // With no response, the check-network text is shown when OpenApi.getLastResponseCode()
            // is -111; otherwise try-again is shown with that code after h:. A status other than
            // 0000 is shown after w:. Every message here finishes the activity with result 9 when
            // dismissed.
            if (lastResponse == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    errMsg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    errMsg = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
                activityRef.get().showMessage(errMsg, true, true);
                return;
            }
            else if (lastResponse.resultStatus.equals("0000")) {
                activityRef.get().showErrorById(R.string.reg_cam_input_ap_info_successful_setup, true, true);
            } else {
                errMsg = activityRef.get().getString(R.string.common_try_again) + " w:" + lastResponse.resultStatus;
                activityRef.get().showMessage(errMsg, true, true);
            }




        }
    }


    /**
     * Writes the chosen chime type into the new camera's settings on the server. It then starts
     * the firmware wait or reports success.
     */
    private  static class ChimeTypeTask extends AsyncTask<String, Void, Integer>{
        String macNoDots;
        OpenApiResponse lastResponse = null;
        String chimeType;

        private final WeakReference<RegCamRegistrationActivity> activityRef;
        ChimeTypeTask(RegCamRegistrationActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            MyLog.log(TAG, "setRemoBellsChimeTypeTask doInBackground");
            Integer ret = 0;

            // Dots are removed so the name can be matched case-insensitively against the camera
            // uid; for example, "AB.CD.EF" becomes "ABCDEF".
            macNoDots = CamProto.trimAtNull(strings[0]).replaceAll("\\.", "");
            chimeType = strings[1];

            lastResponse = OpenApi.getDeviceLists();

            // Early returns leave lastResponse holding the device-list result. So when the list
            // call succeeded but the camera is not in it, onPostExecute still sees 0000 and takes
            // the success path.
            if (lastResponse == null){
                return ret;
            }

            if (!lastResponse.resultStatus.equals("0000")) {
                return ret;
            }

            CameraInfo cinfo = null;
            ArrayList<CameraInfo> cameraList = OpenApi.getCameraList();
            for(int i=0; i<cameraList.size(); i++){
                if (cameraList.get(i).uid.equalsIgnoreCase(macNoDots)){
                    cinfo = cameraList.get(i);
                    break;
                }
            }

            if (cinfo == null) {
                return ret;
            }

            // Worked mapping: none gives chime 3 with duration 1, mechanical gives 1 and 1, and
            // digital gives 2 and 5. Any other string keeps 0 and 1.
            int ct = 0;
            int dur = 1;
            if (chimeType.equals("none")) {
                ct = 3;
                dur = 1;
            } else if (chimeType.equals("mechanical")) {
                ct = 1;
                dur = 1;
            } else if (chimeType.equals("digital")) {
                ct = 2;
                dur = 5;
            }

            cinfo.settings.chime = ct;
            cinfo.settings.chimeDuration = dur;

            // Sends the whole settings string for the camera's product code. The camera's name,
            // enabled flag and profile are passed back unchanged.
            lastResponse = OpenApi.setCameraSettings(cinfo.name,
                    cinfo.settings.toConfigString(cinfo.productCode), cinfo.enabled, cinfo.profileName);

            return ret;
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }

        @Override
        protected void onPostExecute(Integer r) {
            if (activityRef.get() == null) {
                return;
            }


            String errMsg;
            if (lastResponse == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    errMsg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    errMsg = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
                activityRef.get().showMessage(errMsg, true, true);
                return;
            }

            // If ConfirmRegTask stored a camId, the firmware wait follows; if not, setup is
            // reported as successful.
            if (lastResponse.resultStatus.equals("0000")) {
                if (activityRef.get().pendingServerCode != null){
                    activityRef.get().startFirmwareUpdateCheck(activityRef.get().pendingServerCode);
                }
                else {
                    activityRef.get().showErrorById(R.string.reg_cam_input_ap_info_successful_setup, true, true);
                }
            } else {
                errMsg = activityRef.get().getString(R.string.common_try_again) + " w:" + lastResponse.resultStatus;
                activityRef.get().showMessage(errMsg, true, true);
            }

        }
    }


    /**
     * For a newly registered camera, maps that camera to every chime on the account. On success it
     * goes on to set the chime type.
     */
    private static class CameraChimeLinkTask extends AsyncTask<String, Void, Integer>{
        String macNoDots;
        OpenApiResponse lastResponse = null;

        private final WeakReference<RegCamRegistrationActivity> activityRef;
        CameraChimeLinkTask(RegCamRegistrationActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            MyLog.log(TAG, "setAllLinkEnable doInBackground");
            String cameraName;
            String productCode;
            Integer ret = 0;

            macNoDots = CamProto.trimAtNull(strings[0]).replaceAll("\\.", "");

            lastResponse = OpenApi.getDeviceLists();

            if (lastResponse == null){
                return ret;
            }

            if (!lastResponse.resultStatus.equals("0000")) {
                return ret;
            }

            ArrayList<ChimeInfo> chimeList = OpenApi.getChimeList();

            // With no chimes there is nothing to link. lastResponse still holds the 0000 list
            // result, so onPostExecute goes on to the chime type.
            if (chimeList == null || chimeList.size() == 0) {
                return ret;
            }

            ArrayList<CameraInfo> cameraList = OpenApi.getCameraList();
            // find the camera just registered
            cameraName = null;
            productCode = null;
            for (int i = 0; i < cameraList.size(); i++) {
                if (cameraList.get(i).uid.equalsIgnoreCase(macNoDots)) {
                    cameraName = cameraList.get(i).name;
                    productCode = cameraList.get(i).productCode;
                    break;
                }
            }

            if (cameraName == null){
                return ret;
            }

            // link the camera to every chime
            for (int i = 0; i < chimeList.size(); i++) {
                ChimeInfo chime = chimeList.get(i);

                ChimeMappingInfo chimeMappingInfo = new ChimeMappingInfo();
                chimeMappingInfo.soundKey = cameraName;
                chimeMappingInfo.soundName = chime.id;
                chimeMappingInfo.alternateName = "on";

                // Cameras whose product code starts with DCMU or DC2U get no mapping call; the
                // mapping object built above is simply dropped.
                if (productCode.startsWith("DCMU") || productCode.startsWith("DC2U")) {
                    continue;
                }

                chimeMappingInfo.soundFile = "bell";

                // The chime's firmware version picks the call: setChimeMapping when
                // MyFn.isVersionNewer("1.01.10", version) is true, updateEventMapping otherwise.
                if (MyFn.isVersionNewer("1.01.10", chime.firmwareVersion)) {
                    lastResponse = OpenApi.setChimeMapping(chimeMappingInfo);
                }
                else {
                    lastResponse = OpenApi.updateEventMapping(chimeMappingInfo);
                }

                // The first failed call stops the loop and its response is the one reported;
                // chimes after it are not mapped.
                if (lastResponse == null || !lastResponse.resultStatus.equals("0000")){
                    return ret;
                }
            }



            return ret;
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }

        @Override
        protected void onPostExecute(Integer r) {
            if (activityRef.get() == null) {
                return;
            }


            String errMsg;
            if (lastResponse == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    errMsg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    errMsg = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
                activityRef.get().showMessage(errMsg, true, true);
                return;
            }

            if (lastResponse.resultStatus.equals("0000")) {
                // macNoDots already has its dots removed. chimeType is the activity's
                // key_chime_type value.
                activityRef.get().startChimeTypeSet(macNoDots,  activityRef.get().chimeType);

            } else {
                errMsg = activityRef.get().getString(R.string.common_try_again) + " w:" + lastResponse.resultStatus;
                activityRef.get().showMessage(errMsg, true, true);
            }


        }
    }

    /**
     * Counterpart of CameraChimeLinkTask for a newly registered chime. It finds the chime by mac,
     * maps every camera on the account to it, then reports success with no chime-type or firmware
     * step.
     */
    private  static class ChimeCameraLinkTask extends AsyncTask<String, Void, Integer>{
        String macNoDots;
        OpenApiResponse lastResponse = null;

        private final WeakReference<RegCamRegistrationActivity> activityRef;
        ChimeCameraLinkTask(RegCamRegistrationActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            MyLog.log(TAG, "setAllLinkEnable doInBackground");

            String chimeName;
            String chimeVersion;
            Integer ret = 0;

            macNoDots = CamProto.trimAtNull(strings[0]).replaceAll("\\.", "");

            lastResponse = OpenApi.getDeviceLists();

            if (lastResponse == null){
                return ret;
            }

            if (!lastResponse.resultStatus.equals("0000")) {
                return ret;
            }

            ArrayList<CameraInfo> cameraList = OpenApi.getCameraList();

            if (cameraList == null || cameraList.size() == 0){
                return ret;
            }

            ArrayList<ChimeInfo> chimeList = OpenApi.getChimeList();
            // find the chime just registered
            chimeName = null;
            chimeVersion = null;
            // The chime's id becomes each mapping's soundName, and its firmware version picks the
            // server call below.
            for (int i = 0; i < chimeList.size(); i++) {
                if (chimeList.get(i).mac.equalsIgnoreCase(macNoDots)) {
                    chimeName = chimeList.get(i).id;
                    chimeVersion = chimeList.get(i).firmwareVersion;
                    break;
                }

            }

            if (chimeName == null){
                return ret;
            }

            // link every camera to the chime
            for (int i = 0; i < cameraList.size(); i++) {
                CameraInfo cinfo = cameraList.get(i);

                ChimeMappingInfo chimeMappingInfo = new ChimeMappingInfo();
                chimeMappingInfo.soundKey = cinfo.name;
                chimeMappingInfo.soundName = chimeName;
                chimeMappingInfo.alternateName = "on";

                // Same product-code rule as in CameraChimeLinkTask: DCMU and DC2U cameras are
                // passed over.
                if (cinfo.productCode.startsWith("DCMU") || cinfo.productCode.startsWith("DC2U")) {
                    continue;
                }

                chimeMappingInfo.soundFile = "bell";

                // Every mapping targets the one chime, so its version picks the same call for
                // every camera.
                if (MyFn.isVersionNewer("1.01.10", chimeVersion)) {
                    lastResponse = OpenApi.setChimeMapping(chimeMappingInfo);
                }
                else {
                    lastResponse = OpenApi.updateEventMapping(chimeMappingInfo);
                }

                if (lastResponse == null || !lastResponse.resultStatus.equals("0000")){
                    return ret;
                }
            }

            return ret;
        }
        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }

        @Override
        protected void onPostExecute(Integer r) {
            if (activityRef.get() == null) {
                return;
            }


            String errMsg;
            if (lastResponse == null) {
                if (OpenApi.getLastResponseCode() == -111) {
                    errMsg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    errMsg = activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode();
                }
                activityRef.get().showMessage(errMsg, true, true);
                return;
            }

            if (lastResponse.resultStatus.equals("0000")) {
                activityRef.get().showErrorById(R.string.reg_cam_input_ap_info_successful_setup, true, true);
            } else {
                errMsg = activityRef.get().getString(R.string.common_try_again) + " w:" + lastResponse.resultStatus;
                activityRef.get().showMessage(errMsg, true, true);
            }


        }
    }


    /**
     * Runs after registration when model is chime; camInfoValue is the device name from the 2005
     * reply.
     */
    private void startChimeCameraLink(String camInfoValue){
        ChimeCameraLinkTask task = new ChimeCameraLinkTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, camInfoValue);
    }


    /**
     * Runs after registration for any model other than chime.
     */
    private void startCameraChimeLink(String chimeInfoValue){
        CameraChimeLinkTask task = new CameraChimeLinkTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, chimeInfoValue);
    }


    /**
     * Runs after CameraChimeLinkTask succeeds.
     */
    private void startChimeTypeSet(String camInfoValue, String chimeType){
        ChimeTypeTask task = new ChimeTypeTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, camInfoValue, chimeType);
    }


    /**
     * Polls OpenApi.confirmRegistration every 5 s until the server reports the pin as registered.
     * Results: 0 registered, -1 error status, -2 not registered within 180 s, -3 no response at
     * all in the first 60 s, -999 activity gone or paused.
     */
    private static class ConfirmRegTask extends AsyncTask<Void, Void, Integer>{
        OpenApiResponse confirmRegResponse = null;
        boolean gotResponse = false;

        private final WeakReference<RegCamRegistrationActivity> activityRef;
        ConfirmRegTask(RegCamRegistrationActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Integer doInBackground(Void... v) {
            MyLog.log(TAG, "confirmRegFromApp start");
            long startTime = System.currentTimeMillis();
            long curTime = System.currentTimeMillis();
            long responseElapsed = 0;

            // The sleep comes first, so the first poll happens about 5 s in. Example: if every
            // call returns null, the poll at about 60 s returns -3. Once any response arrives,
            // gotResponse stays true, later nulls just continue, and the loop ends with -2 after
            // 180 s.
            while (curTime - startTime <= 180 * 1000) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (activityRef.get() == null || activityRef.get().paused){
                    return -999;
                }

                confirmRegResponse = OpenApi.confirmRegistration(activityRef.get().pinNum);
                curTime = System.currentTimeMillis();
                responseElapsed = curTime - startTime;
                MyLog.log(TAG, "confirmRegFromApp time:" + responseElapsed);
                if (confirmRegResponse != null) {
                    gotResponse = true;
                }

                if (!gotResponse && responseElapsed >= 60 * 1000) {
                    return -3;
                }

                if (confirmRegResponse == null || confirmRegResponse.resultStatus == null) {
                    continue;
                }

                if (!confirmRegResponse.resultStatus.equals("0000")) {
                    return -1;
                }

                // A 0000 status whose registered field is anything but Y means not yet, so polling
                // goes on.
                if (confirmRegResponse.registered == null || !confirmRegResponse.registered.equalsIgnoreCase("Y")) {
                    continue;
                }


                // camId, when present, is kept for the later firmware check.
                if (confirmRegResponse.camId != null){
                    activityRef.get().pendingServerCode = confirmRegResponse.camId;
                }
                return 0;

            }

            return -2;
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
        }

        @Override
        protected void onPostExecute(Integer r) {
            if (activityRef.get() == null) {
                return;
            }
            // Cleared before the result is handled, so the retry dialog's positive button can
            // start a new poll.
            activityRef.get().regInProgress = false;
            String errMsg;
            MyLog.log(TAG, "confirmRegFromApp onPostExecute ret:" + r);

            if (r == 0) {

                // Only the exact string chime takes the chime-side linking.
                if (RegCamRegistrationActivity.model.equals("chime")){

                    activityRef.get().startChimeCameraLink(RegCamRegistrationActivity.camInfoValue);
                }
                else{


                    activityRef.get().startCameraChimeLink(RegCamRegistrationActivity.camInfoValue);
                }
                return;
            } else if (r == -1) {
                // For -1, known status codes map to specific messages, and any other code is shown
                // after w:.
                if (confirmRegResponse.resultStatus.equals("0005")) {
                    errMsg = activityRef.get().getString(R.string.reg_cam_input_ap_info_missed_parameter);
                } else if (confirmRegResponse.resultStatus.equals("0006")) {
                    errMsg = activityRef.get().getString(R.string.reg_cam_input_ap_info_not_available_request);
                } else if (confirmRegResponse.resultStatus.equals("0018")) {
                    errMsg = activityRef.get().getString(R.string.reg_cam_input_ap_info_not_exist_pinnumber);
                } else if (confirmRegResponse.resultStatus.equals("0002")) {
                    errMsg = activityRef.get().getString(R.string.reg_cam_input_ap_info_server_timeout);
                } else if (confirmRegResponse.resultStatus.equals("0012")) {
                    errMsg = activityRef.get().getString(R.string.reg_cam_input_ap_info_already_registered_mac);
                } else if (confirmRegResponse.resultStatus.equals("0031")) {
                    errMsg = activityRef.get().getString(R.string.reg_cam_input_ap_info_unregistered_mac);
                } else {

                    errMsg = activityRef.get().getString(R.string.common_try_again) + " w:" + confirmRegResponse.resultStatus;
                }
            } else if (r == -2) {
                errMsg = activityRef.get().getString(R.string.reg_cam_input_ap_info_check_network_password);
            } else if (r == -3) {

                activityRef.get().showRetryDialog(true, true);
                return;
            } else {
                // -999 (gone or paused) shows nothing; onResume restarts from the socket step.
                return;
            }

            activityRef.get().showMessage(errMsg, true, true);
        }
    }

    private void startSetApInfo(){
        new SetApInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs three request/reply handshakes on the socket in a fixed order: server URL, device info,
     * then AP settings. Each step must finish before the next request is sent.
     */
    private static class SetApInfoTask extends AsyncTask <Void, Void, Integer>{
        private final WeakReference<RegCamRegistrationActivity> activityRef;
        SetApInfoTask(RegCamRegistrationActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Integer doInBackground(Void... v) {
            MyLog.log(TAG, "setAPInfo doInBackground");

            // The flag is raised before the request goes out. Raising it after could let a quick
            // reply clear it first and leave the loop below waiting. Each wait ends when
            // onCamMessage2 clears the matching flag, or with -3 when the activity is gone or paused.
            activityRef.get().awaitingServerReply = true;
            activityRef.get().sendReqGetServer();
            while (activityRef.get() != null && !activityRef.get().paused && activityRef.get().awaitingServerReply) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (activityRef.get() == null || activityRef.get().paused) return -3;

            String appUrl = OpenApi.getBaseUrl();
            MyLog.log(TAG, "Server URL app: " + appUrl + " bell: " + activityRef.get().serverUrl);
            // The device must report the same server as the app, compared ignoring case. A
            // mismatch stops with -1 before any settings are sent.
            if (!appUrl.equalsIgnoreCase(activityRef.get().serverUrl)) {
                return -1;
            }

            // The 2005 reply sets camInfoValue, the device name used later to find the device on
            // the account.
            activityRef.get().awaitingSetReply = true;
            activityRef.get().sendReqGetCamInfo();
            while (activityRef.get() != null && !activityRef.get().paused && activityRef.get().awaitingSetReply) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (activityRef.get() == null || activityRef.get().paused) return -3;


            // Sends the password unencoded (encrypted false); the 201 reply clears the flag.
            activityRef.get().awaitingApInfoReply = true;
            activityRef.get().sendReqSetApInfo(false);
            while (activityRef.get() != null && !activityRef.get().paused && activityRef.get().awaitingApInfoReply) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (activityRef.get() == null || activityRef.get().paused) return -3;

            return 0;
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
            MyLog.log(TAG, "setAPInfo onPreExecute");
        }

        @Override
        protected void onPostExecute(Integer r) {
            // -3: stopped while paused; onResume starts the flow again from the socket step.
            if (activityRef.get() == null || r == -3) {
                return;
            }
            activityRef.get().hideProgress();

            // On -1 the message names the server: Server.getServerKey(), or the test URL when that
            // is non-empty. The activity finishes on dismiss without result 9.
            if (r == -1) {
                String url = Server.getServerKey();
                String testUrl = Server.getTestWasUrlName();
                if (!testUrl.equals("")){
                    url = testUrl;
                }
                String msg = String.format(activityRef.get().getString(R.string.reg_cam_input_ap_info_not_available_remobell), url);

                activityRef.get().showMessage(msg, true, false);


                return;

            }

            // Cleared before the next step, so the socket closing from here on does not show the
            // not-connected error.
            activityRef.get().connected = false;

            activityRef.get().startEzvizApi();

        }
    }

    /**
     * Writes the Wi-Fi settings into the device through HCNetSDK. It logs in with the verify code,
     * reads the Wi-Fi config, overwrites SSID, password and MAC, writes the config back and logs
     * out. Results: 0 done, -1 read failed, -2 write failed, -3 gone or paused.
     */
    private static class EzvizApiTask extends AsyncTask <Void, Void, Integer>{
        private final WeakReference<RegCamRegistrationActivity> activityRef;
        EzvizApiTask(RegCamRegistrationActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            MyLog.log(TAG, "runEzvizApi doInBackground");

            String sSSID = activityRef.get().wifiSsid;
            String sPassword = activityRef.get().wifiPassword;
            String sOldPassword = activityRef.get().verifyCode;

            // MAC of the phone's current Wi-Fi connection as WifiManager reports it; it is copied
            // into the config below only when not empty.
            String wiMac = ((WifiManager)activityRef.get().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();

            NET_DVR_DEVICEINFO_V30 oDeviceInfo = new NET_DVR_DEVICEINFO_V30();

            int nUserInfo = -1;
            // log in, retrying until the device accepts
            while (true) {
                // The loop ends on a successful login, with 5 s between attempts, or when the
                // activity is gone or paused.
                if (activityRef.get() == null || activityRef.get().paused) {
                    return -3;
                }
                nUserInfo = HCNetSDK.getInstance().NET_DVR_Login_V30("192.168.8.1", 8000, "admin", sOldPassword, oDeviceInfo);
                MyLog.log(TAG, "NET_DVR_Login_V30 iLogID = " + nUserInfo);
                // A negative login id logs the SDK error and retries after 5 s; an interrupted
                // sleep also retries.
                if (nUserInfo < 0) {
                    activityRef.get().logNetSdkError();
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        continue;
                    }
                } else {
                    break;
                }
            }

            NET_DVR_WIFI_CFG oWiFiCfg = new NET_DVR_WIFI_CFG();
            // 307: get Wi-Fi config
            if (!HCNetSDK.getInstance().NET_DVR_GetDVRConfig(nUserInfo, 307, -1, oWiFiCfg)) {
                activityRef.get().logNetSdkError();
                HCNetSDK.getInstance().NET_DVR_Logout_V30(nUserInfo);
                // Each failure logs out the session before returning: -1 for the read, -2 for the
                // write.
                return -1;
            }
            MyLog.log(TAG, "NET_DVR_GetDVRConfig is Successful");

            oWiFiCfg.dwMode = 0;

            // Zeroed first because the config was read from the device. Without it, a shorter new
            // SSID would keep the tail of the old one: old "HomeNet5G" with new "Lab" would read
            // "LabeNet5G".
            Arrays.fill(oWiFiCfg.sEssid, (byte) 0);
            System.arraycopy(sSSID.getBytes(), 0, oWiFiCfg.sEssid, 0,
                    sSSID.getBytes().length);

            // An empty password selects security 0. Any other password selects 4 and fills the WPA
            // key buffer, zeroed first in the same way.
            if (TextUtils.isEmpty(sPassword)) {
                oWiFiCfg.dwSecurity = 0;
            } else {
                oWiFiCfg.dwSecurity = 4;
                byte[] byPassword = sPassword.getBytes();
                final byte[] sKeyInfo = oWiFiCfg.wpa_psk.sKeyInfo;
                Arrays.fill(sKeyInfo, (byte) 0);
                System.arraycopy(byPassword, 0, sKeyInfo, 0, byPassword.length);
            }

            MyLog.log(TAG, "wifiMac:" + wiMac);
            if (!TextUtils.isEmpty(wiMac)) {
                byte[] mac = activityRef.get().parseMacAddress(wiMac);
                System.arraycopy(mac, 0, oWiFiCfg.struEtherNet.byMACAddr, 0,
                        mac.length);
            }

            // 306: set Wi-Fi config
            if (!HCNetSDK.getInstance().NET_DVR_SetDVRConfig(nUserInfo, 306, -1, oWiFiCfg)) {
                HCNetSDK.getInstance().NET_DVR_Logout_V30(nUserInfo);
                activityRef.get().logNetSdkError();
                return -2;
            }
            MyLog.log(TAG, "runEzvizApi is Successful");

            HCNetSDK.getInstance().NET_DVR_Logout_V30(nUserInfo);

                return 0;
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgress();
            MyLog.log(TAG, "runEzvizApi onPreExecute");
        }

        @Override
        protected void onPostExecute(Integer r) {
            // -3: stopped while paused; onResume starts the flow again from the socket step.
            if (activityRef.get() == null || r == -3) {
                return;
            }
            activityRef.get().hideProgress();
            // Releases the app's network request, but only when MyType.useNetworkRequest is on and
            // the platform is Android 10 or later.
            if (MyType.useNetworkRequest && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activityRef.get().app.releaseNetwork();
            }

            // Any result except -3, including -1 and -2, goes on to the registration poll.
            activityRef.get().startConfirmRegistration();
        }
    }

    /**
     * Splits on colons and parses each part as hex into one byte. For example, "a1:b2:c3:d4:e5:f6"
     * gives 0xa1 (stored as -95), 0xb2 and so on; fewer than six parts leave the remaining bytes
     * 0.
     */
    private byte[] parseMacAddress(String macStr) {
        byte[] mac = new byte[6];
        String[] split_result = macStr.split(":");
        for (int i = 0; i < split_result.length; i++) {
            mac[i] = (byte) Integer.parseInt(split_result[i], 16);
        }
        return mac;
    }

    /**
     * Dispatches device replies by requestId. The three handshake replies clear the volatile flags
     * that SetApInfoTask polls; 203 is only logged.
     */
    private void onCamMessage2(CamProto.ProtoHeader pHdr, byte[] data) {
        switch (pHdr.requestId) {
            case 2005: // response to get cam info
                CamProto.ResDeviceDetail resDeviceDetail;
                // The reply length picks the layout: 136 bytes are read as ResDeviceDetail, 160 as
                // ResDeviceInfo. Any other length leaves camInfoValue unchanged but still ends the
                // wait.
                if (data.length == 136) {
                    CamProto proto = new CamProto();
                    resDeviceDetail = proto.new ResDeviceDetail();
                    resDeviceDetail.setBytes(data, 0);
                    MyLog.log(TAG, "recv CODE_RES_GET_CAMINFO data:" + new String(data));
                    camInfoValue = resDeviceDetail.deviceName;
                }
                else if (data.length == 160){
                    CamProto proto = new CamProto();
                    CamProto.ResDeviceInfo resDeviceInfo;
                    resDeviceInfo = proto.new ResDeviceInfo();
                    resDeviceInfo.setBytes(data, 0);
                    MyLog.log(TAG, "recv CODE_RES_GET_CAMINFO data:" + new String(data));
                    camInfoValue = resDeviceInfo.deviceName;
                }

                this.awaitingSetReply = false;

                break;

            case 201: // response to set AP info
                CamProto proto = new CamProto();
                CamProto.ResDeviceHeader resSetApInfo = proto.new ResDeviceHeader();
                resSetApInfo.setBytes(data, 0);
                MyLog.log(TAG, "recv CODE_RES_SET_APINFO data:" + new String(data));
                this.awaitingApInfoReply = false;

                break;

            case 2108: // response to get server
                    CamProto proto2 = new CamProto();
                    CamProto.ResultCount resGetServer = proto2.new ResultCount();
                    resGetServer.setBytes(data, 0);
                    // The whole payload is read as the URL and cut with trimAtNull; the parsed
                    // count is only logged.
                    String url = new String(data);
                    MyLog.log(TAG, "recv CODE_RES_GET_SERVER data:" + url + " result:" + resGetServer.count);
                    serverUrl = CamProto.trimAtNull(url);
                    this.awaitingServerReply = false;


                break;

            case 203: // response to set server
                CamProto proto3 = new CamProto();
                CamProto.ResultCount resSetServer = proto3.new ResultCount();
                resSetServer.setBytes(data, 0);
                String url2 = new String(data);
                MyLog.log(TAG, "recv CODE_RES_SET_SERVER data:" + url2);
                break;

        }
    }

    private void startEzvizApi(){
        new EzvizApiTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void logNetSdkError(){
        int code = HCNetSDK.getInstance().NET_DVR_GetLastError();
        INT_PTR error = new INT_PTR();
        error.iValue = code;
        String errorMsg = HCNetSDK.getInstance().NET_DVR_GetErrorMsg(error);
        MyLog.log(TAG, "NET_DVR errorCode:"+code+ " errorMsg:"+errorMsg);
    }

    /**
     * Sends a header with no payload; the reply is handled as 2005.
     */
    private void sendReqGetCamInfo() {
        CamProto proto = new CamProto();
        CamProto.ProtoHeader sendHeader = proto.new ProtoHeader();
        sendHeader.requestId = 1005;
        sendHeader.status = 0;
        byte[] headerBuf = sendHeader.toBytes();
        MyLog.log(TAG, "sendReqGetCamInfo " + "head: " + new String(headerBuf));
        socket.send(sendHeader.requestId, headerBuf, null);
    }

    /**
     * Sends a header with no payload; the reply is handled as 2108.
     */
    private void sendReqGetServer() {
        CamProto proto = new CamProto();
        CamProto.ProtoHeader sendHeader = proto.new ProtoHeader();
        sendHeader.requestId = 1108;
        sendHeader.status = 0;
        byte[] headerBuf = sendHeader.toBytes();
        MyLog.log(TAG, "sendReqGetServer " + "head: " + new String(headerBuf));
        socket.send(sendHeader.requestId, headerBuf, null);
    }


    /**
     * Builds the AP payload first, then a header whose status field carries the payload length.
     * With encrypted true, the password would go through toHexString, so "ab" would be sent as
     * "6162".
     */
    private void sendReqSetApInfo(boolean encrypted) {
        CamProto proto = new CamProto();
        CamProto.ApConfigRequest apInfo = proto.new ApConfigRequest();
        apInfo.ssid = wifiSsid;
        apInfo.password = encrypted? toHexString(wifiPassword):wifiPassword;
        apInfo.authType = wifiSecurityMode;
        // Values go into fields as assigned here: the pin in ipAddress, the time-zone offset in
        // macAddress, and the fixed flag, channel and bandwidth in dhcpFlag, dnsFlag and ntpFlag.
        apInfo.ipAddress = pinNum;
        apInfo.macAddress = timeZoneOffset;
        apInfo.dhcpFlag = (byte) wifiFlag;
        apInfo.dnsFlag = (byte) wifiChannel;
        apInfo.ntpFlag = (byte) wifiBandwidth;
        byte[] dataBuf = apInfo.toBytes();
        CamProto proto2 = new CamProto();
        CamProto.ProtoHeader sendHeader = proto2.new ProtoHeader();
        sendHeader.requestId = 101;
        sendHeader.status = dataBuf.length;
        byte[] headerBuf = sendHeader.toBytes();
        // the payload carries the Wi-Fi password, so only its length is logged
        MyLog.log(TAG, "sendReqSetAPInfo2 " + "head: " + new String(headerBuf) + " data length:" + dataBuf.length);
        socket.send(sendHeader.requestId, headerBuf, dataBuf);
    }


    /**
     * Tries up to 10 times to open a socket to the device on port 30300, waiting 1 s after each
     * failure, so it gives up after about 10 s plus connect time. Results: 0 connected, -1 all
     * attempts failed, -2 gone or paused.
     */
    private static class ConnectSocketTask extends AsyncTask <Void, Void, Integer>{

        private final WeakReference<RegCamRegistrationActivity> activityRef;
        ConnectSocketTask(RegCamRegistrationActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Integer doInBackground(Void... params) {
            MyLog.log(TAG, "connectCamSocket doInBackground");
            activityRef.get().connected = false;
            for (int i = 0; i < 10; i++) {
                if (activityRef.get() == null || activityRef.get().paused){
                    return -2;
                }

                // A new SocketTool is made for every attempt and wired to socketListener.
                activityRef.get().socket = new SocketTool(1, activityRef.get().socketListener);
                if (!activityRef.get().socket.connect("192.168.8.1", 30300)) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    MyLog.log(TAG, "socket connect retry");
                } else {
                    activityRef.get().connected = true;
                    MyLog.log(TAG, "socket connected");
                    break;
                }
            }

            if (activityRef.get().connected) {
                return 0;
            }
            else{
                return -1;
            }
        }

        @Override
        protected void onPreExecute() {
            activityRef.get().showProgressWithMessage("");
            MyLog.log(TAG, "connectCamSocket onPreExecute");
        }

        @Override
        protected void onPostExecute(Integer r) {
            if (activityRef.get() == null) {
                return;
            }
            // -2 (paused) does nothing and leaves the progress indicator shown; onResume starts a
            // new attempt.
            if (r == -2) {
                return;
            }
            if (r == -1) {
                activityRef.get().hideProgress();
                // The activity finishes on dismiss without result 9.
                activityRef.get().showMessage(activityRef.get().getString(R.string.reg_cam_input_ap_info_not_connect_wifi) + " " + activityRef.get().getString(R.string.common_try_again), true, false);
                return;
            } else {
                activityRef.get().startSetApInfo();
            }



        }
    }

    private void showProgress() {
        showProgressWithMessage("");
    }

    private void showProgressWithMessage(String m) {
        MyProgressBar.showCircleProgress(this, progressLayout, m);
    }

    /**
     * finish makes dismissal end the activity, and regSuccess sets result 9 before that.
     */
    private void showMessage(String m, boolean finish, boolean regSuccess) {
        showDialog(getString(R.string.app_name), m, finish, regSuccess);
    }

    private void showErrorById(int idx, boolean finish, boolean regSuccess) {
        String msg = getString(idx);
        showDialog(getString(R.string.app_name), msg, finish, regSuccess);
    }

    /**
     * Offered when the server never answered. Retry starts a new confirm poll; cancel finishes the
     * activity under the same finish and regSuccess rules as showDialog.
     */
    private void showRetryDialog(boolean finish, boolean regSuccess){
        if(paused){
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(this);

        View.OnClickListener positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startConfirmRegistration();
            }
        };

        View.OnClickListener negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (finish) {
                    if (regSuccess) {
                        setResult(9);
                    }
                    finish();
                }
            }
        };

        String msg = this.getString(R.string.reg_cam_input_ap_info_connect_wifi);

        dialog.setTitleAndMessage(getString(R.string.app_name), msg);
        dialog.setButtonTexts(R.string.retry, R.string.cancel);
        dialog.setButtonListeners(positiveListener, negativeListener);
        dialog.show();
    }

    /**
     * OK only dismisses the dialog, and the dismiss listener does the finishing. So any way of
     * dismissing ends the activity when finishOnDismiss is set.
     */
    private void showDialog(String title, String message, boolean finishOnDismiss, boolean success) {
        if (paused) {
            return;
        }

        final MessageDialog messageDlg = new MessageDialog(this);
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDlg.dismiss();
            }
        };
        final boolean finish = finishOnDismiss;
        final boolean regSuccess = success;
        messageDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finish) {
                    if (regSuccess) {
                        setResult(9);
                    }
                    finish();
                }
            }
        });
        messageDlg.setTitleAndMessage(title, message);
        messageDlg.setOkListener(okListener);
        messageDlg.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child started with request code 100 returns RESULT_OK, this activity also
        // finishes with RESULT_OK.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int nID = v.getId();

        if (nID == R.id.buttonBack) {
            this.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_cam_registration);
        MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));
        app = (MyApplication)getApplicationContext();

        progressLayout = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressLayout);
        findViewById(R.id.buttonBack).setOnClickListener(this);

        pinNum = this.getIntent().getExtras().getString("key_pin_num");
        model = this.getIntent().getExtras().getString("key_model");
        wifiSsid = this.getIntent().getExtras().getString("key_wifi_ssid");
        wifiPassword = this.getIntent().getExtras().getString("key_wifi_password");
        this.getIntent().getExtras().getString("key_serial");
        verifyCode = this.getIntent().getExtras().getString("key_verify_code");
        chimeType = this.getIntent().getExtras().getString("key_chime_type");

        Date date = new Date();
        TimeZone tz = TimeZone.getDefault();
        // Offset at the current instant in seconds, daylight time included. For example, UTC+9
        // gives "+32400", UTC-5 gives "-18000" and UTC gives "+0".
        int offset = tz.getOffset(date.getTime())/1000;
        timeZoneOffset = (offset>=0) ? "+" + Integer.toString(offset) : Integer.toString(offset);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Background loops see this at their next check and stop.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        paused = false;

        // Each resume restarts the whole chain from the socket connect.
        startSocketConnect();
    }
}
