/*
 * Camera screen in device registration: it shows a CameraX preview with scan prompts chosen by the
 * select_model extra and forwards to RegConfigureAPInfoActivity. The constructor creates a
 * single-thread camera executor and registers two result launchers, one for the configure-AP
 * screen and one for the camera permission, both handled by ScanResultCallback. onCreate gets the
 * RegistrationViewModel, binds the layout, starts the camera provider future, observes three
 * LiveData values and wires the buttons. setUpCamera2 binds the camera once that future completes.
 * onPause and onDestroy release the orientation listener and the executor.
 */
package com.torlavio.remobell.ui.registration;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.backpress.BackPressCallback;
import app.build.AppLog;
import app.build.DebugFlags;
import app.databinding.CameraPreviewBinding;
import app.event.action.DialogCancelClickHandler;
import app.event.action.ObserverWrapper;
import LogUtil.DebugLog;
import app.prefs.DebouncedClickListener;
import app.prefs.MessageDialog;
import app.registration.RegistrationViewModel;
import app.registration.callbacks.ActionFunction;
import app.registration.callbacks.CameraBindRunnable;
import app.registration.callbacks.CaptureOrientationListener;
import app.registration.callbacks.PreviewLayoutListener;
import app.registration.callbacks.RegBarcodeScanHandler;
import app.registration.callbacks.ScanClickListener;
import app.registration.callbacks.ScanResultCallback;

import com.google.common.util.concurrent.ListenableFuture;

import com.torlavio.remobell.R;
import com.torlavio.remobell.my.MyViewModelFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.content.ContextCompat;

import androidx.camera.lifecycle.ProcessCameraProvider;



import androidx.camera.core.Preview;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.CameraControl;
import androidx.camera.core.Camera;


public final class RegBarcodeScanActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public ImageAnalysis imageAnalysis;

    public ImageCapture imageCapture;

    public CameraControl cameraControl;

    public Camera camera;

    public ProcessCameraProvider cameraProvider;

    public ConstraintLayout layoutContainer;

    public int rotation;

    public CaptureOrientationListener orientationEventListener;

    public final MyViewModelFactory viewModelFactory = new MyViewModelFactory();

    public RegistrationViewModel viewModel;

    public PreviewView previewView;

    public CameraPreviewBinding binding;

    public Preview preview;

    /**
     * Set in onCreate; if setUpCamera2 runs earlier, the null future throws, and that exception is
     * caught and only logged.
     */
    public ListenableFuture cameraProviderFuture;

    /**
     * Single-thread executor made with the instance and shut down in onDestroy.
     */
    public final ExecutorService cameraExecutor;

    /**
     * Reset to false on every resume, so scanning can restart after returning to this screen.
     */
    public final AtomicBoolean isProcessing;

    public boolean isAnalyzing;

    /**
     * Cleared to 0 in onDestroy.
     */
    public final AtomicInteger analysisCounter;

    /**
     * The three string fields start empty rather than null.
     */
    public String deviceMac;

    public String chimeType;

    public String pnRegCam;

    public final BackPressCallback backPressedHandler;

    /**
     * Result launchers must be registered before the activity is started, which is why both are
     * created in the constructor rather than in onCreate.
     */
    public final ActivityResultLauncher configureApLauncher;

    public final ActivityResultLauncher cameraPermissionLauncher;

    public RegBarcodeScanActivity() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        this.cameraExecutor = executorService;
        this.isProcessing = new AtomicBoolean(false);
        this.analysisCounter = new AtomicInteger(0);
        this.deviceMac = "";
        this.chimeType = "";
        this.pnRegCam = "";
        this.backPressedHandler = new BackPressCallback(10, this);
        ActivityResultContracts.StartActivityForResult activityResultContracts$StartActivityForResult = new ActivityResultContracts.StartActivityForResult();
        this.configureApLauncher = (ActivityResultLauncher) registerForActivityResult(activityResultContracts$StartActivityForResult, new ScanResultCallback(this, 0));
        ActivityResultContracts.RequestPermission activityResultContracts$RequestPermission = new ActivityResultContracts.RequestPermission();
        this.cameraPermissionLauncher = (ActivityResultLauncher) registerForActivityResult(activityResultContracts$RequestPermission, new ScanResultCallback(this, 1));
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, so the user must use its button,
     * which runs onConfirm through a DialogCancelClickHandler.
     */
    public static final void showMessageDialog(RegBarcodeScanActivity activity, String message, Function0 onConfirm) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.messageText = message;
        dialog.dialogType = 1;
        dialog.setCancelable(false);
        dialog.resultCallback = new DialogCancelClickHandler(dialog, onConfirm, 7);
        dialog.show();
    }

    /**
     * Errors use the same dialog as plain messages.
     */
    public static final void showErrorDialog(RegBarcodeScanActivity activity, String message, Function0 onConfirm) {
        showMessageDialog(activity, message, onConfirm);
    }

    public static final void navigateToConfigureAP(RegBarcodeScanActivity activity, String selectModel, String deviceMac) {
        startConfigureApInfo(activity, selectModel, deviceMac);
    }

    public static final void startConfigureApInfo(RegBarcodeScanActivity activity, String selectModel, String deviceMac) {
        // String.valueOf turns a missing extra into the text "null", so both values are never null
        // but may be "null".
        String chimeType = String.valueOf(activity.getIntent().getStringExtra("chime_type"));
        String pnRegCam = String.valueOf(activity.getIntent().getStringExtra("pn_reg_cam"));
        Intent intent = new Intent(activity, RegConfigureAPInfoActivity.class);
        intent.putExtra("select_model", selectModel);
        intent.putExtra("device_mac", deviceMac);
        intent.putExtra("pn_reg_cam", pnRegCam);
        // chime_type is passed on only for the RemoBellW model.
        if ("RemoBellW".equals(selectModel)) {
            intent.putExtra("chime_type", chimeType);
        }
        // The result of that screen arrives at the ScanResultCallback registered with kind 0.
        activity.configureApLauncher.launch(intent);
    }

    public final String getSelectModel2() {
        if (DebugFlags.enabled) {
            DebugLog.log("::", "RegBarcodeScanActivity", "::", "getSelectModel()");
        }
        // Returns "null" as text when the extra is absent.
        return String.valueOf(getIntent().getStringExtra("select_model"));
    }

    public final void requestPermission2() {
        if (DebugFlags.enabled) {
            Log.e("::RegBarcodeScanActivity::", "requestPermission()");
        }
        // The grant or denial arrives at the ScanResultCallback registered with kind 1.
        this.cameraPermissionLauncher.launch("android.permission.CAMERA");
    }

    public final void returnResultMismatchModelWithSku2() {
        if (DebugFlags.enabled) {
            DebugLog.log("::", "RegBarcodeScanActivity", "::", "returnResultMismatchModelWithSku()");
        }
        // The caller can tell this outcome only by result code 3200, since no data Intent is
        // attached.
        setResult(3200);
        finish();
    }

    public final void setUpCamera2() {
        if (DebugFlags.enabled) {
            Log.e("::RegBarcodeScanActivity::", "setUpCamera()");
        }
        try {
            ListenableFuture future = this.cameraProviderFuture;
            // CameraBindRunnable runs on the main thread when the provider future completes,
            // because CameraX binds use cases to a lifecycle on the main thread.
            future.addListener(new CameraBindRunnable(15, this), ContextCompat.getMainExecutor(this));
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugFlags.enabled) {
                Log.e("::RegBarcodeScanActivity::", "[setUpCamera()] try-catch");
            }
        }
    }

    public final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(268435456);
        startActivity(intent);
        // The scan screen is closed after opening the app's system settings page.
        finish();
    }

    public final void finishOnBack() {
        if (DebugFlags.enabled) {
            DebugLog.log("::", "RegBarcodeScanActivity", "::", "RegBarcodeScanActivity::startOnBack()");
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DebugFlags.enabled) {
            Log.e("::RegBarcodeScanActivity::", "onCreate");
        }
        MyViewModelFactory viewModelFactory1 = this.viewModelFactory;
        // ViewModelProvider returns the same RegistrationViewModel instance across configuration
        // changes, created through MyViewModelFactory.
        this.viewModel = (RegistrationViewModel) new ViewModelProvider(this, viewModelFactory1).get(RegistrationViewModel.class);
        ViewDataBinding cameraPreviewBinding1 = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_reg_barcode_scan);
        ((CameraPreviewBinding) cameraPreviewBinding1).setLifecycleOwner(this);
        this.binding = (CameraPreviewBinding) cameraPreviewBinding1;
        getOnBackPressedDispatcher().addCallback(this, this.backPressedHandler);
        this.layoutContainer = this.binding.layoutTop;
        this.previewView = this.binding.previewView;

        // Obtain the shared camera provider, creating its initialization future only once
        this.cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        LiveData loading = this.viewModel.loading;
        RegBarcodeScanHandler loadingHandler = new RegBarcodeScanHandler(this, 3);
        // All three observers are tied to this activity's lifecycle, so they receive values only
        // while it is started and are removed when it is destroyed.
        loading.observe(this, new ObserverWrapper(9, loadingHandler));
        LiveData finishedLive = this.viewModel.finishedLive;
        RegBarcodeScanHandler finishedHandler = new RegBarcodeScanHandler(this, 4);
        finishedLive.observe(this, new ObserverWrapper(9, finishedHandler));
        LiveData pendingResult = this.viewModel.pendingResult;
        RegBarcodeScanHandler pendingResultHandler = new RegBarcodeScanHandler(this, 5);
        pendingResult.observe(this, new ObserverWrapper(9, pendingResultHandler));

        String mModel = String.valueOf(getIntent().getStringExtra("select_model"));
        // A missing extra becomes "null" and, like any unknown model, falls to default, leaving
        // the layout's own title and hint text.
        switch (mModel) {
            case "RemoBellS":
            case "DoorCam3 base":
            case "DoorCam3": {
                String scanQrCode = getResources().getString(R.string.scan_qr_code);
                this.binding.textViewTitle.setText(scanQrCode);
                String flashMsgDoorCam = getResources().getString(R.string.scan_flash_msg_doorcam_3);
                this.binding.textViewHint.setText(flashMsgDoorCam);
                break;
            }
            case "RemoBellW":
            case "DoorCam":
            case "Remobell":
            case "Chime":
            case "DoorCam2": {
                String scanBarcode = getResources().getString(R.string.scan_barcode);
                this.binding.textViewTitle.setText(scanBarcode);
                String flashMsgBarcode = getResources().getString(R.string.scan_flash_msg_barcode);
                this.binding.textViewHint.setText(flashMsgBarcode);
                break;
            }
            default:
                break;
        }

        this.binding.buttonSwitchCamera.setOnClickListener(new ScanClickListener(this, 0));
        // The flash button's clicks go through a DebouncedClickListener with a 500 ms interval
        // before running RegBarcodeScanHandler kind 2.
        View buttonInputMac = this.binding.buttonFlash;
        RegBarcodeScanHandler inputMacHandler = new RegBarcodeScanHandler(this, 2);
        ActionFunction clickAction = new ActionFunction(16, inputMacHandler);
        DebouncedClickListener safeListener = new DebouncedClickListener();
        safeListener.intervalMillis = 500;
        safeListener.action = clickAction;
        buttonInputMac.setOnClickListener(safeListener);
        View previewView1 = this.previewView;
        // PreviewLayoutListener kind 4 is called on each global layout pass of the preview view's
        // tree.
        previewView1.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(4, this));
    }

    @Override
    public final void onDestroy() {
        if (DebugFlags.enabled) {
            DebugLog.log("::", "RegBarcodeScanActivity", "::", "onDestroy()");
        }
        super.onDestroy();
        this.analysisCounter.set(0);
        // shutdown lets tasks already queued finish but accepts no new ones.
        this.cameraExecutor.shutdown();
    }

    @Override
    public final void onPause() {
        AppLog.log("RegBarcodeScanActivity", "onPause()");
        super.onPause();
        // A result of 0 means the camera permission is granted; without the permission nothing is
        // disabled.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            AppLog.log("RegBarcodeScanActivity", "hasPermissionAboutCamera is true");
            OrientationEventListener captureOrientationListener1 = this.orientationEventListener;
            captureOrientationListener1.disable();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (DebugFlags.enabled) {
            DebugLog.log("::", "RegBarcodeScanActivity", "::", "onResume()");
        }
        this.isProcessing.set(false);
    }
}
