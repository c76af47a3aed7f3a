/*
 * Lists a cloud plan row for each camera. Each onResume first fetches the bell list; status 0000
 * then starts PlanLoadTask, 0018 shows an empty list, and other statuses or no reply show an error
 * dialog. PlanLoadTask asks for each camera's plan in turn and builds the rows, stopping at the
 * first failed request. The paused flag, set in onPause, silences progress and dialogs and lets
 * both tasks return early.
 */
package com.torlavio.remobell;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlavio.camera.CameraInfo;
import com.torlavio.cloudplan.CloudPlanAdapter;
import com.torlavio.cloudplan.CloudPlanInfo;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CloudPlanActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	String logTag = "CloudPlanActivity";
	
	/**
	 * Replaced on each showPlans call; onItemClick reads rows from it.
	 */
	private CloudPlanAdapter planAdapter;
	
	/**
	 * Set in onPause and cleared in onResume; tasks and UI helpers check it before touching the
	 * screen.
	 */
	private boolean paused = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_cloud_plan);   	
		MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
		
		TextView tv1 = (TextView)findViewById(R.id.textView6);
		MyFont.setViewFont(tv1, 2);
		
		progressView = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressView);
		
		findViewById(R.id.button3).setOnClickListener(this);			
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.button3:
			onBackPressed();
			break;
		}		
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.debug(logTag, "onItemClick " + position);
        
        boolean enabled = ((CloudPlanInfo) planAdapter.getItem(position)).enabled;
    }
	
    /**
     * First step of the load chain, run on each resume.
     */
    private static class CameraListTask extends AsyncTask<Void, Void, Integer> {
	    OpenApiResponse response;	    
	    
		private final WeakReference<CloudPlanActivity> activityRef;
		
	    CameraListTask(CloudPlanActivity context) {
	        activityRef = new WeakReference<CloudPlanActivity>(context);
	    }
	    
	    @Override
	    protected void onPreExecute() {
	        activityRef.get().showLoading();
	    }
	    
	    @Override
	    protected Integer doInBackground(Void... params) {
    		MyLog.debug(activityRef.get().logTag, "getCameraListTask doInBackground");
	        // -999 makes onPostExecute return at once, so nothing is hidden or shown.
	        if(activityRef.get().paused) return -999;
    		response = OpenApi.getBellInfoList();
	        return 0;
	    }
	    
		@Override
	    protected void onPostExecute(Integer result) {
			if(result==-999) return;
	    	if(activityRef.get()==null || activityRef.get().paused) return;

	    	activityRef.get().hideProgress();
			
			if(response==null) {
				if(OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showErrorDialog(activityRef.get().getString(R.string.common_check_your_network));
				} else {
					activityRef.get().showErrorDialog(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
				}
			} else {				
				// 0000 continues with the per-camera plan requests; 0018 shows an empty list
				// rather than an error.
				if(response.resultStatus.equals("0000")) {					
					activityRef.get().loadPlans();
				} else if(response.resultStatus.equals("0018")) {
					activityRef.get().showPlans(null);
				} else {
					activityRef.get().showErrorDialog(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
				}
			}
	    }
	}
    
    /**
     * Builds one CloudPlanInfo per camera from OpenApi.getCameraList, requesting the plans one
     * after another on this background thread.
     */
    private static class PlanLoadTask extends AsyncTask<Void, Void, Integer> {
	    OpenApiResponse response;	    
	    ArrayList<CloudPlanInfo> plans = new ArrayList<CloudPlanInfo>();	        
	    
		private final WeakReference<CloudPlanActivity> activityRef;
		
	    PlanLoadTask(CloudPlanActivity context) {
	        activityRef = new WeakReference<CloudPlanActivity>(context);	        
	    }
	    
	    @Override
	    protected void onPreExecute() {
	    	activityRef.get().showLoading();
	    }

		@Override
	    protected Integer doInBackground(Void... params) {
    		MyLog.debug(activityRef.get().logTag, "getCloudPlanInfo doInBackground");
    		if(activityRef.get().paused) return -999;
    		
			// Returns 0 when every camera answered, -2 on a status other than 0000 or 0008
			// (response keeps it for the message), -1 on no reply or no status; rows built so far
			// are shown only on 0. Example: three cameras answering 0000, 0008, 0000 give three
			// rows, the middle one a disabled new CloudPlanInfo.
			for(CameraInfo info : OpenApi.getCameraList()) {
				CloudPlanInfo tmp = new CloudPlanInfo();
				response = OpenApi.requestCloudPlan(info.name);
		    	if(response!=null && response.resultStatus != null) {		    		
		    		if(response.resultStatus.equals("0000")) {
		    			tmp = response.cloudPlan;
		    			tmp.enabled = true;
		    		} else if(response.resultStatus.equals("0008")) {
		    			tmp.enabled = false;		    			
		    		} else {
		    			tmp.enabled = false;
		    			return -2;
		    		}
		    		// Set after the status check, so these camera fields replace any values in a
		    		// plan taken from the reply.
		    		tmp.planId = info.macAddress;
		    		tmp.planName = info.uid;
		    		tmp.planType = info.productCode;
		    		plans.add(tmp);
		    		
		    	} else {
		    		tmp.enabled = false;
    				return -1;
		    	}
		    }
    		
	        return 0;
	    }
		
		@Override
	    protected void onPostExecute(Integer result) {
	    	if(activityRef.get()==null) return;
	    	// Progress is hidden before the -999 and paused checks, unlike CameraListTask, which
	    	// returns first.
	    	activityRef.get().hideProgress();

			if(result==-999) return;
	    	if(activityRef.get().paused) return;
			
			if(result==0) {
				activityRef.get().showPlans(plans);		    		
			} else if(result==-1) {					
				if(OpenApi.getLastResponseCode()==-111) {
					activityRef.get().showErrorDialog(activityRef.get().getString(R.string.common_check_your_network));
	    		}else {
	    			activityRef.get().showErrorDialog(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
	    		}
		    } else  if(result==-2) {
				activityRef.get().showErrorDialog(activityRef.get().getString(R.string.common_try_again) + " w: " + response.resultStatus);		
			}
	    }
	}

	private void loadCameraList() {
		new CameraListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
	
    private void loadPlans() {
    	new PlanLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
    
    private void showPlans(ArrayList<CloudPlanInfo> plans)
    {
    	// A new adapter is created and set on the list each time; passing null, as the 0018 path
    	// does, leaves it empty.
    	if(planAdapter!=null) planAdapter.clear();
		planAdapter = new CloudPlanAdapter(this, R.layout.layout_cloud_plan_row);
		
		if(plans!=null) planAdapter.addAll(plans);

		ListView listView = (ListView) findViewById(R.id.list_view);		
		listView.setDivider(null);
		listView.setAdapter(planAdapter);
		
		planAdapter.notifyDataSetChanged();
		
		listView.setOnItemClickListener(this);
    }
    
	private View progressView;
    private void hideProgress() {
		if(paused) return;
		
		MyProgressBar.hide(this, progressView);	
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
		// Reloads on every return to the screen.
		loadCameraList();
	}
	
	boolean dialogShowing = false;

	/**
	 * One dialog at a time; the flag is cleared on any dismissal, including through the close
	 * button.
	 */
	void showErrorDialog(String strMessage) {
		if(paused) return;
		if(dialogShowing) return;
		
		dialogShowing = true;
	    
	    final MessageDialog dialog = new MessageDialog(this);
	    View.OnClickListener ocClose = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    dialog.dismiss();			    
		}};
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialogShowing = false;
			}
		});
	
		String strTitle = getString(R.string.app_name);
		dialog.setTitleAndMessage(strTitle, strMessage);
		dialog.setCloseListener(ocClose);
		dialog.show();
	}
	
	void showLoading() {
		showLoadingMessage("");
	}
	
	void showLoadingMessage(String strMessage) {
		if(paused) return;

		MyProgressBar.showCircleProgress(this, progressView, strMessage);
	}
}
