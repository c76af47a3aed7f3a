/*
 * Lists the account's devices fetched from the server and lets the user open a device's settings,
 * add a device, or delete one. Each server call runs in a static AsyncTask that holds the activity
 * through a WeakReference, shows the progress circle in onPreExecute and reports the result or
 * error on the UI thread in onPostExecute. The list is reloaded on every onResume and after each
 * successful delete. Deleting goes through delete mode: a tapped row gets its online flag set,
 * cameras are first checked for paid cloud status, and then a confirm dialog leads to the camera
 * or chime delete task. Chimes, recognised by a MAC starting with "CHMU", skip the paid check. The
 * paused and dialogShowing flags drop dialogs and progress changes while the activity is in the
 * background and keep only one message dialog open at a time.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torlavio.device.DeviceInfo;
import com.torlavio.device.DeviceListAdapter;
import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;
import com.torlavio.openApi.Server;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DeviceActivity extends Activity
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String logTag = "DeviceActivity";
    private DeviceListAdapter adapter;
    /**
     * Set in onPause and cleared in onResume. While it is true, messages, progress changes and
     * confirm dialogs are dropped rather than queued.
     */
    private boolean paused = false;
    /**
     * True from the moment a message dialog is shown until it is dismissed. A second showMessage
     * or showDeletedNotice call in that window is discarded; confirm dialogs do not check this
     * flag.
     */
    private boolean dialogShowing = false;
    /**
     * Container of the progress circle; it is styled once in onCreate and then shown or hidden
     * through MyProgressBar.
     */
    private View progressView;

    private void showMessageRes(int resId) {
        showMessage(getString(resId));
    }

    /**
     * Shows a one-button dialog titled with the app name. It returns silently while paused or
     * while another message dialog is open, so a message arriving at those times is lost.
     */
    private void showMessage(String msg) {
        if (paused) return;
        if (dialogShowing) return;
        dialogShowing = true;
        MessageDialog dialog = new MessageDialog(this);
        View.OnClickListener btnOkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogShowing = false;
            }
        });
        dialog.setContent(getString(R.string.app_name), msg);
        dialog.setOkListener(btnOkListener);
        dialog.show();
    }

    private void showLoading() {
        showLoadingMessage("");
    }

    private void showLoadingMessage(String msg) {
        if (paused) return;
        MyProgressBar.showCircleProgress(this, progressView, msg);
    }

    /**
     * CloudWebTask requests a web session and, on success, opens the returned URL in a browser.
     */
    private void openCloudWebsite() {
        CloudWebTask cloudTask = new CloudWebTask(this);
        cloudTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The device id is read from the adapter here on the UI thread and stored on the task before
     * it runs. camIndex and anyCamera travel as Object varargs in that order and are cast back in
     * doInBackground.
     */
    private void deleteDevice(int camIndex, boolean anyCamera) {
        DeleteDeviceTask deleteDeviceTask = new DeleteDeviceTask(this);
        deleteDeviceTask.id = ((DeviceInfo) adapter.getItem(camIndex)).id;
        deleteDeviceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                camIndex, anyCamera);
    }

    /**
     * First step of deleting a camera: the task's server answer decides the anyCamera value that
     * reaches confirmDelete.
     */
    private void verifyDevice(int camIndex) {
        VerifyDeviceTask verifyDeviceTask = new VerifyDeviceTask(this);
        verifyDeviceTask.id = ((DeviceInfo) adapter.getItem(camIndex)).id;
        verifyDeviceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, camIndex);
    }

    /**
     * Despite its name, camId is an adapter position, used the same way as camIndex elsewhere.
     */
    private void deleteChime(int camId) {
        DeleteChimeTask deleteChimeTask = new DeleteChimeTask(this);
        deleteChimeTask.id = ((DeviceInfo) adapter.getItem(camId)).id;
        deleteChimeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, camId);
    }

    /**
     * Does nothing while paused, so a task that finishes in the background leaves the progress
     * circle as it was.
     */
    private void hideLoading() {
        if (paused) return;
        MyProgressBar.hide(this, progressView);
    }

    private void loadDeviceList() {
        DeviceListTask deviceListTask = new DeviceListTask(this);
        deviceListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A new adapter is built on every load, so a delete mode set on the old adapter is not carried
     * over. A null list, passed for status "0018", produces an empty list view.
     */
    private void showDeviceList(ArrayList<DeviceInfo> list) {
        if (adapter != null) {
            adapter.clear();
        }
        adapter = new DeviceListAdapter(this, R.layout.layout_device_list_row);
        if (list != null) {
            adapter.addAll(list);
        }
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The click listener is reattached on each load together with the new adapter.
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // In delete mode a tap marks the row and starts the delete flow; otherwise it opens settings
        if (adapter.isDeleteMode()) {
            ((DeviceInfo) adapter.getItem(position)).online = true;
            // The online flag set above is cleared again for every row by the dismiss listener in
            // confirmDelete.
            adapter.notifyDataSetChanged();
            // Chime devices are identified by the "CHMU" prefix
            if (((DeviceInfo) adapter.getItem(position)).mac.startsWith("CHMU")) {
                confirmDelete(position, false);
            } else {
                // Cameras reach confirmDelete only after VerifyDeviceTask gets status "0000" from
                // the server.
                verifyDevice(position);
            }
        } else {
            // Chimes receive their id plus a firmware version that is taken from the row's ip
            // field; cameras receive only their list position.
            Intent intent = null;
            if (((DeviceInfo) adapter.getItem(position)).mac.startsWith("CHMU")) {
                intent = new Intent(DeviceActivity.this, SettingChimeActivity.class);
                intent.putExtra("chimeId", ((DeviceInfo) adapter.getItem(position)).id);
                intent.putExtra("chimeFwVer", ((DeviceInfo) adapter.getItem(position)).ip);

            } else {
                intent = new Intent(DeviceActivity.this, SettingActivity.class);
                intent.putExtra("camIndex", position);
            }
            startActivity(intent);

        }
    }

    /**
     * anyCamera is false for chimes; for cameras it is true when the server reported paidCam as
     * "yes". On Yes, the MAC prefix is checked again to choose which delete task to run.
     */
    private void confirmDelete(final int camIndex, final boolean anyCamera) {
        if (paused) return;
        final ConfirmDialog dialog = new ConfirmDialog(this);
        View.OnClickListener btnYesListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (((DeviceInfo) adapter.getItem(camIndex)).mac.startsWith("CHMU")) {
                    deleteChime(camIndex);
                } else {
                    deleteDevice(camIndex, anyCamera);
                }
            }
        };
        View.OnClickListener btnNoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        // Both buttons call dismiss, so this listener runs whichever one the user picks. It clears
        // every row's online mark and refreshes the list.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Skips the refresh when the list is empty.
                if (adapter.getCount() < 1) return;
                for (int i = 0; i < adapter.getCount(); i++) {
                    ((DeviceInfo) adapter.getItem(i)).online = false;
                }
                adapter.notifyDataSetChanged();
            }
        });
        String msg = getString(R.string.device_confirm_delete, ((DeviceInfo) adapter.getItem(camIndex)).name);
        dialog.setContent(getString(R.string.app_name), msg);
        dialog.setButtonTexts(R.string.yes, R.string.cancel);
        dialog.setButtonListeners(btnYesListener, btnNoListener);
        dialog.show();
    }

    private void showDeletedNotice(final boolean anyCamera) {
        if (paused) return;
        if (dialogShowing) return;
        dialogShowing = true;
        MessageDialog dialog = new MessageDialog(this);
        View.OnClickListener btnNoticeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String savedUrl = OpenApi.getSavedBaseUrl();
                // The website offer appears when anyCamera is true and the saved base URL is the
                // USA server, or whenever it is the dev USA server. For example, anyCamera false
                // on the USA URL gives no offer, while anyCamera false on the dev USA URL does.
                if ((anyCamera && savedUrl.equalsIgnoreCase(Server.getUsaUrl()))
                        || savedUrl.equalsIgnoreCase(Server.getDevUsaUrl())) {
                    showWebsiteDialog();
                }
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogShowing = false;
            }
        });
        String msg = getString(R.string.device_deleted);
        dialog.setContent(getString(R.string.app_name), msg);
        dialog.setOkListener(btnNoticeListener);
        dialog.show();
    }

    private void showWebsiteDialog() {
        if (paused) return;
        final ConfirmDialog websiteDialog = new ConfirmDialog(this);
        View.OnClickListener btnYesListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                websiteDialog.dismiss();
                openCloudWebsite();
            }
        };
        View.OnClickListener btnNoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                websiteDialog.dismiss();
            }
        };
        websiteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // fromHtml followed by toString turns any markup in the string resource into plain text
        // before it is handed to the dialog.
        String msg = Html.fromHtml(getString(R.string.forget_to_visit_cloud_website)).toString();
        websiteDialog.setContent(getString(R.string.app_name), msg);
        websiteDialog.setButtonTexts(R.string.go_to_website, R.string.dont_go);
        websiteDialog.setButtonListeners(btnYesListener, btnNoListener);
        websiteDialog.show();
    }

    /**
     * btnAdd opens model selection, btnDel toggles delete mode, and button3 acts as Back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                Intent intent = new Intent(DeviceActivity.this, RegCamSelectModelActivity.class);
                startActivity(intent);
                break;
            case R.id.btnDel:
                // The adapter stays null until the first list response arrives, so the toggle is
                // ignored before then.
                if (adapter == null) break;
                adapter.setDeleteMode(!adapter.isDeleteMode());
                adapter.notifyDataSetChanged();
                break;
            case R.id.button3:
                onBackPressed();
                break;
        }
    }

    /**
     * Only builds the views and wires the buttons. The device list is loaded in onResume, which
     * always follows onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));
        MyFont.setViewFont(findViewById(R.id.textView6),2);
        progressView = findViewById(R.id.layoutProgress);
        MyProgressBar.styleProgressCircle(this, progressView);
        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.btnDel).setOnClickListener(this);
        findViewById(R.id.btnAdd).setOnClickListener(this);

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
        loadDeviceList();
    }

    /**
     * Requests a web view session from the server. On success, it opens response.webUrl in a
     * browser through ACTION_VIEW, with the UI language and "&device=all" appended.
     */
    private static class CloudWebTask extends AsyncTask<Void, Void, Integer> {

        private final WeakReference<DeviceActivity> activityRef;
        OpenApiResponse response;

        CloudWebTask(DeviceActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            DeviceActivity activity = activityRef.get();
            activity.showLoading();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // If the activity is paused when the background step starts, no request is made and
            // response stays null.
            if (activityRef.get().paused) return 0;
            response = OpenApi.requestWebViewSession();
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;
            DeviceActivity activity = activityRef.get();
            activity.hideLoading();
            if (activityRef.get().paused) return;
            if (response != null && response.resultStatus != null) {
                // Only status "0000" together with a non-null ots counts as success. Any other
                // status shows a try-again message with "w:" and the status appended.
                if (response.resultStatus.equals("0000") && response.ots != null) {
                    String language;
                    // API 24 and later read the first entry of the locale list; older versions use
                    // the single locale field. Either way only the language code is taken.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        language = activityRef.get().getApplicationContext().getResources().
                                getConfiguration().getLocales().get(0).getLanguage();
                    } else {
                        //noinspection deprecation
                        language = activityRef.get().getApplicationContext().getResources().
                                getConfiguration().locale.getLanguage();
                    }
                    // With language "de", the suffix added to webUrl is "&lang=de&device=all".
                    String webUrl = response.webUrl + "&lang=" + language + "&device=all";
                    MyLog.debug(activityRef.get().logTag, "web url : " + webUrl);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                    activityRef.get().startActivity(webIntent);
                } else {
                    String msg = activityRef.get().getString(R.string.common_try_again)
                            + " w: " + response.resultStatus;
                    activity.showMessage(msg);
                }
            } else {
                // A null response falls back to the last HTTP-level code: -111 selects the
                // check-your-network text, and any other code is appended to try-again after "h:".
                int responseCode = OpenApi.getLastResponseCode();
                String msg;
                if (responseCode == -111) {
                    msg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " h:" + OpenApi.getLastResponseCode();
                }
                activity.showMessage(msg);
            }
        }
    }

    /**
     * Deletes one camera on the server. The caller sets id before executing, and passes the list
     * position and the anyCamera flag as parameters.
     */
    private static class DeleteDeviceTask extends AsyncTask<Object, Void, Integer> {
        private final WeakReference<DeviceActivity> activityRef;
        OpenApiResponse response;
        String id;
        boolean anyCamera;
        int camIndex;

        DeleteDeviceTask(DeviceActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            DeviceActivity activity = activityRef.get();
            activity.showLoading();
        }

        @Override
        protected Integer doInBackground(Object... objects) {
            // The casts unbox an Integer and a Boolean and depend on deleteDevice passing them in
            // this order.
            camIndex = (int) objects[0];
            anyCamera = (boolean) objects[1];
            // The device id is read from the adapter on the UI thread before the task starts.
            response = OpenApi.deleteCameraV2(id);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;
            DeviceActivity activity = activityRef.get();
            activity.hideLoading();
            if (result == -2) {
                return;
            }
            if (response == null) {
                int responseCode = OpenApi.getLastResponseCode();
                String msg;
                if (responseCode == -111) {
                    msg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + "\nh:" + OpenApi.getLastResponseCode();
                }
                activity.showMessage(msg);
                return;
            }
            // On success the list is reloaded and the deleted notice is shown; anyCamera is passed
            // along so the notice can decide whether to offer the cloud website.
            if (response.resultStatus.equals("0000")) {
                activityRef.get().loadDeviceList();
                activityRef.get().showDeletedNotice(anyCamera);
            } else {
                String msg = activityRef.get().getString(R.string.common_try_again)
                        + "\nw:" + response.resultStatus;
                activity.showMessage(msg);
            }
        }
    }

    /**
     * Asks the server for paid cloud information about the camera id set by the caller. On status
     * "0000" it opens the delete confirmation with anyCamera set from response.paidCam.
     */
    private static class VerifyDeviceTask extends AsyncTask<Integer, Void, Integer> {
        private final WeakReference<DeviceActivity> activityRef;
        OpenApiResponse response;
        String id;
        int camIndex;

        VerifyDeviceTask(DeviceActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            DeviceActivity activity = activityRef.get();
            activity.showLoading();
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            camIndex = integers[0];
            response = OpenApi.requestPaidCloudInfo(id);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;
            DeviceActivity activity = activityRef.get();
            activity.hideLoading();
            if (result == -2) {
                return;
            }
            if (response == null) {
                int responseCode = OpenApi.getLastResponseCode();
                String msg;
                if (responseCode == -111) {
                    msg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + "\nh:" + OpenApi.getLastResponseCode();
                }
                activity.showMessage(msg);
                return;
            }
            if (response.resultStatus.equals("0000")) {
                // paidCam is compared ignoring case, so "YES" and "yes" both make anyCamera true.
                activityRef.get().confirmDelete(camIndex, response.paidCam.equalsIgnoreCase("yes"));
            } else {
                String msg = activityRef.get().getString(R.string.common_try_again)
                        + "\nw:" + response.resultStatus;
                activity.showMessage(msg);
            }

        }
    }

    /**
     * Deletes a chime on the server. On success it reloads the list and shows a plain deleted
     * message, with no cloud website offer.
     */
    private static class DeleteChimeTask extends AsyncTask<Integer, Void, Integer> {
        private final WeakReference<DeviceActivity> activityRef;
        OpenApiResponse response;
        String id;
        int camIndex;

        DeleteChimeTask(DeviceActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            DeviceActivity activity = activityRef.get();
            activity.showLoading();
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            camIndex = integers[0];
            response = OpenApi.deleteChime(id);
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;
            DeviceActivity activity = activityRef.get();
            activity.hideLoading();
            if (result == -2) {
                return;
            }
            if (response == null) {
                int responseCode = OpenApi.getLastResponseCode();
                String msg;
                if (responseCode == -111) {
                    msg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + "\nh:" + OpenApi.getLastResponseCode();
                }
                activity.showMessage(msg);
                return;
            }
            if (response.resultStatus.equals("0000")) {
                activityRef.get().loadDeviceList();
                activityRef.get().showMessageRes(R.string.device_deleted);
            } else {
                String msg = activityRef.get().getString(R.string.common_try_again)
                        + "\nw:" + response.resultStatus;
                activity.showMessage(msg);
            }

        }
    }

    /**
     * Fetches the device list on a pool thread and hands it to showDeviceList.
     */
    private static class DeviceListTask extends AsyncTask<Void, Void, Integer> {

        private final WeakReference<DeviceActivity> activityRef;
        OpenApiResponse response;

        DeviceListTask(DeviceActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            DeviceActivity activity = activityRef.get();
            activity.showLoading();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            MyLog.debug(activityRef.get().logTag, "getDeviceList doInBackground");
            // -999 marks a request skipped because the activity was paused when the background
            // step began. onPostExecute then returns without touching the UI, and the next
            // onResume starts a fresh load.
            if (activityRef.get().paused) return -999;
            response = OpenApi.getDeviceLists();
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (activityRef.get() == null) return;
            if (result == -999) return;
            // A result that arrives after the activity has paused is also dropped, because
            // onResume will fetch the list again.
            if (activityRef.get().paused) return;
            DeviceActivity activity = activityRef.get();
            activity.hideLoading();
            if (response != null) {
                // "0000" shows the returned devices, "0018" is shown as an empty list, and any
                // other status produces a try-again message.
                if (response.resultStatus.equals("0000")) {
                    activity.showDeviceList(response.devices);
                } else if (response.resultStatus.equals("0018")) {
                    activity.showDeviceList(null);
                } else {
                    String msg = activityRef.get().getString(R.string.common_try_again)
                            + " w:" + response.resultStatus;
                    activity.showMessage(msg);
                }
            } else {
                int responseCode = OpenApi.getLastResponseCode();
                String msg;
                if (responseCode == -111) {
                    msg = activityRef.get().getString(R.string.common_check_your_network);
                } else {
                    msg = activityRef.get().getString(R.string.common_try_again)
                            + " h:" + OpenApi.getLastResponseCode();
                }
                activity.showMessage(msg);
            }
        }
    }
}
