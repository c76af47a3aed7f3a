/*
 * Lets the user edit one camera's motion-detection zone and send it to the server. onCreate reads
 * the camera's position from the intent and shows one of three zone selectors, chosen by
 * selectedZoneIndex. Each onResume starts LoadMotionDeviceListTask. When it succeeds, it takes the
 * CameraInfo at camIndex from OpenApi's camera list and, on the first load only, puts the stored
 * motion map into the visible selector. A back press reads the selector's map; if it differs,
 * SaveMotionZoneTask sends the settings and the screen closes on a "0000" reply. The paused flag,
 * set in onPause, turns progress and dialog calls into no-ops while the screen is not in front.
 */
package com.torlavio.remobell;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torlavio.camera.CameraInfo;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.motionzone.MySelectZoneView;
import com.torlavio.motionzone.MySelectZoneView2;
import com.torlavio.motionzone.MySelectZoneView3;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SettingMotionZoneActivity extends AppCompatActivity implements View.OnClickListener {
  /**
   * Tag that the lifecycle methods and the load task pass to MyLog.
   */
  private String logTag = "SettingMotionZoneActivity";
  
  /**
   * Set in loadDeviceList and cleared in LoadMotionDeviceListTask.onPostExecute, so a resume
   * during a running load starts no second request.
   */
  private boolean deviceListLoading = false;
  /**
   * Position of this camera in OpenApi.getCameraList(), taken from the int "camIndex" intent extra
   * in onCreate.
   */
  private int camIndex;
  /**
   * Stays null until the first successful device-list load; the load task treats null as its
   * first-load marker.
   */
  private CameraInfo camInfo;
  private View progressLayout;
  
  // variable for paused or not
  private boolean paused = false;
  
  // 0: grid view, 1: 2x2 view, 2: third zone view
  private int selectedZoneIndex = 0;
  /**
   * Only one of the three selectors is visible; onCreate, applyMotionMap, onBackPressed and
   * onClick each pick it by selectedZoneIndex.
   */
  MySelectZoneView selectZoneView;
  MySelectZoneView2 selectZoneView2;
  MySelectZoneView3 selectZoneView3;
  
  /**
   * The extra arguments reach doInBackground as Object params, so their order here must match the
   * casts there: settings, then the Boolean, then the Integer.
   */
  private void saveMotionZone(CameraInfo.CameraSettings zone, boolean overwrite, int index) {
    SaveMotionZoneTask zoneTask = new SaveMotionZoneTask(this);
    zoneTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, zone, overwrite, index);
  }
  
  /**
   * Static and holding the activity through a WeakReference, so the running request does not keep
   * a closed activity alive; onPostExecute checks for a cleared reference first.
   */
  private static class SaveMotionZoneTask extends AsyncTask<Object, Void, Integer> {
    private final WeakReference<SettingMotionZoneActivity> activityRef;
    
    CameraInfo.CameraSettings zone;
    boolean overwrite;
    int index;
    OpenApiResponse response;
    
    SaveMotionZoneTask(SettingMotionZoneActivity activity) {
      activityRef = new WeakReference<>(activity);
    }
    
    @Override
    protected void onPreExecute() {
      activityRef.get().showProgress();
    }

    @Override
    protected Integer doInBackground(Object... params) {
      int errCode = 0;
      zone    = (CameraInfo.CameraSettings)params[0];
      overwrite = (Boolean)params[1];
      index     = (Integer)params[2];
      // The request is sent even if the activity has been paused in the meantime.
      
      String camName = activityRef.get().camInfo.name;
      // The settings string depends on the camera's productCode, so one CameraSettings can
      // serialise differently for different models.
      String settings = zone.toConfigString(activityRef.get().camInfo.productCode);
      // overwrite comes from camInfo.isEnabled() and index from camInfo.parseProfile(), both
      // chosen in onBackPressed; yesNo and profileName turn them into the request's text fields.
      String allProfiles = CameraInfo.yesNo(overwrite);
      String profile = CameraInfo.profileName(index);
      response = OpenApi.setCameraSettings(camName, settings, allProfiles, profile);
      return errCode;
    }
    
    @Override
    protected void onPostExecute(Integer result) {
      if (activityRef.get() == null) return;
      if (activityRef.get().paused) return;
      activityRef.get().hideProgress();
      
      if (result == -2) return;
      // A null response means no usable reply; OpenApi's last response code picks the text: -111
      // gets the network-check message, anything else the retry message with "h:" and the code
      // appended.
      if (response == null) {
        final int errCode = OpenApi.getLastResponseCode();
        if (errCode == -111)
          activityRef.get().showError(activityRef.get().getString(R.string.common_check_your_network));
        else
          activityRef.get().showError(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
        return;
      }
      // Only "0000" closes the screen. Because onBackPressed already copied the new map into
      // camInfo.settings, a later back press after a "0018" reply finds no difference and closes
      // without sending again.
      if (response.resultStatus.equals("0000")) {
        activityRef.get().finish();
      }
      else if (response.resultStatus.equals("0018")) {
        // no message for this status
      }
      else {
        // Any other status is shown after "w:"; showError closes the screen once the dialog is
        // dismissed.
        activityRef.get().showError(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
      }
    }
  }
  
  /**
   * Does nothing while paused, like showProgressWithMessage, so callbacks arriving after onPause
   * leave the layout alone.
   */
  private void hideProgress() {
    if (paused)
      return;
    MyProgressBar.hide(SettingMotionZoneActivity.this, progressLayout);
  }
  
  private void showProgress() {
    showProgressWithMessage("");
  }
  
  private void showProgressWithMessage(String msg) {
    if (paused)
      return;
    MyProgressBar.showCircleProgress(SettingMotionZoneActivity.this, progressLayout, msg);
  }
  
  private void loadDeviceList() {
    if (deviceListLoading)
      return;
    deviceListLoading = true;
    
    LoadMotionDeviceListTask loadMotionZoneTask = new LoadMotionDeviceListTask(this);
    loadMotionZoneTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }
  
  private static class LoadMotionDeviceListTask extends AsyncTask<Void, Void, Integer> {
    private final WeakReference<SettingMotionZoneActivity> activityRef;
    OpenApiResponse response;
    
    LoadMotionDeviceListTask(SettingMotionZoneActivity activity) {
      activityRef = new WeakReference<>(activity);
    }
    
    @Override
    protected void onPreExecute() {
      activityRef.get().showProgress();
    }
    
    @Override
    protected Integer doInBackground(Void... params) {
      MyLog.log(activityRef.get().logTag, "getDeviceList doInBackground");
      int errCode = 0;
      // A pause before the background thread runs skips the request and leaves response null.
      if (activityRef.get().paused)
        return errCode;
      response = OpenApi.getDeviceLists();
      return errCode;
    }
    
    @Override
    protected void onPostExecute(Integer result) {
      if (activityRef.get() == null) return;
      // Progress and the loading flag are reset before the paused check, so a load that ends while
      // paused still lets the next onResume start a new one.
      activityRef.get().hideProgress();
      activityRef.get().deviceListLoading = false;
      if (activityRef.get().paused)
        return;
      
      if (response == null) {
        final int errCode = OpenApi.getLastResponseCode();
        if (errCode == -111)
          activityRef.get().showError(activityRef.get().getString(R.string.common_check_your_network));
        else
          activityRef.get().showError(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
        return;
      }
      if (response.resultStatus.equals("0000")) {
        ArrayList<CameraInfo> camList = OpenApi.getCameraList();
        // camIndex from the intent indexes the list refreshed by getDeviceLists, so it must be
        // below that list's size. The stored map is pushed into the view only on the first load,
        // so edits survive a resume.
        boolean firstLoad = activityRef.get().camInfo == null;
        activityRef.get().camInfo = camList.get(activityRef.get().camIndex);
        if (firstLoad && activityRef.get().camInfo != null) {
          activityRef.get().applyMotionMap();
        }
      }
      else if (response.resultStatus.equals("0018")) {
        return;
      }
      else
        activityRef.get().showError(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
    }
  }
  
  /**
   * Copies camInfo.settings.motionMap into the visible selector; its only caller runs it after
   * camInfo has been set.
   */
  private void applyMotionMap() {
    if (selectedZoneIndex == 0) {
      selectZoneView.setMotionMap(camInfo.settings.motionMap);
    }
    else if (selectedZoneIndex == 1) {
      selectZoneView2.setMotionMap(camInfo.settings.motionMap);
    }
    else if (selectedZoneIndex == 2) {
      selectZoneView3.setMotionMap(camInfo.settings.motionMap);
    }
  }
  
  //---------------------------------------------------------------------------------------------------------------------
  // About dialog
  //---------------------------------------------------------------------------------------------------------------------
  private void showError(String msg) {
    // Errors use the app name as title and close the screen when OK is pressed.
    showDialog(getString(R.string.app_name), msg, true);
  }
  
  /**
   * While paused no dialog is built, so a message raised then is dropped rather than shown later.
   */
  private void showDialog(String title, String msg, final boolean finish) {
    if (paused)
      return;
    
    final MessageDialog dialog = new MessageDialog(SettingMotionZoneActivity.this);
    View.OnClickListener okClick = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        if (finish) {
          SettingMotionZoneActivity.this.finish();
        }
      }
    };
    dialog.setTitleAndMessage(title, msg);
    dialog.setOkClickListener(okClick);
    dialog.show();
  }
  
  @Override
  public void onBackPressed() {
    // Save-or-close. If the map differs from the stored one, it is saved and the screen closes
    // only after a "0000" reply. Otherwise, or before a device-list load has set camInfo, the
    // screen closes at once.
    if (selectedZoneIndex == 0 || selectedZoneIndex == 1 || selectedZoneIndex == 2) {
      String mapData = null;
      if (selectedZoneIndex == 0) {
        mapData = selectZoneView.getMotionMap();
      }
      else if (selectedZoneIndex == 1) {
        mapData = selectZoneView2.getMotionMap();
      }
      else if (selectedZoneIndex == 2) {
        mapData = selectZoneView3.getMotionMap();
      }
      if (camInfo == null) {
        finish();
        return;
      }
      CameraInfo.CameraSettings zone = camInfo.settings;

      if (!mapData.equals(zone.motionMap)) {
        // The map is written into the shared settings object before the request, so the in-memory
        // copy holds it whatever the reply.
        zone.motionMap = mapData;
        // isEnabled becomes the overwrite flag and parseProfile the profile index, which the task
        // turns into the allProfiles and profile request fields.
        saveMotionZone(zone, camInfo.isEnabled(), camInfo.parseProfile());
      }
      else {
        finish();
      }
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MyLog.log(logTag, "onCreate");
    setContentView(R.layout.activity_setting_motion_zone);
    MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
    MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);
    ((TextView)findViewById(R.id.textViewTitle)).setText(getString(R.string.device_setting_Motion_Zone).toUpperCase());
    progressLayout = findViewById(R.id.layoutProgress);
    MyProgressBar.styleProgressCircle(this, progressLayout);
    
    MyApplication myApp = (MyApplication)getApplicationContext();
    // getExtras() must be non-null here: the activity has to be started with an int "camIndex"
    // extra.
    camIndex = getIntent().getExtras().getInt("camIndex");
    String camModel = getIntent().getExtras().getString("camModel"); // not used.
    // The third selector is the one shown; every branch below and in onClick, applyMotionMap and
    // onBackPressed keys on this value.
    selectedZoneIndex = 2;
    
    findViewById(R.id.buttonBack).setOnClickListener(this);
    findViewById(R.id.buttonSelectDefault).setOnClickListener(this);
    findViewById(R.id.buttonSelectAll).setOnClickListener(this);
    
    selectZoneView = (MySelectZoneView)findViewById(R.id.viewSelectZone);
    // The first selector is a 22 by 15 cell grid; the second, below, is 2 by 2.
    selectZoneView.setGridSize(22, 15);
    selectZoneView.setDisplayOptions(true, true);
    
    selectZoneView2 = (MySelectZoneView2)findViewById(R.id.viewSelectZone2);
    selectZoneView2.setGridSize(2, 2);
    selectZoneView2.setShowGrid(true, true);
    
    selectZoneView3 = (MySelectZoneView3)findViewById(R.id.viewSelectZone3);
    
    // All three start hidden and only the one for selectedZoneIndex is made visible; the 2x2 case
    // also hides Default, and onClick has no Default case for it.
    selectZoneView.setVisibility(View.GONE);
    selectZoneView2.setVisibility(View.GONE);
    selectZoneView3.setVisibility(View.GONE);
    
    if (selectedZoneIndex == 0) {
      selectZoneView.setVisibility(View.VISIBLE);
    }
    else if (selectedZoneIndex == 1) {               
      selectZoneView2.setVisibility(View.VISIBLE);
      findViewById(R.id.buttonSelectDefault).setVisibility(View.GONE);
    }
    else if (selectedZoneIndex == 2) {
      selectZoneView3.setVisibility(View.VISIBLE);
    }
    
  }
  
  
  @Override
  protected void onPause() {
    super.onPause();
    MyLog.log(logTag, "onPause");
    // Read by the progress, dialog and task callbacks; onResume clears it.
    paused = true;
  }
  
  
  @Override
  protected void onResume() {
    super.onResume();
    MyLog.log(logTag, "onResume");
    paused = false;
    
    // The device list is reloaded on every resume; the visible selector gets the stored map only
    // from the first load.
    loadDeviceList();
  }
  
  
  @Override
  public void onClick(View v) {
    // Select All and Default act only on the visible selector.
    switch (v.getId()) {
      case R.id.buttonBack:
        onBackPressed();
        break;
  
      case R.id.buttonSelectAll:
        if (selectedZoneIndex == 0) {
          selectZoneView.showInnerLayout();
        }
        else if (selectedZoneIndex == 1) {
          selectZoneView2.refreshCells();
        }
        else if (selectedZoneIndex == 2) {
          selectZoneView3.selectAll();
        }
        break;
      
      case R.id.buttonSelectDefault:
        if (selectedZoneIndex == 0) {
          selectZoneView.showOuterLayout();
        }
        else if (selectedZoneIndex == 2) {
          selectZoneView3.selectDefault();
        }
        break;
    }
  }
}
