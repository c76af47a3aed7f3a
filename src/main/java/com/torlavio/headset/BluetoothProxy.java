/*
 * Connects to the headset profile of the default Bluetooth adapter and passes its service events
 * on to registered listeners. connect() asks for the profile proxy, and the framework later calls
 * serviceListener. That listener ignores other profiles and hands the BluetoothHeadset to each
 * listener in the order they were added. Listeners should be added before connect(), since a
 * connection that has already happened is not replayed.
 */
package com.torlavio.headset;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayList;

/**
 * The Bluetooth headset profile proxy: connect() asks the adapter for it, and the listeners hear when
 * the service connects (with the proxy) or disconnects.
 */
public class BluetoothProxy {
    public interface HeadsetServiceListener {
        void onHeadsetConnected(BluetoothHeadset headset);
        void onHeadsetDisconnected();
    }

    private final Context context;
    /**
     * Null on a device without Bluetooth; isEnabled and connect then return false.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final ArrayList<HeadsetServiceListener> listeners = new ArrayList<>();

    private final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile != BluetoothProfile.HEADSET) return;
            // The cast is reached only for the HEADSET profile checked above.
            for (HeadsetServiceListener l : listeners) l.onHeadsetConnected((BluetoothHeadset) proxy);
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile != BluetoothProfile.HEADSET) return;
            for (HeadsetServiceListener l : listeners) l.onHeadsetDisconnected();
        }
    };

    public BluetoothProxy(Context context) {
        this.context = context;
    }

    public void addListener(HeadsetServiceListener listener) {
        // A listener that is already present is not added twice, so it hears each event once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean connect() {
        // True means the request was accepted, not that the proxy is ready; the proxy arrives
        // later through onServiceConnected.
        return adapter != null && adapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
    }
}
