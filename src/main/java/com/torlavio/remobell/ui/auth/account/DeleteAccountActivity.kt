/*
 * Runs the delete-account screen. onCreate gets three view models, binds the layout with this
 * activity exposed to it, and registers the back callback. It also sends account, delete-error and
 * rssi results plus the delete button to DeleteAccountHandler instances told apart by an integer.
 * startDeleteAccount launches the deletion request. checkPaidCloud checks each device in turn for
 * a paid cloud plan. The screen closes in one of two ways: finishWithSuccess (RESULT_OK), which
 * onWindowFocusChanged calls once isReturnPending is true, or finishWithBackResult with code 1000.
 */
package com.torlavio.remobell.ui.auth.account

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.databinding.DeleteAccountBinding
import app.device.HomeViewModel
import app.account.DeleteAccountHandler
import app.account.UnitLambda
import kotlinx.coroutines.launch
import app.event.action.ClickListener
import app.event.action.DialogLeftClickHandler
import LogUtil.DebugLog
import app.motionsensor.BackPressCallback
import app.motionsensor.FunctionDelegateObserver
import app.prefs.DebouncedClickListener
import app.prefs.MessageDialog
import app.viewmodel.AccountViewModel
import app.viewmodel.CloudViewModel
import app.viewmodel.DeleteAccountLauncher
import api.model.AccountDeleteRequest
import api.model.PaidCloudResponse
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.http.ResultApi
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.my.MyViewModelFactory
import app.build.AppLog
import app.build.DebugFlags
import java.util.concurrent.atomic.AtomicBoolean

class DeleteAccountActivity  : AppCompatActivity() {


    /**
     * Returns at once after the launch. The delete request runs in the view model scope, and the
     * loading state is shown before it starts.
     */
    fun startDeleteAccount() {
        if (DebugFlags.enabled) {
            Log.e("::DeleteAccountActivity::", "startDeleteAccount()")
        }
        viewModel.showLoading()
        val sessionId = (applicationContext as MyApplication).prefs.prefKey

        val deleteInfo = AccountDeleteRequest(sessionId)
        viewModel.viewModelScope.launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, DeleteAccountLauncher(viewModel, deleteInfo))

    }

    // Returns whether any camera has a paid cloud plan; a failed request shows an error dialog and returns false.
    suspend fun checkPaidCloud(devices: ArrayList<HomeListInfo>): Boolean {
        if (DebugFlags.enabled) {
            Log.e("::DeleteAccountActivity::", "checkPaidCloud()")
        }
        // Collects the camIds whose cloud response reports a paid plan; only its size matters for
        // the return value.
        val paidCamList = arrayListOf<String>()
        // Stays null while every call succeeds. It holds the first non-success result, which
        // decides the error dialog below.
        var camCredentialResponse: ResultApi? = null

        for (i in devices.indices) {
            if (DebugFlags.enabled) {
                Log.e("::DeleteAccountActivity::","[checkPaidCloud] i :: [" + i + "]")
            }
            // Each camera subtype gives its deviceInfo.camId. Chime and any unlisted type give an
            // empty camId, which is still passed to callCloud.
            val camId = when (val cam = devices[i]) {
                is HomeListInfo.DoorCam3 -> {
                    cam.deviceInfo.camId
                }
                is HomeListInfo.DoorCam2 -> {
                    cam.deviceInfo.camId
                }
                is HomeListInfo.DoorCam -> {
                    cam.deviceInfo.camId
                }
                is HomeListInfo.RemoBellS -> {
                    cam.deviceInfo.camId
                }
                is HomeListInfo.RemoBellW -> {
                    cam.deviceInfo.camId
                }
                is HomeListInfo.RemoBell -> {
                    cam.deviceInfo.camId
                }
                is HomeListInfo.Chime -> ""
                else -> ""
            }

            // APIコール
            val prefs = (applicationContext as MyApplication).prefs
            // The session key is read again on every pass instead of once before the loop.
            val sessionId = prefs.prefKey
            // callCloud suspends, so the devices are queried one after another, never in parallel.
            val result = cloudViewModel.callCloud(sessionId, camId)
            if (result.type == "success") {
                AppLog.log("DeleteAccountActivity","[checkPaidCloud] response :: SUCCESS")
                val response = result.resData as PaidCloudResponse
                // Matching ignores case, so "YES" or "Yes" also counts as paid.
                if (response.paidCam.equals("yes", true)) {
                    AppLog.log("DeleteAccountActivity","[checkPaidCloud] paidCam :: yes :: [" + i + "] camId => " + camId)
                    paidCamList.add(camId)
                } else {
                    AppLog.log("DeleteAccountActivity","[checkPaidCloud] paidCam :: no")
                }
            } else {
                // The loop stops at the first failure, and devices after it are never queried.
                // Paid cameras already found are ignored because this path returns false.
                camCredentialResponse = result
                break
            }
        }

        camCredentialResponse?.apply {
            if (DebugFlags.enabled) {
                Log.e("::DeleteAccountActivity::", "[checkPaidCloud] response :: NOT SUCCESS" )
            }
            if (DebugFlags.enabled) {
                Log.e("::DeleteAccountActivity::", "resCamPaidCloud()" )
            }
            // Only network_error, http_error and was_error show a dialog. "fail" and any other
            // type show nothing, but still return false. For example, http_error with resultStatus
            // 500 shows the try-again text followed by " h: 500".
            when (type) {
                "network_error" -> {
                    showDialog(getString(R.string.common_check_your_network),UnitLambda.NETWORK_ERROR_DISMISS)
                }
                "http_error" -> {
                    showDialog(resources.getString(R.string.common_try_again) + " h: " +  resultStatus,UnitLambda.HTTP_ERROR_DISMISS)
                }
                "was_error" -> {
                    showDialog(resources.getString(R.string.common_try_again) + " w: " +  resultStatus,UnitLambda.WAS_ERROR_DISMISS)
                }
                "fail" -> {

                }
            }

            // A return inside the inline apply lambda leaves checkPaidCloud itself, not just the
            // lambda.
            return false
        }

        if (DebugFlags.enabled) {
            Log.e("::DeleteAccountActivity::", "[checkPaidCloud] end :: checkPaidCloud" )
        }

        // An empty device list skips the loop and returns false; one paid camera out of three
        // returns true.
        return paidCamList.size > 0
    }

    lateinit var binding: DeleteAccountBinding
    lateinit var viewModel: AccountViewModel
    lateinit var deviceViewModel: HomeViewModel
    lateinit var cloudViewModel: CloudViewModel
    val viewModelFactory = MyViewModelFactory()
    /**
     * An AtomicBoolean makes a write from any thread visible to the read in onWindowFocusChanged.
     */
    val isReturnPending = AtomicBoolean(false)
    val backHandler = BackPressCallback(this, 11)

    fun finishWithSuccess() {
        if (DebugFlags.enabled) {
            DebugLog.log("::", "DeleteAccountActivity", "::", "returnStartActivity()")
        }
        // RESULT_OK is set before finish so the calling activity receives it.
        setResult(RESULT_OK)
        finish()
    }

    fun showDialog(message: String, unit: (() -> Any?)?) {
        val dialog =
            MessageDialog(this).apply {
                messageText = message
                dialogType = 1
                editTextEnabled = false
                resultCallback = DialogLeftClickHandler(this, unit, 21)
            }
        dialog.show()
    }

    fun finishWithBackResult() {
        if (DebugFlags.enabled) {
            DebugLog.log("::", "DeleteAccountActivity", "::", "DeleteAccountActivity::startOnBack()")
        }
        // Gives the back path its own result code, 1000, separate from RESULT_OK on success.
        setResult(1000)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountViewModel::class.java)
        deviceViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        cloudViewModel = ViewModelProvider(this, viewModelFactory).get(CloudViewModel::class.java)

        binding =
            DataBindingUtil.setContentView<DeleteAccountBinding>(this, R.layout.activity_delete_account)
        // Gives layout binding expressions a reference to this activity.
        binding.activity = this

        onBackPressedDispatcher.addCallback(this, backHandler)

        if (DebugFlags.enabled) {
            Log.e("::DeleteAccountActivity::", "initViewModel()")
        }

        // Each observer gets a DeleteAccountHandler with its own integer (1 to 3), and delivery
        // stops when the lifecycle ends.
        viewModel.accountResult.observe(this, FunctionDelegateObserver(9, DeleteAccountHandler(this, 1)))
        viewModel.deleteErrorResult.observe(this, FunctionDelegateObserver(9, DeleteAccountHandler(this, 2)))
        deviceViewModel.rssiResult.observe(this, FunctionDelegateObserver(9, DeleteAccountHandler(this, 3)))

        if (DebugFlags.enabled) {
            Log.e("::DeleteAccountActivity::", "initClickListener")
        }

        binding.buttonBack.setOnClickListener(ClickListener(25, this))
        // The delete button is debounced at 500 ms and uses handler branch 0.
        binding.buttonDelete.setOnClickListener(DebouncedClickListener().apply {
            debounceMillis = 500
            clickAction = DeleteAccountHandler(this@DeleteAccountActivity, 0)
        })
    }

    override fun onStart(){
        super.onStart()
        if (DebugFlags.enabled) {
            DebugLog.log("::", "DeleteAccountActivity", "::", "onStart()")
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (DebugFlags.enabled) {
            DebugLog.log("::", "DeleteAccountActivity", "::", "onWindowFocusChanged()")
        }
        // Return to the start screen only once focus is back and a return is pending
        if (!hasFocus) {
            return
        }

        // Losing focus leaves the flag unchanged, so the next time focus returns with the flag
        // set, the activity still finishes.
        if (!isReturnPending.get()) {
            return
        }
        finishWithSuccess()
    }

    companion object {
        const val ZERO_CODE = 0
    }
}
