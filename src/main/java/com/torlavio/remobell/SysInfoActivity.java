/*
 * Builds a system-information screen with an app/phone card and one card per camera and chime,
 * filled from server calls made on background tasks. onResume starts LoadDeviceListTask, which
 * stores the camera and chime lists and then triggers FetchFirmwareVersionTask, which triggers
 * FetchSignalStrengthTask, whose completion calls refreshList to rebuild the cards. The cameras
 * and chimes lists are shared state: background tasks write into their elements, and the UI thread
 * reads them when rendering. The paused flag, set between onPause and onResume, makes tasks bail
 * out and suppresses dialogs and progress changes. The card buttons lead to firmware-update
 * reservation, a pending-update notice, or a timezone picker that posts the chosen region and
 * redraws the cards.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlavio.camera.CameraInfo;
import com.torlavio.chime.ChimeInfo;
import com.torlavio.dlg.ListDialogItem;
import com.torlavio.dlg.CountryDialog;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;
import com.torlavio.openApi.Server;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The activity is its own click listener only for the per-card update buttons; the back button and
 * the timezone buttons use their own anonymous listeners.
 */
public class SysInfoActivity extends Activity implements OnClickListener {
	/**
	 * The layoutProgress view found in onCreate, handed to MyProgressBar to show and hide the
	 * spinner.
	 */
	private View progressView;
	/**
	 * True from onPause until the next onResume; checked by showMessage, showProgress,
	 * hideProgress and most background tasks so nothing is drawn for a hidden screen.
	 */
	private boolean paused = false;
	/**
	 * Told which activity is current: this one in onResume, null in onPause.
	 */
	private MyApplication app = null;
	
	/**
	 * Holds the inflated device cards, sized to the number of cameras plus chimes at the time
	 * refreshList runs.
	 */
	private View cameraViews[];
	/**
	 * Replaced by LoadDeviceListTask on success; FetchSignalStrengthTask fills in rssiInfo and
	 * SetChimeTimezoneTask updates regionName on its elements.
	 */
	private ArrayList<ChimeInfo> chimes;
	/**
	 * Replaced by either list-loading task; the firmware, signal and timezone tasks write fields
	 * into its elements, which refreshList later reads.
	 */
	private ArrayList<CameraInfo> cameras;
	
	/**
	 * Guards only the two timezone-list fetches so a second tap while one is in flight is ignored;
	 * their onPostExecute clears it.
	 */
	private boolean busy = false;
	
	/**
	 * Rebuilds every device card from the current lists while keeping the last child of
	 * linearLayout1, which is the app info card appended by populateAppInfo.
	 */
	private void refreshList() {
		LinearLayout llMain = (LinearLayout)findViewById(R.id.linearLayout1);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
		// Removing index 0 nViews-1 times leaves only the final child; with 4 children, 3 are
		// removed and the app info card remains.
		int nViews = llMain.getChildCount();
		if(nViews>1) {
			for(int i=0;i<nViews-1;i++) {
				llMain.removeViewAt(0);
			}
		}
			
		// Null lists count as empty, so with no data the array has length 0 and no cards are
		// built.
		int nCnt = 0;
		if(cameras!=null)
			nCnt += cameras.size();
		if(chimes!=null)
			nCnt += chimes.size();
			
		cameraViews = new View[nCnt];
			
		if(cameras!=null) {
			for(int i=0;i<cameras.size();i++) {
				// Inserting at getChildCount()-1 places each new card before the app info card, so
				// that card stays at the bottom and survives the next rebuild.
				cameraViews[i] = inflater.inflate(R.layout.layout_sys_cam_info, null);
				llMain.addView(cameraViews[i],llMain.getChildCount()-1);
				
				CameraInfo info = cameras.get(i);
				
				// device name
				TextView tvCctvName = (TextView)cameraViews[i].findViewById(R.id.textCCTVInfo);
			
				// firmware version
				TextView tvFirmwareVer = (TextView)cameraViews[i].findViewById(R.id.textFwMsg);
				
				// model
				TextView tvModel = (TextView)cameraViews[i].findViewById(R.id.textModelMsg);
				
				// serial number
				TextView tvSerialNumber = (TextView)cameraViews[i].findViewById(R.id.textSnMsg);
				
				// MAC address
				TextView tvMacAddress = (TextView)cameraViews[i].findViewById(R.id.textMacMsg);
				
				// network signal strength
				TextView textNetworkSignalStrengthTitle = (TextView) cameraViews[i].findViewById(R.id.textNetworkSignalStrengthTitle);
				TextView tvNetworkSignalStrengthMsg = (TextView) cameraViews[i].findViewById(R.id.textNetworkSignalStrengthMsg);
				TextView textNetworkLastCheckMsg = (TextView) cameraViews[i].findViewById(R.id.textNetworkLastCheckMsg);
				
				// timezone info visibility
				TextView textTimezoneTitle = (TextView) cameraViews[i].findViewById(R.id.textTimezoneTitle);
				TextView tvTimezoneMsg = (TextView) cameraViews[i].findViewById(R.id.textTimezoneMsg);
					
				// name
				tvCctvName.setText(info.macAddress);
				
				Button btnAvalible = (Button)cameraViews[i].findViewById(R.id.btnAvailable);
				Button btnIncomplete = (Button)cameraViews[i].findViewById(R.id.btnIncomplete);
				View btnSelectTimezone2 = (View) cameraViews[i].findViewById(R.id.btnSelectTimezone);
				
				// The card index is stored as a string tag; onClick parses it back to find the
				// camera.
				btnAvalible.setTag(Integer.toString(i));
				btnAvalible.setOnClickListener(this);
				btnIncomplete.setTag(Integer.toString(i));
				btnIncomplete.setOnClickListener(this);
					
				// version
				tvFirmwareVer.setText(info.currentVersion);
		
				// A newer firmware with region not "Y" offers the update button; a newer firmware
				// with region "Y" shows the pending notice instead. region becomes "Y" after a
				// successful reservation or when the firmware query returns it; with no newer
				// firmware both buttons are hidden.
				if(info.isNewerFirmware()&&!info.region.equalsIgnoreCase("Y")) {
					btnAvalible.setVisibility(View.VISIBLE);
					btnIncomplete.setVisibility(View.GONE);
				}
				else if(info.isNewerFirmware()&&info.region.equalsIgnoreCase("Y")) {
					btnAvalible.setVisibility(View.GONE);
					btnIncomplete.setVisibility(View.VISIBLE);
				}
				else {
					btnAvalible.setVisibility(View.GONE);
					btnIncomplete.setVisibility(View.GONE);
				}
				
				// Model Name
				String strModel = info.productCode;
				// Shows only the product code before its first dot, so "ABC.12" becomes "ABC"; a
				// code without a dot is shown whole.
				int posModel = strModel.indexOf(".");
				if(posModel>=0)
					strModel = strModel.substring(0,posModel);

				tvModel.setText(strModel);
				tvSerialNumber.setText(info.ipAddress);
				tvMacAddress.setText(info.uid);
			
				// The signal rows appear only when signal data has been fetched and its level is
				// known; otherwise they are hidden and cleared below.
				if(info.rssiInfo!=null&&info.rssiInfo.isKnownLevel()) {
					textNetworkSignalStrengthTitle.setVisibility(View.VISIBLE);
					tvNetworkSignalStrengthMsg.setVisibility(View.VISIBLE);
					textNetworkLastCheckMsg.setVisibility(View.VISIBLE);
					
					// Combines the level label with the raw value, giving for example a label
					// followed by " (RSSI -60)".
					String strSignalLevel = getString(info.rssiInfo.getTextResId())+" (RSSI "+info.rssiInfo.rssi+")";
					int color = ContextCompat.getColor(this, info.rssiInfo.getColorResId());
					
					tvNetworkSignalStrengthMsg.setText(strSignalLevel);
					tvNetworkSignalStrengthMsg.setTextColor(color);
					
					// The report time is formatted three times with localized patterns:
					// hour/minute, AM/PM marker (upper-cased) and day/month/year.
					String strReportTime = info.rssiInfo.formatTime(getString(R.string.cloud_list_cloud_date_format_hmm));
					String strReportAMPM = info.rssiInfo.formatTime(getString(R.string.cloud_list_cloud_date_format_ampm)).toUpperCase();
					String strReportYMD = info.rssiInfo.formatTime(getString(R.string.cloud_list_cloud_date_format_ddmmyy)); 
					
					long now = System.currentTimeMillis();
				    Date date = new Date(now);
				    
					// Today's date uses the same day/month/year pattern, so a plain string
					// comparison tells whether the report came in today.
					SimpleDateFormat DataFormat = new SimpleDateFormat(getString(R.string.cloud_list_cloud_date_format_ddmmyy));
					String strDateString = DataFormat.format(date);
					
					String strCaption = getString(R.string.dlg_sys_cam_info_network_last_check) +" - ";
					
					// The caption reads "<last check> - <today or the report date> <time>
					// <AM/PM>".
					if(strReportYMD.compareToIgnoreCase(strDateString)==0) {
						strCaption += getString(R.string.cloud_list_today);
					}
					else {
						strCaption += strReportYMD;
					}
					
					strCaption += " ";
					strCaption += strReportTime;
					strCaption += " ";
					strCaption += strReportAMPM;
					
					textNetworkLastCheckMsg.setText(strCaption);
				}
				else {
					textNetworkSignalStrengthTitle.setVisibility(View.GONE);
					tvNetworkSignalStrengthMsg.setVisibility(View.GONE);
					textNetworkLastCheckMsg.setVisibility(View.GONE);
					
					// Text is cleared as well as hidden so a reused layout shows no stale reading.
					tvNetworkSignalStrengthMsg.setText("");
					textNetworkLastCheckMsg.setText("");
				}
				
				// The timezone row is shown only when the camera has a group, and the group string
				// is what is displayed.
				if(info.hasGroup()) {
					textTimezoneTitle.setVisibility(View.VISIBLE);
					tvTimezoneMsg.setVisibility(View.VISIBLE);
					tvTimezoneMsg.setText(info.group);
				}
				else {
					textTimezoneTitle.setVisibility(View.GONE);
					tvTimezoneMsg.setVisibility(View.GONE);
					tvTimezoneMsg.setText("");
				}
				
				// A final copy of the loop index lets the listener pick the right camera when
				// tapped later.
				final int idx = i;
				
				btnSelectTimezone2.setOnClickListener(new OnClickListener()
	 			{
	 				@Override
	 				public void onClick(View v)
	 				{
	 					fetchCameraTimezoneOptions(idx);
	 				}
	 			});
			}
		}
			
		// Chime cards use the same layout and fill steps as camera cards, but their update buttons
		// are always hidden and the timezone comes from regionName.
		if(chimes!=null) {
			for(int i=0;i<chimes.size();i++) {
				
				cameraViews[i] = inflater.inflate(R.layout.layout_sys_cam_info, null);
				llMain.addView(cameraViews[i],llMain.getChildCount()-1);
				
				ChimeInfo info = chimes.get(i);
				
				// device name
				TextView tvCctvName = (TextView)cameraViews[i].findViewById(R.id.textCCTVInfo);
			
				// firmware version
				TextView tvFirmwareVer = (TextView)cameraViews[i].findViewById(R.id.textFwMsg);
				
				// model
				TextView tvModel = (TextView)cameraViews[i].findViewById(R.id.textModelMsg);
				
				// serial number
				TextView tvSerialNumber = (TextView)cameraViews[i].findViewById(R.id.textSnMsg);
				
				// MAC address
				TextView tvMacAddress = (TextView)cameraViews[i].findViewById(R.id.textMacMsg);
				
				// network signal strength
				TextView textNetworkSignalStrengthTitle = (TextView) cameraViews[i].findViewById(R.id.textNetworkSignalStrengthTitle);
				TextView tvNetworkSignalStrengthMsg = (TextView) cameraViews[i].findViewById(R.id.textNetworkSignalStrengthMsg);
				TextView textNetworkLastCheckMsg = (TextView) cameraViews[i].findViewById(R.id.textNetworkLastCheckMsg);
				
				// timezone info visibility
				TextView textTimezoneTitle = (TextView) cameraViews[i].findViewById(R.id.textTimezoneTitle);
				TextView tvTimezoneMsg = (TextView) cameraViews[i].findViewById(R.id.textTimezoneMsg);
					
				// name
				tvCctvName.setText(info.name);
				
				Button btnAvalible = (Button)cameraViews[i].findViewById(R.id.btnAvailable);
				Button btnIncomplete = (Button)cameraViews[i].findViewById(R.id.btnIncomplete);
				View btnSelectTimezone2 = (View) cameraViews[i].findViewById(R.id.btnSelectTimezone);
				
				btnAvalible.setVisibility(View.GONE);
				btnIncomplete.setVisibility(View.GONE);
					
				// version
				tvFirmwareVer.setText(info.firmwareVersion);
				
				// Model Name
				String strModel = info.modelName;
				int posModel = strModel.indexOf(".");
				if(posModel>=0)
					strModel = strModel.substring(0,posModel);

				tvModel.setText(strModel);
				tvSerialNumber.setText(info.serialNo);
				tvMacAddress.setText(info.mac);
			
				if(info.rssiInfo!=null&&info.rssiInfo.isKnownLevel()) {
					textNetworkSignalStrengthTitle.setVisibility(View.VISIBLE);
					tvNetworkSignalStrengthMsg.setVisibility(View.VISIBLE);
					textNetworkLastCheckMsg.setVisibility(View.VISIBLE);
					
					String strSignalLevel = getString(info.rssiInfo.getTextResId())+" (RSSI "+info.rssiInfo.rssi+")";
					int color = ContextCompat.getColor(this, info.rssiInfo.getColorResId());
					
					tvNetworkSignalStrengthMsg.setText(strSignalLevel);
					tvNetworkSignalStrengthMsg.setTextColor(color);
					
					String strReportTime = info.rssiInfo.formatTime(getString(R.string.cloud_list_cloud_date_format_hmm));
					String strReportAMPM = info.rssiInfo.formatTime(getString(R.string.cloud_list_cloud_date_format_ampm)).toUpperCase();
					String strReportYMD = info.rssiInfo.formatTime(getString(R.string.cloud_list_cloud_date_format_ddmmyy)); 
					
					long now = System.currentTimeMillis();
				    Date date = new Date(now);
				    
					SimpleDateFormat DataFormat = new SimpleDateFormat(getString(R.string.cloud_list_cloud_date_format_ddmmyy));
					String strDateString = DataFormat.format(date);
					
					String strCaption = getString(R.string.dlg_sys_cam_info_network_last_check) +" - ";
					
					if(strReportYMD.compareToIgnoreCase(strDateString)==0) {
						strCaption += getString(R.string.cloud_list_today);
					}
					else {
						strCaption += strReportYMD;
					}
					
					strCaption += " ";
					strCaption += strReportTime;
					strCaption += " ";
					strCaption += strReportAMPM;
					
					textNetworkLastCheckMsg.setText(strCaption);
				}
				else {
					textNetworkSignalStrengthTitle.setVisibility(View.GONE);
					tvNetworkSignalStrengthMsg.setVisibility(View.GONE);
					textNetworkLastCheckMsg.setVisibility(View.GONE);
					
					tvNetworkSignalStrengthMsg.setText("");
					textNetworkLastCheckMsg.setText("");
				}
				
				// Unlike cameras, the chime decides through supportsTimezone whether the timezone
				// row appears, and shows regionName.
				if(info.supportsTimezone()) {
					textTimezoneTitle.setVisibility(View.VISIBLE);
					tvTimezoneMsg.setVisibility(View.VISIBLE);
					tvTimezoneMsg.setText(info.regionName);
				}
				else {
					textTimezoneTitle.setVisibility(View.GONE);
					tvTimezoneMsg.setVisibility(View.GONE);
					tvTimezoneMsg.setText("");
				}
				
				final int idx = i;
				
				btnSelectTimezone2.setOnClickListener(new OnClickListener()
	 			{
	 				@Override
	 				public void onClick(View v)
	 				{
	 					fetchChimeTimezoneOptions(idx);
	 				}
	 			});
			} 
		}
		
		// Freshly inflated cards carry default fonts, so fonts are reapplied to the whole content
		// tree after every rebuild.
		applyFonts();
	}
	
	/**
	 * Reserves a firmware update for the camera at index; it runs on the thread pool so it does
	 * not queue behind other tasks.
	 */
	private void reserveCameraUpdate(int index) {
		new ReserveCameraUpdateTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, index);
	}

	/**
	 * Sends the reservation request in the background, then on the UI thread marks the camera as
	 * reserved and shows a model-specific confirmation or an error message.
	 */
	private static class ReserveCameraUpdateTask extends AsyncTask<Integer, Void, Integer> {
        OpenApiResponse response;
        int index;
        private final WeakReference<SysInfoActivity> activityRef;
        ReserveCameraUpdateTask(SysInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
	    @Override
	    protected Integer doInBackground(Integer... param) {
	        if(activityRef.get().paused) return 0;

	        index = param[0];
	        CameraInfo info = activityRef.get().cameras.get(index);
	        // Uses the newVersion that FetchFirmwareVersionTask stored on this camera, with "Y" as
	        // the second argument.
	        response = OpenApi.reserveFirmwareUpdate(info.name, "Y", info.newVersion);
	        return 0;
	    }
	    @Override
	    protected void onPostExecute(Integer result) {
	    	if(activityRef.get()==null) return;
	    	if(activityRef.get().paused) return;
    		
	    	// Progress is hidden before any message is chosen, so each outcome below leaves the
	    	// spinner off.
	    	activityRef.get().hideProgress();

	    	if(response==null) {
	    		// -111: network error
	    		if(OpenApi.getLastResponseCode()==-111)
	    			activityRef.get().showMessage(activityRef.get().getString(R.string.dlg_sys_cam_info_msg_update_reserved_fail_network));
	    		else
	    			activityRef.get().showMessage(activityRef.get().getString(R.string.dlg_sys_cam_info_msg_update_reserved_fail)+" h:"+OpenApi.getLastResponseCode());
	    	}
	    	else {
		        String strMsg = "";
		        
		        // On success region is set to "Y", so the rebuilt card swaps the update button for
		        // the pending notice.
		        if(response.resultStatus.equals("0000")) {
		        	activityRef.get().cameras.get(index).region = "Y";
		        	activityRef.get().refreshList();
		        	
		        	String strDefaultUpdateMsg = "";
		        	
		        	// The product code prefix picks both the model name and the message template;
		        	// the two doorcam prefixes use the template variant that mentions a status
		        	// button. Any other prefix ends with no message.
		        	if(activityRef.get().cameras.get(index).productCode.startsWith("RMBU")) {
		        		strDefaultUpdateMsg = String.format(activityRef.get().getString(R.string.dlg_sys_cam_info_msg_update_reserved), activityRef.get().getString(R.string.model_remobell));
		        	}
		        	else if(activityRef.get().cameras.get(index).productCode.startsWith("RMWU")) {
		        		strDefaultUpdateMsg = String.format(activityRef.get().getString(R.string.dlg_sys_cam_info_msg_update_reserved), activityRef.get().getString(R.string.model_remobell_w));
		        	} 
		        	else if(activityRef.get().cameras.get(index).productCode.startsWith("RMBL")) {
		        		strDefaultUpdateMsg = String.format(activityRef.get().getString(R.string.dlg_sys_cam_info_msg_update_reserved), activityRef.get().getString(R.string.model_remobell_s));
		        	} 
		        	else if(activityRef.get().cameras.get(index).productCode.startsWith("DCMU")) {
		        		strDefaultUpdateMsg = String.format(activityRef.get().getString(R.string.dlg_sys_cam_info_msg_update_reserved_status_button), activityRef.get().getString(R.string.model_doorcam));
		        	}
		        	else if(activityRef.get().cameras.get(index).productCode.startsWith("DC2U")) {
		        		strDefaultUpdateMsg = String.format(activityRef.get().getString(R.string.dlg_sys_cam_info_msg_update_reserved_status_button), activityRef.get().getString(R.string.model_doorcam_2));
		        	}
		        	else {
		        		return;
		        	}
		        	
		        	activityRef.get().showMessage(strDefaultUpdateMsg);
		    		return;
		        }
		        else {
		        	// The " w:" suffix carries the server result status, while the no-response
		        	// branch above appends " h:" with the last response code.
		        	strMsg = activityRef.get().getString(R.string.dlg_sys_cam_info_msg_update_reserved_fail)+" w:"+response.resultStatus;
		        }
		        
		        activityRef.get().showMessage(strMsg);
	    	}
	    }
	    @Override
	    protected void onPreExecute() {
	    	// The spinner shown here stays up until onPostExecute hides it.
	    	activityRef.get().showProgress();
	    }
	}
	
	/**
	 * Opens a region picker for one camera, preselecting its current group, and posts a change
	 * only when the user picks a different region. It reads the camera from
	 * OpenApi.getCameraList() and does nothing if that list is short or the timezone info has no
	 * region names.
	 */
	private void showCameraTimezoneDialog(int idx, final OpenApiResponse.TimezoneInfo info) {
		final ArrayList<CameraInfo> cameras = OpenApi.getCameraList();
		if(cameras==null||cameras.size()<=idx) return;
		
		if(info==null||info.regionNames==null||info.regionNames.size()<1)
			return;
		
		final CameraInfo camera = cameras.get(idx);
		
		final CountryDialog dlg = new CountryDialog(this);

		final int nIndex = idx;
		
		OnClickListener onClickOK = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dlg.dismiss();

				// The dialog's selected position indexes straight into regionNames, the same list
				// used to build the items below.
				int nSelected = dlg.getSelectedIndex();

				String strTimezone = info.regionNames.get(nSelected);
				
				// Compared ignoring case, so choosing the current region again sends no request.
				if(!camera.group.equalsIgnoreCase(strTimezone)) {
					setCameraTimezone(nIndex, strTimezone);
				}
			}
		};

		OnClickListener onClickCancel = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dlg.dismiss();
			}
		};
		ArrayList<ListDialogItem> regionsList = new ArrayList<ListDialogItem>();
		// Preselects the entry matching the current group; with names [A, B, C] and group "b" the
		// result is 1. With no match the first entry is used.
		int nSelected = -1;
		
		for ( int y = 0; y < info.regionNames.size(); y++ ) {
			String strTimezone = info.regionNames.get(y);
			
			ListDialogItem dlgItem = new ListDialogItem();

			dlgItem.title = strTimezone;
			regionsList.add( dlgItem );
			
			if(camera.group.equalsIgnoreCase(strTimezone)) {
				nSelected = y;
			}
		}
		
		if(nSelected<0) {
			nSelected = 0;
		}
		
		dlg.setTitleText(getString(R.string.dlg_sys_cam_info_btn_select_timezone));
		dlg.setItems(regionsList);
		dlg.setSelectedIndex(nSelected);

		dlg.setButtonListeners(onClickOK, onClickCancel);
		
		dlg.show();
	}
	
	/**
	 * The busy flag is set before the task starts and cleared only in its onPostExecute, so
	 * repeated taps during the fetch do nothing.
	 */
	private void fetchCameraTimezoneOptions(int index) {
		if(this.busy)
			return;
		
		this.busy = true;
		new FetchCameraTimezoneOptionsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, index);
	}
	
	/**
	 * Downloads the list of selectable regions, then opens the camera picker for the stored index,
	 * or shows a network or retry message.
	 */
	private static class FetchCameraTimezoneOptionsTask extends AsyncTask<Integer, Void, Integer> {
        OpenApiResponse response;
        int index ;
        private final WeakReference<SysInfoActivity> activityRef;
        FetchCameraTimezoneOptionsTask(SysInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
	    @Override
	    protected Integer doInBackground(Integer... param)
	    {
	    	index = param[0];
	        // The camera and chime pickers request the same timezone list; only the dialog opened
	        // afterwards differs.
	        response = OpenApi.getTimezoneList();
	        return 0;
	    }
	    @Override
	    protected void onPostExecute(Integer result) {
	    	if(activityRef.get()==null) return;
	    	// busy is cleared before the result is checked, so a failed fetch still lets the user
	    	// try again.
	    	activityRef.get().busy = false;
	    	
	    	activityRef.get().hideProgress();

	    	// A missing response or missing status counts as a transport failure; -111 gets the
	    	// network message, any other code a retry message with " h:" and that code.
	    	if(response==null||response.resultStatus==null) {
	    		if(OpenApi.getLastResponseCode()==-111)
	    			activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
	    		else
	    			activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" h:"+OpenApi.getLastResponseCode());
	    	}
	    	else if(response.resultStatus.equals("0000")) {
	    		activityRef.get().showCameraTimezoneDialog(index, response.timezoneInfo);
	    	}
	    	else {
	    		activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" w: "+response.resultStatus);
	    	}
	    }
	    @Override
	    protected void onPreExecute() {
	    	activityRef.get().showProgress();
	    }
	}
	
	/**
	 * The chime counterpart of fetchCameraTimezoneOptions, sharing the same busy flag, so only one
	 * fetch of either kind runs at a time.
	 */
	private void fetchChimeTimezoneOptions(int index) {
		if(this.busy)
			return;
		
		this.busy = true;
		new FetchChimeTimezoneOptionsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, index);
	}
	
	/**
	 * Same flow as FetchCameraTimezoneOptionsTask, ending in the chime picker instead of the
	 * camera one.
	 */
	private static class FetchChimeTimezoneOptionsTask extends AsyncTask<Integer, Void, Integer> {
        OpenApiResponse response;
        int index ;
        private final WeakReference<SysInfoActivity> activityRef;
        FetchChimeTimezoneOptionsTask(SysInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
	    @Override
	    protected Integer doInBackground(Integer... param)
	    {
	    	index = param[0];
	        response = OpenApi.getTimezoneList();
	        return 0;
	    }
	    @Override
	    protected void onPostExecute(Integer result) {
	    	if(activityRef.get()==null) return;
	    	activityRef.get().busy = false;
	    	
	    	activityRef.get().hideProgress();

	    	if(response==null||response.resultStatus==null) {
	    		if(OpenApi.getLastResponseCode()==-111)
	    			activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
	    		else
	    			activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" h:"+OpenApi.getLastResponseCode());
	    	}
	    	else if(response.resultStatus.equals("0000")) {
	    		activityRef.get().showChimeTimezoneDialog(index, response.timezoneInfo);
	    	}
	    	else {
	    		activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" w: "+response.resultStatus);
	    	}
	    }
	    @Override
	    protected void onPreExecute() {
	    	activityRef.get().showProgress();
	    }
	}
	
	/**
	 * Same picker as the camera version, but it reads the chime from OpenApi.getChimeList(),
	 * compares against regionName and posts the change through setChimeTimezone.
	 */
	private void showChimeTimezoneDialog(int idx, final OpenApiResponse.TimezoneInfo info) {
		final ArrayList<ChimeInfo> chimes = OpenApi.getChimeList();
		if(chimes==null||chimes.size()<=idx) return;
		
		if(info==null||info.regionNames==null||info.regionNames.size()<1)
			return;
		
		final ChimeInfo chime = chimes.get(idx);
		
		final CountryDialog dlg = new CountryDialog(this);

		final int nIndex = idx;
		
		OnClickListener onClickOK = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dlg.dismiss();

				int nSelected = dlg.getSelectedIndex();

				String strTimezone = info.regionNames.get(nSelected);
				
				// No request is made when the chosen region equals the current one, ignoring case.
				if(!chime.regionName.equalsIgnoreCase(strTimezone)) {
					setChimeTimezone(nIndex, strTimezone);
				}
			}
		};

		OnClickListener onClickCancel = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dlg.dismiss();
			}
		};
		ArrayList<ListDialogItem> regionsList = new ArrayList<ListDialogItem>();
		int nSelected = -1;
		
		for ( int y = 0; y < info.regionNames.size(); y++ ) {
			String strTimezone = info.regionNames.get(y);
			
			ListDialogItem dlgItem = new ListDialogItem();

			dlgItem.title = strTimezone;
			regionsList.add( dlgItem );
			
			// Preselects the chime's current region; when none of the names match, the first entry
			// is selected.
			if(chime.regionName.equalsIgnoreCase(strTimezone)) {
				nSelected = y;
			}
		}
		
		if(nSelected<0) {
			nSelected = 0;
		}
		
		dlg.setTitleText(getString(R.string.dlg_sys_cam_info_btn_select_timezone));
		dlg.setItems(regionsList);
		dlg.setSelectedIndex(nSelected);

		dlg.setButtonListeners(onClickOK, onClickCancel);
		
		dlg.show();
	}
	
	/**
	 * Applies the regular font to every view under the content root, then sets font style 2 on
	 * textView6.
	 */
	private void applyFonts() {
		MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
		
	    View backSpaceButton = findViewById(R.id.textView6);
		MyFont.setViewFont(backSpaceButton, 2);
	}
	
	
	/**
	 * The index and region travel as Object varargs and are cast back in doInBackground, so
	 * callers must pass an int then a String.
	 */
	private void setCameraTimezone( int index, String timezone ) {
		new SetCameraTimezoneTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, index, timezone);
	}
	
	/**
	 * Posts a new region for one camera and, on success, updates the local camera and redraws the
	 * cards without reloading from the server.
	 */
	private static class SetCameraTimezoneTask extends AsyncTask<Object, Void, Integer> {
        OpenApiResponse response;
        int index ;
        String timezone;
        private final WeakReference<SysInfoActivity> activityRef;
        SetCameraTimezoneTask(SysInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
	    @Override
	    protected Integer doInBackground(Object... param)
	    {
	    	index = (int)param[0];
	    	timezone = (String)param[1];
	        
	    	// The camera is addressed by its name field, looked up by index in this activity's
	    	// cameras list.
	    	response = OpenApi.setTimezoneInfo(activityRef.get().cameras.get(index).name, timezone);

	    	return 0;
	    }
	    @Override
	    protected void onPostExecute(Integer result) {
	    	if(activityRef.get()==null) return;
	    	activityRef.get().hideProgress();

	    	if(response==null||response.resultStatus==null) {
	    		if(OpenApi.getLastResponseCode()==-111)
	    			activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
	    		else
	    			activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" h:"+OpenApi.getLastResponseCode());
	    	}
	    	else if(response.resultStatus.equals("0000")) {
	    		// The local group is updated only after the server accepts the change, so the card
	    		// shows the new region only on success.
	    		activityRef.get().cameras.get(index).group = timezone;
	    		activityRef.get().refreshList();
	    	}
	    	else {
	    		activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" w: "+response.resultStatus);
	    	}
	    }
	    @Override
	    protected void onPreExecute() {
	    	activityRef.get().showProgress();
	    }
	}
	
	private void setChimeTimezone( int index, String timezone ) {
		new SetChimeTimezoneTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, index, timezone);
	}
	
	/**
	 * Chime counterpart of SetCameraTimezoneTask; the chime is addressed by its id rather than a
	 * name.
	 */
	private static class SetChimeTimezoneTask extends AsyncTask<Object, Void, Integer> {
        OpenApiResponse response;
        int index ;
        String timezone;
        private final WeakReference<SysInfoActivity> activityRef;
        SetChimeTimezoneTask(SysInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
	    @Override
	    protected Integer doInBackground(Object... param)
	    {
	    	index = (int)param[0];
	    	timezone = (String)param[1];
	        
	    	response = OpenApi.setChimeTimezone( activityRef.get().chimes.get(index).id, timezone );

	    	return 0;
	    }
	    @Override
	    protected void onPostExecute(Integer result) {
	    	if(activityRef.get()==null) return;
	    	activityRef.get().hideProgress();

	    	if(response==null||response.resultStatus==null) {
	    		if(OpenApi.getLastResponseCode()==-111)
	    			activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
	    		else
	    			activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" h:"+OpenApi.getLastResponseCode());
	    	}
	    	else if(response.resultStatus.equals("0000")) {
	    		// On success the stored regionName changes and refreshList redraws the cards from
	    		// it.
	    		activityRef.get().chimes.get(index).regionName = timezone;
	    		activityRef.get().refreshList();
	    	}
	    	else {
	    		activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" w: "+response.resultStatus);
	    	}
	    }
	    @Override
	    protected void onPreExecute() {
	    	activityRef.get().showProgress();
	    }
	}
	
	
	/**
	 * Shows a single-button dialog titled with the app name; while paused nothing is shown and the
	 * message is dropped.
	 */
	private void showMessage(String strMessage) {
		if(paused) return;
		
		final MessageDialog pDlg = new MessageDialog(this);

		OnClickListener onClickOK = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				pDlg.dismiss();
			}
		};

		pDlg.setTitleAndMessage(getString(R.string.app_name), strMessage);
		pDlg.setOkListener(onClickOK);
		pDlg.show();
	}
	/**
	 * Shows the spinner with an empty caption.
	 */
	private void showProgress() {
		showProgress("");
	}
	
	private void showProgress(String strMessage) {
		if(paused) return;

		MyProgressBar.showCircleProgress(this, this.progressView, strMessage);
	}
	
	/**
	 * Does nothing while paused.
	 */
	private void hideProgress() {
		if(paused) return;
		
		MyProgressBar.hide(this, this.progressView);
	}
	
	/**
	 * Second step of the load chain, started by both list-loading tasks after a successful list
	 * response.
	 */
	private void fetchFirmwareVersions() {
		new FetchFirmwareVersionTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * For each camera, asks the server for the latest firmware and, on a "0000" status, copies the
	 * version, the normal-update flag into region and the normal-update version into password.
	 * Cameras whose query fails keep their old values.
	 */
	private static class FetchFirmwareVersionTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<SysInfoActivity> activityRef;
        FetchFirmwareVersionTask(SysInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
	    @Override
	    protected Integer doInBackground(Void... param)
	    {
	        if(activityRef.get().paused) return 0;
	        
	        // The key_test_fw_update preference from pref_app, default false, is passed to every
	        // firmware query.
	        SharedPreferences pref = activityRef.get().getSharedPreferences("pref_app", Context.MODE_PRIVATE);
	        
	        boolean b = pref.getBoolean("key_test_fw_update", false);
	        
	        // With no cameras the loop is skipped; the -1 result is ignored, so the chain still
	        // goes on and chimes still get signal data.
	        if(activityRef.get().cameras==null||
   		    		activityRef.get().cameras.size()<1) {
   		    	return -1;
   		    }
	        
	        for(CameraInfo info:activityRef.get().cameras) {
	        	OpenApiResponse response = OpenApi.getFirmwareLatestInfo(info.name, b);
	        	if(response!=null&&response.resultStatus!=null&&response.resultStatus.equals("0000")) {
        			MyLog.log("SysInfoActivity"
        		    		,"firm_ver "+response.firmwareInfo.firmVersion
        		    		);
        			
        			info.newVersion = response.firmwareInfo.firmVersion;
        			info.region = response.firmwareInfo.normalUpdate;
        			info.password = response.firmwareInfo.normalUpdateVersion;
        			
	        	} // if
	        }
	        
	        return 0;
	    }
	    @Override
	    protected void onPostExecute(Integer result) {
    		if(activityRef.get()==null) return;
    		// Continues the chain whatever doInBackground returned; the spinner stays up until
    		// FetchSignalStrengthTask hides it.
    		activityRef.get().fetchSignalStrengths();
	    }
	    @Override
	    protected void onPreExecute() {
	    	activityRef.get().showProgress();
	    }
	}
	
	/**
	 * Reloads cameras only, through getBellInfoList, then continues the same firmware and signal
	 * chain; it is reached through reloadCameraList.
	 */
	private static class LoadCameraListTask extends AsyncTask<Boolean, Void, Integer> {
        OpenApiResponse response;
        private final WeakReference<SysInfoActivity> activityRef;
        LoadCameraListTask(SysInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
	    @Override
	    protected Integer doInBackground(Boolean... param) {
	    	MyLog.log("SysInfoActivity", "getCameraListTask doInBackground");
	    	
	    	// Waits 500 ms before checking paused, so a pause that happens during the wait also
	    	// stops the request.
	    	try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	    	
	    	// -999: paused, the result is ignored
	        if(activityRef.get().paused) return -999;

	        response = OpenApi.getBellInfoList();
	        return 0;
	    }
	    @Override
	    protected void onPostExecute(Integer result) {
	    	if(activityRef.get()==null) return;
	    	if(result==-999) return;
	        if(activityRef.get().paused) return;
	        
	        // A missing response hides the spinner and reports a network or retry error, as the
	        // other tasks do.
	        if(response==null) {
	    		activityRef.get().hideProgress();
	            if(OpenApi.getLastResponseCode()==-111)
	            	activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
	            else
	            	activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" h:"+OpenApi.getLastResponseCode());
	            return;
	        }
	        else {
	            // On success the spinner is left running because the firmware and signal steps
	            // continue the same progress display.
	            if(response.resultStatus.equals("0000")) {
	            	activityRef.get().cameras = response.cameras;
	            	activityRef.get().fetchFirmwareVersions();
	            	return;
	            }
	            else if(response.resultStatus.equals("0018")) {
	    			activityRef.get().hideProgress();
	            	return;
	            }
	            else {
	    			activityRef.get().hideProgress();
	            	activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" w:"+response.resultStatus);
	            	return;
	            }
	        }
	    }
	    @Override
	    protected void onPreExecute() {
	    	activityRef.get().showProgress();
	    	MyLog.log("SysInfoActivity", "getCameraListTask onPreExecute");
	    }
	}
	
	/**
	 * Public entry for reloading cameras; ignored while paused.
	 */
	public void reloadCameraList() {
		if(paused) return;
		
		loadCameraList();
	}
	
	private void loadCameraList() {
		new LoadCameraListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Loads cameras and chimes together through getDeviceLists, the first step of the chain
	 * onResume starts.
	 */
	private static class LoadDeviceListTask extends AsyncTask<Boolean, Void, Integer> {
        OpenApiResponse response;
        private final WeakReference<SysInfoActivity> activityRef;
        LoadDeviceListTask(SysInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
	    @Override
	    protected Integer doInBackground(Boolean... param) {
	    	MyLog.log("SysInfoActivity", "getDeviceList doInBackground");
	    	
	    	try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	    	
	        // -999 marks a run cut short by pause; onPostExecute drops it without touching the
	        // screen.
	        if(activityRef.get().paused) return -999;

	        response = OpenApi.getDeviceLists();
	        return 0;
	    }
	    @Override
	    protected void onPostExecute(Integer result) {
	    	if(activityRef.get()==null) return;
	    	if(result==-999) return;
	        if(activityRef.get().paused) return;
	        
	        if(response==null) {
	    		activityRef.get().hideProgress();
	            if(OpenApi.getLastResponseCode()==-111)
	            	activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
	            else
	            	activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" h:"+OpenApi.getLastResponseCode());
	            return;
	        }
	        else {
	            if(response.resultStatus.equals("0000")) {
	            	// Both lists are replaced outright, so elements from earlier loads, with their
	            	// fetched firmware and signal data, are discarded.
	            	activityRef.get().chimes = response.chimes;
	            	activityRef.get().cameras = response.cameras;
	            	activityRef.get().fetchFirmwareVersions();
	            	return;
	            }
	            else if(response.resultStatus.equals("0018")) {
	    			activityRef.get().hideProgress();
	            	return;
	            }
	            else {
	    			activityRef.get().hideProgress();
	            	activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again)+" w:"+response.resultStatus);
	            	return;
	            }
	        }
	    }
	    @Override
	    protected void onPreExecute() {
	    	activityRef.get().showProgress();
	    }
	}
	
	/**
	 * Run on every onResume, so returning to the screen always refetches every device and redraws
	 * it.
	 */
	private void loadDeviceList() {
		new LoadDeviceListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Third step of the load chain, started by FetchFirmwareVersionTask.
	 */
	private void fetchSignalStrengths() {
		new FetchSignalStrengthTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Fetches signal strength for each camera by name and each chime by id, storing rssiInfo on
	 * devices whose query returns "0000"; failures leave the previous value. It then hides the
	 * spinner and rebuilds the cards.
	 */
	private static class FetchSignalStrengthTask extends AsyncTask<Void, Void, Integer> {
        private final WeakReference<SysInfoActivity> activityRef;
        FetchSignalStrengthTask(SysInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
	    @Override
	    protected Integer doInBackground(Void... param)
	    {
	        if(activityRef.get().paused) return 0;

	        if(activityRef.get().cameras!=null&&activityRef.get().cameras.size()>0) {
		        for(CameraInfo info:activityRef.get().cameras) {
		        	OpenApiResponse response = OpenApi.getRssiLevel(info.name);
		        	if(response!=null&&response.resultStatus!=null&&response.resultStatus.equals("0000")) {
		        		MyLog.log("SysInfoActivity", "rssi: "+response.rssiInfo.rssi+" report_date: "+response.rssiInfo.time);
		        		info.rssiInfo = response.rssiInfo;
		        	} // if
		        }
	        }
	        
	        if(activityRef.get().chimes!=null&&activityRef.get().chimes.size()>0) {
		        for(ChimeInfo info:activityRef.get().chimes) {
		        	OpenApiResponse response = OpenApi.getRecentRssi(info.id);
		        	if(response!=null&&response.resultStatus!=null&&response.resultStatus.equals("0000")) {
		        		MyLog.log("SysInfoActivity", "rssi: "+response.rssiInfo.rssi+" report_date: "+response.rssiInfo.time);
		        		info.rssiInfo = response.rssiInfo;
		        	} // if
		        }
	        }

	        return 0;
	    }
	    @Override
	    protected void onPostExecute(Integer result) {
	        if(activityRef.get()==null) return;
	        // The spinner is hidden before the paused check, and hideProgress checks paused
	        // itself.
	        activityRef.get().hideProgress();

	        if(activityRef.get().paused) return;

	        // The final step of the chain; only here do the fetched lists reach the screen.
	        activityRef.get().refreshList();
	    }
	    @Override
	    protected void onPreExecute() {
	    	activityRef.get().showProgress();
	    }
	}
	
	/**
	 * Appends the app info card to linearLayout1; it is called once from onCreate, and refreshList
	 * keeps this card as the last child.
	 */
	private void populateAppInfo() {
		
		LinearLayout llMain = (LinearLayout)findViewById(R.id.linearLayout1);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
		View v = inflater.inflate(R.layout.layout_sys_app_info, null);
		llMain.addView(v);
		
		TextView appVerMsg = (TextView) v.findViewById(R.id.textAppVerMsg);
		TextView appVerMsg2 = (TextView) v.findViewById(R.id.textAppVerMsg2);
		TextView modelMsg = (TextView) v.findViewById(R.id.textModelMsg);
		TextView osMsg = (TextView) v.findViewById(R.id.textOsMsg);
		
		String strAppVersion;
		PackageInfo pInfo = null;
		
		try {
		    pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
		strAppVersion = pInfo.versionName;
		
		// A non-empty test server name replaces the normal server name in the version caption.
		String strCaption1 = Server.getServerName();
		String strTestServerName = Server.getTestWasUrlName();
		
		if(!strTestServerName.equals("")) 
			strCaption1 = strTestServerName;

		String strAppVer = getString(R.string.dlg_sys_app_info_app_1)+" "+strAppVersion+" ("+strCaption1+")";
		String strAppVerMsg2 = getString(R.string.dlg_sys_app_info_app_3);
		
		// When the server's latest app version is newer than the installed one, the second line
		// names that version; otherwise it keeps the app_3 text.
		if(MyFn.isNewerVersion(strAppVersion, OpenApi.getAppLatestVersion())) {
			strAppVerMsg2 = getString(R.string.dlg_sys_app_info_app_2)+" "+OpenApi.getAppLatestVersion();
		}
        
		appVerMsg.setText(strAppVer);
		appVerMsg2.setText(strAppVerMsg2);
		
		// Shows the phone model and OS release from the platform's Build fields.
		modelMsg.setText(Build.MODEL);
		
		osMsg.setText(Build.VERSION.RELEASE);
	    
	    applyFonts();
	}
	
	/**
	 * Only logs the change; the layout is not rebuilt here.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		MyLog.log("SysInfoActivity", "onConfigurationChanged");
	}
	
	/**
	 * Sets up the layout, fonts, spinner view, application reference, back button and app info
	 * card; device data is loaded later in onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	    MyLog.log("SysInfoActivity", "onCreate");

		setContentView(R.layout.activity_sys_info);
		
		applyFonts();
		
	    View progress = (View)findViewById(R.id.layoutProgress);
		progressView = progress;
		// The progress view is styled once here and reused by every showProgress call.
		MyProgressBar.styleProgressCircle(this, progress);
			
	    app = (MyApplication)getApplicationContext();
	    
        findViewById( R.id.buttonBack ).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
        
        populateAppInfo();
	}
	
	/**
	 * Handles only the two per-card update buttons, whose tag holds the camera index as a string.
	 */
	@Override
	public void onClick(View btn)
	{
		int id = btn.getId();
		
		if(id==R.id.btnAvailable) {
			int idx = Integer.parseInt((String)btn.getTag());
			MyLog.log("SysInfoActivity","onClick btnAvailable "+idx);
			
			// An available update leads straight to a reservation request.
			reserveCameraUpdate(idx);
		}
		else if(id==R.id.btnIncomplete) {
			MyLog.log("SysInfoActivity","onClick btnIncomplete "+Integer.parseInt((String)btn.getTag()));
			
			int idx = Integer.parseInt((String)btn.getTag());
			String strDefaultUpdateMsg = "";
			
        	// The pending notice picks its model name and template by product code prefix, like
        	// the reservation message; an unknown prefix shows nothing.
        	if(cameras.get(idx).productCode.startsWith("RMBU")) {
        		strDefaultUpdateMsg = String.format(getString(R.string.dlg_sys_cam_info_msg_update_incomplete), getString(R.string.model_remobell));
        	}
        	else if(cameras.get(idx).productCode.startsWith("RMWU")) {
        		strDefaultUpdateMsg = String.format(getString(R.string.dlg_sys_cam_info_msg_update_incomplete), getString(R.string.model_remobell_w));
        	} 
			else if(cameras.get(idx).productCode.startsWith("RMBL")) {
	        	strDefaultUpdateMsg = String.format(getString(R.string.dlg_sys_cam_info_msg_update_incomplete), getString(R.string.model_remobell_s));
	        } 
        	else if(cameras.get(idx).productCode.startsWith("DCMU")) {
	        	strDefaultUpdateMsg = String.format(getString(R.string.dlg_sys_cam_info_msg_update_incomplete_status_button), getString(R.string.model_doorcam));
	        } 
        	else if(cameras.get(idx).productCode.startsWith("DC2U")) {
	        	strDefaultUpdateMsg = String.format(getString(R.string.dlg_sys_cam_info_msg_update_incomplete_status_button), getString(R.string.model_doorcam_2));
	        } 
        	else {
        		return;
        	}
			
			showMessage(strDefaultUpdateMsg);
		}
	}
	
	/**
	 * Marks the screen paused and clears it as the application's current activity, so tasks still
	 * running stop drawing.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();

		MyLog.log("SysInfoActivity", "onPause");

		paused = true;
		app.setCurrentActivity(null);
		
		hideProgress();
	}
	
	/**
	 * Clears paused, registers as the current activity and starts a full device reload.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		MyLog.log("SysInfoActivity", "onResume");

		paused = false;
		app.setCurrentActivity(this);	
		
		loadDeviceList();
	}
}
