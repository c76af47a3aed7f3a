/*
 * Loads the timezone list for the current session through RegistrationViewModel and, once it
 * arrives, lets the user pick an entry before moving on to plan selection. onCreate reads the
 * ModelInfo parcel, shows its model name and wires back handling. initViewModel then registers
 * three LiveData observers and only afterwards requests the load. A None value on errorLive builds
 * the list from two string-array resources and installs a click listener that starts
 * RegSelectPlanActivity with the same ModelInfo bundle. The plan screen's outcome comes back
 * through secondResultLauncher, and both OK and CANCELED close this screen with that same code.
 */
package com.torlavio.remobell.ui.registration

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.ModelInfo
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.adapter.RegTimezoneAdapter
import app.databinding.SelectTimezoneBaseBinding
import app.build.DebugFlags
import kotlinx.coroutines.launch
import app.util.LogUtil
import app.registration.RegistrationViewModel
import app.registration.callbacks.RegSelectTimezoneResultHandler
import app.registration.callbacks.TimezoneListHandler

class RegSelectTimezoneActivity: AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModelFactory = MyViewModelFactory()

    lateinit var viewModel: RegistrationViewModel

    /**
     * Added in onCreate with this activity as lifecycle owner. System back finishes through
     * startOnBack5 without a result, so the caller sees RESULT_CANCELED.
     */
    val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            startOnBack5()
        }
    }

    lateinit var timezoneList: RecyclerView

    lateinit var adapter: RegTimezoneAdapter

    /**
     * Acts only on RESULT_CANCELED, passing the cancel up and closing this screen. Any other code
     * leaves it open.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (DebugFlags.enabled)
            Log.e("::RegSelectTimezoneActivity::", "resultLauncher result: $result")
        if (result.resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    fun startOnBack5() {
        if (DebugFlags.enabled)
            LogUtil.methodLog("::", "RegSelectTimezoneActivity", "::", "RegSelectTimezoneActivity::startOnBack()")
        finish()
    }

    /**
     * Receives RegSelectPlanActivity's outcome. OK and CANCELED both close this screen with that
     * same code, so finishing or abandoning the plan step also leaves the timezone list; other
     * codes keep the list on screen.
     */
    val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (DebugFlags.enabled)
            Log.e("::RegSelectTimezoneActivity::", "resultLauncher2 result: $result")
        if (result.resultCode == RESULT_OK) {
            returnResultOk5()
        } else
        if (result.resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    fun returnResultOk5() {
        if (DebugFlags.enabled)
            LogUtil.methodLog("::", "RegSelectTimezoneActivity", "::", "returnResultOk()")
        setResult(RESULT_OK)
        finish()
    }

    lateinit var modelInfo: ModelInfo

    /**
     * Reads timezoneList, which is set only in initViewModel, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    val recyclerView: RecyclerView get() = timezoneList

    fun startOnBack() = startOnBack5()

    fun previousActivity() = startOnBack5()

    lateinit var binding: SelectTimezoneBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(RegistrationViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reg_select_timezone)
        binding.lifecycleOwner = this

        // The cast throws if the caller sent no bundle, so this screen requires the
        // bundle_select_model_info extra.
        val bundle = intent.getBundleExtra("bundle_select_model_info") as Bundle
        // API 33 and later use the typed getParcelable. Both the !! there and the older cast throw
        // when the select_model_info entry is missing.
        modelInfo = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("select_model_info", ModelInfo::class.java)!!
        } else {
            bundle.getParcelable<Parcelable>("select_model_info") as ModelInfo
        }

        // モデル名をセット
        val modelSz = modelInfo.modelSz
        binding.titleText.text = modelSz

        this.onBackPressedDispatcher.addCallback(this, backHandler)

        // initViewModel runs last because its observers and item clicks read binding and
        // modelInfo, which are set above.
        initClickListener()

        initViewModel()
    }

    override fun onDestroy() {
        if (DebugFlags.enabled)
            LogUtil.methodLog("::", "RegSelectTimezoneActivity", "::", "onDestroy()")

        super.onDestroy()
    }

    override fun onPause() {
        if (DebugFlags.enabled)
            LogUtil.methodLog("::", "RegSelectTimezoneActivity", "::", "onPause()")

        super.onPause()
    }

    private fun initViewModel() {
        if (DebugFlags.enabled)
            Log.e("::RegSelectTimezoneActivity::", "initViewModel")

        // Assigned before the observers are registered, because the None branch below writes the
        // adapter into it.
        timezoneList = binding.timezoneList

        this.viewModel.loading.observe(this) {
            if (DebugFlags.enabled)
                Log.e("::RegSelectTimezoneActivity::", "viewModel.loading.observe")
            // Every loading value goes to RegSelectTimezoneResultHandler with second argument 0,
            // while errorLive below uses 1.
            RegSelectTimezoneResultHandler(this, 0).invoke(it)
        }

        // The server's list (getTimezoneList.json) is shown; a tap requests the PIN (MultiRoleHandler 12).
        this.viewModel.apiResult.observe(this) {
            if (DebugFlags.enabled)
                Log.e("::RegSelectTimezoneActivity::", "viewModel.result.observe")
            TimezoneListHandler(this).invoke(it)
        }

        this.viewModel.errorLive.observe(this) {
            if (DebugFlags.enabled)
                Log.e("::RegSelectTimezoneActivity::", "viewModel.error.observe")
            val error = it
            // the PIN request's outcome (requestPN.json) leads on to the chime type or the code scan
            RegSelectTimezoneResultHandler(this, 1).invoke(error)
            // The handler above has already run for every value. Only AppResult.None goes on to
            // build the list; other values do nothing more here.
            when (error) {
                is AppResult.None -> {
                    // The two arrays are paired by index, with the loop bounded by timezone_list.
                    // For example, i = 0 pairs the first entry of each array, and a timezone_name
                    // array shorter than timezone_list throws ArrayIndexOutOfBoundsException.
                    val description = this.resources.getStringArray(R.array.timezone_name)
                    val tzName = this.resources.getStringArray(R.array.timezone_list)
                    val list = mutableListOf<TimezoneDataInfo>()
                    for (i in tzName.indices) {
                        val timezoneDataInfo = TimezoneDataInfo(description[i], tzName[i])
                        list.add(timezoneDataInfo)
                    }
                    val signupResult = true

                    // Each None value builds a new adapter and replaces the previous one on the
                    // RecyclerView. signupResult is fixed at true.
                    adapter = RegTimezoneAdapter(list, signupResult)
                    timezoneList.adapter = adapter

                    // position indexes the same list passed to the adapter, so list[position] is
                    // the tapped entry.
                    adapter.setOnItemClickListener { position ->
                        if (DebugFlags.enabled)
                            Log.e("::RegSelectTimezoneActivity::", "viewModel.error.observe ${list[position].description}")
                        // SelectPlanActivityに遷移
                        val intentSelectPlan = Intent(this@RegSelectTimezoneActivity, RegSelectPlanActivity::class.java)
                        val bundle = Bundle()
                        // Wraps ModelInfo under the same two keys this activity itself reads in
                        // onCreate.
                        bundle.putParcelable("select_model_info", modelInfo)
                        intentSelectPlan.putExtra("bundle_select_model_info", bundle)

                        secondResultLauncher.launch(intentSelectPlan)
                    } // end setOnItemClickListener

                } // end error = None

                else -> {}
            }

        }

        val sharedPref = (applicationContext as MyApplication).prefs
        // prefKey from the application's prefs is used as the session id passed to
        // loadTimezoneList.
        val sessionId = sharedPref.prefKey

        // Request the timezone list for this session
        viewModel.showLoading()
        // Runs in viewModelScope, so the request is tied to the ViewModel rather than to this
        // activity instance and is cancelled when the ViewModel is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadTimezoneList(sessionId)
        }
    }

    private fun initClickListener() {

        if (DebugFlags.enabled)
            Log.e("::RegSelectTimezoneActivity::", "initClickListener")

        // backButton クリックリスナー設定
        binding.backButton.setOnClickListener {
            this.startOnBack5()
        }

    } // end initClickListener()

}
