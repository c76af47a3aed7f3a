/*
 * Logs into the device with the verification code and retries every 5 seconds until login
 * succeeds. The only exception is a password error, which posts false at once. After login it
 * reads the device's current Wi-Fi configuration and overwrites the mode, SSID, security and key
 * fields. It then writes the configuration back and logs out. Every return path posts exactly one
 * value to wifiConfigResult.
 */
package app.registration

import android.text.TextUtils
import android.util.Log
import app.build.AppLog
import app.build.DebugFlags
import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30
import com.hikvision.netsdk.NET_DVR_WIFI_CFG
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import java.util.Arrays
import kotlinx.coroutines.delay

internal suspend fun setWifiConfigCoroutine(verify_code: String, tcpViewModel: TcpViewModel, ssid: String, pass: String) {
    if (DebugFlags.enabled) Log.e("::TcpViewModel::", "verifyCode:***")
    //ログイン情報設定
    val m_strLoginInfo = NET_DVR_DEVICEINFO_V30()
    var iLogID = -1
    //新しいログインを登録
    while (true) {
        // Login uses fixed connection details; only the verification code varies per call.
        iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30("192.168.8.1", 8000, "admin", verify_code, m_strLoginInfo)
        Log.i("TcpViewModel", "tcpViewModel::NET_DVR_Login_V30 iLogID = $iLogID")
        if (iLogID >= 0) {
            break
        }
        else {
            tcpViewModel.logLastError()
            // A wrong verification code never logs in: it ends with the failure result.
            if (HCNetSDK.getInstance().NET_DVR_GetLastError() == HCNetSDK.NET_DVR_PASSWORD_ERROR) {
                tcpViewModel.wifiConfigResult.postValue(false)
                return
            }
        }
        //5000ミリ秒スリープ状態にして再試行
        try {
            // Coroutine cancellation surfaces here as CancellationException, not
            // InterruptedException, so the catch leaves cancellation to end the loop.
            delay(5000L)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    //Wi-Fi設定の構成を受け取る
    val m_strWifiCfg = NET_DVR_WIFI_CFG()
    // The fetched structure is reused for the write, so fields not overwritten below keep the
    // device's current values.
    val isSuccess = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(iLogID, 307, -1, m_strWifiCfg)

    if (!isSuccess) {
        tcpViewModel.logLastError()
        // Logs out before returning so the session opened above is not left open.
        HCNetSDK.getInstance().NET_DVR_Logout_V30(iLogID)
        //失敗
        //エラーコードprintout
        tcpViewModel.wifiConfigResult.postValue(false)
        return
    }
    AppLog.log("TcpViewModel", "NET_DVR_GetDVRConfig is Successful")
    //Wifiパスワードを設定
    m_strWifiCfg.dwMode = 0
    // Zero-filling first means a shorter SSID leaves no trailing bytes from the previous value.
    Arrays.fill(m_strWifiCfg.sEssid, 0.toByte()); //initialize
    val ssidBytes = ssid.toByteArray()
    System.arraycopy(ssidBytes, 0, m_strWifiCfg.sEssid, 0, ssidBytes.size)
    // With an empty password, security becomes 0 and the key buffer is left as fetched.
    if (TextUtils.isEmpty(pass)) {
        m_strWifiCfg.dwSecurity = 0
    } else {
        m_strWifiCfg.dwSecurity = 4
        val keyBytes = pass.toByteArray()
        Arrays.fill(m_strWifiCfg.wpa_psk.sKeyInfo, 0.toByte()); //initialize
        System.arraycopy(keyBytes, 0, m_strWifiCfg.wpa_psk.sKeyInfo, 0, keyBytes.size)
    }
    //Wi-Fi設定を設定
    val isSuccessSet = HCNetSDK.getInstance().NET_DVR_SetDVRConfig(iLogID, 306, -1, m_strWifiCfg)

    //Log Out from the device
    HCNetSDK.getInstance().NET_DVR_Logout_V30(iLogID)

    if (!isSuccessSet) {
        //失敗
        //エラーコードprintout
        tcpViewModel.logLastError()
        tcpViewModel.wifiConfigResult.postValue(false)
        return
    }
    //success
    AppLog.log("TcpViewModel", "runEzvizApi is Successful")
    tcpViewModel.wifiConfigResult.postValue(true)
}
