/*
 * Relays network events to one of two targets chosen by kind. Kind 0 posts true or false to a
 * NetworkLiveData on availability and loss. Other kinds push a fresh ConnectionState snapshot:
 * kind 1 on capability changes, and every non-zero kind on loss. The target is cast per event, so
 * it must match the kind.
 */
package app.prefs;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import app.build.DebugFlags;
import app.connection.ConnectionState;
import LogUtil.DebugLog;
import app.worker.WorkLogger;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object target;

    public ConnectivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAvailable(Network network) {
        switch (kind) {
            case 0: {
                NetworkLiveData liveData = (NetworkLiveData) target;
                // postValue hands the value to the main thread, so it can be called from the
                // callback's thread.
                liveData.postValue(Boolean.TRUE);
                super.onAvailable(network);
                if (DebugFlags.DEBUG_ON) {
                    DebugLog.log("::", "MyNetworkConnection", "::", "wifi onAvailable");
                }

                // From API 29 the whole process is bound to the new network, so later sockets
                // default to it.
                if (Build.VERSION.SDK_INT >= 29) {
                    liveData.connectivityManager.bindProcessToNetwork(network);
                }

                return;
            }
            default: {
                super.onAvailable(network);
                return;
            }
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        switch (kind) {
            case 1: {
                WorkLogger.getInstance().log(ConnectionState.TAG,
                        "Network capabilities changed: " + capabilities);
                ConnectionState cs = (ConnectionState) target;
                cs.notifyChanged(cs.snapshot());
                return;
            }
            // Kind 0 and kinds above 1 keep the default capability handling.
            default: {
                super.onCapabilitiesChanged(network, capabilities);
                return;
            }
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (kind) {
            case 0: {
                ((NetworkLiveData) target).postValue(Boolean.FALSE);
                super.onLost(network);
                if (DebugFlags.DEBUG_ON) {
                    DebugLog.log("::", "MyNetworkConnection", "::", "wifi onLost");
                }

                return;
            }
            // Unlike onCapabilitiesChanged, this branch serves kind 1 and any higher kind.
            default: {
                WorkLogger.getInstance().log(ConnectionState.TAG, "Network connection lost");
                ConnectionState cs = (ConnectionState) target;
                cs.notifyChanged(cs.snapshot());
                return;
            }
        }
    }
}
