/*
 * Holds the state for connecting to a device over TCP as LiveData fields that screens observe,
 * plus a TcpManager made per model. The constructor creates the first group of fields, starts the
 * connected flag at false and points the public names connected and disconnected at the same
 * objects as _connected and connectResult. startTcpConnect returns at once and runs
 * TcpConnectStarterKt.tcpConnectStarter in a coroutine, passing this model and the address.
 * logLastError reads the HCNetSDK's last error and logs it.
 */
package com.torlavio.remobell.ui.registration.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.INT_PTR;
import com.torlavio.remobell.tcp.TcpManager;

import app.registration.TcpConnectStarterKt;

import app.build.DebugFlags;

import kotlinx.coroutines.BuildersKt;

public final class TcpViewModel extends ViewModel {

    public final TcpManager tcpManager;
    public final MutableLiveData _connected;
    /**
     * This is the same object as disconnected, so a value posted through either name reaches
     * observers of both.
     */
    public final MutableLiveData connectResult;
    public final MutableLiveData _connectStatus;
    public final MutableLiveData errorMessage;
    public final MutableLiveData _loading;
    public final MutableLiveData _deviceInfo;
    public final MutableLiveData _wifiList;
    public final MutableLiveData _progress;
    public final MutableLiveData _resultMessage;
    // the results the request coroutines post (app/registration)
    public final MutableLiveData apInfoLive = new MutableLiveData();
    public final MutableLiveData serverAddressLive = new MutableLiveData();
    public final MutableLiveData serverAddressResult = new MutableLiveData();
    public final MutableLiveData _regResultLive = new MutableLiveData();
    public final MutableLiveData _tcpStatusLive = new MutableLiveData();
    public final MutableLiveData wifiConfigResult = new MutableLiveData();
    public final MutableLiveData networkConnectedLive = new MutableLiveData();
    // the names the screens observe them by
    public final MutableLiveData connected;
    public final MutableLiveData disconnected;
    /**
     * This field shares apInfoLive's object rather than copying a value; Java runs field
     * initializers in declaration order, so apInfoLive is already set here.
     */
    public final MutableLiveData apInfoList = apInfoLive;

    public TcpViewModel() {
        tcpManager = new TcpManager();
        _connected = new MutableLiveData();
        connectResult = new MutableLiveData();
        _connectStatus = new MutableLiveData();
        errorMessage = new MutableLiveData();
        _loading = new MutableLiveData();
        _deviceInfo = new MutableLiveData();
        _wifiList = new MutableLiveData();
        _progress = new MutableLiveData();
        _resultMessage = new MutableLiveData();
        // LiveData.setValue must run on the main thread, so this model has to be built there;
        // observers see false before any connection attempt.
        _connected.setValue(false);
        // These assignments run after the objects exist, so each public name and its underscore
        // field are one object.
        connected = _connected;
        disconnected = connectResult;
    }

    public final void logLastError() {
        // The instance form only forwards to the static method below.
        logLastError(this);
    }

    public final void startTcpConnect2(String deviceType) {
        // The argument is passed on unchanged as the address for startTcpConnect.
        startTcpConnect(deviceType);
    }

    // Logs the last HCNetSDK error code and message when debugging is on.
    public static final void logLastError(TcpViewModel model) {
        int code = HCNetSDK.getInstance().NET_DVR_GetLastError();
        // The error code is handed to NET_DVR_GetErrorMsg inside an INT_PTR. Both SDK calls run
        // even when debugging is off; only the log line depends on the flag.
        INT_PTR intPtr = new INT_PTR();
        intPtr.iValue = code;
        String detail = "NET_DVR errorCode:" + code + " errorMsg:"
                + HCNetSDK.getInstance().NET_DVR_GetErrorMsg(intPtr);
        if (DebugFlags.enabled) {
            Log.e("::TcpViewModel::", detail);
        }
    }

    public final void setDisconnected() {
        // Like setConnected, this uses setValue and so must be called on the main thread.
        _connected.setValue(false);
    }

    public final void setConnected() {
        _connected.setValue(true);
    }

    public final void startTcpConnect(String ipAddress) {
        if (DebugFlags.enabled) {
            Log.e("::TcpViewModel::", "startTcpConnect() start");
        }
        // The coroutine starts in viewModelScope with no extra context and the default start mode.
        // It is cancelled when this model is cleared, and this method returns before the
        // connection work finishes.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> TcpConnectStarterKt.tcpConnectStarter(this, ipAddress, continuation));
    }
}
