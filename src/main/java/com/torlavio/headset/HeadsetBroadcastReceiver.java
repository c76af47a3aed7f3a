/*
 * Turns wired headset plug broadcasts and Bluetooth connection broadcasts into one plugged (1) or
 * unplugged (0) callback on a PlugStateListener. The constructor creates a BluetoothProxy,
 * registers headsetServiceListener on it and connects only when the proxy reports it is enabled;
 * the callbacks then store the BluetoothHeadset used by later device intents. onReceive sends
 * wired plug intents to handlePlugIntent, and ACL and adapter state intents to handleDeviceIntent,
 * which goes through updateHeadsetState. setPlugStateListener has to be called before any
 * broadcast or proxy callback arrives, because every path calls the listener without checking it.
 */
package com.torlavio.headset;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.torlavio.remobell.rtspUtils.MyLog;

public class HeadsetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Only 0 (unplugged or disconnected) and 1 (plugged, connecting or connected) are ever passed
     * to this callback.
     */
    public interface PlugStateListener {
        void onPlugStateChanged(int state);
    }

    private BluetoothProxy bluetoothProxy;
    private BluetoothHeadset headset;
    private PlugStateListener plugStateListener;

    private Context context;

    /**
     * Neither callback has a device to ask about, so both re-check the state through the
     * AudioManager A2DP path.
     */
    public BluetoothProxy.HeadsetServiceListener headsetServiceListener = new BluetoothProxy.HeadsetServiceListener(){

        @Override
        public void onHeadsetConnected(BluetoothHeadset headset) {
            // Stored even when null, so later Bluetooth intents use whatever proxy was delivered
            // last, and while it is null they are dropped.
            HeadsetBroadcastReceiver.this.headset = headset;

            if (headset != null) {
                updateHeadsetState(false, null);
            }
        }

        @Override
        public void onHeadsetDisconnected() {
            // The stored headset is left as it was, so later device intents still query it.
            updateHeadsetState(false, null);
        }
    };

    public HeadsetBroadcastReceiver(Context context) {
        this.context = context;
        initBluetoothProxy();
    }

    /**
     * Called only from the constructor, where bluetoothProxy is still null, so a new proxy is
     * always made; if the proxy is not enabled, nothing in this class calls connect later.
     */
    private  void initBluetoothProxy() {
        if(bluetoothProxy == null) {
            bluetoothProxy = new BluetoothProxy(context);
        }
        bluetoothProxy.addListener(headsetServiceListener);

        if(bluetoothProxy.isEnabled()) {
            bluetoothProxy.connect();
        }
    }

    private  void handleDeviceIntent(Intent intent) {
        if(intent != null) {
            // Intents without a device extra, such as adapter state changes, are dropped, and so
            // is any intent while there is no headset proxy to ask.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if(device != null && headset != null) {
                updateHeadsetState(true, device);
            }
        }
    }

    private void handlePlugIntent(Intent intent) {
        // A missing extra gives -1, and any value other than 0 or 1 matches no case, so nothing is
        // reported.
        int state = intent.getIntExtra("state", -1);
        switch (state) {
            case 0:
                plugStateListener.onPlugStateChanged(0);
                MyLog.a("HeadsetBroadcastReceiver",  "Headset unplugged");
                break;
            case 1:
                plugStateListener.onPlugStateChanged(1);
                MyLog.a("HeadsetBroadcastReceiver",  "Headset plugged");
                break;
        }
    }

    /**
     * Blocks the calling thread for 500 ms, then reads the state; an interrupt only prints the
     * trace and the method carries on. Example: an ACL_CONNECTED intent for a device whose headset
     * state is 2 sends 1 to the listener.
     */
    private void updateHeadsetState(boolean isBT, BluetoothDevice device) {

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        int state = 0; // unplug
        if (isBT == true) {
            // The value is one of the BluetoothProfile states 0 to 3; 3 (disconnecting) matches no
            // case below, so no callback is made.
            state = headset.getConnectionState(device);
            MyLog.a("HeadsetBroadcastReceiver", "BT State :" + state );

        } else {
            AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            // Without a device, A2DP being on counts as connected (1), otherwise the state stays
            // 0.
            if(audio.isBluetoothA2dpOn()) {
                state = 1;
            }
        }
        switch(state) {
            case 1: // STATE_CONNECTING
            case 2: // STATE_CONNECTED
                MyLog.a("HeadsetBroadcastReceiver",  "Headset isBluetoothA2dpOn()");
                plugStateListener.onPlugStateChanged(1);
                break;
            case 0: // STATE_DISCONNECTED
                MyLog.a("HeadsetBroadcastReceiver",  "Headset isBluetoothA2dpOff()");
                plugStateListener.onPlugStateChanged(0);
                break;
        }
    }

    public void setPlugStateListener(PlugStateListener plugStateListener) {
        this.plugStateListener = plugStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if ( action.equals(Intent.ACTION_HEADSET_PLUG)) {
            handlePlugIntent(intent);

        } else if( BluetoothDevice.ACTION_ACL_CONNECTED.equals(action) ||
                BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action) ||
                BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            handleDeviceIntent(intent);
        }
    }
}
