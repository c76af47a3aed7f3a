/*
 * Runs the home screen: a drawer menu, a horizontal strip of devices that can open live view, and
 * a paged, selectable list of cloud events whose thumbnails download in the background. On resume
 * it either opens login or registers itself with the application and calls app.onHomeResume. Once
 * the storage permission question is settled, loadProfile starts DeviceListTask, which rebuilds
 * the live-view strip and starts LoadEventsTask. On the first successful load it also chains into
 * FirmwareCheckTask and then RssiCheckTask, which end in the firmware dialog or the signal alarm
 * banner. Merged event pages restart ThumbnailThread, which starts one DownloadThumbnailTask per
 * visible row. The flags paused, deviceListLoading, loadingMore and thumbnailsActive are shared by
 * the UI thread, the AsyncTasks and the thumbnail thread to drop late results and block
 * overlapping requests.
 */
package com.torlavio.remobell;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlavio.camera.CameraInfo;
import com.torlavio.chime.ChimeInfo;
import com.torlavio.cloudfile.CloudEventAdapter;
import com.torlavio.cloudfile.EventInfo;
import com.torlavio.device.AlarmInfo;
import com.torlavio.dlg.ConfirmDialog;
import com.torlavio.dlg.MessageDialog;
import com.torlavio.liveviewdevice.LiveViewDeviceAdapter;
import com.torlavio.liveviewdevice.LiveViewDeviceItem;
import com.torlavio.my.MyFn;
import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyProgressBar;
import com.torlavio.my.MyType;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;
import com.torlavio.openApi.Server;
import com.torlavio.util.SnowFileLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;

public class HomeActivity extends Activity implements OnClickListener, OnLongClickListener, OnTouchListener, AdapterView.OnItemClickListener, MyApplication.HomeScreen {
	/**
	 * Taken from the application context in onCreate; used to register or unregister this screen,
	 * pass the notification code and start live view.
	 */
	private MyApplication app = null;
	private SwipeRefreshLayout swipeRefresh;
	private DrawerLayout drawerLayout;
	private View slideMenu;
	private View progressView;
	/**
	 * Guard for loadDeviceList so at most one DeviceListTask runs at a time; DeviceListTask clears
	 * it when it finishes, and onResume also clears it.
	 */
	private boolean deviceListLoading = false;

	/**
	 * True from onPause to onResume, except while a permission request is open. Background tasks
	 * and the thumbnail thread check it to drop their work, and the progress and dialog helpers do
	 * nothing while it is set.
	 */
	private boolean paused = false;

	private CloudEventAdapter cloudAdapter;
	private ListView mListView;

	/**
	 * Cleared by the first successful device list, so the firmware and RSSI checks run once per
	 * activity instance rather than on every refresh.
	 */
	private boolean firstLoad = true;
	/**
	 * Set by the first back press and cleared 2 seconds later by BackPressResetTask; a second
	 * press inside that window closes the app.
	 */
	private boolean backPressed = false;
	private Handler handler = new Handler();

	/**
	 * Each run flips the battery info view and reposts itself one second later through
	 * toggleBatteryInfo, so it keeps blinking until onPause removes the callback.
	 */
	private Runnable batteryBlinkTask = new Runnable() {
		@Override
		public void run() {
			toggleBatteryInfo();
		}
	};

	private boolean permissionRequested = false;
	private boolean permissionChecked = false;
	/**
	 * Passed to requestPermissions and matched again in onRequestPermissionsResult.
	 */
	private int storagePermissionRequestCode = 0;

	/**
	 * Armed by a title tap for 500 ms; a second tap inside that window scrolls the event list to
	 * the top.
	 */
	private boolean titleClickBusy = false;

	private ThumbnailThread thumbnailThread = null;
	/**
	 * Row last opened in a viewer. When the viewer returns result 3, deleteSelectedItem removes
	 * the row at this index.
	 */
	private int selectedIndex = -1;

	/**
	 * True while a LoadEventsTask is running; it blocks pull-to-refresh, scroll paging and any
	 * other loadCloudEvents call until onPostExecute clears it.
	 */
	private boolean loadingMore = false;
	/**
	 * Set once a page comes back with fewer than 100 events, or with none; the scroll listener
	 * then stops asking for further pages.
	 */
	private boolean listEnd = false;

	/**
	 * Queue of pending banner alarms. collectAlarms refills it, showAlarm displays the head, and
	 * buttonClose removes the head and shows the next one.
	 */
	public ArrayList<AlarmInfo> alarms;

	private RecyclerView liveViewRecycler;
	private LinearLayoutManager liveViewLayoutManager;
	private LiveViewDeviceAdapter liveViewAdapter;
	/**
	 * List handed to liveViewAdapter. DeviceListTask clears and refills it and then notifies the
	 * adapter, and click positions from the strip index into it.
	 */
	private ArrayList<LiveViewDeviceItem> liveViewDevices;
	/**
	 * Login code read from the application in loadProfile; the value "1005" makes loadProfile show
	 * the logout dialog instead of loading data.
	 */
	private String serverCode;

	/**
	 * Waits 2000 ms off the UI thread, then clears backPressed. The WeakReference lets the
	 * activity be collected during the wait, so onPostExecute returns if it is gone.
	 */
	private static class BackPressResetTask extends AsyncTask<Void, Void, Integer> {
		private final WeakReference<HomeActivity> activityRef;

		BackPressResetTask(HomeActivity context) {
			activityRef = new WeakReference<HomeActivity>(context);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) {
				return;
			}
			activityRef.get().backPressed = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads the debug flags from "pref_app" into the MyType statics, using their current
		// values as defaults when a key is absent.
		SharedPreferences spfApp = getSharedPreferences("pref_app", MODE_PRIVATE);
		MyType.showLogcat = spfApp.getBoolean("key_show_logcat", MyType.showLogcat);
		MyType.saveLogcat = spfApp.getBoolean("key_save_logcat", MyType.saveLogcat);
		MyType.hiddenFunc = spfApp.getBoolean("key_hidden_func", MyType.hiddenFunc);

		MyLog.log("HomeActivity", "onCreate");
		setContentView(R.layout.activity_home);

		MyFont.init(this);
		// Run after setContentView, because it walks the inflated content view to apply the font.
		MyFont.applyRegularFontToAll((ViewGroup) findViewById(android.R.id.content));

		MyFn.init();
		MyFn.prepare();

		progressView = findViewById(R.id.layoutProgress);
		MyProgressBar.styleProgressCircle(this, progressView);
		app = (MyApplication) getApplicationContext();
		// A notification code in the launching intent is handed to the application; an intent
		// without extras is only logged.
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			MyLog.log("HomeActivity", "getIntent().getExtras() == null");
		}
		if (extras != null) {
			String noticeCode = extras.getString("noti_code");
			MyLog.log("HomeActivity", "noti_code:" + noticeCode);
			if (noticeCode != null) {
				app.setNotiCode(noticeCode);
			}
		}

		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
		swipeRefresh.setColorSchemeResources(R.color.title_bg);
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The pull spinner is stopped at once; the load task shows its own progress view
				// instead.
				swipeRefresh.setRefreshing(false);
				if (!HomeActivity.this.paused) {
					MyLog.log("HomeActivity", "mSwipeRefreshLayout onRefresh");
					if (loadingMore) {
						return;
					}
					MyLog.log("HomeActivity", "listView top");

					// Page mode 1 asks for page 0.
					loadCloudEvents(1);
				}
			}
		});

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The saved base URL is used unless MyType.useDevServer is set, which switches to the
		// development server. The URL is set here before any OpenApi request is made from this
		// screen.
		String useWebApiUrl = OpenApi.getSavedBaseUrl();
		if (MyType.useDevServer) {
			useWebApiUrl = Server.getDevKorUrl();
			Server.saveTestWasUrlName("KOR Dev");
		}
		OpenApi.setBaseUrl(useWebApiUrl);

		slideMenu = findViewById(R.id.layoutSlideMenu);
		setupMenuListeners();

		findViewById(R.id.buttonSlideMenu).setOnClickListener(this);

		findViewById(R.id.fl_title).setOnLongClickListener(this);
		findViewById(R.id.fl_title).setOnClickListener(this);

		findViewById(R.id.btnDel).setOnClickListener(this);
		findViewById(R.id.btnSelectAll).setOnClickListener(this);
		// The select-mode toolbar starts hidden until buttonMore is pressed.
		findViewById(R.id.layoutMore).setVisibility(View.GONE);
		findViewById(R.id.buttonMore).setOnClickListener(this);
		findViewById(R.id.buttonCancel).setOnClickListener(this);

		cloudAdapter = new CloudEventAdapter(this, R.layout.layout_cloud_list_row);
		mListView = (ListView)findViewById(R.id.list_view);
		mListView.setDivider(null);
		mListView.setAdapter(cloudAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
				if (HomeActivity.this.paused) {
					return;
				}

				// When scrolling stops with the last row showing and listEnd not set, the next
				// page is loaded in mode 2. Otherwise the thumbnail thread restarts for the rows
				// now on screen. Example: with 100 rows, the last visible position 99 equals
				// getCount() - 1, so page 100 / 100 = 1 is requested.
				if(i == SCROLL_STATE_IDLE){
					MyLog.log("HomeActivity", "onScrollStateChanged SCROLL_STATE_IDLE");

					if (loadingMore) {
						return;
					}
					if (mListView.getLastVisiblePosition() == cloudAdapter.getCount() - 1 && !listEnd) {
						loadCloudEvents(2);
					} else {
						startThumbnailThread();
					}
				}else if(i == SCROLL_STATE_FLING || i==SCROLL_STATE_TOUCH_SCROLL){
					MyLog.log("HomeActivity", "onScrollStateChanged SCROLL_STATE_FLING SCROLL_STATE_TOUCH_SCROLL");

					// When a scroll starts, thumbnailsActive is cleared. The running thread and
					// any DownloadThumbnailTask not yet past its checks then stop before they
					// start more downloads.
					if (thumbnailThread != null) {
						if (thumbnailsActive) {
							thumbnailThread.stopThumbnails();
						}
					}
				}
			}
			@Override
			public void onScroll(AbsListView absListView, int i, int i2, int i3) { }
		});

		findViewById(R.id.layoutDoNotShow).setOnClickListener(this);
		// The "do not show" toggle starts unchecked; buttonClose reads its selected state.
		findViewById(R.id.layoutDoNotShow).setSelected(false);
		findViewById(R.id.buttonClose).setOnClickListener(this);
		alarms = new ArrayList<AlarmInfo>();

		liveViewRecycler = findViewById(R.id.recyclerViewLiveViewDevice);
		liveViewLayoutManager = new LinearLayoutManager(this);
		liveViewLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
		liveViewRecycler.setLayoutManager(liveViewLayoutManager);
		liveViewAdapter = new LiveViewDeviceAdapter();
		liveViewDevices = new ArrayList<LiveViewDeviceItem>();
		liveViewAdapter.setItems(liveViewDevices);
		liveViewRecycler.setAdapter(liveViewAdapter);
		liveViewAdapter.setOnItemClickListener(new LiveViewDeviceAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The position indexes liveViewDevices, which ConnectLiveViewTask reads on a
				// worker thread.
				connectLiveViewDevice(position);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyLog.log("HomeActivity", "onItemClick " + position);
		if (cloudAdapter.isSelectMode()) {
			cloudAdapter.getItem(position).selected = !cloudAdapter.getItem(position).selected;
			cloudAdapter.notifyDataSetChanged();
		} else {
			selectedIndex = position;
			if (cloudAdapter.getItem(position).level == 2) {
				// Resets the video viewer's static resume state so playback of a newly chosen
				// event starts from the beginning.
				CloudVideoViewActivity.resumeSeekPending = false;
				CloudVideoViewActivity.resumePosition = 0;
				Intent intent = new Intent(this, CloudVideoViewActivity.class);
				intent.putExtra("key_eventinfo", cloudAdapter.getItem(position));
				startActivityForResult(intent, 10);
			} else {
				String path = cloudAdapter.getItem(position).getCloudImagePrefix();
				if (new File(path).exists()) {
					openCloudImage(cloudAdapter.getItem(position));
				}
			}
		}
	}

	/**
	 * The visibility change is posted to the UI thread, and batteryBlinkTask is reposted after
	 * 1000 ms, which gives a one-second blink until onPause removes it.
	 */
	private void toggleBatteryInfo() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View batteryInfo = findViewById(R.id.fl_battery_info);
				if (batteryInfo.getVisibility() != View.VISIBLE) {
					batteryInfo.setVisibility(View.VISIBLE);
				} else {
					batteryInfo.setVisibility(View.INVISIBLE);
				}
			}
		});
		handler.postDelayed(batteryBlinkTask, 1000);
	}

	/**
	 * On API 23 and above, a missing WRITE_EXTERNAL_STORAGE permission is requested and false is
	 * returned. permissionRequested is set so that onPause, triggered by the system dialog, does
	 * not mark the screen paused. Older APIs, or a granted permission, return true.
	 */
	private boolean checkStoragePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				MyLog.log("HomeActivity", "WRITE_EXTERNAL_STORAGE permission is not granted");
				permissionRequested = true;
				ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
				return false;
			}
		}
		return true;
	}

	/**
	 * Finishes the screen, then stops, releases and clears OpenApi and closes the file log, in
	 * that order.
	 */
	private void closeApp() {
		MyLog.log("HomeActivity", "closeApp");
		finish();
		OpenApi.stop();
		OpenApi.release();
		OpenApi.clear();
		SnowFileLog.close();
	}

	/**
	 * Shows the formatted member id, then branches. Login code "1005" shows the logout dialog.
	 * Until the permission has been answered once, a missing storage permission triggers a request
	 * and returns early. Once onRequestPermissionsResult sets permissionChecked, later calls go on
	 * even after a denial, load the profile picture and start the device list.
	 */
	public void loadProfile() {
		TextView textView = (TextView) slideMenu.findViewById(R.id.textView1);
		textView.setText(MyFn.formatUserId(OpenApi.getMemberId()));

		serverCode = app.getLoginCode();
		if (serverCode != null && serverCode.equals("1005")) {
			showLogoutDialog();
		} else if (!permissionChecked && !checkStoragePermission()) {
			return;
		} else {
			// A Member is built only to reach getSnapshotPath, keyed by the nickname derived from
			// the member id; without a local file, the default frame drawable is used.
			OpenApiResponse response = new OpenApiResponse();
			OpenApiResponse.Member member = response.new Member();
			member.phone = MyFn.getNickname(OpenApi.getMemberId());
			String picPath = member.getSnapshotPath();
			if (new File(picPath).exists()) {
				Bitmap bitmap = MyFn.loadBitmap(picPath);
				slideMenu.findViewById(R.id.layoutThumb).setBackground(new BitmapDrawable(getResources(), bitmap));
			} else {
				slideMenu.findViewById(R.id.layoutThumb).setBackgroundResource(R.drawable.user_bg_frame_01);
			}
			loadDeviceList();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == storagePermissionRequestCode) {
			permissionRequested = false;
			permissionChecked = true;

			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyLog.log("HomeActivity", "WRITE_EXTERNAL_STORAGE permission granted");
			} else {
				MyLog.log("HomeActivity", "WRITE_EXTERNAL_STORAGE permission denied");
				showPermissionDialog();
			}
		}
	}

	/**
	 * The dialog cannot be cancelled, and Close only dismisses it. Settings opens this package's
	 * app details page, or the general application list if no activity handles that action.
	 */
	private void showPermissionDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
		dialog.setTitle(R.string.permission_required_title);
		dialog.setMessage(R.string.permission_required_msg_storage).setCancelable(false).setNegativeButton(getString(R.string.close).toUpperCase(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		dialog.setPositiveButton(getString(R.string.setting), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					Uri packageUri = Uri.fromParts("package", HomeActivity.this.getApplicationContext().getPackageName(), null);
					Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:" + HomeActivity.this.getApplicationContext().getPackageName()));
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
					startActivity(intent);
				}
			}
		});
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		deviceListLoading = false;

		if (OpenApi.getMemberId() == null || OpenApi.getMemberId().isEmpty()) {
			openLogin();
		} else {
			app.setHomeActivity(this);
			showProgress();
			app.onHomeResume();
		}
	}

	private void connectLiveViewDevice(int selectIndex) {
		// Runs on the thread pool with the strip position as its only argument.
		new ConnectLiveViewTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, selectIndex);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (permissionRequested) {
			MyLog.log("HomeActivity", "onPause cancel");
		} else {
			paused = true;

			app.setHomeActivity(null);
			if (thumbnailThread != null) {
				thumbnailThread.stopThumbnails();
			}
			handler.removeCallbacks(batteryBlinkTask);
		}
	}

	@Override
	public void onBackPressed() {
		MyLog.log("HomeActivity", "onBackPressed");
		// An open drawer is closed first, and that press does not count toward the two-press exit.
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawers();
			return;
		}
		if (backPressed) {
			closeApp();
		} else {
			Toast.makeText(this, getString(R.string.close_toast), Toast.LENGTH_SHORT).show();
			backPressed = true;
			new BackPressResetTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (v.getId() == R.id.fl_title && MyType.showLogcat) {
			MyFn.deleteLogFiles();
			Toast.makeText(this, "Deleted log files.", Toast.LENGTH_SHORT).show();
		}
		return false;
	}
	
	/**
	 * Every drawer button routes to onClick, which dispatches by view id.
	 */
	private void setupMenuListeners() {
		slideMenu.findViewById(R.id.btn_close_menu).setOnClickListener(this);
		slideMenu.findViewById(R.id.btn_device).setOnClickListener(this);
		slideMenu.findViewById(R.id.btn_viewer).setOnClickListener(this);
		slideMenu.findViewById(R.id.btn_account).setOnClickListener(this);
		slideMenu.findViewById(R.id.btn_about).setOnClickListener(this);
		slideMenu.findViewById(R.id.btn_support).setOnClickListener(this);
		slideMenu.findViewById(R.id.btn_cloud).setOnClickListener(this);
	}

	/**
	 * Clears every selection flag, turns off the adapter's select mode and restores the normal
	 * toolbar.
	 */
	private void exitSelectMode() {
		if (cloudAdapter != null || cloudAdapter.getCount() > 0) {
			for (int i = 0; i < cloudAdapter.getCount(); i++) {
				cloudAdapter.getItem(i).selected = false;
			}
		}
		if (cloudAdapter != null) {
			cloudAdapter.setSelectMode(false);
			cloudAdapter.notifyDataSetChanged();
		}
		findViewById(R.id.buttonSlideMenu).setVisibility(View.VISIBLE);
		findViewById(R.id.layoutMore).setVisibility(View.GONE);
		findViewById(R.id.buttonMore).setVisibility(View.VISIBLE);
		findViewById(R.id.buttonCancel).setVisibility(View.INVISIBLE);
	}

	/**
	 * In select mode, onItemClick toggles rows instead of opening them; the toolbar swaps the menu
	 * and more buttons for delete, select-all and cancel.
	 */
	private void enterSelectMode() {
		if (cloudAdapter != null) {
			cloudAdapter.setSelectMode(true);
			cloudAdapter.notifyDataSetChanged();
		}
		findViewById(R.id.buttonSlideMenu).setVisibility(View.INVISIBLE);
		findViewById(R.id.layoutMore).setVisibility(View.VISIBLE);
		findViewById(R.id.buttonMore).setVisibility(View.INVISIBLE);
		findViewById(R.id.buttonCancel).setVisibility(View.VISIBLE);
	}

	/**
	 * The add-device panel appears only with no cameras, and tapping its image opens model
	 * selection. The live-view strip appears only when it has items. The cloud list appears when
	 * there are cameras or events. Example: no cameras but 3 events shows both the add-device
	 * panel and the cloud list.
	 */
	private void updateLayoutVisibility() {
		ArrayList<CameraInfo> cameraList = OpenApi.getCameraList();
		if (cameraList == null || cameraList.size() < 1) {
			findViewById(R.id.layoutAddDevice).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutImage).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					openRegCamSelect();
				}
			});
		} else {
			findViewById(R.id.layoutAddDevice).setVisibility(View.GONE);
		}

		if (liveViewDevices != null && liveViewDevices.size() > 0) {
			findViewById(R.id.layoutLiveViewDeviceList).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.layoutLiveViewDeviceList).setVisibility(View.GONE);
		}

		if ((cameraList != null && cameraList.size() > 0) || (cloudAdapter != null && cloudAdapter.getCount() > 0)) {
			findViewById(R.id.layoutCloudList).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.layoutCloudList).setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the alarm queue from the cached camera and chime lists. A device gets an "rssi_bad"
	 * alarm when its RSSI level is 4 and it has not been dismissed with "do not show" within the
	 * last day. The key is the prefix plus the member id plus the camera name or chime id, the
	 * same key buttonClose writes.
	 */
	private void collectAlarms() {
		alarms.clear();

		long now = Calendar.getInstance().getTimeInMillis();
		SharedPreferences prefs = getSharedPreferences("pref_app", MODE_PRIVATE);

		ArrayList<CameraInfo> cameraList = OpenApi.getCameraList();
		if (cameraList != null && cameraList.size() > 0) {
			for (CameraInfo camera : cameraList) {
				long noShowTime = prefs.getLong("key_alarm_rssi_no_show_" + OpenApi.getMemberId() + camera.name, 0);
				long diff = now - noShowTime;
				// Integer division truncates to whole days. A dismissal 30 hours ago gives
				// 108000000 / 86400000 = 1, so the alarm returns; one 20 hours ago gives 0, so it
				// stays hidden.
				diff = diff / 1000 / 60 / 60 / 24;
				if (noShowTime == 0 || diff >= 1) {
					if (camera.rssiInfo != null && camera.rssiInfo.getLevel() == 4) { // rssi level 4 : bad
						AlarmInfo alarm = new AlarmInfo();
						alarm.type = "rssi_bad";
						alarm.deviceId = camera.name;
						alarm.model = camera.productCode;
						alarm.name = camera.macAddress;
						alarms.add(alarm);
					}
				}
			}
		}

		ArrayList<ChimeInfo> chimeList = OpenApi.getChimeList();
		if (chimeList != null && chimeList.size() > 0) {
			for (ChimeInfo chime : chimeList) {
				long noShowTime = prefs.getLong("key_alarm_rssi_no_show_" + OpenApi.getMemberId() + chime.id, 0);
				long diff = now - noShowTime;
				diff = diff / 1000 / 60 / 60 / 24;
				if (noShowTime == 0 || diff >= 1) {
					if (chime.rssiInfo != null && chime.rssiInfo.getLevel() == 4) {
						AlarmInfo alarm = new AlarmInfo();
						alarm.type = "rssi_bad";
						alarm.deviceId = chime.id;
						alarm.model = chime.modelName;
						alarm.name = chime.name;
						alarms.add(alarm);
					}
				}
			}
		}
	}

	/**
	 * Shows only the head of the queue. The model image is chosen by product code prefix, and an
	 * unknown prefix leaves the previous background in place.
	 */
	private void showAlarm() {
		if (alarms != null && alarms.size() > 0) {
			AlarmInfo alarm = alarms.get(0);
			FrameLayout layoutModelImage = findViewById(R.id.layoutModelImage);
			if (alarm.model.startsWith("RMBU")) {
				layoutModelImage.setBackgroundResource(R.drawable.device_list_remobell_image);
			} else if (alarm.model.startsWith("DCMU")) {
				layoutModelImage.setBackgroundResource(R.drawable.device_list_doorcam_image);
			} else if (alarm.model.startsWith("RMWU")) {
				layoutModelImage.setBackgroundResource(R.drawable.device_list_remobell_w_image);
			} else if (alarm.model.startsWith("RMBL")) {
				layoutModelImage.setBackgroundResource(R.drawable.device_list_remobell_s_image);
			} else if (alarm.model.startsWith("DC2U")) {
				layoutModelImage.setBackgroundResource(R.drawable.device_list_doorcam_2_image);
			}

			TextView textViewName = findViewById(R.id.textViewName);
			textViewName.setText(alarm.name);

			TextView textViewTitle = findViewById(R.id.textViewAlarmTitle);
			TextView textViewMessage = findViewById(R.id.textViewAlarmMessage);

			if (alarm.type.equalsIgnoreCase("rssi_bad")) {
				textViewTitle.setText(R.string.alarm_info_wifi_signal_bad);
				textViewMessage.setText(R.string.alarm_info_check_connect_wifi);
			}

			View layoutAlarm = findViewById(R.id.layoutAlarm);
			layoutAlarm.setVisibility(View.VISIBLE);
			// Setting a click listener makes the banner clickable, so taps on it are consumed
			// rather than reaching the views beneath it.
			layoutAlarm.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			layoutAlarm.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
		}
	}

	/**
	 * Looks for any camera whose region, filled from normalUpdate by FirmwareCheckTask, is set and
	 * not "Y", and which reports newer firmware. If none is found, it goes on to the RSSI check
	 * when that alarm is enabled. Otherwise it asks the user, and Yes opens the system info
	 * screen; the RSSI check is not started on this path.
	 */
	private void showFirmwareUpdateDialog() {
		ArrayList<CameraInfo> cameraList = OpenApi.getCameraList();
		boolean updatable = false;
		if (cameraList != null && cameraList.size() > 0) {
			for (CameraInfo camera : cameraList) {
				if (camera.region != null && !camera.region.equalsIgnoreCase("Y") && camera.isNewerFirmware()) {
					updatable = true;
					break;
				}
			}
		}
		if (!updatable) {
			if (MyType.rssiAlarmEnabled) {
				checkRssi();
			}
			return;
		}
		final ConfirmDialog dialog = new ConfirmDialog(this);
		OnClickListener okListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				openSysInfo();
			}
		};
		OnClickListener laterListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				// The back key dismisses the dialog; returning false still lets the dialog handle
				// the key itself.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
				}
				return false;
			}
		});
		dialog.setContent(R.string.app_name, R.string.home_msg_can_fw_update);
		dialog.setButtonTexts(R.string.yes, R.string.later);
		dialog.setListeners(okListener, laterListener);
		dialog.show();
	}

	@Override
	public void onClick(View view) {
		boolean selected = true;
		switch (view.getId()) {
			case R.id.btn_close_menu:
				drawerLayout.closeDrawers();
				break;
			case R.id.btn_device:
				drawerLayout.closeDrawers();
				openDevice();
				break;
			case R.id.btn_account:
				drawerLayout.closeDrawers();
				openAccount();
				break;
			case R.id.btn_viewer:
				drawerLayout.closeDrawers();
				openViewer();
				break;
			case R.id.buttonClose:
				// Removes the shown alarm from the queue. If "do not show" is checked, it stores
				// the current time under the same key collectAlarms reads, which suppresses that
				// device for a day. It then hides the banner, and showAlarm shows the next alarm
				// if any remain.
				AlarmInfo alarm = alarms.remove(0);
				if (findViewById(R.id.layoutDoNotShow).isSelected()) {
					SharedPreferences prefs = getSharedPreferences("pref_app", MODE_PRIVATE);
					String key = null;
					if (alarm.type.equalsIgnoreCase("rssi_bad")) {
						key = "key_alarm_rssi_no_show_";
					}
					key = key + OpenApi.getMemberId() + alarm.deviceId;
					long now = Calendar.getInstance().getTimeInMillis();
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong(key, now);
					editor.apply();
				}
				findViewById(R.id.layoutAlarm).setVisibility(View.GONE);
				showAlarm();
				break;
			case R.id.btn_about:
				drawerLayout.closeDrawers();
				openSysInfo();
				break;
			case R.id.btn_cloud:
				drawerLayout.closeDrawers();
				// Both US server URLs, production and development, open the web page through a
				// session request; every other server opens the in-app cloud plan screen.
				String mallUrl = OpenApi.getBaseUrl();
				if (mallUrl.equalsIgnoreCase(Server.getUsaUrl()) || mallUrl.equalsIgnoreCase(Server.getDevUsaUrl())) {
					openWebPage();
				} else {
					openCloudPlan();
				}
				break;
			case R.id.btn_support:
				drawerLayout.closeDrawers();
				openHelp();
				break;
			case R.id.fl_title:
				// The first tap arms a 500 ms window through TitleResetTask; a second tap inside
				// it scrolls to the top and disarms the window.
				if (titleClickBusy) {
					mListView.setSelectionFromTop(0, 0);
					titleClickBusy = false;
				} else {
					titleClickBusy = true;
					new TitleResetTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				break;
			case R.id.layoutDoNotShow:
				findViewById(R.id.layoutDoNotShow).setSelected(!findViewById(R.id.layoutDoNotShow).isSelected());
				break;
			case R.id.buttonSlideMenu:
				drawerLayout.openDrawer(Gravity.LEFT);
				break;
			case R.id.buttonMore:
				enterSelectMode();
				break;
			case R.id.buttonCancel:
				exitSelectMode();
				break;
			case R.id.btnDel:
				// The delete confirmation appears only when at least one row is selected; with
				// nothing selected the button does nothing.
				if (cloudAdapter != null && cloudAdapter.getCount() >= 1) {
					selected = false;
					for (int i = 0; i < cloudAdapter.getCount(); i++) {
						if (cloudAdapter.getItem(i).selected) {
							selected = true;
							break;
						}
					}
					if (selected) {
						confirmDelete();
					}
				}
				break;
			case R.id.btnSelectAll:
				if (cloudAdapter != null && cloudAdapter.getCount() >= 1) {
					// Acts as a toggle: if every row is already selected, all are cleared,
					// otherwise all are selected. Example: 3 rows with 2 selected become 3
					// selected, and pressing again clears all 3.
					boolean allSelected = true;
					for (int i=0; i < cloudAdapter.getCount(); i++) {
						if (!cloudAdapter.getItem(i).selected) {
							allSelected = false;
							break;
						}
					}
					for (int i=0; i < cloudAdapter.getCount(); i++) {
						cloudAdapter.getItem(i).selected = !allSelected;
					}
					cloudAdapter.notifyDataSetChanged();
				}
				break;
		}
	}
	
	private void openDevice() {
		Intent intent = new Intent(HomeActivity.this, DeviceActivity.class);
		startActivity(intent);
	}
	
	private void openAccount() {
		Intent intent = new Intent(HomeActivity.this, AccountActivity.class);
		// Request code 4; a result of 1 closes the drawer in onActivityResult.
		startActivityForResult(intent, 4);
	}
	
	private void openCloudPlan() {
		Intent intent = new Intent(HomeActivity.this, CloudPlanActivity.class);
		startActivity(intent);
	}

	private void openLogin() {
		// The event list is emptied before login, and request code 1 lets a result of 2 close the
		// app.
		cloudAdapter.clear();
		cloudAdapter.notifyDataSetChanged();
		
		Intent intent = new Intent(this, LoginActivity.class);
		startActivityForResult(intent, 1);
	}

	private void openHelp() {
		// Uses the URL from OpenApi when there is one, otherwise a fixed help page, and opens it
		// with a VIEW intent.
		String helpUrl = OpenApi.getAppLatestUrl();
		if (helpUrl == null) {
			helpUrl = "https://www.vendor.example/help_list.php";
		}

		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(helpUrl));
		startActivity(intent);
	}

	private void openSysInfo() {
		Intent intent = new Intent(HomeActivity.this, SysInfoActivity.class);
		startActivity(intent);
	}

	private void openViewer() {
		Intent intent = new Intent(HomeActivity.this, ViewerActivity.class);
		startActivity(intent);
	}

	private void openWebPage() {
		new WebUrlTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void openCloudImage(EventInfo event) {
		Intent intent = new Intent(HomeActivity.this, CloudImageViewActivity.class);
		intent.putExtra("key_eventinfo", event);
		startActivityForResult(intent, 10);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 4) {
			if (resultCode == 1) {
				drawerLayout.closeDrawers();
			}
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
			} else if (resultCode == 2) {
				MyLog.log("HomeActivity", "onActivityResult activity_Login RESULT_LOGIN_FINISH");
				closeApp();
			}
		} else if (requestCode == 10) {
			if (resultCode == 3) { // deleted in the viewer
				deleteSelectedItem();
			}
		}
	}
	
	private void openRegCamSelect() {
		Intent intent = new Intent(HomeActivity.this, RegCamSelectModelActivity.class);
		startActivity(intent);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		view.getId();
		return true;
	}
	
	/**
	 * For each cached camera, fetches the latest firmware info, with the test flag taken from
	 * "pref_app". On "0000" it writes the version into newVersion, normalUpdate into region and
	 * normalUpdateVersion into password; showFirmwareUpdateDialog reads region. Progress is hidden
	 * first, and the dialog is skipped while paused.
	 */
	private static class FirmwareCheckTask extends AsyncTask<Void, Void, Integer> {
		private final WeakReference<HomeActivity> activityRef;

		FirmwareCheckTask(HomeActivity context) {
			activityRef = new WeakReference<HomeActivity>(context);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			if (activityRef.get().paused) {
				return 0;
			}

			SharedPreferences spfApp = activityRef.get().getSharedPreferences("pref_app", MODE_PRIVATE);
			boolean enableTestFwUpdate = spfApp.getBoolean("key_test_fw_update", false);

			ArrayList<CameraInfo> cameraList = OpenApi.getCameraList();
			if (cameraList != null && cameraList.size() >= 1) {
				for(CameraInfo camera : cameraList) {
					// One request per camera, run in order on this worker thread; failed or null
					// responses leave that camera's fields unchanged.
					OpenApiResponse fwCheckResponse = OpenApi.getFirmwareLatestInfo(camera.name, enableTestFwUpdate);
					if( fwCheckResponse != null && fwCheckResponse.resultStatus != null && fwCheckResponse.resultStatus.equals("0000")) {
						MyLog.log("HomeActivity", "firm_ver " + fwCheckResponse.firmwareInfo.firmVersion);
						camera.newVersion = fwCheckResponse.firmwareInfo.firmVersion;
						camera.region = fwCheckResponse.firmwareInfo.normalUpdate;
						camera.password = fwCheckResponse.firmwareInfo.normalUpdateVersion;
					}
				}
				return 0;
			} else {
				return -1;
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) {
				return;
			}
			activityRef.get().hideProgress();
			if (activityRef.get().paused) {
				return;
			}
			activityRef.get().showFirmwareUpdateDialog();
		}
	}
	
	private void checkFirmwareUpdate() {
		new FirmwareCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Fetches signal info for every camera with getRssiLevel and every chime with getRecentRssi,
	 * storing rssiInfo only on "0000". Back on the UI thread it rebuilds the alarm queue and shows
	 * the first alarm, unless the screen is paused.
	 */
	private static class RssiCheckTask extends AsyncTask<Void, Void, Integer> {
		private final WeakReference<HomeActivity> activityRef;

		RssiCheckTask(HomeActivity context) {
			activityRef = new WeakReference<HomeActivity>(context);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			if (activityRef.get().paused) {
				return 0;
			}

			ArrayList<CameraInfo> cameraList = OpenApi.getCameraList();
			if (cameraList != null && cameraList.size() > 0) {
				for(CameraInfo camera : cameraList) {
					OpenApiResponse response = OpenApi.getRssiLevel(camera.name);
					if( response != null && response.resultStatus != null && response.resultStatus.equals("0000")) {
						MyLog.log("HomeActivity", "rssi: " + response.rssiInfo.rssi + " report_date: " + response.rssiInfo.time);
						camera.rssiInfo = response.rssiInfo;
					}
				}
			}

			ArrayList<ChimeInfo> chimeList = OpenApi.getChimeList();
			if (chimeList != null && chimeList.size() > 0) {
				for (ChimeInfo chime : chimeList) {
					OpenApiResponse response = OpenApi.getRecentRssi(chime.id);
					if (response != null && response.resultStatus != null && response.resultStatus.equals("0000")) {
						MyLog.log("HomeActivity", "rssi: " + response.rssiInfo.rssi + " report_date: " + response.rssiInfo.time);
						chime.rssiInfo = response.rssiInfo;
					}
				}
			}
			return 0;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) {
				return;
			}
			if (activityRef.get().paused) {
				return;
			}
			activityRef.get().collectAlarms();
			activityRef.get().showAlarm();
		}
	}

	private void checkRssi() {
		new RssiCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Fetches the device lists. On "0000", "0018" or "0022" it rebuilds the live-view strip and
	 * then starts an event load. Progress is left visible for LoadEventsTask to hide.
	 * deviceListLoading is cleared first, even when paused.
	 */
	private static class DeviceListTask extends AsyncTask<Boolean, Void, Integer> {
		OpenApiResponse response;
		private final WeakReference<HomeActivity> activityRef;

		DeviceListTask(HomeActivity context) {
			activityRef = new WeakReference<HomeActivity>(context);
		}

		@Override
		protected Integer doInBackground(Boolean... params) {
			MyLog.log("HomeActivity", "getDeviceList doInBackground");

			if (activityRef.get().paused) {
				return 0;
			}
			response = OpenApi.getDeviceLists();
			return 0;
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) {
				return;
			}
			activityRef.get().deviceListLoading = false;

			if (activityRef.get().paused) {
				activityRef.get().hideProgress();
				return;
			}

			if (response != null && response.resultStatus != null) {
				if (response.resultStatus.equals("0000") || response.resultStatus.equals("0018") || response.resultStatus.equals("0022")) {
					activityRef.get().liveViewDevices.clear();
					ArrayList<CameraInfo> list = OpenApi.getCameraList();
					for (int i = 0; i < list.size(); i++) {
						CameraInfo camera = list.get(i);
						// DCMU cameras join the strip only when settings.mode is 2. RMWU, RMBL and
						// DC2U always join. Other prefixes, such as RMBU, never do.
						if (camera.productCode.startsWith("DCMU")) {
							if (camera.settings.mode == 2) {
								activityRef.get().liveViewDevices.add(new LiveViewDeviceItem(camera));
							}
						} else if (camera.productCode.startsWith("RMWU") || camera.productCode.startsWith("RMBL")) {
							activityRef.get().liveViewDevices.add(new LiveViewDeviceItem(camera));
						} else if (camera.productCode.startsWith("DC2U")) {
							activityRef.get().liveViewDevices.add(new LiveViewDeviceItem(camera));
						}
					}
					activityRef.get().liveViewAdapter.notifyDataSetChanged();
					activityRef.get().loadCloudEvents(1);

					// Only on the first success: cameras lead to the firmware check, which can
					// chain to the RSSI check, and a chime-only account goes straight to the RSSI
					// check when that alarm is enabled.
					if (activityRef.get().firstLoad) {
						activityRef.get().firstLoad = false;
						ArrayList<CameraInfo> cameraList = OpenApi.getCameraList();
						ArrayList<ChimeInfo> chimeList = OpenApi.getChimeList();
						if (cameraList != null && cameraList.size() > 0) {
							activityRef.get().checkFirmwareUpdate();
						} else if (MyType.rssiAlarmEnabled && chimeList != null && chimeList.size() > 0) {
							activityRef.get().checkRssi();
						}
					}
				} else if (response.resultStatus.equals("0018")) {
					activityRef.get().hideProgress();
				} else {
					activityRef.get().hideProgress();
					// "w:" tags a server result code. "h:" tags OpenApi.getLastResponseCode(), and -111
					// shows the network message instead.
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
				}
			} else {
				// A null response, or a null status, shows the network message for code -111, or
				// otherwise the last HTTP-level code tagged "h:".
				activityRef.get().hideProgress();
				if (OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showMessage(R.string.common_check_your_network);
				} else {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
				}
			}
		}
	}

	/**
	 * Skips the call while a DeviceListTask is still running; the flag is set before execution so
	 * a second call on the UI thread sees it at once.
	 */
	private void loadDeviceList() {
		if (deviceListLoading) {
			return;
		}
		
		deviceListLoading = true;
		new DeviceListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Page mode 1 refreshes from page 0; mode 2 pages by the current row count. maxEventId is the
	 * time of the last row, which after sorting is the oldest, or "0" for an empty list.
	 */
	private static class LoadEventsTask extends AsyncTask<Integer, Void, Integer> {
		OpenApiResponse response;
		private final WeakReference<HomeActivity> activityRef;
		int pageMode;

		LoadEventsTask(HomeActivity context) {
			activityRef = new WeakReference<HomeActivity>(context);
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			pageMode = params[0];

			if (activityRef.get().paused) {
				return 0;
			}

			int page = 0;
			if (pageMode == 1) {
				page = 0;
			} else if (pageMode == 2) {
				// Example: 250 loaded rows give page 2; 100 rows give page 1.
				page = activityRef.get().cloudAdapter.getCount() / 100; // 100 events per page
			}

			String maxEventId;
			String order = "desc";

			int count = activityRef.get().cloudAdapter.getCount();
			if (count > 0) {
				maxEventId = activityRef.get().cloudAdapter.getItem(count - 1).time;
			} else {
				maxEventId = "0";
			}
			response = OpenApi.getEventList(maxEventId, page, order);
			return 0;
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) {
				return;
			}
			// loadingMore is cleared before the paused check, so a load that ends while paused
			// does not block later loads.
			activityRef.get().loadingMore = false;

			if (activityRef.get().paused) {
				return;
			}

			activityRef.get().hideProgress();
			if (response != null && response.resultStatus != null) {
				if (response.resultStatus.equals("0000")) {
					activityRef.get().mergeEvents(response.events);
				} else {
					// Status "7100" is passed to mergeEvents as null, which sets listEnd; any
					// other non-success status shows the retry message.
					if (!response.resultStatus.equals("7100")) { // no event
						activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " w: " + response.resultStatus);
					} else {
						activityRef.get().mergeEvents(null);
					}
				}
			} else {
				if (OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showMessage(R.string.common_check_your_network);
				} else {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
				}
			}
			// The panel layout is recomputed after every unpaused load, whether it succeeded or
			// not, since the event count decides whether the cloud list shows.
			activityRef.get().updateLayoutVisibility();
		}
	}

	/**
	 * Ignores the call while a load is running; loadingMore is set before execution and cleared in
	 * LoadEventsTask.onPostExecute.
	 */
	private void loadCloudEvents(int pageMode) {
		if (loadingMore) {
			return;
		}
		
		loadingMore = true;
		new LoadEventsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pageMode);
	}
	
	/**
	 * Arguments are the file path, the event and its row index. It stops with -1 when paused or
	 * when thumbnails were stopped, both before and after the download, and returns -2 when the
	 * download fails.
	 */
	private static class DownloadThumbnailTask extends AsyncTask<Object, Void, Integer> {
		private final WeakReference<HomeActivity> activityRef;
		String filePath;
		EventInfo event;
		int index;

		DownloadThumbnailTask(HomeActivity context) {
			activityRef = new WeakReference<HomeActivity>(context);
		}

		@Override
		protected Integer doInBackground(Object... arg0) {
			filePath = (String)arg0[0];
			event = (EventInfo) arg0[1];
			index = (Integer)arg0[2];

			if (activityRef.get().paused || !activityRef.get().thumbnailsActive) {
				MyLog.log("HomeActivity", "downloadTask doInBackground stop");
				return -1;
			}

			MyFn.DownloadResult result = MyFn.downloadCloudFile(index, event, "Image", filePath, null);
			if (result.success) {
				MyLog.log("HomeActivity", "index: " + index + " done download");

				// The video flag from the download decides how onItemClick opens the row: "Y"
				// gives level 2, the video viewer; "N" gives level 1; anything else gives 0.
				if (result.videoFlag.equalsIgnoreCase("Y")) {
					event.level = 2;
				} else if (result.videoFlag.equalsIgnoreCase("N")) {
					event.level = 1;
				} else {
					event.level = 0;
				}
			} else {
				return -2;
			}

			if (activityRef.get().paused || !activityRef.get().thumbnailsActive) {
				return -1;
			}

			// The adapter may only be notified on the UI thread, so the refresh is posted there
			// from this worker thread.
			activityRef.get().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (activityRef.get() == null) {
						return;
					}
					activityRef.get().cloudAdapter.notifyDataSetChanged();
				}
			});
			return 0;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) {
				return;
			}
			// The list may have shrunk while downloading; an index past the end is ignored.
			// Otherwise the row's downloading flag is cleared, so a later thumbnail pass may try
			// it again.
			if(index >= activityRef.get().cloudAdapter.getCount()){
				return;
			}
			activityRef.get().cloudAdapter.getItem(index).downloading = false;
		}
	}
	
	/**
	 * Sleeps 500 ms, then clears titleClickBusy, which bounds the window for the double tap on the
	 * title.
	 */
	private static class TitleResetTask extends AsyncTask<Void, Void, Integer> {
		private final WeakReference<HomeActivity> activityRef;

		TitleResetTask(HomeActivity context) {
			activityRef = new WeakReference<HomeActivity>(context);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) {
				return;
			}
			activityRef.get().titleClickBusy = false;
		}
	}

	private void showProgress() {
		// An empty message shows only the spinner.
		showProgressWithMessage("");
	}

	/**
	 * The progress helpers do nothing while paused, so tasks that finish in the background do not
	 * touch the view.
	 */
	private void showProgressWithMessage(String message) {
		if (paused) {
			return;
		}
		MyProgressBar.showCircleProgress(this, progressView, message);
	}
	
	private void hideProgress() {
		if (paused) {
			return;
		}
		MyProgressBar.hide(this, progressView);
	}

	/**
	 * OK removes the stored login id, password and their check flags from "pref_login". Any
	 * dismissal, through OK or otherwise, opens the login screen.
	 */
	public void showLogoutDialog() {
		if (paused) {
			return;
		}
		final MessageDialog dialog = new MessageDialog(this);
		OnClickListener okListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				SharedPreferences prefs = getSharedPreferences("pref_login", MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.remove("key_id_check");
				editor.remove("key_pw_check");
				editor.remove("key_id");
				editor.remove("key_pw");
				editor.apply();
			}
		};
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				openLogin();
			}
		});
		dialog.setContent(getString(R.string.app_name), getString(R.string.home_msg_user_out));
		dialog.setOkListener(okListener);
		dialog.show();
	}
	
	/**
	 * Hiding the progress view is posted to the UI thread, so this public method may be called
	 * from another thread.
	 */
	public void showNetworkError() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideProgress();
			}
		});
		showMessage(R.string.common_check_your_network);
	}

	private void showMessage(int id) {
		showMessage(getString(id));
	}
	
	private void showMessage(String msg) {
		showDialog(getString(R.string.app_name), msg, false);
	}
	
	private void showDialog(String msg, boolean openLogin) {
		showDialog(getString(R.string.app_name), msg, openLogin);
	}

	/**
	 * Does nothing while paused; when openLogin is true, dismissing the dialog opens the login
	 * screen.
	 */
	private void showDialog(String title, String msg, final boolean openLogin) {
		if (paused) {
			return;
		}
		final MessageDialog dialog = new MessageDialog(this);
		OnClickListener okListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (openLogin) {
					openLogin();
				}
			}
		});
		dialog.setContent(title, msg);
		dialog.setOkListener(okListener);
		dialog.show();
	}

	/**
	 * Yes dismisses the dialog and starts DeleteEventsTask; Cancel only dismisses it.
	 */
	private void confirmDelete() {
		if (paused) {
			return;
		}
		final ConfirmDialog dialog = new ConfirmDialog(this);
		OnClickListener okListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				deleteSelectedEvents();
			}
		};
		OnClickListener cancelListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		String message = getString(R.string.cloud_image_confirm_delete);
		dialog.setContent(getString(R.string.app_name), message);
		dialog.setButtonTexts(R.string.yes, R.string.cancel);
		dialog.setListeners(okListener, cancelListener);
		dialog.show();
	}
	
	/**
	 * Walks the rows from last to first. Each selected row is deleted on the server by its time
	 * and id. On "0000" the local thumbnail file is removed and the row removal is posted to the
	 * UI thread. response keeps only the last request's result, which comes from the topmost
	 * selected row, and onPostExecute decides from it alone.
	 */
	private static class DeleteEventsTask extends AsyncTask<Void, Void, Integer> {
		OpenApiResponse response;
		private final WeakReference<HomeActivity> activityRef;

		DeleteEventsTask(HomeActivity context) {
			activityRef = new WeakReference<HomeActivity>(context);
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Going backwards means a removal at a higher index does not shift the lower indexes
			// still to be visited.
			for (int position = activityRef.get().cloudAdapter.getCount() - 1; position >= 0; position--) {
				if (activityRef.get().cloudAdapter.getItem(position).selected) {
					response = OpenApi.deleteEvent(activityRef.get().cloudAdapter.getItem(position).time, activityRef.get().cloudAdapter.getItem(position).id);
					if (response != null && response.resultStatus != null && response.resultStatus.equals("0000")) {
						String localImagePath = activityRef.get().cloudAdapter.getItem(position).getCloudImagePrefix();
						File file = new File(localImagePath);
						if (file.exists()) {
							file.delete();
						}

						final int target = position;
						activityRef.get().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (activityRef.get() == null) {
									return;
								}
								activityRef.get().cloudAdapter.remove(activityRef.get().cloudAdapter.getItem(target));
							}
						});
					}
				}
			}
			return 0;
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) {
				return;
			}
			if (activityRef.get().paused) {
				return;
			}
			activityRef.get().hideProgress();
			if (activityRef.get().cloudAdapter != null) {
				activityRef.get().cloudAdapter.notifyDataSetChanged();
			}
			if (response != null && response.resultStatus != null) {
				if (response.resultStatus.equals("0000")) {
					// Leaving select mode on success also clears the selection flags of any rows
					// that were not deleted.
					activityRef.get().exitSelectMode();
				} else {
					activityRef.get().showDialog(activityRef.get().getString(R.string.common_try_again) + " w: " + response.resultStatus, false);
				}
			} else {
				if (OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showMessage(R.string.common_check_your_network);
				} else {
					activityRef.get().showDialog(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode(), false);
				}
			}
		}
	}

	private void deleteSelectedEvents() {
		new DeleteEventsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Removes the row the viewer deleted, if selectedIndex is still inside the list, then restarts
	 * thumbnails for the shifted rows.
	 */
	private void deleteSelectedItem() {
		if (cloudAdapter != null && selectedIndex >= 0) {
			if (selectedIndex >= cloudAdapter.getCount()) {
				return;
			}
			cloudAdapter.remove(cloudAdapter.getItem(selectedIndex));
			cloudAdapter.notifyDataSetChanged();
			startThumbnailThread();
		}
	}

	/**
	 * A page with fewer than 100 events, or a null or empty page, marks the end of the list. A
	 * known id keeps its row but takes the new file URL, thumbnail URL and file info when either
	 * URL changed. New ids are appended, and the list is then sorted by time string, newest first.
	 * Example: a page of 37 sets listEnd; a page of 100 does not.
	 */
	private void mergeEvents(ArrayList<EventInfo> events) {
		if (events != null && events.size() > 0) {
			if (events.size() < 100) {
				listEnd = true;
			}

			for (EventInfo event : events) {
				// event id 로 검색
				boolean duplicated = false;
				for (int i = 0; i < cloudAdapter.getCount(); i++) {
					if (event.id.equals(cloudAdapter.getItem(i).id)) {
						duplicated = true;
						if (!event.fileUrl.equals(cloudAdapter.getItem(i).fileUrl) || !event.thumbUrl.equals(cloudAdapter.getItem(i).thumbUrl)) {
							cloudAdapter.getItem(i).fileUrl = event.fileUrl;
							cloudAdapter.getItem(i).thumbUrl = event.thumbUrl;
							cloudAdapter.getItem(i).fileInfo = event.fileInfo;
						}
						break;
					}
				}

				if (!duplicated) {
					cloudAdapter.add(event);
				}
			}
			cloudAdapter.sort(new Comparator<EventInfo>() {
				@Override
				public int compare(EventInfo event1, EventInfo event2) {
					// Compares the time strings lexicographically, with the arguments swapped to
					// give descending order.
					return event2.time.compareTo(event1.time);
				}
			});
			cloudAdapter.notifyDataSetChanged();
		} else {
			listEnd = true;
		}
		// Runs for every merge, including an empty one, so thumbnails for the visible rows get
		// loaded.
		startThumbnailThread();
	}

	/**
	 * On API 23 and above, nothing starts without WRITE_EXTERNAL_STORAGE, since thumbnails are
	 * saved to files. Otherwise a new thread is created and stored in thumbnailThread on every
	 * call.
	 */
	private void startThumbnailThread() {
		// permission which is needed to save thumbnail image
		if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				MyLog.log("HomeActivity", "ThumbnailDownloadThread don't start because of WRITE_EXTERNAL_STORAGE permission is not granted");
				return;
			}
		}

		thumbnailThread = new ThumbnailThread(); 
		thumbnailThread.start();
	}

	/**
	 * Volatile because the UI thread writes it while the thumbnail thread and
	 * DownloadThumbnailTask read it.
	 */
	private volatile boolean thumbnailsActive = false;

	/**
	 * Sets thumbnailsActive, waits 1000 ms, then reads the visible range. If the list reports -1
	 * for the last position, it uses count - 1 for fewer than 5 rows, otherwise 5. Example: 3 rows
	 * scan 0 to 2; 40 rows scan 0 to 5. Rows not already downloading are marked and handed to
	 * downloadThumbnail.
	 */
	public class ThumbnailThread extends Thread {
		public void stopThumbnails() {
			thumbnailsActive = false;
		}

		@Override
		public void run() {
			thumbnailsActive = true;

			MyLog.log("HomeActivity", "ThreadThumbnailDownload wait");
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			int firstVis = mListView.getFirstVisiblePosition();
			int lastVis = mListView.getLastVisiblePosition();
			if (lastVis == -1) {
				if (mListView.getCount() < 5) {
					lastVis = mListView.getCount() - 1;
				} else {
					lastVis = 5;
				}
			}
			MyLog.log("HomeActivity", "ThreadThumbnailDownload firstVis: " + firstVis + " lastVis:" + lastVis);

			for(int i = firstVis; i <= lastVis; i++) {
				// Checked on every row, so stopThumbnails or onPause ends the loop before the next
				// download starts.
				if (!thumbnailsActive || paused) {
					return;
				}

				if (i < 0 || i >= cloudAdapter.getCount()) {
					continue;
				}
				EventInfo event = cloudAdapter.getItem(i);
				String filePath = event.getCloudImagePrefix();

				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// The flag is set before the task starts, so a second pass, or a new thread, skips
				// this row until DownloadThumbnailTask.onPostExecute clears it.
				if (!event.downloading) {
					cloudAdapter.getItem(i).downloading = true;
					if (paused) {
						return;
					}
					downloadThumbnail(filePath, event, i);
				}
			}
		}
	}
	
	/**
	 * Each row gets its own task on the thread pool, so several thumbnails download at once.
	 */
	private void downloadThumbnail(String filePath, EventInfo event, int index) {
		MyLog.log("HomeActivity", "download  index: " + index + " start");
		new DownloadThumbnailTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, filePath, event, index);
	}

	/**
	 * Requests a VOD session for the chosen strip camera. "0000" hands the camera name to the
	 * application's live view and leaves progress shown. "0007" shows a not-connected message
	 * built with the model name for the product prefix; DCMU uses a format that takes the model
	 * name twice. Other statuses show the retry message.
	 */
	private static class ConnectLiveViewTask extends AsyncTask<Integer, Void, Integer> {
		OpenApiResponse response;
		CameraInfo camera;
		private final WeakReference<HomeActivity> activityRef;

		ConnectLiveViewTask(HomeActivity context) {
			activityRef = new WeakReference<HomeActivity>(context);
		}
		
		@Override
		protected Integer doInBackground(Integer... integers) {
			if (activityRef.get().paused) {
				return 0;
			}
			int index = integers[0];
			camera = activityRef.get().liveViewDevices.get(index).getCamera();
			response = OpenApi.requestVod(camera.name);
			return 0;
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) {
				return;
			}
			if (activityRef.get().paused) {
				return;
			}
			
			if (response == null || response.resultStatus == null) {
				activityRef.get().hideProgress();
				if (OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
				} else {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
				}
			} else {
				if( response.resultStatus.equals("0000")) {
					activityRef.get().app.startLiveView(camera.name);
				} else if (response.resultStatus.equals("0007")) {
					activityRef.get().hideProgress();
					String text = null;
					if (camera.productCode.startsWith("RMBU")) {
						text = String.format(activityRef.get().getString(R.string.device_setting_device_not_connected), activityRef.get().getString(R.string.model_remobell));
					} else if (camera.productCode.startsWith("DCMU")) {
						text = String.format(activityRef.get().getString(R.string.device_setting_device_not_connected_status_button), activityRef.get().getString(R.string.model_doorcam), activityRef.get().getString(R.string.model_doorcam));
					} else if (camera.productCode.startsWith("RMWU")) {
						text = String.format(activityRef.get().getString(R.string.device_setting_device_not_connected), activityRef.get().getString(R.string.model_remobell_w));
					} else if (camera.productCode.startsWith("RMBL")) {
						text = String.format(activityRef.get().getString(R.string.device_setting_device_not_connected), activityRef.get().getString(R.string.model_remobell_s));
					} else if (camera.productCode.startsWith("DC2U")) {
						text = String.format(activityRef.get().getString(R.string.device_setting_device_not_connected), activityRef.get().getString(R.string.model_doorcam_2));
					}
					activityRef.get().showMessage(text);
				} else {
					activityRef.get().hideProgress();
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " w:" + response.resultStatus);
				}
			}
		}
	}

	/**
	 * Requests a web session. On "0000" with a URL, it opens the browser at that URL with the
	 * language and a device parameter added, for example webUrl + "&lang=en&device=all". Progress
	 * is hidden before the paused check.
	 */
	private static class WebUrlTask extends AsyncTask<Void, Void, Integer> {
		OpenApiResponse response;
		private final WeakReference<HomeActivity> activityRef;

		WebUrlTask(HomeActivity context) {
			activityRef = new WeakReference<HomeActivity>(context);
		}

		@Override
		protected Integer doInBackground(Void... voids) {
			if (activityRef.get().paused) {
				return 0;
			}
			response = OpenApi.requestWebViewSession();
			return 0;
		}

		@Override
		protected void onPreExecute() {
			activityRef.get().showProgress();
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (activityRef.get() == null) {
				return;
			}
			activityRef.get().hideProgress();
			if (activityRef.get().paused) {
				return;
			}
			
			if (response == null || response.resultStatus == null) {
				if (OpenApi.getLastResponseCode() == -111) {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_check_your_network));
				} else {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " h:" + OpenApi.getLastResponseCode());
				}
			} else {
				if( response.resultStatus.equals("0000") && response.webUrl != null) {
					String language = "";
					// API 24 and above read the first entry of the locale list; older versions
					// read the single legacy locale field.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						language = activityRef.get().getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage();
					} else {
						language = activityRef.get().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
					}

					String url = response.webUrl + "&lang=" + language + "&device=all";
					MyLog.log("HomeActivity", "web url : " + url);

					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					activityRef.get().startActivity(intent);
				} else {
					activityRef.get().showMessage(activityRef.get().getString(R.string.common_try_again) + " w: " + response.resultStatus);
				}
			}
		}
	}
}
