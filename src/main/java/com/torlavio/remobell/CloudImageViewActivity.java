/*
 * Shows one cloud event's still image full screen and lets the user play, save, share or delete
 * it. The event arrives as a serialized extra in onCreate. Every onResume then runs ImageLoadTask
 * in mode 1, which downloads the cloud image if it is missing and draws it. The play, share and
 * download buttons run the same task in mode 2, which fetches the image or video, copies images to
 * the local path and adds the file to the gallery, then plays, shares or reports the save. Delete
 * goes through a confirm dialog and DeleteTask, and the paused flag silences progress and dialogs
 * while the screen is not in front.
 */
package com.torlavio.remobell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.torlavio.cloudfile.EventInfo;
import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;

import java.io.File;
import java.lang.ref.WeakReference;

public class CloudImageViewActivity extends Activity implements View.OnClickListener
{
	
	/**
	 * Set in onPause and cleared in onResume; progress helpers, dialogs and both tasks'
	 * onPostExecute check it, so no UI is shown while the activity is not in front.
	 */
	private boolean paused = false;
	/**
	 * Read from the key_eventinfo extra in onCreate; the load task rewrites its level after a
	 * download, and updateButtons, updateTitle and both tasks read it.
	 */
	EventInfo eventInfo = null;
	
	/**
	 * Passed to MyFn.downloadCloudFile so a download can drive the bar-style progress: the maximum
	 * arrives through onProgressMax and each step through onProgress, and both are ignored while
	 * paused.
	 */
	MyFn.ProgressListener progressListener = new MyFn.ProgressListener() {
		@Override
		public void onProgress(int value) {
			updateProgress(value);
		}
		
		@Override
		public void onProgressMax(int value) {
			setProgressStep(value);
		}
	};
	
    @SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyLog.debug("CloudImageViewActivity","onCreate");
		
		// Set before setContentView so the image layout is shown without the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
		setContentView(R.layout.activity_cloud_image_view);		
		MyFont.applyRegularFontToAll((ViewGroup)findViewById(android.R.id.content));
		
		progressView = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressView);
		
		Intent currentIntent = getIntent();
		// No load starts here: onResume, which follows onCreate, calls loadImage, so the image is
		// also checked again each time the user returns.
		eventInfo = (EventInfo)currentIntent.getSerializableExtra("key_eventinfo");
		
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_play).setOnClickListener(this);
		findViewById(R.id.btn_download).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.btn_delete).setOnClickListener(this);
		
		// Both read eventInfo, so they must run after it is taken from the intent.
		updateTitle();
		updateButtons();		
	}
	
	@Override
	protected void onPause() {
		MyLog.debug("CloudImageViewActivity","onPause");
		paused = true;
		
		super.onPause();		
	}	
	
	@Override
	protected void onResume() {
		MyLog.debug("CloudImageViewActivity","onResume");
		super.onResume();
		paused = false;
		
		// Mode 1 with neither share nor open only displays the image; if the file already exists
		// on disk no download is done.
		loadImage(1, false, false);
	}
	
	void showLoading() {
		showLoadingMessage("");
	}
	
	void showLoadingMessage(String strMessage) {
		if(paused) return;

		MyProgressBar.showCircleProgress(this, progressView, strMessage);
	}
	
	void hideProgress() {
		if(paused) return;

	    MyProgressBar.hide(this, progressView);
	}
	
	// Static with a weak reference so the task does not keep the activity alive.
	private static class DeleteTask extends AsyncTask<Void, Void, Integer> {
	    /**
	     * Written in doInBackground and read in onPostExecute; it stays null if the activity was
	     * gone or the request gave no reply.
	     */
	    OpenApiResponse response;

		private final WeakReference<CloudImageViewActivity> activityRef;
		
	    DeleteTask(CloudImageViewActivity context) {
	        activityRef = new WeakReference<CloudImageViewActivity>(context);
	    }
	    	    
	    @Override
	    protected void onPreExecute() {
	        activityRef.get().showLoading();
	    }

		@Override
	    protected Integer doInBackground(Void... params) {
			CloudImageViewActivity activity = activityRef.get();
			if(activity == null) return 0;
			// Removes the event on the server by its time and id; the cached local image is
			// removed only after the reply is checked.
			response = OpenApi.deleteEvent(activity.eventInfo.time, activity.eventInfo.id);
	        return 0;
	    }
	    
		@Override
	    protected void onPostExecute(Integer result) {
	    	if(activityRef.get() == null || activityRef.get().paused) return;

	    	activityRef.get().hideProgress();
	    	
	    	// On status 0000 the cached image file is deleted, result code 3 is set for the
	    	// caller, and a message is shown whose closing finishes the screen; any other status
	    	// is appended after the try-again text with a w: prefix.
	    	if(response != null && response.resultStatus != null) {
	    		if(response.resultStatus.equals("0000")) {
		    		String filePathPrefix = activityRef.get().eventInfo.getCloudImagePrefix();
		    		File file = new File(filePathPrefix);
		    		if(file.exists()) {
		    			file.delete();
		    		}
		    		// Deleted; report the result to the caller
		    		activityRef.get().setResult(3);  
		    		activityRef.get().showMessageId(R.string.cloud_image_deleted, true);
	    		} else {
	    			activityRef.get().showMessageDialog(activityRef.get().getString(R.string.common_try_again) + " w: " + response.resultStatus, false);
	    		}
	    	} else {
	    		// With no usable reply, OpenApi's last response code picks the message: -111 gives
	    		// the check-network text, any other code is appended after h:.
	    		if(OpenApi.getLastResponseCode()==-111) {
	    			activityRef.get().showMessageId(R.string.common_check_your_network, false);
	    		}else {
		    		activityRef.get().showMessageDialog(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode(), false);
	    		}
	    	}
		}
	}
	
	/**
	 * Prepares the event's file off the main thread, then shows, plays, shares or reports it. Mode
	 * 1 displays the cached image; mode 2 saves locally and then acts on openVideo first, share
	 * second, otherwise reports the save.
	 */
	private static class ImageLoadTask extends AsyncTask<Object, Void, Integer> {

		boolean share;
		int mode;
		boolean openVideo;
		
		private final WeakReference<CloudImageViewActivity> activityRef;
		
	    ImageLoadTask(CloudImageViewActivity context) {
	        activityRef = new WeakReference<CloudImageViewActivity>(context);
	    }
	    	    
	    @Override
	    protected void onPreExecute() {
	    }

	    @Override
	    protected Integer doInBackground(Object... objParam) {
	    	// Arguments must be Integer, Boolean, Boolean in this order, as loadImage passes them;
	    	// they are kept in fields so onPostExecute can branch on them.
	    	mode = (Integer)objParam[0];
	    	share = (Boolean)objParam[1];
	    	openVideo = (Boolean)objParam[2];
	    	if(activityRef.get() == null) return -1;
	    	
			String imageFile = activityRef.get().eventInfo.getCloudImagePrefix();
			String type = "Image";
			
			// Only a mode 2 request for a level 2 event targets the video. Example: mode 2 and
			// level 2 downloads type Movie to the local video path, while mode 2 and level 1
			// downloads type Image to the cloud image prefix.
			if(mode==2 && activityRef.get().eventInfo.level==2) type = "Movie";

			if(mode==2 && activityRef.get().eventInfo.level==2) imageFile = activityRef.get().eventInfo.getLocalVideoPath();

			File outFile = new File(imageFile);
			if(!outFile.exists())
			{
				// In display mode a level 2 event whose image is not on disk returns -1 without
				// downloading, so nothing is drawn.
				if(mode==1 && activityRef.get().eventInfo.level==2) return -1;
					
				// Switches to the bar-style progress that progressListener then fills during the
				// download.
				activityRef.get().showProgressMessage(activityRef.get().getString(R.string.cloud_image_downloading));
			
				MyFn.DownloadResult dr = MyFn.downloadCloudFile(0, activityRef.get().eventInfo, type, imageFile, activityRef.get().progressListener);
				
				if(!dr.success) return -1;
				MyLog.debug("CloudImageViewActivity","index: " + 0 + " done download");
				
				// The download status resets the event's level: Y gives 2, N gives 1, anything
				// else 0; updateButtons later uses this level to choose the visible buttons.
				if(dr.status.equalsIgnoreCase("Y")) {
					activityRef.get().eventInfo.level = 2;
				} else if(dr.status.equalsIgnoreCase("N")) {
					activityRef.get().eventInfo.level = 1;
				}else {
					activityRef.get().eventInfo.level = 0;
				}
				
			}
			
			// 위에서 다 준비되었다. 
			// 영상이라면 위에서 로딩이 끝나면 끝이다.
			// 사진이라면 이제 로컬로 복사하면 된다.
			
			if(mode==2 && activityRef.get().eventInfo.level==1) {
				// Only mode 2 with level 1 reaches here, and imageFile is still the cloud image
				// prefix, so the cached download is the copy source.
				String dstLocalImageFile = activityRef.get().eventInfo.getLocalImagePath();
				
				// 로컬 경로에 이미 있는지 확인한다.
				outFile = new File(dstLocalImageFile);
				if(!outFile.exists()) {
					// 없으면 복사한다.
					MyFn.copyFile(imageFile, dstLocalImageFile);					
				}
	    	}
			// Zero lets onPostExecute act; the -1 returns above mark a missing file or failed
			// download, and for them no message is shown.
			return 0;
	    }

	    @Override
	    protected void onPostExecute(final Integer errorFlag) {
	    	if(activityRef.get() == null || activityRef.get().paused) return;

	    	// Progress is hidden for every outcome before branching, including failures.
	    	activityRef.get().hideProgress();
	    	
			if(errorFlag==0)
			{
				// Buttons are refreshed because doInBackground may have changed eventInfo.level.
				activityRef.get().updateButtons();
				if(mode==1) {
					Bitmap bitmap = MyFn.loadBitmap(activityRef.get().eventInfo.getCloudImagePrefix());
					ImageView imageView = (ImageView)activityRef.get().findViewById(R.id.layoutImage);
					imageView.setImageBitmap(bitmap);

					// Square bitmaps keep their aspect ratio with FIT_CENTER; any other shape is
					// stretched to fill the view with FIT_XY.
					if(bitmap.getWidth()==bitmap.getHeight()) {
						imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					} else {						
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					}

				}else if(mode==2) {
					// Same path choice as doInBackground: level 2 uses the video path, otherwise
					// the local copy of the image.
					String imageFile = activityRef.get().eventInfo.getLocalImagePath();
					if(activityRef.get().eventInfo.level==2) imageFile = activityRef.get().eventInfo.getLocalVideoPath();
					
					// 갤러리에 추가하기
					MediaScannerConnection.scanFile(activityRef.get(), new String[] { imageFile }, null, null);
					
					if(openVideo)
					{
						// Resets the static resume fields of CloudVideoViewActivity before
						// launching it for this event.
						CloudVideoViewActivity.resumeSeekPending = false;
						CloudVideoViewActivity.resumePosition = 0;
						Intent intent = new Intent(activityRef.get(), CloudVideoViewActivity.class);
						intent.putExtra("key_eventinfo", activityRef.get().eventInfo);		    	
						activityRef.get().startActivity(intent);
					} else if(share) {
						// Shares through the app's FileProvider authority, so the target app gets
						// a content Uri rather than a file path; the MIME type is video/mp4 for
						// level 2 and image/jpg otherwise.
						Uri mImageUri = FileProvider.getUriForFile(activityRef.get(),"com.torlavio.remobell.provider", new File(imageFile));
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_SEND);
						intent.putExtra(Intent.EXTRA_STREAM, mImageUri);
						intent.setType(activityRef.get().eventInfo.level==2? "video/mp4":"image/jpg");
						activityRef.get().startActivity(Intent.createChooser(intent, ""));
						
					} else {
						// Neither open nor share means the download button path, so only the saved
						// message is shown.
						activityRef.get().showMessageId(R.string.cloud_image_msg_save, false);
					}
				}
			}
			
	    }
	}
	
	/**
	 * Uses the serial executor, so repeated taps run their loads one after another.
	 */
	void loadImage(int mode, boolean shareIt, boolean openIt) {
		new ImageLoadTask(this).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, mode, shareIt, openIt);
	}	
	
	/**
	 * Visibility by level: 0 hides play, share and download; 1 shows share and download only when
	 * the cloud image file exists; 2 shows all three. Other levels leave the buttons as they are,
	 * and delete is never changed here.
	 */
	void updateButtons() {
		if(eventInfo.level==0)
		{
			findViewById(R.id.btn_play).setVisibility(View.GONE);
			findViewById(R.id.btn_share).setVisibility(View.GONE);
			findViewById(R.id.btn_download).setVisibility(View.GONE);
		}
		else if(eventInfo.level==1)
		{
			String imageFile = eventInfo.getCloudImagePrefix();

			File outFile = new File(imageFile);
			if(outFile.exists()) {
				findViewById(R.id.btn_play).setVisibility(View.GONE);
				findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
				findViewById(R.id.btn_download).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.btn_play).setVisibility(View.GONE);
				findViewById(R.id.btn_share).setVisibility(View.GONE);
				findViewById(R.id.btn_download).setVisibility(View.GONE);				
			}
		}
		else if(eventInfo.level==2)
		{
			findViewById(R.id.btn_play).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_download).setVisibility(View.VISIBLE);
		}
	}
	
	// 상단 타이틀을 셋팅한다.
	void updateTitle() {
		
		// Joins bell name, event label and time as name + " " + label + " - " + time, skipping any
		// empty part.
		TextView textView = (TextView)findViewById(R.id.tv_title);
		if(eventInfo != null)
		{
			String bellName = OpenApi.getCameraName(eventInfo.camId);
			String title = eventInfo.title;
			String type = eventInfo.type;
			// Type and title are matched case-insensitively: type picks the label family and the
			// letter M, A, D or E picks the variant. Unknown letters or types give an empty label,
			// LIVE ignores the title, and BELL with E reuses the missed-ring text.
			if(type.equalsIgnoreCase("PIR")) {
				if(title.equalsIgnoreCase("M")) {
					title = getString(R.string.cloud_list_cloud_type_missed_motion);
				} else if(title.equalsIgnoreCase("A")) {
					title = getString(R.string.cloud_list_cloud_type_answered_motion);
				} else if(title.equalsIgnoreCase("D")) {
					title = getString(R.string.cloud_list_cloud_type_declined_motion);
				} else if(title.equalsIgnoreCase("E")) {
					title = getString(R.string.cloud_list_cloud_type_motion);
				} else {
					title = "";
				}
			} else if(type.equalsIgnoreCase("BELL")) {
				if(title.equalsIgnoreCase("M")) {
					title = getString(R.string.cloud_list_cloud_type_missed_ring);
				} else if(title.equalsIgnoreCase("A")) {
					title = getString(R.string.cloud_list_cloud_type_answered_ring);
				} else if(title.equalsIgnoreCase("D")) {
					title = getString(R.string.cloud_list_cloud_type_declined_ring);
				} else if(title.equalsIgnoreCase("E")) {
					title = getString(R.string.cloud_list_cloud_type_missed_ring);
				} else {
					title = "";
				}
			} else if(type.equalsIgnoreCase("LIVE")) {
				title = getString(R.string.cloud_list_cloud_type_live_view);
			} else if(type.equalsIgnoreCase("PIR2")) {
				if(title.equalsIgnoreCase("M")) {
					// PIR2 reuses the motion labels with a trailing " 2".
					title = (getString(R.string.cloud_list_cloud_type_missed_motion) + " 2");
				} else if(title.equalsIgnoreCase("A")) {
					title = (getString(R.string.cloud_list_cloud_type_answered_motion)+ " 2");
				} else if(title.equalsIgnoreCase("D")) {
					title = (getString(R.string.cloud_list_cloud_type_declined_motion)+ " 2");
				} else if(title.equalsIgnoreCase("E")) {
					title = (getString(R.string.cloud_list_cloud_type_motion)+ " 2");
				} else {
					title = "";
				}
			} else if(type.equalsIgnoreCase("VMOT")) {
				if(title.equalsIgnoreCase("M")) {
					title = getString(R.string.cloud_list_cloud_type_missed_video_motion);
				} else if(title.equalsIgnoreCase("A")) {
					title = getString(R.string.cloud_list_cloud_type_answered_video_motion);
				} else if(title.equalsIgnoreCase("D")) {
					title = getString(R.string.cloud_list_cloud_type_declined_video_motion);
				} else if(title.equalsIgnoreCase("E")) {
					title = getString(R.string.cloud_list_cloud_type_video_motion);
				} else {
					title = "";
				}
			} else {
				title = "";
			}

			String datetime = eventInfo.formatTime("MMM d 'at' h:mma");
			// The a pattern letter yields uppercase AM/PM markers, and they are lowercased here.
			datetime = datetime.replace("AM", "am");
			datetime = datetime.replace("PM", "pm");		

			String resultName = "";

			if(bellName!=null && !bellName.isEmpty()) {
				resultName += bellName;
			}

			if(title!=null && !title.isEmpty()) {
				resultName += (" " + title);
			}			

			if(datetime!=null && !datetime.isEmpty()) {
				resultName += (" - " + datetime);
			}
			
			textView.setText(resultName);
		}
		else
		{
			textView.setText("");
		}
	}
	
	/**
	 * Bar style, unlike the circle in showLoading, so a download can report step progress.
	 */
	private void showProgressMessage(String strMessage) {
		if(paused) return;

	    MyProgressBar.showProgress(this, progressView, MyProgressBar.ProgressStyle.enum_bar, strMessage);
	}

	private void deleteImage() {
		// Uses the thread pool, so a delete is not queued behind loads on the serial executor.
		new DeleteTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private View progressView;
	/**
	 * Both progress setters are fed by progressListener while a download runs.
	 */
	private void setProgressStep(int step) {
		if(paused) return;

		MyProgressBar.setProgressMax(this, progressView, step);		
	}

	private void updateProgress(int value) {
		if(paused) return;
		
		MyProgressBar.setProgressValue(this, progressView, value);		
	}
	
	private void confirmDelete() {
		if(paused) return;
		
		// Only Yes starts the delete; both buttons dismiss the dialog first.
		final ConfirmDialog dialog = new ConfirmDialog(this);
		View.OnClickListener ocYes = new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				deleteImage();		
			}
		};
		View.OnClickListener ocNo = new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		};

		String strMessage = getString(R.string.cloud_image_confirm_delete);
		String strTitle = getString(R.string.app_name);
		
		dialog.setTitleAndMessage(strTitle, strMessage);
		dialog.setButtonTexts(R.string.yes, R.string.cancel);
		dialog.setButtonListeners(ocYes, ocNo);
		
		dialog.show();
	
	}
	
	private void confirmSave() {
		if(paused) return;

		final ConfirmDialog dialog = new ConfirmDialog(this);
		View.OnClickListener ocYes = new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Mode 2 with neither share nor open fetches and saves the file, then ends with
				// the saved message.
				loadImage(2, false, false);
			}
		};
		View.OnClickListener ocNo = new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		
		String strMessage = getString(R.string.cloud_image_confirm_save);
		String strTitle = getString(R.string.app_name);
		
		dialog.setTitleAndMessage(strTitle, strMessage);
		dialog.setButtonTexts(R.string.yes, R.string.cancel);
		dialog.setButtonListeners(ocYes, ocNo);
		
		dialog.show();
	}
	
	// true면 dialog가 이미 열려있는 상태이다.
	boolean dialogShowing = false;
	
	void showMessageId(int stringId, boolean finishActivity) {
		showMessageDialog(getString(stringId), finishActivity);
	}
	
	/**
	 * Only one message dialog at a time: a call while one is open is dropped. The flag is cleared
	 * by the close button and by any dismissal, and with finishActivity set closing calls
	 * onBackPressed, which the delete success path uses to leave the screen.
	 */
	void showMessageDialog(String strMessage, final boolean finishActivity) {
		if(paused) return;
		if(dialogShowing) return;
		
		dialogShowing = true;
	    
	    final MessageDialog dialog = new MessageDialog(this);
	    View.OnClickListener ocClose = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    dialogShowing = false;
			    dialog.dismiss();
			    
			    if(finishActivity) {
			    	CloudImageViewActivity.this.onBackPressed();
			    }
		}};
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialogShowing = false;
				if(finishActivity) {
			    	CloudImageViewActivity.this.onBackPressed();
			    }
			}
		});
	
		String strTitle = getString(R.string.app_name);
		dialog.setTitleAndMessage(strTitle, strMessage);
		dialog.setCloseListener(ocClose);
		dialog.show();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_play:
			// Play acts only for level 2, the only level the load task treats as video.
			if(eventInfo.level==2) loadImage(2, false, true);
			break;
		case R.id.btn_share:
			loadImage(2, true, false);
			break;
		case R.id.btn_download:
			confirmSave();
			break;
		case R.id.btn_delete:
			confirmDelete();
			break;
		}
	}
}
