package com.torlavio.remobell

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.CanceledException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import app.build.AppLog
import app.build.BuildConfig_DEBUG
import app.handlers.AppLifecycleTracker
import app.handlers.AppUtils
import app.prefs.ConnectivityCallback
import app.prefs.LoginPreferenceRepository
import app.prefs.NetworkLiveData
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.torlavio.remobell.model.Country
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean


class MyApplication : Application() {

    /**
     * Set in the constructor so the companion instance exists before onCreate; onCreate sets it
     * again.
     */
    init {
        Log.e("MyApplication", "MyApplication() - start")
        instance = this
    }

    /**
     * Returns the value last saved by the listener in initFcmPushToken, not a fresh request.
     */
    fun getPushToken() : String {
        var pushToken = prefs.fetchPushToken()
        Log.e("MyApplication", "getPushToken")
        return pushToken
    }

    /**
     * Built during construction, before onCreate and before the base context is attached.
     */
    @JvmField val prefs = LoginPreferenceRepository(this)

    companion object {
        @JvmStatic lateinit var instance : MyApplication

        @JvmStatic fun serverNameFromUrl(url: String?): String = getServerTypeByUrl(url ?: "")

        /** URL 에 따른 서버 종류(ex:KOR, USA ...) 가져오기 */
        @JvmStatic
        fun getServerTypeByUrl(url: String): String {
            // Exact, case-sensitive matches that must mirror getUrlByServerType; any other URL
            // gives an empty string.
            if (url.equals("https://was-usa.server.example:8443/HT/WAS")) {
                return "USA"
            }
            if (url.equals("https://wasdev-usa.server.example:8443/HT/WAS")) {
                return "USA DEV"
            }
            if (url.equals("https://was-kor.server.example:8443/HT/WAS")) {
                return "KOR"
            }
            if (url.equals("https://wasdev-kor.server.example:8443/HT/WAS")) {
                return "KOR DEV"
            }
            if (url.equals("https://was-deu.server.example:8443/HT/WAS")) {
                return "DEU"
            }
            if (url.equals("https://wasdev-gbr.server.example:8443/HT/WAS")) {
                return "GBR DEV"
            }
            return ""
        }

        // region :: older version (openApi, push, com/torlavio/remobell/*.java): the statics they call
        @JvmStatic fun getContext(): Context = instance
        @JvmStatic fun getAppContext(): Context = instance

        /** An id of this installation, made once and kept in pref_app; LoginActivity sends it at log-in. */
        @JvmStatic fun getAppUuid(): String {
            val prefs = instance.getSharedPreferences("pref_app", Context.MODE_PRIVATE)
            return prefs.getString("key_app_uuid", null)
                ?: java.util.UUID.randomUUID().toString().also { prefs.edit().putString("key_app_uuid", it).apply() }
        }

        private var cloudPassword = ""
        @JvmStatic fun getCloudPassword(): String = cloudPassword
        @JvmStatic fun setCloudPassword(password: String) { cloudPassword = password }
        // endregion
    }

    // 서버 URL 관련 변수들 (singleTon 전역변수로 선언)
    val serverUrl: String get() = resolveServerType() ?: ""

    /**
     * Null until onCreate finishes setting up the monitor.
     */
    var networkMonitor: NetworkLiveData? = null

    /** 국가별 접속할 끝단 서버(EndPoint) 설정 */
    fun resolveServerType(): String? {
        // With no stored server type, the SIM country is saved and a server type is derived from
        // it, and that type's URL is returned.
        // Otherwise the stored value is used as a server type name, and anything other than the
        // six known names yields an empty string.
        val memNo = prefs.getMemNo()
        val cellPhoneNo = prefs.getCellPhoneNo()

        if (cellPhoneNo.isNullOrEmpty()) {
            val simNationCode = getSimCountryCode()
            prefs.saveSessionId(simNationCode)
            prefs.saveSvrUrl(getServerTypeByCountryCode(simNationCode))
            return getUrlByServerType(prefs.cellPhoneNo)
        } else if (memNo.isEmpty()){
            return getUrlByServerType(cellPhoneNo)
        }

        return getUrlByServerType(memNo)
    }

    /** 국가별 코드 가져오기(ex: KR, US ...) */
    fun getSimCountryCode(): String {
        try {
            val tm = this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso: String? = tm.simCountryIso
            // Only a two-letter code is accepted, and Locale.US keeps uppercasing independent of
            // the device locale, so "kr" becomes "KR".
            if (simCountryIso != null && simCountryIso.isNotEmpty() && simCountryIso.length == 2) { // SIM default Country Code
                return simCountryIso.uppercase(Locale.US)
            }
            // The network country is not reliable on CDMA, so there only the SIM value counts.
            if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountryIso: String? = tm.networkCountryIso
                if (networkCountryIso != null && networkCountryIso.isNotEmpty() && networkCountryIso.length == 2) { // Current Country Code.
                    return networkCountryIso.uppercase(Locale.US)
                }
            }
        } catch (e: java.lang.Exception) {
            // Any failure, such as a device without telephony, falls through to the empty result.
            e.printStackTrace()
        }
        return ""
    }

    /** 서버 종류(ex:KOR, USA ...) 에 따른 URL 가져오기 */
    private fun getUrlByServerType(serverType: String) : String {
        return when (serverType) {
            "KOR" -> "https://was-kor.server.example:8443/HT/WAS"
            "USA" -> "https://was-usa.server.example:8443/HT/WAS"
            "DEU" -> "https://was-deu.server.example:8443/HT/WAS"
            "GBR DEV" -> "https://wasdev-gbr.server.example:8443/HT/WAS"
            "USA DEV" -> "https://wasdev-usa.server.example:8443/HT/WAS"
            "KOR DEV" -> "https://wasdev-kor.server.example:8443/HT/WAS"
            else -> { "" }
        }
    }

    /**
     * A country code maps to a server code through Country().countries, and the server code maps
     * to a type. A code that is not listed gives "uswe1" and so "USA", and any server code other
     * than "apne2" or "euce1" also gives "USA".
     */
    fun getServerTypeByCountryCode(receiveCountryCode: String): String {
        if(BuildConfig_DEBUG) Log.e("::MyApplication::","[getServerTypeByCountryCode]:$receiveCountryCode")
        var isExistCode = false
        var serverCode = ""
        if(receiveCountryCode.isNotEmpty()){
            if(receiveCountryCode.equals("")){
                serverCode = "use1"
            }
        }
        val countryList = Country().countries as ArrayList<com.torlavio.remobell.model.CountryItem>
        for (country in countryList) {
            // The match is exact and case-sensitive against the uppercased code, and the first
            // listed match wins.
            if (receiveCountryCode.equals(country.countryCode)) {
                serverCode = country.server
                isExistCode = true
                break
            }
        }
        if(!isExistCode){
            serverCode = "uswe1"
        }
        if(BuildConfig_DEBUG) Log.e("::MyApplication::",AppUtils.concatThree("[serverCode]", serverCode, "message"))

        var curServerType = "USA"
        when (serverCode) {
            "apne2" -> // 서울(한국)
                curServerType = "KOR"

            "uswe1" -> // 미국
                curServerType = "USA"

            "euce1" -> // 독일
                curServerType = "DEU"
        }
        return curServerType
    }

    private var mInstance = AtomicBoolean(false)

    lateinit var life: AppLifecycleTracker

    override fun onCreate() {
        super.onCreate()
        Log.e("MyApplication", "onCreate()")

        // Starts disabled; it is only switched on by a 5001 or 5002 push that arrives while this
        // app is in the foreground.
        life = AppLifecycleTracker().apply { enabled = AtomicBoolean(false) }
        // Registered in onCreate so that every activity started afterwards is tracked as
        // lastActivity.
        registerActivityLifecycleCallbacks(life)

        instance = this

        try {
            // Startup continues on failure, but FirebaseMessaging.getInstance in initFcmPushToken
            // then throws.
            FirebaseApp.initializeApp(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // 전역 fcm 수신용 BroadcastReceiver 등록
        registerReceiver(fcmReceiver, IntentFilter("PushBroadcast"),
            Context.RECEIVER_NOT_EXPORTED)


        // 알림채널 설정
        initNotificationChannel()
        // fcm 푸시 토큰
        initFcmPushToken()

        // network connection monitor 세팅
        val monitor = NetworkLiveData()
        monitor.connectivityManager =
            this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        monitor.networkCallback = ConnectivityCallback(0, monitor)
        // The monitor is published only after its manager and callback are set.
        networkMonitor = monitor
    }

    /**
     * Not called on production devices, so the receiver normally stays registered for the life of
     * the process.
     */
    override fun onTerminate() {
        super.onTerminate()
        unregisterReceiver(fcmReceiver)
    }

    // region :: Notification Channel - 알림채널 표시
    /** 1. notification channel 설정 */
    private fun initNotificationChannel() {
        AppLog.log("MyApplication", "initNotificationChannel() - start")
        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = this.getString(R.string.default_notification_channel_id)
        val channelName = this.getString(R.string.default_notification_channel_name)
        val notificationChannel = NotificationChannel(
            channelId, channelName,
            NotificationManager.IMPORTANCE_HIGH
        )

        // 중요도에 따른 설정
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        // Safe on every start: for an existing id only the name is updated, so the light and
        // vibration settings apply only when the channel is first created.
        notificationManager.createNotificationChannel(notificationChannel) // Notification Channel 생성
        AppLog.log("MyApplication", "initNotificationChannel() - end")
    }
    // endregion


    /** 2. fcm pushToken 가져오기 */
    fun initFcmPushToken() {
        Log.e("MyApplication", "initFCMPushToken() - start")
        // Asynchronous, so the token is saved after this method has returned.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) return@addOnCompleteListener
            val pushToken = it.result

            // 2.1 가져온 pushToken 저장
            prefs.saveCountryCode(pushToken) //registered pushToken
        }
        Log.e("MyApplication", "initFCMPushToken() - end")
    }

    // 3. 전역 fcm 수신용 object BroadcastReceiver 설정
    private val fcmReceiver = object : BroadcastReceiver() {
        // Registered as not exported, so only this app's own "PushBroadcast" intents arrive here.
        // A missing code becomes "null", which matches no branch and does nothing.
        override fun onReceive(context: Context, intent: Intent) {
            // Intent 클래스는 하나의 액티비티(application component)가 다른 액티비티를 호출(startActivity(intent))할 때 액티비티 간의 연결을 해주는 기능을 한다.
            // Intent 클래스는 인텐트를 기술하는 다양한 정보를 담고 있으며,
            // 안드로이드는 이 정보를 이용해서 인텐트를 해석한다.
            // 액티비티 클래스는 startActivity() 메서드로 인텐트를 실행 시킨다.
            // 주요 정보는 무슨 동작을 할 것인가를 나타내는 작업(action)과 이 작업을 할 데이터(data)가 주 요소이다.
            if(intent.action.equals("PushBroadcast")){
                val receive_pushCode = intent.getStringExtra("PushBroadcastExtraMsg_code").toString()
                val receive_pushCamId = intent.getStringExtra("PushBroadcastExtraMsg_camid").toString()
                when(receive_pushCode){
                    "1003" -> {
                        /* 다른폰 유저 삭제 1003 */
                        if(BuildConfig_DEBUG) Log.e("::MyApplication::","[fcmOnReceive] msg(pushCode) 1003 user Del")
                    }
                    "1005" -> {
                        // 매니지먼트 -> 등록된 시청자 삭제 (viewer Out)
                        AppLog.log("MyApplication", "[fcmOnReceive] msg(pushCode) 1005 user Out")

                        // 가장 최근 activity 확인
                        val className = life.lastActivity.localClassName

                        AppLog.log("MyApplication", "[userOut()] className: $className")
                        AppUtils.logBool("className.contains(MainActivity): ", "MyApplication", className.contains("MainActivity"))
                        // Entry and main screens stay open, and so does any class whose name
                        // contains one of these words; any other top activity is finished before
                        // the dialog is shown.
                        if (className.contains("StartActivity")
                            ||className.contains("SignUpActivity")
                            ||className.contains("LogInActivity")
                            || className.contains("MainActivity")){
                            // nothing
                        } else {
                            // 가장 최근 Activity finish
                            AppLog.log("MyApplication", "lastActivity finished()...lastActivity is ${life.lastActivity}")
                            life.lastActivity.finish()
                        }

                        if(BuildConfig_DEBUG) Log.e("::MyApplication::","popUpAlertDialog")

                        val contextMa : Context = this@MyApplication

                        val param2 = Bundle()
                        param2.putString(
                            "PushBroadcastExtraMsg_id",
                            resources.getString(R.string.viewers_management_removed_from_viewers)
                        )

                        val intentDialog = Intent(contextMa, MyAlertDialogActivity::class.java)
                        intentDialog.putExtras(param2)

                        // The flags are distinct bits, so + equals a bitwise or. Extras are not
                        // part of PendingIntent identity, and ONE_SHOT cancels it after one send,
                        // so each 1005 push builds a fresh one.
                        val pendingIntent = PendingIntent.getActivity(contextMa, 0, intentDialog, PendingIntent.FLAG_IMMUTABLE + PendingIntent.FLAG_ONE_SHOT)

                        try {
                            // PendingIntent를 실행합니다.
                            pendingIntent.send()
                        } catch(ce : CanceledException) {
                            // If the intent was cancelled, the dialog is not shown and the failure
                            // is only logged.
                            ce.printStackTrace()
                            if(BuildConfig_DEBUG) Log.e("::MyApplication::", AppUtils.concatThree("[PendingIntent.CanceledException] e.getMessage: ", ce.message, "message"))
                        }
                    }
                    "4008" -> {
                        if(BuildConfig_DEBUG) Log.e("::MyApplication::","fcmOnReceive:$receive_pushCode")
                        val closeLiveIntent = Intent("PUSH_CODE_BROADCAST")
                        // Code and camId are forwarded as text, and each is "null" when its extra
                        // was missing.
                        closeLiveIntent.putExtra("code",receive_pushCode.toString())
                        closeLiveIntent.putExtra("camId",receive_pushCamId.toString())
                        sendBroadcast(Intent(closeLiveIntent))
                    }
                    "5001", "5002" -> {
                        if(BuildConfig_DEBUG) Log.e("::MyApplication::", "[fcmOnReceive] CODE_5001_EVENT_PRI || CODE_5002_BELL")
                        var packageName: String? = null
                        val manager : ActivityManager =
                            applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        for (rap in manager.runningAppProcesses) {
                            AppLog.log("MyApplication", "[fcmOnReceive] processName:${rap.processName} importance:${rap.importance}")
                            // Only this app's processes in the foreground count; contains also
                            // matches process names with suffixes after the package name.
                            if (rap.processName.contains("com.torlavio.remobell")
                                && rap.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                packageName = rap.processName
                                AppUtils.logTwo("packageName:", packageName, "MyApplication")
                                break
                            }
                        }
                        // Nothing happens when the app is not in the foreground, and the tracker
                        // is never reset to false here.
                        if (packageName == null || packageName.isEmpty()) {
                            // nothing
                        } else {
                            life.enabled.set(true)
                        }
                    }
                }
            }
        }
    }

    // region :: older version (com/torlavio/remobell/*.java): the members its screens call
    /** HomeActivity as the application calls it back when it resumes. */
    interface HomeScreen {
        fun loadProfile()
        fun showNetworkError()
    }

    private var olderTopActivity: android.app.Activity? = null
    private var olderHome: HomeScreen? = null
    private var olderNotiCode: String? = null

    fun setCurrentActivity(activity: android.app.Activity?) { olderTopActivity = activity }
    fun setHomeActivity(home: HomeScreen?) { olderHome = home }
    fun setNotiCode(code: String?) { olderNotiCode = code }

    /** The push code HomeActivity was opened with ("1005": removed from the viewers); handed out once. */
    fun getLoginCode(): String? = olderNotiCode.also { olderNotiCode = null }

    /** HomeActivity resumed with a member logged in: it loads its profile and lists, or shows the network error. */
    fun onHomeResume() {
        val home = olderHome ?: return
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            if (olderHome !== home) return@post
            if (cm.activeNetwork == null) home.showNetworkError() else home.loadProfile()
        }
    }

    /** Opens the older live view (LiveCctvActivity) of a camera (cam_id or MAC) with the stream the server gives. */
    fun startLiveView(camera: String) {
        val info = com.torlavio.openApi.OpenApi.getCameraList()?.firstOrNull { it.name == camera || it.uid == camera }
        Thread {
            val stream = com.torlavio.openApi.OpenApi.getStreamUrl(info?.name ?: camera)?.streamUrl
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                if (stream?.url == null) {
                    android.widget.Toast.makeText(this, R.string.common_try_again, android.widget.Toast.LENGTH_SHORT).show()
                    return@post
                }
                val intent = Intent(this, LiveCctvActivity::class.java)
                    .putExtra("StreamUrlInfo", stream).putExtra("live_view", true)
                    .putExtra("msg_camid", info?.name ?: camera).putExtra("msg_cam_model", info?.productCode)
                    .putExtra("msg_cam_nm", info?.macAddress)
                // from the older screen in front (LoginActivity, SettingActivity, SysInfoActivity...) or as a new task
                olderTopActivity?.startActivity(intent) ?: startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }.start()
    }
    // endregion

    // region :: older registration and live view (old2): the device's Wi-Fi for RegCamConnectWifiNewActivity, the live screen
    private var olderConnectWifiActivity: RegCamConnectWifiNewActivity? = null
    private var olderLiveActivity: LiveCctvActivity? = null
    private var deviceApCallback: ConnectivityManager.NetworkCallback? = null

    fun setRegCamConnectWifiNewActivity(activity: RegCamConnectWifiNewActivity?) { olderConnectWifiActivity = activity }
    fun setLiveActivity(activity: LiveCctvActivity?) { olderLiveActivity = activity }

    /** Joins the device's own Wi-Fi (its AP name, open network) for this app; once joined, the waiting screen goes on to its registration step. */
    fun connectDeviceAp(name: String?) {
        stopDeviceApConnect()
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = android.net.NetworkRequest.Builder().addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && name != null) {
            request.setNetworkSpecifier(android.net.wifi.WifiNetworkSpecifier.Builder().setSsid(name).build())
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: android.net.Network) {
                cm.bindProcessToNetwork(network)
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    olderConnectWifiActivity?.openRegistration()
                }
            }
        }
        deviceApCallback = callback
        cm.requestNetwork(request.build(), callback)
    }

    /** Stops asking for the device's Wi-Fi (leaves it if joined). */
    fun stopDeviceApConnect() {
        val callback = deviceApCallback ?: return
        deviceApCallback = null
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.bindProcessToNetwork(null)
        try { cm.unregisterNetworkCallback(callback) } catch (e: IllegalArgumentException) { }
    }

    /** After the device took its Wi-Fi settings: the app's traffic goes back to the phone's own network. */
    fun releaseNetwork() = stopDeviceApConnect()

    /** The device restarts onto the home Wi-Fi: the link to its AP is over, so the app leaves it. */
    fun clearCameraState() {
        olderConnectWifiActivity = null
        stopDeviceApConnect()
    }
    // endregion
}
