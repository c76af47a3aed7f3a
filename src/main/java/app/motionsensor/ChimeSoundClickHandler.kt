/*
 * Serves the chime sound settings screen as one (Any?) -> Unit callback, and clickId decides its
 * role. Ids 0 and 1 are click actions: they read intent extras and screen state, build a request
 * and launch a view model call in viewModelScope. Id 2 shows or hides a blocking progress overlay
 * from a Boolean. Ids 3 to 6 and any higher id handle Pair results whose first element is a status
 * string: "success", "fail", "network_error", "was_error" or "http_error". State is shared through
 * the activity: linkedOnOffState, resChimeSetting, soundAdapter and startOnBackFlag. In the result
 * handlers, "was_error" marks startOnBackFlag and closes the screen once its dialog is confirmed,
 * except for code "0010" in id 4.
 */
package app.motionsensor

import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import app.build.DebugFlags
import app.handlers.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.ChimeRingtone
import api.model.SetChimeSettingRequest
import api.model.ChimeSettingResponse
import com.torlavio.remobell.ui.settings.SettingChimeSoundActivity
import api.model.PlayTestSoundRequest
import api.model.SetChimeMappingRequest
import app.chime.fetchChimeSettingsLoader
import kotlinx.coroutines.launch

/**
 * The type of item must match clickId: ids 0 and 1 ignore it, id 2 casts it to Boolean, and higher
 * ids cast it to Pair. Any other type throws ClassCastException.
 */
class ChimeSoundClickHandler(
    private val activity: SettingChimeSoundActivity,
    private val clickId: Int
) : (Any?) -> Unit {
    override fun invoke(item: Any?) { when (clickId) {
        // Chime sound on/off: saves the chime mapping
        0 -> {
            with(activity) {
                if (DebugFlags.enabled) Log.e("::SettingChimeSoundActivity::", "[initClickListener] switchChimeSoundOnOff")

                if (DebugFlags.enabled) Log.e("::SettingChimeSoundActivity::", "saveChimeMapping()")

                // linkedOnOffState is set to "on" or "off" by CheckedChangeListener with switchId
                // 0.
                val onOffState = linkedOnOffState
                val sessionId = (applicationContext as MyApplication).prefs.prefKey
                // getStringExtra returns null for a missing extra, and toString() on that null
                // gives the text "null". The request therefore carries "null" instead of failing.
                val chimeId = intent.getStringExtra("chime_id").toString()
                val camId = intent.getStringExtra("cam_id").toString()
                val eventType = intent.getStringExtra("chime_event_type").toString()
                val reqMapping = SetChimeMappingRequest(sessionId, chimeId, camId, eventType, onOffState)
                // The call runs in viewModelScope, so it is cancelled if the view model is
                // cleared.
                viewModel.viewModelScope.launch { viewModel.fetchChimeSettingsLoader(reqMapping) }
            }
        }


        // Test sound / save button
        1 -> {
            with(activity) {
                val buttonText = binding.testButton.text
                // The action is chosen by the button's current label: "Test Sound" plays a sample,
                // "Save Changes" saves, and any other label does nothing.
                if (buttonText == "Test Sound") {

                    val sessionId = (applicationContext as MyApplication).prefs.prefKey
                    val chimeId = intent.getStringExtra("chime_id").toString()
                    // The ringtone comes from the last stored resChimeSetting, not from the
                    // adapter's list.
                    val resRingtoneName = resChimeSetting.ringtone
                    if (DebugFlags.enabled) Log.e(
                        "::SettingChimeSoundActivity::",
                        "[getReqPlayTestSound]resGetChimeRingtoneName:$resRingtoneName"
                    )
                    // The seek bar progress is scaled by ten and sent as a string; for example,
                    // progress 7 gives "70".
                    val resRingtoneNumber = volumeSeekBar.progress.times(10).toString()
                    val reqTestSound = PlayTestSoundRequest(sessionId, chimeId, resRingtoneName, resRingtoneNumber)
                    viewModel.viewModelScope.launch { viewModel.playTestSound(reqTestSound) }

                } else if (buttonText == "Save Changes") { saveChimeSetting() } else {}//if~else
            }
        }


        // View model events
        2 -> {
            val isProgressActive = item as Boolean
            with(activity) {
                if (isProgressActive) {
                    binding.progressBar.visibility = View.VISIBLE
                    // While progress shows, FLAG_NOT_TOUCHABLE stops the window from taking
                    // touches. It stays set until a false event arrives and clears it.
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    binding.progressBar.visibility = View.GONE
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
        }


        // Chime ringtone list result
        3 -> {
            // Only the Pair type is checked at runtime, not its type arguments. The payload is
            // cast again inside each branch.
            @Suppress("UNCHECKED_CAST")
            val result = item as Pair<String, Any>
            with(activity) {
                when (result.first) {
                    "success" -> {
                        val resChimeRingtone = result.second as JsonArray

                        // An empty list returns from invoke early, so the adapter keeps its old
                        // ringtones and fetchChimeSoundList is not called.
                        if (resChimeRingtone.size() == 0) {
                            if (DebugFlags.enabled) Log.e("::SettingChimeSoundActivity::", "resChimeRingtoneList is Empty.")
                            return
                        }

                        val tempList = ArrayList<ChimeRingtone>()

                        for (index in 0 until resChimeRingtone.size()) {
                            // Each array element must be a JSON object, or the cast throws. Gson
                            // maps each one to a ChimeRingtone.
                            val resChimeRingtoneEach = resChimeRingtone.get(index) as JsonObject
                            val chimeRingtone: ChimeRingtone =
                                Gson().fromJson(resChimeRingtoneEach, ChimeRingtone::class.java)
                            if (DebugFlags.enabled) Log.e(
                                "::SettingChimeSoundActivity::", "chimeRingtone[$index]:$chimeRingtone"
                            )
                            tempList.add(chimeRingtone)
                        }
                        // The whole list is replaced before fetchChimeSoundList runs.
                        soundAdapter.ringtones = tempList

                        fetchChimeSoundList()
                    }


                    "fail" -> {

                    }


                    "network_error" -> {
                        val alert = getString(R.string.common_check_your_network)
                        showConfirmDialog(alert) { }
                    }


                    "was_error" -> {
                        // The flag is set before the dialog appears, and confirming the dialog
                        // finishes the activity.
                        startOnBackFlag.set(true)
                        // The alert joins the error payload, the try-again text and the " w: "
                        // marker through AppUtils.concatObjects. Ids 4 to 6 and higher ids instead
                        // build it as try-again text + " w: " + error.
                        val alert = AppUtils.concatObjects(
                            result.second, resources.getString(R.string.common_try_again), " w: "
                        )
                        showConfirmDialog(alert) {
                            finish()
                        }
                    }


                    "http_error" -> {
                        val alert = AppUtils.concatObjects(
                            result.second, resources.getString(R.string.common_try_again), " h: "
                        )
                        showConfirmDialog(alert) { }
                    }


                    else -> {}
                }

            }
        }


        // Get chime setting result
        4 -> {
            @Suppress("UNCHECKED_CAST")
            val result = item as Pair<String, Any>
            with(activity) {
                when (result.first) {
                    "success" -> {
                        if (DebugFlags.enabled) Log.e("::SettingChimeSoundActivity::", "[resGetChimeSetting] SUCCESS")

                        // The stored response is what click 1 later reads for the ringtone, and
                        // what result 5 updates after a save.
                        resChimeSetting = result.second as ChimeSettingResponse
                        setUIFromResChimeSetting(resChimeSetting)
                    }


                    "fail" -> {

                    }


                    "network_error" -> {
                        val alert = getString(R.string.common_check_your_network)
                        showConfirmDialog(alert) { }
                    }


                    "was_error" -> {
                        val error = result.second.toString()
                        // Only the code "0010" replaces the stored setting with a default
                        // ChimeSettingResponse and keeps the screen open. Every other code follows
                        // the close-on-confirm path.
                        if (error == "0010") {
                            if (DebugFlags.enabled) Log.e(
                                "::SettingChimeSoundActivity::", "[resGetChimeSetting] ERROR_WAS: 0010"
                            )
                            // Error 0010 shows default settings instead of a retry popup
                            resChimeSetting = ChimeSettingResponse()
                            setUIFromResChimeSetting(resChimeSetting)

                        } else {
                            startOnBackFlag.set(true)
                            val alert = resources.getString(R.string.common_try_again) + " w: " + error
                            showConfirmDialog(alert) {
                                finish()
                            }
                        }
                    }


                    "http_error" -> {
                        val alert = AppUtils.concatObjects(
                            result.second, resources.getString(R.string.common_try_again), " h: "
                        )
                        showConfirmDialog(alert) { }
                    }


                    else -> {}
                }

            }
        }


        // Set chime setting result
        5 -> {
            @Suppress("UNCHECKED_CAST")
            val result = item as Pair<String, Any>
            with(activity) {

                when (result.first) {
                    "success" -> {
                        // The success payload is the request that was sent, not a server response.
                        // Its ringtone and volume are copied into the stored setting, so the UI
                        // shows the saved values without fetching them again.
                        val req = result.second as SetChimeSettingRequest
                        resChimeSetting.ringtone = req.ringtone
                        resChimeSetting.volume = req.volume

                        setUIFromResChimeSetting(resChimeSetting)
                    }


                    "fail" -> {

                    }

                    "network_error" -> {
                        val alert = getString(R.string.common_check_your_network)
                        showConfirmDialog(alert) { }
                    }


                    "was_error" -> {
                        startOnBackFlag.set(true)
                        val error = result.second.toString()
                        val alert = resources.getString(R.string.common_try_again) + " w: " + error
                        showConfirmDialog(alert) {
                            finish()
                        }
                    }


                    "http_error" -> {
                        val alert = AppUtils.concatObjects(
                            result.second, resources.getString(R.string.common_try_again), " h: "
                        )
                        showConfirmDialog(alert) { }
                    }


                    else -> {}
                }

            }
        }


        // Set chime mapping result
        6 -> {
            @Suppress("UNCHECKED_CAST")
            val result = item as Pair<String, Any>
            with(activity) {

                when (result.first) {
                    "success" -> { fetchChimeSoundList() }


                    "fail" -> {

                    }


                    "network_error" -> {
                        val alert = getString(R.string.common_check_your_network)
                        showConfirmDialog(alert) { }
                    }


                    "was_error" -> {
                        startOnBackFlag.set(true)
                        val error = result.second.toString()
                        val alert = resources.getString(R.string.common_try_again) + " w: " + error
                        showConfirmDialog(alert) {
                            finish()
                        }
                    }


                    "http_error" -> {
                        val alert = AppUtils.concatObjects(
                            result.second, resources.getString(R.string.common_try_again), " h: "
                        )
                        showConfirmDialog(alert) { }
                    }


                    else -> {}
                }

            }
        }


        // Play test sound result
        else -> {
            @Suppress("UNCHECKED_CAST")
            val result = item as Pair<String, Any>
            with(activity) {

                // A successful test sound needs no UI change, so only errors show a dialog.
                when (result.first) {
                    "success" -> {

                    }


                    "fail" -> {

                    }


                    "network_error" -> {
                        val alert = getString(R.string.common_check_your_network)
                        showConfirmDialog(alert) { }
                    }


                    "was_error" -> {
                        startOnBackFlag.set(true)
                        val error = result.second.toString()
                        val alert = resources.getString(R.string.common_try_again) + " w: " + error
                        showConfirmDialog(alert) {
                            finish()
                        }
                    }


                    "http_error" -> {
                        val alert = AppUtils.concatObjects(
                            result.second, resources.getString(R.string.common_try_again), " h: "
                        )
                        showConfirmDialog(alert) { }
                    }


                    else -> {}
                }

            }
        }

    } }
}
