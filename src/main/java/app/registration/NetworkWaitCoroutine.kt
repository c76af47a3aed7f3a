/*
 * Polls connectivity until the network is usable or 30 seconds have passed since startTime, then
 * posts true or false to networkConnectedLive. Android 10 and later require the active network to
 * report internet capability; older releases only check that the active NetworkInfo is connected.
 */
package app.registration

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.util.Log
import app.build.AppLog
import app.build.DebugFlags
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import kotlinx.coroutines.delay

suspend fun networkWaitCoroutine(startTime: Long, model: TcpViewModel, application: MyApplication) {
    val waitLimit = 30 * 1000

    // The limit counts from the caller's startTime, so time spent before the call shortens the
    // wait: with startTime 25 s ago, checks run at about 25, 27 and 29 s, then false is posted.
    while (System.currentTimeMillis() - startTime <= waitLimit) {
        AppLog.debug("TcpViewModel", "time: "+ (System.currentTimeMillis() - startTime) +" <= "+ waitLimit)

        val connectivityManager = application.getSystemService(
            Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo : Boolean

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            networkInfo = connectivityManager.activeNetwork
                ?.let { connectivityManager.getNetworkCapabilities(it) }
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } else {
            // android OS < Q (안드로이드 10)
            if(DebugFlags.enabled) { Log.e("::TcpViewModel::", "[networkCheck] android OS < Q") }

            @Suppress("DEPRECATION")
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            networkInfo = activeNetwork?.isConnected == true
        }

        if(networkInfo) {
            AppLog.debug("TcpViewModel", "[checkAppToNetworkConnect] Network is Connected.")
            model.networkConnectedLive.postValue(true)
            return
        } else {
            // delay is cancellable, so cancelling the coroutine ends the wait without posting
            // anything.
            delay(2 * 1000)
        }
    }

    if(DebugFlags.enabled) { Log.e("::TcpViewModel::", "[checkAppToNetworkConnect] Network is Not Connected.") }
    model.networkConnectedLive.postValue(false)
}
