/*
 * Routes results and clicks for the home screen to one of several branches, chosen by the integer
 * fixed at construction, and acts on the fragment passed in. Click and progress branches take a
 * View or a Boolean. Result branches take a Pair whose first element is a status string and whose
 * second carries the payload or the error detail. Branches 4, 5 and 6 each do one step toward
 * opening the player: 4 asks whether a camera can stream, 5 requests the stream URL, and 6
 * launches the player activity. The branches read and change the fragment's state: its adapter,
 * binding, retry counter and playerActivity intent.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import app.build.AppLog
import app.build.DebugFlags
import app.handlers.AppUtils
import app.prefs.DebouncedClickListener
import app.prefs.DeviceUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.RtspMainActivity
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.home.HomeFragment
import api.model.CanBeStreamingInfo
import api.model.ResStreamUrlInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.LogBuilder

/**
 * Implements Function1 so an instance can be passed wherever a Kotlin (Any?) -> Unit lambda is
 * expected. The id is not checked: values 0 to 6 pick their own branch and every other value falls
 * to the config branch at the end.
 */
class HomeFragmentCallback(private val fragment: HomeFragment, private val id: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                // The cast only checks the argument's type, and the view itself is not used. Any
                // other type throws ClassCastException before registration opens.
                p1 as View;
                HomeFragment.openDeviceRegistration(fragment);
            }

            1 -> {
                // True shows the progress bar and makes the whole activity window ignore touches;
                // false hides the bar and restores touch input. The non-null assertion throws if
                // the activity layout has no view with that id.
                p1 as Boolean;
                fragment.apply {
                    val progressBar = mainActivity.findViewById<ProgressBar>(R.id.progress_bar_main_activity)!!;
                    if (p1) {
                        if (DebugFlags.enabled) Log.e("::HomeFragment::", "liveViewModel.progress :: ${true}");

                        progressBar.visibility = View.VISIBLE;
                        // FLAG_NOT_TOUCHABLE blocks input to the entire window, not just the list.
                        // The screen stays untouchable until a later false call clears the flag.
                        mainActivity.window.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        );
                    } else {
                        if (DebugFlags.enabled) Log.e("::HomeFragment::", "liveViewModel.progress :: ${false}");

                        progressBar.visibility = View.GONE;
                        mainActivity.window.clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        );
                    }
                }
            }

            // Same action as branch 0. This is the id the empty-list add button is wired to below.
            2 -> {
                p1 as View;
                HomeFragment.openDeviceRegistration(fragment);
            }

            3 -> {
                p1 as Pair<String, *>;
                fragment.apply {
                    when (p1.first) {
                        "success" -> {
                            // The error state is cleared and the empty-list container is hidden
                            // before the parsed devices are handed to the adapter's differ.
                            typeErrorState.set(false)
                            binding!!.listContainer.visibility = View.GONE;
                            val array = p1.second as JsonArray;
                            // This is an unchecked cast, so element types are only checked when an
                            // element is used as a HomeListInfo.
                            val list: List<HomeListInfo> = DeviceUtils.parseToDevices2(array) as List<HomeListInfo>;

                            dataAdapter.differ.submitList(list);
                            val d1 =
                                "HomeFragment_resHomeDeviceList.observe :: typeErrorState: $typeErrorState"
                            if (DebugFlags.enabled) Log.e("::HomeFragment::", d1);

                            // Deep copy of every device through a JSON round trip
                            val list2 = list.map {
                                // it::class.java keeps each element's runtime class, so subclasses
                                // come back as themselves. Fields Gson does not serialize come
                                // back at their default values. Because they are separate objects,
                                // changes made through deviceList do not reach the items given to
                                // the adapter.
                                val json = Gson().toJson(it);
                                Gson().fromJson(json, it::class.java);
                            }
                            // Wraps the copies in a mutable ArrayList with nullable elements, the
                            // form passed to getAllBatteryInfo.
                            val deviceList = ArrayList<HomeListInfo?>(list2);

                            val logTag = "HomeFragment";
                            AppLog.log(logTag, "getAllBatteryInfo()");

                            val appPreferences = (mainActivity.applicationContext as MyApplication).prefs
                            val uid = appPreferences.prefKey

                            // launch returns at once, so the "scope close()" log below is written
                            // before getAllBatteryInfo has finished. The work runs on the IO
                            // dispatcher, off the main thread.
                            CoroutineScope(Dispatchers.IO).launch {
                                getAllBatteryInfo(uid, deviceList)
                            }
                            val scopeLog = "HomeFragment :: scope close()";
                            AppLog.log(logTag, scopeLog);
                        }

                        "was_error" -> {
                            // Error code "0018" marks an empty device list. Instead of a dialog,
                            // the empty-state container is shown and the add-device button is
                            // wired to open registration. Any other code goes to an error dialog.
                            if (p1.second == "0018") {
                                if (DebugFlags.enabled) Log.e(
                                    "::HomeFragment::",
                                    "[resDataDeviceList]DeviceList is Empty."
                                );
                                binding!!.listContainer.visibility = View.VISIBLE;
                                val addDeviceButton = binding!!.actionButton;
                                // Each time this branch runs, a new debounced listener replaces
                                // the button's old one. The interval of 500 means rapid repeat
                                // taps are dropped instead of opening registration more than once.
                                val clickListener = DebouncedClickListener();
                                clickListener.interval = 500;
                                clickListener.onDebouncedClick = { view: View ->
                                    HomeFragmentCallback(this, 2).invoke(view)
                                };
                                addDeviceButton.setOnClickListener(clickListener);
                            } else {
                                // The dialog text is built from the error detail with a " w: "
                                // marker, while HTTP errors use " h: ". That lets the two kinds of
                                // error be told apart on screen.
                                showErrorDialog(
                                    AppUtils.appendObject(p1.second, " w: "),
                                    UnitAction.noOp0
                                )
                            }
                        }

                        "network_error" -> {
                            // Only the network error here passes ResetLoadingAction instead of a
                            // no-op action.
                            showErrorDialog(
                                getString(R.string.common_check_your_network),
                                ResetLoadingAction(this, 0)
                            )
                        }

                        "fail" -> {

                        }

                        "http_error" -> {
                            showErrorDialog(
                                AppUtils.appendObject(p1.second, " h: "),
                                UnitAction.noOp1
                            )
                        }

                        "json_error" -> {
                            showErrorDialog(
                                getString(R.string.common_try_again) + ". " + getString(R.string.error_json),
                                UnitAction.noOp2
                            )
                        }
                    }
                }
            }

            4 -> {
                fragment.apply {
                    // A success payload is a map with model and camId entries. String templates
                    // turn a missing key into the text "null", which is passed on unchanged. For
                    // example, a map without camId sends camId "null" to requestCanStream.
                    val data = p1 as Pair<String, *>;
                    when (data.first) {
                        "success" -> {
                            val map = data.second as Map<*, *>;
                            val model = "${map["model"]}"
                            val camId = "${map["camId"]}"

                            val m = "Success Data: $camId";
                            if (DebugFlags.enabled) Log.e("::HomeFragment::", m);

                            if (DebugFlags.enabled) Log.e("::HomeFragment::", "reqCanBeStreaming");
                            val appPreferences = (mainActivity.applicationContext as MyApplication).prefs
                            val countryCode = appPreferences.countryCode;
                            val uid = appPreferences.prefKey
                            // The country code and the uid both come from the application's
                            // preferences.
                            liveViewModel.requestCanStream(
                                model,
                                camId,
                                countryCode,
                                uid
                            )
                        }

                        "was_error" -> {
                            val msg = AppUtils.concatObjects(
                                data.second,
                                resources.getString(R.string.common_try_again),
                                " w: "
                            )
                            showErrorDialog(msg, UnitAction.noOp3)
                        }

                        "network_error" -> {
                            showErrorDialog(
                                getString(R.string.common_check_your_network),
                                UnitAction.noOp4
                            )
                        }

                        "fail" -> {
                            // The "fail" detail must be non-null, because the !! throws otherwise.
                            // Names match exactly and by case, so "remobell" falls to the else
                            // branch and is put into the message as is.
                            val model = data.second!!.toString()
                            val fail = when (model) {
                                "Remobell" -> resources.getString(
                                    R.string.live_player_msg_verify_device_connected_internet,
                                    resources.getString(R.string.model_remobell)
                                )

                                "RemoBellS" -> resources.getString(
                                    R.string.live_player_msg_verify_device_connected_internet,
                                    resources.getString(R.string.model_remobell_s)
                                )

                                "RemoBellW" -> resources.getString(
                                    R.string.live_player_msg_verify_device_connected_internet,
                                    resources.getString(R.string.model_remobell_w)
                                )

                                "DoorCam" -> resources.getString(
                                    R.string.live_player_msg_verify_device_connected_internet,
                                    resources.getString(R.string.model_doorcam)
                                )

                                "DoorCam2" -> resources.getString(
                                    R.string.live_player_msg_verify_device_connected_internet,
                                    resources.getString(R.string.model_doorcam_2)
                                )

                                "DoorCam3" -> resources.getString(
                                    R.string.live_player_msg_verify_device,
                                    resources.getString(R.string.model_doorcam_3)
                                )

                                else -> resources.getString(
                                    R.string.live_player_msg_verify_device_connected_internet,
                                    model
                                )
                            }
                            showErrorDialog(fail, UnitAction.noOp5)
                        }

                        "http_error" -> {
                            val msg =
                                AppUtils.concatObjects(
                                    data.second,
                                    resources.getString(R.string.common_try_again),
                                    " h: "
                                )
                            showErrorDialog(msg, UnitAction.noOp6)
                        }
                    }
                }
            }

            5 -> {
                fragment.apply {
                    val data = p1 as Pair<String, *>;
                    when (data.first) {
                        "success" -> {
                            // The camId passed on is the one inside the returned info, not the one
                            // from the earlier request.
                            val canBeStreamingInfo = data.second as CanBeStreamingInfo;
                            if (DebugFlags.enabled) Log.e("::HomeFragment::", "getStreamUrl")
                            val appPreferences = (mainActivity.applicationContext as MyApplication).prefs
                            val uid = appPreferences.prefKey
                            liveViewModel.getStreamUrl(
                                canBeStreamingInfo,
                                uid,
                                canBeStreamingInfo.camId
                            );
                        }

                        "was_error" -> {
                            val msg = AppUtils.concatObjects(
                                data.second,
                                resources.getString(R.string.common_try_again),
                                " w: "
                            )
                            // Each error path in this branch gets its own ResetLoadingAction
                            // number (1 to 4), apart from the 0 used in the device-list branch.
                            showErrorDialog(msg, ResetLoadingAction(this, 3))
                        }

                        "network_error" -> {
                            showErrorDialog(
                                getString(R.string.common_check_your_network),
                                ResetLoadingAction(this, 1)
                            )
                        }

                        "fail" -> {
                            AppLog.log("HomeFragment", "resDataCanBeStreaming_observe :: FAIL");
                            val map = data.second as Map<*, *>
                            val model = "${map["model"]}";
                            val camId = "${map["camId"]}";
                            // The fragment's retry counter goes up on each fail. Starting from 0,
                            // fails one to three re-request with the same model and camId, and the
                            // fourth fail shows the network dialog. Nothing in this branch resets
                            // the counter.
                            retryCountRequestVod++;
                            LogBuilder.log(
                                retryCountRequestVod,
                                "[viewModel $$] retryCountRequestVod: ",
                                "HomeFragment"
                            );
                            if (retryCountRequestVod < 4) {
                                // model and camId come from the fail map, so a missing key is
                                // retried as the text "null".
                                HomeFragment.requestCanBeStreaming(this, model, camId);
                            } else {
                                val msg = resources.getString(R.string.common_check_your_network);
                                showErrorDialog(msg, ResetLoadingAction(this, 4))
                            }
                        }

                        "http_error" -> {
                            val msg = AppUtils.concatObjects(
                                data.second,
                                resources.getString(R.string.common_try_again),
                                " h: "
                            )
                            showErrorDialog(
                                msg, ResetLoadingAction(this, 2)
                            )
                        }
                    }
                }
            }

            6 -> {
                p1 as Pair<String, *>
                // Only "success" is handled; any other status is ignored without a message.
                if (p1.first == "success") {
                    (p1.second as ResStreamUrlInfo).let {
                        AppLog.log("HomeFragment", "StreamUrlInfo:" + it)
                        val streamUrlInfo = it.streamUrlInfo;
                        // canBeStreamInfo, msgTime and liveView must be non-null. Any null throws
                        // NullPointerException before the player is launched.
                        val canBeStreamingInfo = it.canBeStreamInfo!!;
                        val msg_time = it.msgTime!!;
                        val live_view = it.liveView!!;

                        fragment.apply {
                            AppLog.log("HomeFragment", "openLiveViewActivity : $playerActivity");
                            // This is the fragment's stored Intent, not a new one, so each launch
                            // overwrites the same extra keys on the same object. It is either the
                            // default player or the RtspMainActivity intent set in the config
                            // branch.
                            val intent = playerActivity;
                            AppLog.log("HomeFragment", "intent : $intent");

                            intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())
                            val extras = Bundle()
                            // The stream info is sent both as a parcelable inside a nested Bundle
                            // and as its url on its own.
                            extras.putParcelable("stream_url_info", streamUrlInfo)
                            intent.putExtra("bundle_stream_url_info", extras);
                            intent.putExtra("url", streamUrlInfo.url);
                            intent.putExtra("msg_id", canBeStreamingInfo.objectId);
                            intent.putExtra("msg_time", msg_time);
                            intent.putExtra("msg_camId", canBeStreamingInfo.camId);
                            intent.putExtra("msg_cam_model", canBeStreamingInfo.camModelName);
                            intent.putExtra("msg_cam_nm", canBeStreamingInfo.camName);
                            intent.putExtra("live_view", live_view);
                            // Starts the player through the fragment's activity-result launcher.
                            streamInfoResLauncher.launch(intent);
                        }
                    }
                }
            }

            else -> {
                // Runs for every id outside 0 to 6. Only a "success" status is acted on.
                val data = p1 as Pair<String, *>
                if (data.first == "success") {
                    val builder = StringBuilder("InitConfig:")
                    val message = AppUtils.appendAndGet("message", data.second, builder)
                    if (DebugFlags.enabled) Log.e("::HomeFragment::", message)

                    // The config arrives as {"KEY":value}; strip quotes and braces, then split key and value
                    val parts = data.second!!.toString()
                        .replace("\"", "")
                        .replace("{", "")
                        .replace("}", "")
                        .split(":")
                    // For example, {"FFMPEG":false} becomes FFMPEG:false, then ["FFMPEG","false"],
                    // and the player is switched to RtspMainActivity. With two entries,
                    // {"A":1,"FFMPEG":false} becomes "A:1,FFMPEG:false" and the first key is "A",
                    // so there is no switch. first and last also differ from the true pair when a
                    // value holds a colon.
                    val key = parts.first();
                    val value = parts.last()
                    // Only this exact pair changes anything. Any other key or value leaves
                    // playerActivity as it was, and nothing here sets it back.
                    if (key == "FFMPEG" && value == "false") {
                        fragment.playerActivity = Intent(fragment.mainActivity, RtspMainActivity::class.java);
                    }
                }
            }

        }
    }
}
