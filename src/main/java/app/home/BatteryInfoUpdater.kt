/*
 * Fetches the battery level of each camera and doorbell in the home device list and writes a level
 * number from "1" to "5" back into the matching list entry. Devices are handled one at a time in
 * list order, and entries of the RemoBellS, RemoBellW and Chime types are skipped without a
 * request. A network or HTTP error sets apiErrorOccurred, posts a Runnable to the main thread and
 * ends the loop early. Only when that flag is not set after the loop does an RSSI refresh start on
 * the IO dispatcher for the same list.
 */
package app.home

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.model.ReqBatteryInfo
import com.torlavio.remobell.ui.home.HomeFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.build.AppLog
import app.build.DebugFlags

import api.model.BatteryInfoResponse

/**
 * Must run inside a coroutine. The list entries are changed in place, so callers see the new
 * batteryLevelNum values in the objects they passed in. An empty list sends no request and goes
 * straight to the flag check.
 */
suspend fun HomeFragment.updateBatteryInfo(sendSessionId: String, myDevicesList: ArrayList<HomeListInfo>) {
    for (i in 0 until myDevicesList.size) {
        var reqBatteryInfo = ReqBatteryInfo()

        // Only DoorCam3, DoorCam2, DoorCam and RemoBell entries reach the request, with camId
        // taken from deviceInfo's deviceId, so a null deviceInfo throws here; the other three
        // types shown go on to the next device.
        when (myDevicesList[i]) {
            is HomeListInfo.DoorCam3 -> {
                //リクエスト作成.
                reqBatteryInfo!!.camId = (myDevicesList[i] as? HomeListInfo.DoorCam3
                    )!!.deviceInfo!!.deviceId
            } // end case

            is HomeListInfo.DoorCam2 -> {
                reqBatteryInfo!!.camId = (myDevicesList[i] as? HomeListInfo.DoorCam2
                    )!!.deviceInfo!!.deviceId
            } // end case

            is HomeListInfo.DoorCam -> {
                reqBatteryInfo!!.camId = (myDevicesList[i] as? HomeListInfo.DoorCam
                    )!!.deviceInfo!!.deviceId
            } // end case

            is HomeListInfo.RemoBellS -> {
                continue
            } // end case

            is HomeListInfo.RemoBellW -> {
                continue
            } // end case

            is HomeListInfo.RemoBell -> {
                reqBatteryInfo!!.camId = (myDevicesList[i] as? HomeListInfo.RemoBell
                    )!!.deviceInfo!!.deviceId
            } // end case

            is HomeListInfo.Chime -> {
                continue
            } // end case
        } // end when

        //API実行.
        val responseBattery = homeViewModel.requestBatteryInfo(sendSessionId, reqBatteryInfo)

        //API実行後処理.
        if (responseBattery.type == "success") {
            // The success payload is cast to BatteryInfoResponse; a null payload, or a null
            // batteryLevel or level field reached in the chain below, throws through the !!
            // operators.
            val reponseBatteryRes = responseBattery.resData as BatteryInfoResponse?
            if (DebugFlags.enabled) Log.e("::HomeFragment::", "getBatteryLevelNum()")
            val batteryLevelNum: String

            // The levels are tried in order from level1 to level5, and the first one for which
            // getBatteryLevelNum returns true gives the number; for example, false for level1 and
            // true for level2 gives "2". When no test passes, the number is "5".
            if (getBatteryLevelNum(reponseBatteryRes!!.batteryLevel!!, reponseBatteryRes.level1!!)
            ) {
                batteryLevelNum = "1"
            } else if (getBatteryLevelNum(reponseBatteryRes.batteryLevel!!, reponseBatteryRes.level2!!)
            ) {
                batteryLevelNum = "2"
            } else if (getBatteryLevelNum(reponseBatteryRes.batteryLevel!!, reponseBatteryRes.level3!!)
            ) {
                batteryLevelNum = "3"
            } else if (getBatteryLevelNum(reponseBatteryRes.batteryLevel!!, reponseBatteryRes.level4!!)
            ) {
                batteryLevelNum = "4"
            } else if (getBatteryLevelNum(reponseBatteryRes.batteryLevel!!, reponseBatteryRes.level5!!)
            ) {
                batteryLevelNum = "5"
            } else if (reponseBatteryRes.numOfLevel!!.toInt() >= 5 &&
                getBatteryLevelNum(reponseBatteryRes.batteryLevel!!, reponseBatteryRes.level5!!)
            ) {
                batteryLevelNum = "5"
            } else {
                batteryLevelNum = "5"
            } // end if (getBatteryLevelNum()) .

            //リストに反映.
            for (c in myDevicesList.indices) {
                when (myDevicesList[c]) {
                    is HomeListInfo.DoorCam3 -> {
                        AppLog.d("HomeFragment", "BatteryInfo :: response => for-when => DoorCam3")
                        if (reqBatteryInfo!!.camId == (myDevicesList[c] as HomeListInfo.DoorCam3).deviceInfo!!.deviceId) {
                            AppLog.d("HomeFragment", "response => for-when => DoorCam3 => Equal! camId: " + reqBatteryInfo!!.camId + ", cmaInfo.camId: " + (myDevicesList[c] as HomeListInfo.DoorCam3).deviceInfo!!.deviceId)
                            (myDevicesList[c] as HomeListInfo.DoorCam3).batteryLevelNum = batteryLevelNum
                            break
                        }
                    }

                    is HomeListInfo.DoorCam2 -> {
                        AppLog.d("HomeFragment", "BatteryInfo :: response => for-when => DoorCam2")
                        if (reqBatteryInfo!!.camId == (myDevicesList[c] as HomeListInfo.DoorCam2).deviceInfo!!.deviceId) {
                            AppLog.d("HomeFragment", "response => for-when => DoorCam2 => Equal! camId: " + reqBatteryInfo!!.camId + ", cmaInfo.camId: " + (myDevicesList[c] as HomeListInfo.DoorCam2).deviceInfo!!.deviceId)
                            (myDevicesList[c] as HomeListInfo.DoorCam2).batteryLevelNum = batteryLevelNum
                            break
                        }
                    }

                    is HomeListInfo.DoorCam -> {
                        AppLog.d("HomeFragment", "BatteryInfo :: response => for-when => DoorCam")
                        if (reqBatteryInfo!!.camId == (myDevicesList[c] as HomeListInfo.DoorCam).deviceInfo!!.deviceId) {
                            AppLog.d("HomeFragment", "response => for-when => DoorCam => Equal! camId: " + reqBatteryInfo!!.camId + ", cmaInfo.camId: " + (myDevicesList[c] as HomeListInfo.DoorCam).deviceInfo!!.deviceId)
                            (myDevicesList[c] as? HomeListInfo.DoorCam)!!.batteryLevelNum = batteryLevelNum
                            break
                        }
                    }

                    is HomeListInfo.RemoBellS -> {
                        if (DebugFlags.enabled) Log.e("::HomeFragment::", "BatteryInfo :: response => for-when => RemoBellS or RemoBellW")
                        // continue skips the log below and moves to the next entry, since these
                        // types never get a request.
                        continue
                    }

                    is HomeListInfo.RemoBellW -> {
                        if (DebugFlags.enabled) Log.e("::HomeFragment::", "BatteryInfo :: response => for-when => RemoBellS or RemoBellW")
                        continue
                    }

                    is HomeListInfo.RemoBell -> {
                        AppLog.d("HomeFragment", "BatteryInfo :: response => for-when => RemoBell")
                        if (reqBatteryInfo!!.camId == (myDevicesList[c] as HomeListInfo.RemoBell).deviceInfo!!.deviceId) {
                            AppLog.d("HomeFragment", "response => for-when => RemoBell => Equal! camId: " + reqBatteryInfo!!.camId + ", cmaInfo.camId: " + (myDevicesList[c] as HomeListInfo.RemoBell).deviceInfo!!.deviceId)
                            (myDevicesList[c] as HomeListInfo.RemoBell).batteryLevelNum = batteryLevelNum
                            break
                        }
                    }

                    else -> {
                        if (DebugFlags.enabled) Log.e("::HomeFragment::", "BatteryInfo :: response => for-when => else...")
                        continue
                    }
                } // end when - close()
                if (DebugFlags.enabled) Log.e("::HomeFragment::", "BatteryInfo :: inner when - close()")
            } // end for - close()
            if (DebugFlags.enabled) Log.e("::HomeFragment::", "BatteryInfo :: inner loop1@ close()")
        } else {
            val mainHandler = Handler(Looper.getMainLooper())

            when (responseBattery.type) {
                "was_error" -> {
                    // Nothing to do for this result.
                }

                "network_error" -> {
                    // The flag is read after the loop to skip the RSSI refresh; this function only
                    // ever sets it to true.
                    apiErrorOccurred.set(true)
                    mainHandler.post(CheckNetworkRunnable(this, 0))
                }

                "http_error" -> {
                    apiErrorOccurred.set(true)
                    mainHandler.post(ApiErrorRunnable(this, responseBattery, 0))
                }
            }
            // Only network and HTTP errors end the device loop; a "was_error" result or any other
            // non-success type leaves the flag alone and goes on to the next device.
            if (responseBattery.type == "network_error" || responseBattery.type == "http_error") {
                break
            }
        } // end if - close().
    } // end for - close().
    // The flag is never cleared here, so a true value left from before this call also returns
    // early without an RSSI refresh.
    if (DebugFlags.enabled) Log.e("::HomeFragment::", "Battery Main loop@ close()")

    //一旦、何もせず終了.
    if (apiErrorOccurred.get()) return
    if (DebugFlags.enabled) Log.e("::HomeFragment::", "getAllRSSIInfo()")

    //RSSI情報取得処理用スレッドの1度起動.
    val ctx = mainActivity.applicationContext
    // The application context is cast to MyApplication to read prefs.prefKey, which becomes the
    // first argument of refreshRssiInfo.
    val myApplication = ctx as MyApplication
    val sendHomeListRssi = myApplication.prefs.prefKey
    // The job starts in a new scope and is not awaited, so this function returns at once while
    // refreshRssiInfo works on the list that now holds the new battery numbers.
    CoroutineScope(Dispatchers.IO).launch {
        refreshRssiInfo(sendHomeListRssi, myDevicesList)
    }
}
