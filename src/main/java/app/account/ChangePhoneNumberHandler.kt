/*
 * Acts as one callable for the phone-number screen, where the constructor's `action` picks the
 * job: 0 checks the typed number and launches an update, 1 launches a removal, 2 toggles the
 * progress bar, and 3, 4, 5 and any other value each handle a result Pair of a status string and
 * its data. The click branches only launch a coroutine in the view model's scope and return, while
 * the result branches turn each status into a dialog. State is shared through the activity: branch
 * 4 installs the spinner listener that writes `countryCode`, and branch 0 reads it, so a code
 * picked in the spinner reaches branch 0 only after branch 4 has run.
 */
package app.account

import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AdapterView
import androidx.lifecycle.viewModelScope
import api.model.ChangePhoneNumberRequest
import api.model.CountryCodeResponse
import api.model.DeletePhoneNumberRequest
import api.model.DeleteProfilePhoneRequest
import api.model.ReqUpdateProfilePhoneNumber
import app.build.AppLog
import app.build.DebugFlags
import app.handlers.AppUtils
import app.viewmodel.DeletePhoneNumberLauncher
import app.viewmodel.UpdatePhoneNumberLauncher
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlavio.remobell.R
import com.torlavio.remobell.model.ResGetProfilePhoneNumber
import com.torlavio.remobell.ui.auth.account.ChangePhoneNumberActivity
import kotlinx.coroutines.launch

class ChangePhoneNumberHandler(
    val activity: ChangePhoneNumberActivity,
    val action: Int
) : (Any?) -> Unit {
    /**
     * Every branch except 0 and 1 casts `object` without a check, so a null or wrongly typed
     * argument throws instead of being ignored.
     */
    override operator fun invoke(`object`: Any?) {
        val activity = activity
        when (action) {
            0 -> {
                if (DebugFlags.isDevelopment) {
                    Log.e(
                        "::ChangePhoneNumberActivity::", "onChangeClick"
                    )
                }
                val countryCode: String = activity.countryCode
                // The number is the spinner's code, with no plus sign, followed by the typed text.
                // For example, "82" and "1012345678" give "821012345678". The request below is
                // built from this stored value.
                activity.pendingPhoneNumber = countryCode + activity.phoneNumberEditText.getText()
                // The bounds count the country code too. The 12-character example above passes,
                // while "1" plus "234" gives 4 characters and shows the length guide instead of
                // sending anything.
                if (activity.pendingPhoneNumber.length < 5 || activity.pendingPhoneNumber.length > 15) {
                    val text: String = activity.resources.getString(R.string.chage_guide_phone_number_length)
                    activity.showDialog(
                        text, AccountActionLambda.INVALID_LENGTH
                    )
                } else {
                    // The request pairs the full number with the activity's session id.
                    val request = ReqUpdateProfilePhoneNumber(
                        ChangePhoneNumberRequest(
                            activity.pendingPhoneNumber, activity.sessionId
                        )
                    )
                    val viewModel = activity.viewModel
                    // launch returns at once, with the launcher object as the coroutine body, so
                    // this branch neither waits for nor sees the result.
                    viewModel.viewModelScope.launch(block = UpdatePhoneNumberLauncher(request, viewModel))
                }
            }
            1 -> {
                if (DebugFlags.isDevelopment) {
                    Log.e(
                        "::ChangePhoneNumberActivity::", "onDeleteClick"
                    )
                }
                // Unlike the update, the removal request carries only the session id, so no number
                // and no length check are involved.
                val request = DeleteProfilePhoneRequest(DeletePhoneNumberRequest(activity.sessionId))
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch(block = DeletePhoneNumberLauncher(request, viewModel))
            }
            2 -> {
                // Showing the bar also sets FLAG_NOT_TOUCHABLE, so the window ignores touches
                // until a false value clears the flag. Each true call therefore needs a matching
                // false one.
                val isShowProgress = `object` as Boolean
                if (isShowProgress) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
            3 -> {
                // The first element must be a status string. On "success" the second must be a
                // ResGetProfilePhoneNumber, whose number is written into deleteNumberText.
                val resultDeletePhoneNumber = `object` as Pair<Any, Any>
                val result: String = resultDeletePhoneNumber.first as String
                val data: Any? = resultDeletePhoneNumber.second
                // Any status other than "success", including unknown ones, falls to the retry
                // dialog. That dialog passes the data, the retry text and the " h: " tag to
                // AppUtils.concatObjects.
                when (result) {
                    "success" -> {
                        val responseData: ResGetProfilePhoneNumber = data as ResGetProfilePhoneNumber
                        activity.binding.deleteNumberText.setText(responseData.phoneNumber)
                    }
                    else -> {
                        activity.showDialog(
                            AppUtils.concatObjects(
                                data, activity.resources.getString(R.string.common_try_again), " h: "
                            ), ChangePhoneNumberLambda(activity, 0)
                        )
                    }
                }
            }
            4 -> {
                val res_country_code0 = `object` as Pair<Any, Any>
                AppLog.log("ChangePhoneNumberActivity", "res_country_code_observe")
                // Progress is hidden before the status is read, so every outcome, including "fail"
                // and unmatched statuses, leaves it hidden.
                activity.viewModel.hideProgress()
                val result: String = res_country_code0.first as String
                val data1: Any = res_country_code0.second
                when (result) {
                    "success" -> {
                        AppLog.log(
                            "ChangePhoneNumberActivity", "res_country_code_observe :: SUCCESS"
                        )
                        // Each element must be a JSON object with string fields "countryCode",
                        // "country" and "isocountryCodes". A missing key or a non-object element
                        // throws and stops filling the list part way.
                        val jsonArray: JsonArray = data1 as JsonArray
                        val adapterItems = activity.pendingItems

                        for (i in 0 until jsonArray.size()) {
                            val jObject: JsonObject = jsonArray.get(i) as JsonObject
                            val countryCodeResponse = CountryCodeResponse(
                                jObject.get("countryCode").asString,
                                jObject.get("country").asString,
                                jObject.get("isocountryCodes").asString
                            )
                            // Entries are inserted at index i, so the server's entries keep their
                            // order and sit ahead of anything already in pendingItems. For
                            // example, "1", "United States" and "US" become "+1 United States
                            // (US)".
                            adapterItems.add(
                                i,
                                "+" + countryCodeResponse.countryCode + " " + countryCodeResponse.country + " (" + countryCodeResponse.isoCountryCodes + ")"
                            )
                            activity.viewModel.hideProgress()
                        }
                        // The adapter wraps the same pendingItems list that the listener below
                        // indexes, so a selected position maps to the label shown.
                        val arrayAdapter = ArrayAdapter(
                            activity, R.layout.item_country_code, R.id.textview_country_code, adapterItems
                        )
                        activity.countryCodeSpinner.setAdapter(arrayAdapter)
                        // The chosen label "+82 Korea (KR)" gives the code "82" that goes before the number.
                        activity.countryCodeSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                // If a label lacks "+" or a space, substringAfter or
                                // substringBefore returns its input unchanged, so the whole
                                // remaining text becomes the code.
                                activity.countryCode = adapterItems[position].toString().substringAfter("+").substringBefore(" ")
                            }
                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                        })
                    }

                    "was_error" -> {
                        data1.toString()
                        AppLog.log(
                            "ChangePhoneNumberActivity",
                            "res_country_code_observe_for_sign_up ERROR_WAS, resultStatus:" + data1
                        )
                        // The error dialogs differ only in tag and follow-up. "was_error" uses "
                        // w: " with ChangePhoneNumberLambda action 1, "http_error" uses " h: "
                        // with action 2, and "network_error" shows the network text with action 3.
                        activity.showDialog(
                            AppUtils.concatObjects(
                                data1,
                                activity.resources.getString(R.string.common_try_again),
                                " w: "
                            ), ChangePhoneNumberLambda(activity, 1)
                        )
                    }

                    "http_error" -> {
                        activity.showDialog(
                            AppUtils.concatObjects(
                                data1,
                                activity.resources.getString(R.string.common_try_again),
                                " h: "
                            ), ChangePhoneNumberLambda(activity, 2)
                        )
                    }

                    "network_error" -> {
                        activity.showDialog(
                            activity.resources.getString(R.string.common_check_your_network),
                            ChangePhoneNumberLambda(activity, 3)
                        )
                    }

                    "fail" -> activity.finishWithResult()
                }
            }
            5 -> {
                val res_update_phone_number = `object` as Pair<Any, Any>
                // Progress is shown while the dialog is chosen and hidden again at the end of the
                // branch, so it ends hidden whatever the status.
                activity.viewModel.showProgress()
                val result: String = res_update_phone_number.first as String
                val data: Any? = res_update_phone_number.second
                when (result) {
                    "success" -> {
                        val text: String = activity.resources.getString(R.string.success_change_new_phone_number)
                        activity.showDialog(
                            text, ChangePhoneNumberLambda(activity, 4)
                        )
                    }

                    "was_error" -> {
                        var text: String = AppUtils.concatObjects(
                            data, activity.resources.getString(R.string.common_try_again), " h: "
                        )
                        // The server code "0021" replaces the retry text with the same length
                        // guide that branch 0 uses. Because == compares by equals, this matches
                        // only when data is that String.
                        if (data == "0021") {
                            text = activity.resources.getString(R.string.chage_guide_phone_number_length)
                        }
                        // Each status maps to its own AccountActionLambda constant, so the
                        // follow-up after the dialog can differ by failure kind.
                        activity.showDialog(
                            text, AccountActionLambda.UPDATE_WAS_ERROR
                        )
                    }

                    "http_error" -> {
                        activity.showDialog(
                            AppUtils.concatObjects(
                                data, activity.resources.getString(R.string.common_try_again), " h: "
                            ), AccountActionLambda.UPDATE_HTTP_ERROR
                        )
                    }

                    "network_error" -> {
                        activity.showDialog(
                            activity.resources.getString(R.string.common_check_your_network),
                            AccountActionLambda.UPDATE_NETWORK_ERROR
                        )
                    }

                    "fail" -> activity.showDialog(
                        activity.resources.getString(R.string.common_try_again),
                        AccountActionLambda.UPDATE_FAIL
                    )
                }
                activity.viewModel.hideProgress()
            }
            else -> {
                // This branch is reached for action 6 and above and for negative actions. It
                // mirrors branch 5 for removal, with "success" showing the removal message and
                // passing ChangePhoneNumberLambda action 5.
                val res_delete_phone_number = `object` as Pair<Any, Any>
                activity.viewModel.showProgress()
                val result: String = res_delete_phone_number.first as String
                val data: Any? = res_delete_phone_number.second
                when (result) {
                    "success" -> {
                        val text: String = activity.resources.getString(R.string.success_delete_new_phone_number)
                        activity.showDialog(
                            text, ChangePhoneNumberLambda(activity, 5)
                        )
                    }

                    "was_error" -> activity.showDialog(
                        AppUtils.concatObjects(
                            data, activity.resources.getString(R.string.common_try_again), " h: "
                        ), AccountActionLambda.DELETE_WAS_ERROR
                    )

                    "http_error" -> {
                        activity.showDialog(
                            AppUtils.concatObjects(
                                data, activity.resources.getString(R.string.common_try_again), " h: "
                            ), AccountActionLambda.DELETE_HTTP_ERROR
                        )
                    }

                    "network_error" -> {
                        activity.showDialog(
                            activity.resources.getString(R.string.common_check_your_network),
                            AccountActionLambda.DELETE_NETWORK_ERROR
                        )
                    }

                    "fail" -> activity.showDialog(
                        activity.resources.getString(R.string.common_try_again),
                        AccountActionLambda.DELETE_FAIL
                    )
                }
                // Hiding here undoes the showProgress above regardless of status. Unmatched
                // statuses show no dialog.
                activity.viewModel.hideProgress()

            }
        }
    }
}
