/*
 * Runs the click action of one message-dialog button, chosen by caseIndex, which is fixed when the
 * handler is built. The handler is itself a (View) -> Unit, so it can be set directly as a click
 * listener; the clicked view is never read. Each branch reads one interface field from the holder
 * dialog. It then calls that field's callback, dismisses a dialog, or runs work on an activity
 * cast from the field. The casts are unchecked, so a holder wired to a different activity type
 * throws ClassCastException on click.
 */
package app.prefs

import android.content.Intent
import android.util.Log
import android.view.View

import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.StartActivity
import com.torlavio.remobell.ui.auth.account.DeleteAccountActivity
import com.torlavio.remobell.ui.hidden.HiddenMenuActivity
import com.torlavio.remobell.ui.information.InformationDetailActivity

import app.build.DebugFlags
import app.viewmodel.CloudUpdateLauncher
import api.model.WebViewAuthRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Each index is the click action of a different dialog button.
internal class DialogClickHandler(
    private val holder: MessageDialog,
    private val caseIndex: Int,
) : (View) -> Unit {
    /**
     * Every caseIndex not listed, including negative values and anything above 11, falls to the
     * else branch.
     */
    override fun invoke(view: View): Unit {
        when (caseIndex) {
            0 -> {
                holder.deleteAccountButtonInterface.run {
                    (T as MessageDialog).dismiss()
                    (U as DeleteAccountActivity).run {
                        if (DebugFlags.enabled) Log.e("::DeleteAccountActivity::", "getDeviceCamList()")
                        // The preference key is read from the application's prefs before the
                        // view-model calls, then passed to logoutPushGmail together with the fixed
                        // string bell.
                        val pushPrefKey = (applicationContext as MyApplication).prefs.getPrefKey()
                        viewModel.deleteAccount()
                        deviceViewModel.logoutPushGmail(pushPrefKey, "bell")
                    }
                }
            }
            1 -> {
                holder.deleteCancelButtonInterface.dialog.dismiss()
            }
            // Cases 2, 4 and 9 all call the same left-button onResult. Cases 3, 5, 7 and 10 all
            // call the same right-button onError.
            2 -> {
                holder.leftButtonInterface.onResult()
            }
            3 -> {
                holder.rightButtonInterface.onError()
            }
            4 -> {
                holder.leftButtonInterface.onResult()
            }
            5 -> {
                holder.rightButtonInterface.onError()
            }
            6 -> {
                holder.haveValueRightButtonHaveInterface.run {
                    val inputText = holder.binding.messageEdit.text.toString()
                    val activity = U as StartActivity
                    val dialog = T as MessageDialog
                    activity.run {
                        // The raw, untrimmed input must equal the fixed code exactly. Both
                        // outcomes dismiss the dialog first. A match opens HiddenMenuActivity
                        // through storeLauncher; anything else shows the wrong-password message
                        // with an empty callback.
                        if (inputText.isNotEmpty() && inputText == "354798") {
                            dialog.dismiss()
                            if (DebugFlags.enabled) Log.e("::StartActivity::", "startHiddenMenuActivity()")
                            val intent = Intent(this, HiddenMenuActivity::class.java)
                            storeLauncher.launch(intent)
                        } else {
                            dialog.dismiss()
                            val msg = resources.getString(R.string.hidden_wrong_password)
                            showMessageDialog(msg) {}
                        }
                    }
                }
            }
            7 -> {
                holder.rightButtonInterface.onError()
            }
            8 -> {
                if (DebugFlags.enabled) Log.e("::Type.TWO::", "binding.buttonLeft.setOnClickListener")
                // Unlike case 6, this case trims the input before passing it to v.
                val text = holder.binding.messageEdit.text.toString().trim()
                holder.haveValueLeftButtonHaveInterface.v(text)
            }
            9 -> {
                holder.leftButtonInterface.onResult()
            }
            10 -> {
                holder.rightButtonInterface.onError()
            }
            11 -> {
                holder.goToWebsiteLeftButtonInterface.run {
                    if (DebugFlags.enabled) Log.e("::InformationDetailActivity::", "go to website button click")
                    (target as InformationDetailActivity).run {
                        val pref = (applicationContext as MyApplication).prefs.getPrefKey()
                        val request = WebViewAuthRequest(pref)
                        // loadWebToken is started first. CloudUpdateLauncher then runs as the
                        // coroutine body in cloudViewModel's viewModelScope, so that work is
                        // cancelled when that view model is cleared.
                        viewModel.loadWebToken()
                        cloudViewModel.viewModelScope.launch(
                            block = CloudUpdateLauncher(cloudViewModel, request, null)
                        )
                    }
                }
            }
            else -> {
                // The dialog is dismissed before finishWithResult is called on the activity.
                holder.doNotGoRightButtonInterface.run {
                    if (DebugFlags.enabled) Log.e("::InformationDetailActivity::", "don't go button click")
                    (T as MessageDialog).dismiss()
                    (U as InformationDetailActivity).finishWithResult()
                }
            }
        }
    }
}
