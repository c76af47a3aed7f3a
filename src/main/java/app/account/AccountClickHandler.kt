/*
 * Dispatches every UI action and observed state of the account screen through one function object
 * whose behaviour is fixed by the id it was built with. Ids 0 to 8 cover the logout confirmation,
 * the change-viewer, password, phone number, viewer management and info screens, restarting the
 * cloud URL request, and showing or hiding progress. Any other id treats its argument as a result
 * pair of a type string and data. All branches act on the shared fragment's view model, binding,
 * launcher and message dialogs, and the binding is read with !!, so a branch that touches views
 * must run while the fragment's view exists.
 */
package app.account

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.event.action.DialogLeftClickHandler
import app.event.action.DialogRightClickHandler
import app.build.DebugFlags
import app.prefs.MessageDialog
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.auth.account.AccountFragment
import com.torlavio.remobell.ui.auth.account.ChangePasswordActivity
import com.torlavio.remobell.ui.auth.account.ChangePhoneNumberActivity
import com.torlavio.remobell.ui.auth.account.InfoActivity
import com.torlavio.remobell.ui.auth.account.ViewersManagementActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Handles the clicks and observed states of the account screen, selected by [id].
 */
class AccountClickHandler(
    val fragment: AccountFragment,
    val id: Int
) : (Any?) -> Unit {

    /**
     * The argument's type depends on id: it is ignored for 0 to 7, must be a Boolean for 8 and a
     * Pair with a String first element for every other id, and any other type throws a cast
     * exception.
     */
    override fun invoke(p1: Any?) {
        when (id) {

            0 -> {
                if (DebugFlags.enabled)
                    Log.e("::AccountFragment::", "onLogOut")
                val message = fragment.getString(R.string.account_msg_logout)
                // The logout request is built only when DialogLeftClickHandler calls this lambda,
                // so the pref key and viewer name text are read at that moment, not when the
                // dialog opens, and a destroyed binding at that time throws.
                val onConfirm = { fragment.viewModel.logout(api.model.LogoutRequest((fragment.mainActivity.applicationContext as MyApplication).prefs.prefKey, fragment.binding!!.textviewAccountViewerName.text.toString())) }
                // Ask for confirmation before logging out
                val dialog = MessageDialog(fragment.mainActivity)
                dialog.messageText = message
                dialog.dialogType = 2
                dialog.dismissListener = DialogLeftClickHandler(dialog, onConfirm, 19)
                dialog.resultCallback = DialogRightClickHandler(dialog, 5)
                dialog.show()
            }

            // Ids 1 and 2 lead to the same call.
            1 -> {
                fragment.startChangeViewerActivity()
            }

            2 -> {
                fragment.startChangeViewerActivity()
            }

            // Ids 3 to 6 differ only in the target activity, and each is started through the
            // fragment's shared launcher.
            3 -> {
                if (DebugFlags.enabled)
                    Log.e("::AccountFragment::", "startChangePasswordActivity")
                val intent = Intent(fragment.mainActivity, ChangePasswordActivity::class.java)
                fragment.startActivityLauncher.launch(intent)
            }

            4 -> {
                if (DebugFlags.enabled)
                    Log.e("::AccountFragment::", "startChangePhoneNumberActivity")
                val intent = Intent(fragment.mainActivity, ChangePhoneNumberActivity::class.java)
                fragment.startActivityLauncher.launch(intent)

            }

            5 -> {
                if (DebugFlags.enabled)
                    Log.e("::AccountFragment::", "startViewersManagementActivity")
                val intent = Intent(fragment.mainActivity, ViewersManagementActivity::class.java)
                fragment.startActivityLauncher.launch(intent)
            }

            6 -> {
                if (DebugFlags.enabled)
                    Log.e("::AccountFragment::", "startInfotActivity")
                val intent = Intent(fragment.mainActivity, InfoActivity::class.java)
                fragment.startActivityLauncher.launch(intent)
            }

            7 -> {
                // resetState runs synchronously before the coroutine starts, so the request always
                // begins after the state reset.
                fragment.viewModel.resetState()
                // The coroutine belongs to the fragment's lifecycle scope and is cancelled if the
                // fragment is destroyed before requestMyCloudUrl finishes.
                fragment.lifecycleScope.launch {
                    fragment.requestMyCloudUrl()
                }
            }

            8 -> {
                // A null or non-Boolean argument makes this cast throw.
                val show = p1 as Boolean
                if (show) {
                    if (DebugFlags.enabled)
                        Log.e("::AccountFragment::", "progressState_show")
                    fragment.binding!!.progressBar.visibility = View.VISIBLE
                    // Block touches while the progress is shown
                    fragment.mainActivity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    if (DebugFlags.enabled)
                        Log.e("::AccountFragment::", "progressState_hide")
                    fragment.binding!!.progressBar.visibility = View.GONE
                    // Only this call makes the window touchable again, so a show with no later
                    // hide leaves the whole activity ignoring touches.
                    fragment.mainActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }

            else -> {
                // Example: Pair("http_error", 500) logs "[ResultApi]Type: http_error, Data: 500"
                // and ends in the http_error branch below.
                val pair = p1 as Pair<*, *>
                val log = "[ResultApi]Type: ${pair.first}, Data: ${pair.second}"
                if (DebugFlags.enabled)
                    Log.e("::AccountFragment::", log)

                // clearResult runs for every result type, including those matched by no branch.
                fragment.viewModel.clearResult()

                // A first element matching none of these strings gets nothing past the log and
                // clearResult, just like "fail", while a non-String first element throws.
                when (pair.first as String) {

                    "success" -> {
                        val appContext = fragment.mainActivity.applicationContext
                        val application = appContext as MyApplication
                        val server = application.resolveServerType()
                        // Only the four listed server URLs map to a label; any other value yields
                        // an empty serverType, which is still passed to every pref call below.
                        val serverType = when (server) {
                            "https://was-kor.doorbell.example:8443/HT/WAS" -> "KOR"
                            "https://was-usa.doorbell.example:8443/HT/WAS" -> "USA"
                            "https://wasdev-kor.doorbell.example:8443/HT/WAS" -> "KOR DEV"
                            "https://wasdev-usa.doorbell.example:8443/HT/WAS" -> "USA DEV"
                            else -> ""
                        }
                        val prefs = application.prefs
                        // oldServer is read once here, before the refresh calls, so both save
                        // calls receive the value as it stood at this point.
                        val oldServer: String = prefs.svrUrl
                        val profileName = prefs.getProfileName(serverType, oldServer)
                        // runBlocking holds the calling thread until all the pref work on the IO
                        // dispatcher ends, so startStartActivity runs only after the saves,
                        // refreshes and log have finished.
                        runBlocking(Dispatchers.IO) {
                            application.prefs.saveLoginId(serverType, oldServer)
                            application.prefs.saveProfileValue(0, serverType, oldServer, profileName)
                            application.prefs.refreshServerFromCountry("pref_login_id")
                            application.prefs.refreshServerFromCountry("pref_cellphone_no")
                            application.prefs.refreshServerFromCountry("pref_session_id")
                            application.prefs.refreshServerFromCountry("pref_mem_no")
                            application.prefs.refreshServerFromCountry("pref_push_token")
                            application.prefs.refreshServerFromCountry("pref_name")

                            val svrUrl = application.prefs.sessionId
                            val serverURL = application.prefs.svrUrl
                            val id = application.prefs.getServerFromCountry(serverType, serverURL)
                            val pw = application.prefs.pushToken
                            val cellPhone = application.prefs.prefKey
                            val sessionId = application.prefs.countryCode
                            val memNo = application.prefs.version
                            val serverFromHidden =
                                application.prefs.getProfileName(serverType, fragment.binding!!.textviewAccountEmail.text.toString())
                            val serverFromCountry = application.prefs.memNo
                            val serverFromCountry2 = application.prefs.cellPhoneNo
                            val serverFromCountry3 =
                                application.prefs.getProfileTime(serverType,
                                    fragment.binding!!.textviewAccountEmail.text.toString(),
                                    application.prefs.getProfileName(serverType,
                                        fragment.binding!!.textviewAccountEmail.text.toString()))
                            // Two of the values are written as **** when non-empty and as nothing
                            // when null or empty, the rest go in as they are, and the string is
                            // built even when logging is off.
                            val message = "serverURL: $memNo, pushToken:$svrUrl, id:$serverURL" +
                                ", pw:${if (id.isNullOrEmpty()) "" else "****"}, cellPhone:$pw" +
                                ", sessionId:${if (cellPhone.isNullOrEmpty()) "" else "****"}, memNo:$sessionId" +
                                ", profileName:$serverFromHidden, serverFromHidden:$serverFromCountry" +
                                ", serverFromCountry:$serverFromCountry2, wrongPwCountPref: $serverFromCountry3"
                            if (DebugFlags.enabled)
                                Log.e("::AccountFragment::", message)
                        }
                        fragment.startStartActivity()
                    }
                    "fail" -> {
                    }
                    "http_error" -> {
                        // The h: and w: suffixes tell the HTTP and server error dialogs apart
                        // while both show pair.second; for example, a second of 404 gives the
                        // try-again text followed by " h: 404".
                        val message = "${fragment.requireContext().getString(R.string.common_try_again)} h: ${pair.second}"
                        fragment.showMessageDialog(message, AccountActionLambda.LAMBDA_1)
                    }

                    "was_error" -> {
                        val message = "${fragment.requireContext().getString(R.string.common_try_again)} w: ${pair.second}"
                        fragment.showMessageDialog(message, AccountActionLambda.LAMBDA_2)
                    }
                    "network_error" -> {
                        val message = fragment.getString(R.string.common_check_your_network)
                        fragment.showMessageDialog(message, AccountActionLambda.LAMBDA_0)
                    }
                }
            }
        }
    }
}
