package app.prefs;

import android.net.ConnectivityManager;

import androidx.lifecycle.MutableLiveData;

// Connectivity state with the manager and the callback registered on it.
public final class NetworkLiveData extends MutableLiveData<Boolean> {
    /**
     * Both fields are null until assigned. onAvailable reads connectivityManager on API 29 and up.
     */
    public ConnectivityCallback networkCallback;
    public ConnectivityManager connectivityManager;
}
