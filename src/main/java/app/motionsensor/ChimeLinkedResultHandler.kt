/*
 * Turns a tagged result pair from a chime-mapping request into the contents of the activity's
 * recycler view, with a string type in first and a payload in second. On "success" it deserializes
 * each element of the JSON array with Gson into ResChimeMapping. It keeps only the mappings whose
 * chimeId equals the "chime_id" intent extra, then wires the filtered list, the adapter, a layout
 * manager and the click listener into the activity. A "was_error" with code "0018" sets up the
 * same view with an empty list, while other codes, network errors and HTTP errors show a
 * confirmation dialog. It reads and writes the activity's chimeAdapter and binding, so both must
 * exist before this observer fires.
 */
package app.motionsensor

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlavio.remobell.R
import com.torlavio.remobell.model.ResChimeMapping
import com.torlavio.remobell.ui.settings.SettingChimeLinkedDeviceActivity
import kotlin.jvm.internal.Lambda
import app.build.DebugFlags

/**
 * Handles the chime mapping result observed by [SettingChimeLinkedDeviceActivity].
 */
class ChimeLinkedResultHandler(private val activity: SettingChimeLinkedDeviceActivity) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        // These casts throw ClassCastException when data is not a Pair or its first element is not
        // a String.
        val dr = data as Pair<*, *>
        val type = dr.first as String
        val content = dr.second
        when (type) {

            "success" -> {
                val tmpChimeMappings = content as JsonArray
                val mappingCount = tmpChimeMappings.size()

                // An empty array is only logged: the adapter, the recycler view and the empty
                // state stay as they were.
                if (mappingCount == 0) {
                    if (DebugFlags.enabled) {
                        Log.e("::SettingChimeLinkedDeviceActivity::", "resChimeMappingList is Empty.")
                    }
                } else {
                    val chimeMappingList = ArrayList<ResChimeMapping>()
                    // getStringExtra returns null for a missing extra, and toString turns that
                    // into the text "null", which then takes part in the comparison below.
                    val chimeId = activity.intent.getStringExtra("chime_id").toString()

                    for (k in 0 until mappingCount) {
                        val kElement = tmpChimeMappings.get(k)
                        // Any element that is not a JSON object makes this cast throw and stops
                        // the whole loop.
                        val jsonObject = kElement as JsonObject
                        val resChimeMapping = Gson().fromJson(jsonObject, ResChimeMapping::class.java)

                        val chimeMappingLog = "chimeMapping[$k]: $resChimeMapping"
                        if (DebugFlags.enabled) {
                            Log.e("::SettingChimeLinkedDeviceActivity::", chimeMappingLog)
                        }

                        // For example, mappings with chime ids A, B and A against an extra of A
                        // give a list of two entries.
                        if (resChimeMapping.chimeId == chimeId) {
                            chimeMappingList.add(resChimeMapping)
                        }
                    }
                    // The selected id and the list go onto the adapter before it is attached to
                    // the recycler view.
                    activity.chimeAdapter.selectedChimeId = chimeId
                    activity.chimeAdapter.chimeMappings = chimeMappingList
                    activity.binding.recyclerView.adapter = activity.chimeAdapter

                    val linearLayoutManager = LinearLayoutManager(activity, 1, false)
                    activity.binding.recyclerView.layoutManager = linearLayoutManager
                    activity.chimeAdapter.itemClickListener = activity

                    // This passes isEmpty = false even though the filtered list may hold zero
                    // entries.
                    SettingChimeLinkedDeviceActivity.updateEmptyState(activity, isEmpty = false)
                }
            }

            "was_error" -> {
                val w = content.toString()
                // The payload is compared as text, and any other code is appended after " w: " in
                // the dialog.
                if (w == "0018") {
                    if (DebugFlags.enabled) {
                        Log.e("::SettingChimeLinkedDeviceActivity::", "getChimeMapping is was 0018.")
                    }
                    val chimeId = activity.intent.getStringExtra("chime_id").toString()
                    activity.chimeAdapter.selectedChimeId = chimeId
                    // This is a fresh empty list, yet the empty state below still receives isEmpty
                    // = false.
                    activity.chimeAdapter.chimeMappings = ArrayList()
                    activity.binding.recyclerView.adapter = activity.chimeAdapter
                    val mLinearLayoutManager = LinearLayoutManager(activity, 1, false)
                    activity.binding.recyclerView.layoutManager = mLinearLayoutManager

                    activity.chimeAdapter.itemClickListener = activity

                    SettingChimeLinkedDeviceActivity.updateEmptyState(activity, isEmpty = false)
                } else {
                    SettingChimeLinkedDeviceActivity.showConfirmDialog(
                        activity,
                        activity.resources.getString(R.string.common_try_again) + " w: $w"
                    ) {
                    }
                }
            }

            "fail" -> {
            }

            "network_error" -> {
                SettingChimeLinkedDeviceActivity.showConfirmDialog(
                    activity,
                    activity.getString(R.string.common_check_your_network)) { }
            }

            "http_error" -> {
                // The dialog text is the raw HTTP payload followed by " h: ".
                SettingChimeLinkedDeviceActivity.showConfirmDialog(
                    activity,
                    "${content}" + " h: "
                ) {
                }
            }

        }
    }
}
