/*
 * Hosts the main screen: a bottom bar with three tabs that switch between home, shop and account
 * fragments, which all stay added and are only shown or hidden. On creation it reads push extras,
 * builds the two view models, adds the fragments once, registers a push broadcast receiver, binds
 * the tab views, subscribes to view-model results, asks for notification permission and requests
 * notice links. Each resume sends the user to StartActivity when the stored svrUrl is empty, and
 * otherwise refreshes the device stream data. Push codes 5001 and 5002 arriving through
 * onNewIntent start a streaming-availability request through HomeViewModel.
 */
package com.torlavio.remobell

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.torlavio.remobell.databinding.ActivityMainBinding
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.auth.account.AccountFragment
import com.torlavio.remobell.ui.home.HomeFragment
import com.torlavio.remobell.ui.shop.ShopFragment
import com.torlavio.remobell.ui.streaming.LivePlayerActivity
import app.prefs.MessageDialog
import app.event.action.DialogLeftClickHandler
import app.event.action.ObserverWrapper
import app.handlers.MainActivityObserver
import app.handlers.MainClickListener
import app.device.HomeViewModel
import app.live.LiveViewModel
import app.build.DebugFlags as AppDebug
import app.build.AppLog
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : AppCompatActivity() {
    lateinit var mainActivity : MainActivity
    lateinit var app : MyApplication

    // 전역 변수
    var camId = ""
    /**
     * Together with camId, holds the launch push extras; both are set only when onCreate finds
     * both extras non-empty, otherwise they stay empty.
     */
    var code = ""
    /**
     * Set to true in onCreate when the launch intent carried a push, and reset to false by
     * startLiveViewFromPush2 before it acts; AtomicBoolean makes each get and set atomic.
     */
    val pendingPushStream = AtomicBoolean(false)
    @JvmField var pushCamId = ""

    // 백버튼 2회 처리
    private var lastBackPressTime: Long = 0L

    // LivePlayerActivity
    lateinit var playerActivity : Intent

    //--------------------------------
    lateinit var binding          : ActivityMainBinding

    /**
     * One factory serves both ViewModelProvider lookups in onCreate.
     */
    private val viewModelFactory : MyViewModelFactory = MyViewModelFactory()
    lateinit var viewModel         : HomeViewModel
    private lateinit var liveViewModel     : LiveViewModel

    //--------------------------------
    private lateinit var shopFragment    : ShopFragment
    private lateinit var homeFragment    : HomeFragment
    private lateinit var accountFragment : AccountFragment

    // 현재 탭 상태 추적
    private var currentTab = "home"

    /**
     * Builds and shows a MessageDialog for the given activity with the message text, dialogType 1
     * and the edit field turned off; the action is handed to DialogLeftClickHandler together with
     * the dialog itself.
     */
    companion object { fun showConfirmDialog(activity: MainActivity, message: String, action: () -> Any?) {
        MessageDialog(activity).apply {
            messageText = message
            dialogType = 1
            editTextEnabled = false
            resultCallback = DialogLeftClickHandler(this, action, 4)
            show()
        }
    } }

    //--------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e( "MainActivity", "onCreate()")
        // Self-reference, later used to build the player intent and to finish on a double back
        // press.
        mainActivity = this
        // The cast throws ClassCastException if the application object is not a MyApplication.
        app = this.applicationContext as MyApplication
        
        // MyType.SHOW_LOG
        Log.e( "MainActivity", "MyType.SHOW_LOG: " + AppDebug.enabled)

        // 푸시 메시지에서 실행시 처리
        val camIdextra = intent.getStringExtra("camid") ?: ""
        val codeExtra = intent.getStringExtra("code") ?: ""
        // Both extras must be non-empty; if either is missing, camId, code and pendingPushStream
        // keep their defaults.
        if (camIdextra.isNotEmpty() && codeExtra.isNotEmpty() ) {
            code = codeExtra
            camId = camIdextra
            pendingPushStream.set(true)

            Log.e( "MainActivity", "[MainActivity::onCreate()] camId: $camId, code: $code" )
        }

        // 스트리밍 액티비티 인텐트 세팅
        playerActivity = Intent(mainActivity, LivePlayerActivity::class.java)

        // 뷰모델 세팅
        viewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        // Using this activity as owner means a configuration change returns the same view model
        // instances instead of new ones.
        liveViewModel = ViewModelProvider(this, viewModelFactory).get(LiveViewModel::class.java)

        // 뷰바인딩 세팅
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 1) Fragment 인스턴스 생성
        homeFragment    = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() ?: HomeFragment()
        shopFragment = supportFragmentManager.fragments.filterIsInstance<ShopFragment>().firstOrNull() ?: ShopFragment()
        accountFragment = supportFragmentManager.fragments.filterIsInstance<AccountFragment>().firstOrNull() ?: AccountFragment()

        // 2) 최초 로딩 시에만 add
        if (savedInstanceState == null) {
            // Runs only on first creation, because on restore the manager re-adds the saved
            // fragments itself and adding again would stack duplicates in the container.
            supportFragmentManager.commit {
                add(R.id.nav_host_fragment, homeFragment, null)
                add(R.id.nav_host_fragment, shopFragment, null)
                add(R.id.nav_host_fragment, accountFragment, null)

                // Home stays the visible tab, matching the initial currentTab value of "home".
                hide(shopFragment)
                hide(accountFragment)
            }
        }

        // 푸시알림 브로드캐스트 리시버 등록
        val filter = IntentFilter("PUSH_CODE_BROADCAST")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver; the
        // registration is undone in onDestroy.
        registerReceiver(
            pushCodeReceiver,
            filter,
            Context.RECEIVER_NOT_EXPORTED
        )

        // 색상
        val Grey700 = ContextCompat.getColor(this, R.color.grey_700)
        val Primary = ContextCompat.getColor(this, R.color.primary_color)

        // These tints must be set before any selectTab call, since selectTab reads them for every
        // tab.
        tintGrey = ColorStateList.valueOf(Grey700)
        tintPrimary = ColorStateList.valueOf(Primary)

        /* bottom menu */
        val navHome = findViewById<LinearLayout>(R.id.btn_home)!!
        val navShop = findViewById<LinearLayout>(R.id.btn_shop)!!
        val navAccount = findViewById<LinearLayout>(R.id.btn_account)!!

        // Each button gets its own MainClickListener holding this activity and the index 1, 2 or
        // 3.
        navHome.setOnClickListener(MainClickListener(this, 1))
        navShop.setOnClickListener(MainClickListener(this, 2))
        navAccount.setOnClickListener(MainClickListener(this, 3))

        // Create a GradientDrawable
        val gradient = findViewById<LinearLayout>(R.id.gradient)!!
        // Vertical gradient from fully transparent at the top to black with alpha 10 of 255 at the
        // bottom.
        gradient.setBackground(GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.TRANSPARENT, // 그림자 시작부분 (위쪽)
                Color.argb(10, 0, 0, 0) // 그림자 끝부분 (아래쪽), 낮은 투명도
            )
        ))
        // iv_home, tv_home
        homeIcon = findViewById<ImageView>(R.id.iv_home)!!
        // selectTab recolours these six views, so they must be bound before a tab can be selected.
        shopIcon = findViewById<ImageView>(R.id.iv_shop)!!
        accountIcon = findViewById<ImageView>(R.id.iv_account)!!
        homeLabel = findViewById<TextView>(R.id.tv_home)!!
        shopLabel = findViewById<TextView>(R.id.tv_shop)!!
        accountLabel = findViewById<TextView>(R.id.tv_account)!!

        // 뷰모델 초기화
        initViewModel()

        // Prompts only when POST_NOTIFICATIONS is not yet granted.
        askPermission()

        // Notice links are requested once per creation, not on every resume.
        getNotiLinkList()
    }

    // 전역 변수로 추가
    private lateinit var homeIcon:      ImageView
    private lateinit var shopIcon:      ImageView
    private lateinit var accountIcon:   ImageView
    private lateinit var homeLabel:     TextView
    private lateinit var shopLabel:     TextView
    private lateinit var accountLabel:  TextView

    private lateinit var tintGrey: ColorStateList
    private lateinit var tintPrimary: ColorStateList


    /**
     * Registered as a property initializer so it exists before the activity is started, as
     * registerForActivityResult requires; the callback is empty, so returned results are ignored.
     */
    val liveViewLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

    //--------------------------------------------------------------------------------
    // 권한(POST_NOTIFICATIONS)
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            Log.e("MainActivity", "isGranted = true")
        } else {
            Log.e("MainActivity", "Permission denied")
        }
    }

    /**
     * The result of the request goes to permissionLauncher, which only logs it.
     */
    private fun askPermission() {
        Log.e("MainActivity", "askPermission()")
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    //--------------------------------------------------------------------------------
    override fun onDestroy() {
        if (AppDebug.enabled) Log.e("::MainActivity::", "onDestroy()")
        super.onDestroy()
        // Balances the registerReceiver call made in onCreate.
        unregisterReceiver(pushCodeReceiver)
    }

    //--------------------------------------------------------------------------------
    override fun onStart() {
        super.onStart()
        Log.e( "MainActivity", "onStart()")
    }

    //--------------------------------------------------------------------------------
    override fun onResume() {
        super.onResume()
        Log.e( "MainActivity", "onResume()")

        // 로그인 아이디 가져와 세팅
        val loginIdPref = app.prefs.svrUrl
        Log.e("MainActivity", "loginIdPref:$loginIdPref")

        // loginId 세팅, 로그인 페이지로 이동
        if (app.prefs.svrUrl.isEmpty()){
            AppLog.log("MainActivity", "[onResume] loginIdPref is Empty.")
            if (AppDebug.enabled) Log.e("::MainActivity::", "MainActivity => startStartActivity()")
            startActivity(Intent(this, StartActivity::class.java).apply { setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP) })
            finish()
            return
        }

        // 디바이스 정보 호출
        AppLog.log("MainActivity", "getDevicesList()")
        // Runs on every resume, including returning from another activity, so the device stream
        // data is fetched again each time.
        val sessionId = app.prefs.prefKey
        // The session id is masked in the log output.
        Log.e("MainActivity", "[getDevicesList()]sessionId: ***")
        viewModel.fetchStreamUrl(sessionId,"all")
    }

    //--------------------------------------------------------------------------------
    override fun onStop() {
        if (AppDebug.enabled) Log.e("::MainActivity::", "onStop()")
        super.onStop()
    }

    //--------------------------------------------------------------------------------
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()

        // A tab value other than the three known ones leads to no further action here.
        when (currentTab) {
            "home" -> {
                if (AppDebug.enabled) Log.e("::MainActivity::", "HomeFragment::startOnBack()")
                // 2초 이내에 두 번 이상 백버튼이 눌렸는지 체크함
                if ( System.currentTimeMillis() - lastBackPressTime > 2000 ) {
                    Toast.makeText(this,
                        resources.getString(R.string.close_toast),Toast.LENGTH_SHORT).run {show()}
                }

                // ms 단위, 2초 이내
                // 첫번째 버튼 누를때는 수행되지 않고 2초 이내에 두 번 이상 버튼 누를시 앱 종료됨
                if ( System.currentTimeMillis() - lastBackPressTime < 2000 ) {
                    mainActivity.finish()
                }

                // 현재 시간 저장
                lastBackPressTime = System.currentTimeMillis()
            }

            "shop" -> {
                // 이전 탭(예: 홈)으로
                selectTab("home")
            }
            "account" -> {
                // 이전 탭(예: 홈)으로
                selectTab("home")
            }
        }
    }

    //--------------------------------------------------------------------------------
    override fun onPause() {
        if (AppDebug.enabled) Log.e("::MainActivity::", "onPause()")
        super.onPause()
    }

    //--------------------------------------------------------------------------------
    override fun onNewIntent(intent: Intent) {
        if (AppDebug.enabled) Log.e("::MainActivity::", "onNewIntent")

        // Only intents carrying extras are examined; the base class is called either way.
        if (intent.extras != null) {
            // 푸시 메세지 수신시 동작한다
            val camId = intent.getStringExtra("camid").toString()
            val code = intent.getStringExtra("code").toString()

            Log.e( "MainActivity", "[onNewIntent]camId:$camId, code:$code")
            // camid, code 정보가 정상이면,
            if (camId.isNotEmpty() && code.isNotEmpty()) {
                // 1005 is only logged, 5001 and 5002 start the streaming check, and any other code
                // is ignored.
                when(code) {
                    "1005"->{
                        Log.e( "MainActivity", "### ### ### [onNewIntent] code is 1005 ### ### ###" )
                    }
                    // 스트리밍 요청
                    "5001"->{
                        Log.e( "MainActivity", "### ### ### [onNewIntent] code is 5001_PIR or 5002_BELL ### ### ###" )

                        startLiveViewFromPush2(camId, code)
                    }
                    "5002"->{
                        Log.e( "MainActivity", "### ### ### [onNewIntent] code is 5001_PIR or 5002_BELL ### ### ###" )

                        startLiveViewFromPush2(camId, code)

                    }
                }
            }
        }
        // setIntent is not called, so the intent property still returns the launch intent rather
        // than this one.
        super.onNewIntent(intent)
    }

    //--------------------------------------------------------------------------------
    //ViewModel 초기화
    private fun initViewModel() {
        if (AppDebug.enabled) Log.e("::MainActivity::", "initViewModel()")

        // Each source is observed with this activity as lifecycle owner, and each
        // MainActivityObserver gets a different second argument, 0 through 5, to tell the sources
        // apart.
        viewModel.loading.observe(this, ObserverWrapper(6, MainActivityObserver(this, 0)))

        viewModel.rssiResult.observe(this, ObserverWrapper(6, MainActivityObserver(this, 1)))

        viewModel.streamingResult.observe(this, ObserverWrapper(6, MainActivityObserver(this, 2)))

        viewModel.streamUrlResult.observe(this, ObserverWrapper(6, MainActivityObserver(this, 3)))

        viewModel.batteryResult.observe(this, ObserverWrapper(6, MainActivityObserver(this, 4)))

        liveViewModel.initConfigResult.observe(this,  ObserverWrapper(6, MainActivityObserver(this, 5)))

    }

    //--------------------------------------------------------------------------------
    // 푸시 처리
    //--------------------------------------------------------------------------------
    // BroadcastReceiver 정의
    private val pushCodeReceiver = object : BroadcastReceiver() {
        // Only the action registered in onCreate is handled; the four known codes are logged and
        // nothing else happens.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "PUSH_CODE_BROADCAST") {
                // A missing extra turns into "null" and falls to the else branch.
                val code = intent.getStringExtra("code").toString()
                when (code) {
                    "5001"->{
                        if (AppDebug.enabled) Log.e("::MainActivity::", "[pushCodeReceiver] \$\$\$ \$\$\$ \$\$\$ code \$\$\$ \$\$\$ \$\$\$ => $code")
                    }

                    "5002"->{
                        if (AppDebug.enabled) Log.e("::MainActivity::", "[pushCodeReceiver] \$\$\$ \$\$\$ \$\$\$ code \$\$\$ \$\$\$ \$\$\$ => $code")
                    }

                    "1005"->{
                        if (AppDebug.enabled) Log.e("::MainActivity::", "[pushCodeReceiver] ### ### code ### ### => 1003 || 1005")
                    }

                    "1003"->{
                        if (AppDebug.enabled) Log.e("::MainActivity::", "[pushCodeReceiver] ### ### code ### ### => 1003 || 1005")
                    }

                    else -> return
                }
            }
        }
    }


    // PIR:5001, Bell:5002 정보를 전달한다.
    fun startLiveViewFromPush2(camId: String, code: String) {
        if (AppDebug.enabled) Log.e("::MainActivity::", "startLiveViewFromPush()")
        // The pending flag is cleared even when the arguments fail the checks below.
        pendingPushStream.set(false)

        if (camId.isNotEmpty() && code.isNotEmpty()) {
            // Only codes 5001 and 5002 lead to the availability request.
            if( code == "5001" || code == "5002" ) {
                startCanBeStreamingFromPush(camId)
            }
        }
    }

    // 스트리밍 가능 확인
    private fun startCanBeStreamingFromPush(camId: String) {
        if (AppDebug.enabled) Log.e("::MainActivity::", "startCanBeStreamingFromPush()")
        // 스트리밍 가능 확인
        val memNo = app.prefs.countryCode
        val sessionId: String = app.prefs.prefKey

        viewModel.reqCanBeStreamingFromPush(memNo, sessionId, camId)
    }

    private fun getNotiLinkList() {
        if (AppDebug.enabled) Log.e( "::MainActivity::", "getNotiLinkList()" )
        val sessionId: String = app.prefs.prefKey

        // The stored session key is the only input to the notice-link request.
        viewModel.reqNotiLinks(sessionId)
    }

    /**
     * Returns whatever selectTab returns, which is Unit.
     */
    fun startOnBackFromInformationFragment() = selectTab("home")

    fun selectTab(tag: String) {
        // currentTab is what onBackPressed checks to decide between the double-press exit and
        // going back to home.
        currentTab = tag
        // 1) 모든 아이템을 ‘선택 안 된 상태’로 리셋 (회색)
        listOf(
            Pair(homeIcon,    homeLabel),
            Pair(shopIcon, shopLabel),
            Pair(accountIcon, accountLabel)
        ).forEach { (img, txt) ->
            img.imageTintList = tintGrey
            // This setTextColor overload takes the ColorStateList, so label and icon share one
            // tint object.
            txt.setTextColor(tintGrey)
        }

        // 2) 현재 선택된 탭만 브랜드 색상
        when (tag) {
            "home" -> {
                homeIcon.imageTintList = tintPrimary
                homeLabel.setTextColor(tintPrimary)
            }
            "shop" -> {
                shopIcon.imageTintList = tintPrimary
                shopLabel.setTextColor(tintPrimary)
            }
            "account" -> {
                accountIcon.imageTintList = tintPrimary
                accountLabel.setTextColor(tintPrimary)
            }
        }

        // 3) Fragment 교체
        supportFragmentManager.commit {
            // An unknown tag builds an empty transaction, so no fragment changes visibility, while
            // the bar is left all grey.
            when (tag) {
                "home" -> {
                    hide(shopFragment)
                    hide(accountFragment)
                    show(homeFragment)
                    // requestNotice runs while the transaction is being built, before commit
                    // applies it, since commit is asynchronous.
                    homeFragment.requestNotice()
                }
                "shop" -> {
                    // TODO: 상점 공지 요청
                    hide(homeFragment)
                    hide(accountFragment)
                    show(shopFragment)

                }
                "account" -> {
                    hide(shopFragment)
                    hide(homeFragment)
                    show(accountFragment)
                }
            }
        }
    }

}
