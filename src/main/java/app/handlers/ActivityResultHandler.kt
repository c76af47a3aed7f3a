/*
 * Dispatches an ActivityResult to one of four branches chosen by the constructor's resultCode, so
 * each launcher gets its own handler instance. Values 0 and 1 close the StartActivity on
 * RESULT_OK, 2 applies a chosen country, and any other value applies hidden-menu settings. The
 * country and hidden-menu branches read extras from the result Intent, write preferences through
 * activity.app.prefs, set atomic flags on the activity and refresh text views in its binding.
 * Coroutine work runs through runBlocking on Dispatchers.IO, so the callback thread waits for it
 * before the next step.
 */
package app.handlers

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.torlavio.remobell.StartActivity
import com.torlavio.remobell.model.CountryItem
import app.prefs.CollectFlaggedFetch
import app.prefs.SetFlagAfterLoad
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.build.AppLog
import app.build.DebugFlags

/**
 * Handles results returned from various Activities launched via ActivityResultLauncher.
 *
 * @param activity The StartActivity instance to update UI or store values.
 * @param resultCode Selects which launcher's result is handled (login, new password, country, hidden menu).
 */
class ActivityResultHandler(
    private val activity: StartActivity,
    private val resultCode: Int
) : ActivityResultCallback<ActivityResult> {

    /**
     * Only RESULT_OK changes state in the new-password, country and hidden-menu branches; any
     * other result code leaves everything untouched.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (resultCode) {
            // --------------------- LoginActivity ---------------------
            0 -> {
                val code = result.resultCode
                // In the login branch, RESULT_OK finishes StartActivity, result code 100 only logs
                // when DEBUG_MODE is on, and every other code is ignored.
                when (code) {
                    RESULT_OK -> {
                        if (DebugFlags.DEBUG_MODE) {
                            Log.e("::StartActivity::", "### Login Success ###")
                        }
                        activity.finish() // Close current screen
                    }

                    100 -> {
                        // User cancel login screen
                        if (DebugFlags.DEBUG_MODE) {
                            Log.e("::StartActivity::", "### LoginActivity onBackPressed() ###")
                        }
                    }
                }
            }

            // --------------------- NewPasswordActivity ---------------------
            1 -> {
                if (result.resultCode == RESULT_OK) {
                    if (DebugFlags.DEBUG_MODE) {
                        Log.e("::StartActivity::", "### New PassWordActivity remove ###")
                    }
                    activity.finish()
                }
            }

            // --------------------- Country selection ---------------------
            2 -> {
                if (result.resultCode == RESULT_OK) {
                    val data: Intent? = result.data
                    // Store the country change flag
                    val isEqualServerUrl =
                        data?.getBooleanExtra("change_county_item", false)!!
                    // The !! on the extra above makes a non-null result Intent a precondition,
                    // because a null data throws before this flag is set. The extra defaults to
                    // false when it is absent.
                    activity.pendingDialogFlag.set(isEqualServerUrl)

                    // Clear previously stored server URL (if any)
                    val savedServerUrl =
                        activity.app.prefs.getMemNo()
                    AppLog.log("StartActivity", "[resultLauncherForCountry] serverFromHiddenPref before remove: $savedServerUrl")
                    // Clearing runs only when getMemNo() returns a non-empty string. runBlocking
                    // waits until the ClearServerFromHidden block finishes on Dispatchers.IO, so
                    // the country writes below happen after it.
                    if (savedServerUrl.isNotEmpty()) {
                        runBlocking(
                            Dispatchers.IO,
                            ClearServerFromHidden( activity)
                        )
                    }

                    // Update selected country item
                    val selectedItem = data?.getParcelableExtra<CountryItem>("country_item") as CountryItem
                    // The cast above throws if the country_item extra is missing, so selectedItem
                    // is non-null from here on.
                    val countryCode = selectedItem.countryCode
                    // The country code is saved through saveSessionId and shown in countryText. It
                    // is then mapped to a server value that saveSvrUrl persists.
                    activity.app.prefs.saveSessionId(countryCode)
                    activity.binding.countryText.text = countryCode

                    // Update server URL mapping
                    val newServerUrl = activity.app.getServerTypeByCountryCode(
                        countryCode
                    )
                    activity.app.prefs.saveSvrUrl(newServerUrl)

                    AppLog.log("StartActivity", "resultLauncherForCountry: ${selectedItem.country}, $countryCode, ${selectedItem.server}, isEqualServerFromCountryCode: $isEqualServerUrl")
                }
            }

            // --------------------- Hidden menu ---------------------
            else -> {
                if (result.resultCode == RESULT_OK) {
                    val data: Intent? = result.data
                    // Store whether the selected server remains the same
                    val isEqualSelectServer =
                        data?.getBooleanExtra("change_server_from_hidden", false)!!
                    // All three boolean extras default to false when absent. A null result Intent
                    // throws at the first !! before anything is stored.
                    activity.pendingUpdateFlag.set(isEqualSelectServer)

                    val showLogStatus =
                        data?.getBooleanExtra("show_log_hidden", false)!!
                    val hiddenFuncStatus =
                        data?.getBooleanExtra("hidden_func_hidden", false)!!

                    // The two runBlocking calls run one after the other, each on Dispatchers.IO.
                    // The show-log value goes to CollectFlaggedFetch before the hidden-function
                    // value reaches SetFlagAfterLoad, and both finish before serverText is
                    // refreshed.
                    runBlocking(
                        Dispatchers.IO,
                        CollectFlaggedFetch(
                            activity.app.prefs,
                            showLogStatus
                        )
                    )
                    runBlocking(
                        Dispatchers.IO,
                        SetFlagAfterLoad(
                            activity.app.prefs,
                            hiddenFuncStatus
                        )
                    )

                    // Update server text display
                    val serverFromHiddenPref = activity.app.prefs.getMemNo()
                    // The value is read back from getMemNo() after the blocking work, so
                    // serverText shows whatever prefs hold at that point.
                    activity.binding.serverText.text = serverFromHiddenPref
                    // These two logs are written with Log.e every time, without the DEBUG_MODE
                    // check used in the other branches.
                    Log.e("StartActivity", "[resultLauncherForHiddenMenu] showLog: $showLogStatus, hiddenFunc: $hiddenFuncStatus")
                    Log.e("StartActivity", "[resultLauncherForHiddenMenu] isEqualSelectServer: $isEqualSelectServer")
                }
            }
        }
    }
}
