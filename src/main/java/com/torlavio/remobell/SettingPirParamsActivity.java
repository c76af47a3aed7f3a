/*
 * Edits the settings of a camera's two PIR sensors, shown as two rows of numeric fields. Each row
 * is packed into one 32-bit value stored in pir1Params or pir2Params. As with the motion-zone
 * screen, every onResume starts LoadPirDeviceListTask, and the first successful load takes the
 * CameraInfo at camIndex and unpacks both values into the fields through showPirParams. Apply
 * repacks both rows with readPirParams and compares them with the stored values; if either
 * differs, SavePirParamsTask sends the settings and the screen closes on a "0000" reply, otherwise
 * it closes at once. Back and Cancel close without saving, and the paused flag set in onPause
 * turns progress and dialog calls into no-ops.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torlavio.camera.CameraInfo;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SettingPirParamsActivity extends Activity implements View.OnClickListener {
  private String logTag = "SettingPirParamsActivity";
  
  /**
   * Set in loadDeviceList and cleared when the load task finishes, so overlapping resumes start
   * only one request.
   */
  private boolean deviceListLoading = false;
  /**
   * Position of this camera in OpenApi.getCameraList(), from the int "camIndex" intent extra.
   */
  private int camIndex;
  /**
   * Null until the first successful load; the load task treats null as its first-load marker and
   * applyPirParams neither saves nor closes while it is null.
   */
  private CameraInfo camInfo;
  private View progressLayout;
  
  // variable for paused or not
  private boolean paused = false;
  
  /**
   * Sends the updated settings in the background; like the load task it holds the activity weakly
   * and checks for a cleared reference in onPostExecute.
   */
  private static class SavePirParamsTask extends AsyncTask<Object, Void, Integer> {
    private final WeakReference<SettingPirParamsActivity> activityRef;
    
    CameraInfo.CameraSettings zone;
    boolean overwrite;
    int index;
    OpenApiResponse response;
    
    SavePirParamsTask(SettingPirParamsActivity activity) {
      activityRef = new WeakReference<>(activity);
    }
    
    @Override
    protected void onPreExecute() {
      activityRef.get().showProgress();
    }
    
    @Override
    protected Integer doInBackground(Object... params) {
      int errCode = 0;
      zone = (CameraInfo.CameraSettings)params[0];
      overwrite = (Boolean)params[1];
      index = (Integer)params[2];
      // A pause before the background thread runs skips the request and leaves response null;
      // onPostExecute then returns early if still paused.
      if (activityRef.get().paused) return errCode;
      
      String camName = activityRef.get().camInfo.name;
      // The settings string depends on the camera's productCode; overwrite and index, from
      // isEnabled() and parseProfile(), become the all-profiles and profile fields.
      String settings = zone.toConfigString(activityRef.get().camInfo.productCode);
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
      // A null response means no usable reply: -111 from OpenApi's last response code gets the
      // network-check text, any other code the retry text with "h:" and the code.
      if (response == null) {
        final int errCode = OpenApi.getLastResponseCode();
        if (errCode == -111)
          activityRef.get().showError(activityRef.get().getString(R.string.common_check_your_network));
        else
          activityRef.get().showError(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
        return;
      }
      // Only "0000" closes the screen; "0018" leaves it open with the new values already held in
      // camInfo.settings, and any other status is shown after "w:" in a dialog that closes on OK.
      if (response.resultStatus.equals("0000")) {
        activityRef.get().finish();
      }
      else if (response.resultStatus.equals("0018")) {
        // no message for this status
      }
      else {
        activityRef.get().showError(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
      }
    }
  }
  
  /**
   * Argument order must match the casts in SavePirParamsTask.doInBackground: settings, then the
   * Boolean, then the Integer.
   */
  private void pushSettings(CameraInfo.CameraSettings settings, boolean isEnabled, int index) {
    SavePirParamsTask saveDataTask = new SavePirParamsTask(this);
    saveDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, settings, isEnabled, index);
  }
  
  /**
   * Does nothing while paused, like showProgressWithMessage, so late callbacks leave the layout
   * alone.
   */
  private void hideProgress() {
    if (paused)
      return;
    MyProgressBar.hide(SettingPirParamsActivity.this, progressLayout);
  }
  
  private void showProgress() {
    showProgressWithMessage("");
  }
  
  private void showProgressWithMessage(String msg) {
    if (paused)
      return;
    MyProgressBar.showCircleProgress(SettingPirParamsActivity.this, progressLayout, msg);
  }
  
  private void loadDeviceList() {
    if (deviceListLoading)
      return;
    deviceListLoading = true;
    
    LoadPirDeviceListTask loadTask = new LoadPirDeviceListTask(this);
    loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }
  
  private static class LoadPirDeviceListTask extends AsyncTask<Void, Void, Integer> {
    private final WeakReference<SettingPirParamsActivity> activityRef;
    OpenApiResponse response;
    
    LoadPirDeviceListTask(SettingPirParamsActivity activity) {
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
      if (activityRef.get().paused)
        return errCode;
      response = OpenApi.getDeviceLists();
      return errCode;
    }
    
    @Override
    protected void onPostExecute(Integer result) {
      if (activityRef.get() == null) return;
      activityRef.get().hideProgress();
      // Cleared before the paused check, so a load that ends while paused does not block the next
      // onResume.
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
        
        // camIndex must be below the size of the list that getDeviceLists refreshed. The fields
        // are filled only on the first load, so edits survive a resume.
        boolean firstLoad = activityRef.get().camInfo == null;
        // Both rows are filled from the stored packed values on the first load only, so a resume
        // does not overwrite unsaved edits.
        activityRef.get().camInfo = camList.get(activityRef.get().camIndex);
        if (firstLoad && activityRef.get().camInfo != null) {
          activityRef.get().showPirParams(activityRef.get().camInfo.settings.pir1Params, 0);
          activityRef.get().showPirParams(activityRef.get().camInfo.settings.pir2Params, 1);
        }
        
      }
      else if (response.resultStatus.equals("0018")) {
        return;
      }
      else
        activityRef.get().showError(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
    }
  }
  
  // Packs the fields of one PIR sensor into a single value:
  // onOff(1) | reserved(6) | threshold(8) | blindTime(4) | pulseCount(2) | windowTime(2)
  // | opModules(2) | filterSource(2) | factParam1(2) | hiPassFilter(1) | factParam2(1) | pulseDetecModule(1)
  private long readPirParams(final int which) {                                                   
    // Fields are placed most significant first: each step shifts the total left by the next
    // field's width and adds the field, so onOff lands at bit 31, threshold at bits 17 to 24,
    // blindTime at 13 to 16 and pulseDetecModule at bit 0, 32 bits in all.
    long params = 0L;
    // vmaster is never read from a field, so the six reserved bits are always written as 0.
    int vmaster = 0,onOff = 0, threshold = 0, blindTime = 0,
        supplyPulseCount = 0, windowTime = 0,
        opModules = 0, filterSource = 0,
        heatSource = 0, hiPassFilter = 0,
        unKnow = 0, pulseDetecModule = 0 ;
    
    // which 0 reads the fields whose ids end in 1 and which 1 those ending in 2; any other value
    // leaves every field 0 and returns 0.
    if (which == 0) {
      // Integer.valueOf throws NumberFormatException on an empty or non-numeric field;
      // applyPirParams catches it.
      onOff    =  Integer.valueOf(((EditText)findViewById(R.id.editTextOnOff1)).getText().toString());
      threshold =  Integer.valueOf(((EditText)findViewById(R.id.editTextThreshold1)).getText().toString());
      blindTime =  Integer.valueOf(((EditText)findViewById(R.id.editTextBlindTime1)).getText().toString());
      supplyPulseCount =  Integer.valueOf(((EditText)findViewById(R.id.editTextPulseCount1)).getText().toString());
      windowTime =  Integer.valueOf(((EditText)findViewById(R.id.editTextWindowTime1)).getText().toString());
      opModules   =  Integer.valueOf(((EditText)findViewById(R.id.editTextOpModules1)).getText().toString());
      filterSource =  Integer.valueOf(((EditText)findViewById(R.id.editTextFilterSource1)).getText().toString());
      heatSource    =  Integer.valueOf(((EditText)findViewById(R.id.editTextFactParam11)).getText().toString());
      hiPassFilter  =  Integer.valueOf(((EditText)findViewById(R.id.editTextHiPassFilter1)).getText().toString());
      unKnow   =  Integer.valueOf(((EditText)findViewById(R.id.editTextFactParam21)).getText().toString());
      pulseDetecModule =  Integer.valueOf(((EditText)findViewById(R.id.editTextPulseDetecModule1)).getText().toString());
    }
    else if (which == 1) {
      onOff    =  Integer.valueOf(((EditText)findViewById(R.id.editTextOnOff2)).getText().toString());
      threshold =  Integer.valueOf(((EditText)findViewById(R.id.editTextThreshold2)).getText().toString());
      blindTime =  Integer.valueOf(((EditText)findViewById(R.id.editTextBlindTime2)).getText().toString());
      supplyPulseCount =  Integer.valueOf(((EditText)findViewById(R.id.editTextPulseCount2)).getText().toString());
      windowTime =  Integer.valueOf(((EditText)findViewById(R.id.editTextWindowTime2)).getText().toString());
      opModules   =  Integer.valueOf(((EditText)findViewById(R.id.editTextOpModules2)).getText().toString());
      filterSource =  Integer.valueOf(((EditText)findViewById(R.id.editTextFilterSource2)).getText().toString());
      heatSource    =  Integer.valueOf(((EditText)findViewById(R.id.editTextFactParam12)).getText().toString());
      hiPassFilter  =  Integer.valueOf(((EditText)findViewById(R.id.editTextHiPassFilter2)).getText().toString());
      unKnow   =  Integer.valueOf(((EditText)findViewById(R.id.editTextFactParam22)).getText().toString());
      pulseDetecModule =  Integer.valueOf(((EditText)findViewById(R.id.editTextPulseDetecModule2)).getText().toString());
    }
    // Inputs are not masked, so each must fit its width (threshold 0 to 255, blindTime 0 to 15,
    // two-bit fields 0 to 3, one-bit fields 0 or 1), or it carries into the field above. Example:
    // onOff 1, threshold 10, blindTime 3, rest 0 gives 2^31 + 10·2^17 + 3·2^13 = 2148818944.
    params = params + onOff;
    params = params <<6; params += vmaster;
    params = params <<8; params += threshold;
    params = params <<4; params += blindTime;
    params = params <<2; params += supplyPulseCount;
    params = params <<2; params += windowTime;
    params = params <<2; params += opModules;
    params = params <<2; params += filterSource;
    params = params <<2; params += heatSource;
    params = params <<1; params += hiPassFilter;
    params = params <<1; params += unKnow;
    params = params <<1; params += pulseDetecModule;
    return params;
  }
  
  /**
   * Inverse of readPirParams: reads from the low end, masking each field to its width and then
   * shifting it off, so 2148818944 decodes back to onOff 1, threshold 10 and blindTime 3 with the
   * rest 0.
   */
  private void showPirParams(long params, final int which) {
    long l = params;
    int onOff, threshold, blindTime,
        supplyPulseCount, windowTime,
        opModules, filterSource,
        unKnow, hiPassFilter,
        heatSource, pulseDetecModule;
    
    pulseDetecModule = (int)(l&0x01);l = l>>1;
    unKnow      = (int)(l&0x01);l = l>>1;
    hiPassFilter = (int)(l&0x01);l = l>>1;
    heatSource   = (int)(l&0x03);l = l>>2;
    filterSource = (int)(l&0x03);l = l>>2;
    opModules    = (int)(l&0x03);l = l>>2;
    windowTime     = (int)(l&0x03);l = l>>2;
    supplyPulseCount = (int)(l&0x03);l = l>>2;
    blindTime    = (int)(l&0x0f);l = l>>4;
    threshold    = (int)(l&0xff);l = l>>8;
    // The six reserved bits are dropped, and the final one-bit mask ignores anything above bit 31,
    // so they never reach the fields.
    l = l>>6; // skip the reserved bits
    onOff        = (int)(l&0x01);
    
    // which 0 fills the fields whose ids end in 1, which 1 those ending in 2; any other value
    // changes nothing.
    if (which == 0) {
      ((EditText)findViewById(R.id.editTextOnOff1)).setText(Integer.toString(onOff));
      ((EditText)findViewById(R.id.editTextThreshold1)).setText(Integer.toString(threshold));
      ((EditText)findViewById(R.id.editTextBlindTime1)).setText(Integer.toString(blindTime));
      ((EditText)findViewById(R.id.editTextPulseCount1)).setText(Integer.toString(supplyPulseCount));
      ((EditText)findViewById(R.id.editTextWindowTime1)).setText(Integer.toString(windowTime));
      ((EditText)findViewById(R.id.editTextOpModules1)).setText(Integer.toString(opModules));
      ((EditText)findViewById(R.id.editTextFilterSource1)).setText(Integer.toString(filterSource));
      ((EditText)findViewById(R.id.editTextFactParam11)).setText(Integer.toString(heatSource));
      ((EditText)findViewById(R.id.editTextHiPassFilter1)).setText(Integer.toString(hiPassFilter));
      ((EditText)findViewById(R.id.editTextFactParam21)).setText(Integer.toString(unKnow));
      ((EditText)findViewById(R.id.editTextPulseDetecModule1)).setText(Integer.toString(pulseDetecModule));
    }
    else if (which == 1) {
      ((EditText)findViewById(R.id.editTextOnOff2)).setText(Integer.toString(onOff));
      ((EditText)findViewById(R.id.editTextThreshold2)).setText(Integer.toString(threshold));
      ((EditText)findViewById(R.id.editTextBlindTime2)).setText(Integer.toString(blindTime));
      ((EditText)findViewById(R.id.editTextPulseCount2)).setText(Integer.toString(supplyPulseCount));
      ((EditText)findViewById(R.id.editTextWindowTime2)).setText(Integer.toString(windowTime));
      ((EditText)findViewById(R.id.editTextOpModules2)).setText(Integer.toString(opModules));
      ((EditText)findViewById(R.id.editTextFilterSource2)).setText(Integer.toString(filterSource));
      ((EditText)findViewById(R.id.editTextFactParam12)).setText(Integer.toString(heatSource));
      ((EditText)findViewById(R.id.editTextHiPassFilter2)).setText(Integer.toString(hiPassFilter));
      ((EditText)findViewById(R.id.editTextFactParam22)).setText(Integer.toString(unKnow));
      ((EditText)findViewById(R.id.editTextPulseDetecModule2)).setText(Integer.toString(pulseDetecModule));
    }
  }
  
  /**
   * Both rows are read before anything is compared, so one bad field in either row stops the save;
   * the dialog uses finish false so the screen stays open for correction.
   */
  private void applyPirParams() {
    long pir1, pir2;
    try {
      pir1  = readPirParams(0);
      pir2  = readPirParams(1);
    } catch (NumberFormatException e) {
      showDialog(getString(R.string.app_name), getString(R.string.common_try_again), false);
      return;
    }
    // Before the first load there is nothing to compare with, so Apply does nothing and the screen
    // stays open.
    if (camInfo == null)
      return;

    CameraInfo.CameraSettings zone = camInfo.settings;
    // Compares packed values; since the reserved bits are repacked as 0, a stored value with any
    // of them set, or with bits above 31, never matches and is sent even without edits.
    if ( (pir1 != zone.pir1Params) ||
         (pir2 != zone.pir2Params) ) {
      // Written into camInfo.settings before the request, so the in-memory copy holds the new
      // values whatever the reply.
      zone.pir1Params = pir1;
      zone.pir2Params = pir2;
      pushSettings(zone, camInfo.isEnabled(), camInfo.parseProfile());
    }
    else {
      finish();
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
    
    final MessageDialog dialog = new MessageDialog(SettingPirParamsActivity.this);
    View.OnClickListener okClick = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        if (finish) {
          SettingPirParamsActivity.this.finish();
        }
      }
    };
    dialog.setTitleAndMessage(title, msg);
    dialog.setOkClickListener(okClick);
    dialog.show();
  }
  @Override
  public void onClick(View v) {
    switch(v.getId()) {
      case R.id.buttonBack:
      // Back and Cancel close without reading the fields; only Apply saves.
      case R.id.buttonCancel:
        finish();
        break;
      case R.id.buttonApply:
        applyPirParams();
        break;
      default:
        break;
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting_pir_params);
    MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
    MyFont.setViewFont(findViewById(R.id.textViewTitle), 2);
    ((TextView)findViewById(R.id.textViewTitle)).setText("PIR PARAMS");
  
    progressLayout = findViewById(R.id.layoutProgress);
    MyProgressBar.styleProgressCircle(this, progressLayout);
  
    // getExtras() must be non-null: the activity has to be started with an int "camIndex" extra.
    camIndex = getIntent().getExtras().getInt("camIndex");
  
    findViewById(R.id.buttonBack).setOnClickListener(this);
    findViewById(R.id.buttonApply).setOnClickListener(this);
    findViewById(R.id.buttonCancel).setOnClickListener(this);
  }
  
  
  @Override
  protected void onPause() {
    super.onPause();
    MyLog.log(logTag, "onPause");
    // Read by the progress, dialog and task callbacks; onResume clears it before starting the next
    // load.
    paused = true;
  }
  
  
  @Override
  protected void onResume() {
    super.onResume();
    MyLog.log(logTag, "onResume");
    paused = false;
    
    // The device list is reloaded on every resume; the fields get the camera's stored values only
    // from the first load.
    loadDeviceList();
  }
}
