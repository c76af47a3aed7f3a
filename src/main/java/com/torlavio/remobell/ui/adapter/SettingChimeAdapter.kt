/*
 * Fills one settings row per device with its chime state and wires the row's click actions. Each
 * row looks up the entries in chimeMappings whose camId matches the device's id, then shows the
 * ringtone name or "Off". DoorCam models show only the motion row. RemoBell models split the
 * entries by eventType into a motion row and a bell row. Two mode holders are filled during the
 * scan and handed to the click actions, so an action sees the state that was just shown.
 */
package com.torlavio.remobell.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.torlavio.remobell.R
import com.torlavio.remobell.model.ChimeRingtoneList
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.model.ResChimeMapping
import app.prefs.DebouncedClickListener
import app.databinding.InfoPanelBaseBinding
import com.torlavio.remobell.ui.settings.SettingChimeLinkedDeviceActivity
import app.handlers.AppUtils
import kotlin.jvm.internal.Ref
import app.build.DebugFlags
import app.ui.chime.ChimeAltRemoBell
import app.ui.chime.ChimeAltRemoBellS
import app.ui.chime.ChimeAltRemoBellW
import app.ui.chime.ChimeSelectDoorCam
import app.ui.chime.ChimeSelectDoorCam2
import app.ui.chime.ChimeSelectDoorCam3
import app.ui.chime.ChimeSelectRemoBell
import app.ui.chime.ChimeSelectRemoBellS
import app.ui.chime.ChimeSelectRemoBellW
import app.ui.chime.ChimeSettingViewHolder

class SettingChimeAdapter(): RecyclerView.Adapter<ChimeSettingViewHolder>() {
    /**
     * Each element is cast to HomeListInfo on bind, so any other element type throws
     * ClassCastException when its row is shown.
     */
    var devices : List<Any> = ArrayList()
    /**
     * Each element is cast to ResChimeMapping while a row is scanned, so the list must hold only
     * that type unless it is empty.
     */
    var chimeMappings : List<Any> = ArrayList()
    var itemClickListener: SettingChimeLinkedDeviceActivity? = null
    /**
     * Read only for the debug log in onBindViewHolder, through the holder's adapter.
     */
    var selectedChimeId : String = ""

    override fun getItemCount(): Int {
        return devices.count()
    }

    /**
     * Reads the lists through holder.adapter, which onCreateViewHolder sets to this adapter. Only
     * the DoorCam and RemoBell branches fill the row and its mode holders. Chime and any other
     * type set no text or listener, and their holders stay "".
     */
    override fun onBindViewHolder(holder: ChimeSettingViewHolder, position: Int) {
        val device = devices[position] as HomeListInfo
        val adapter = holder.adapter
        // The message is built before the debug check, so it is computed on every bind even when
        // nothing is logged.
        val message = AppUtils.concatThree("[ChimeBellMotionViewHolder]selectedChimeId: ", adapter.selectedChimeId, "message")
        if (DebugFlags.isDebug) {
            Log.e("::" + "SettingChimeAdapter" + "::", message)
        }

        // shared with the click handlers, which read the current mode
        val chimeMode = Ref.ObjectRef<String>()
        // Starts empty. The branches below overwrite it with "On" or "Off", so after binding it
        // holds one of those two values except for types no branch handles.
        chimeMode.element = ""
        // Separate holder for the bell event, which only the RemoBell branches fill and pass to
        // the bell-row action.
        val bellhChimeMode = Ref.ObjectRef<String>()
        bellhChimeMode.element = ""
        val binding = holder.binding
        // Reset on every bind because the DoorCam branches hide the bell row. Without this, a
        // recycled view that last showed a DoorCam would keep the bell row hidden for a RemoBell.
        binding.layoutChimeBell.visibility = View.VISIBLE

        // `when` runs only the first `is` branch that matches the device's runtime type.
        when (device) {
            is HomeListInfo.DoorCam3 -> {
                // DoorCam models have no bell event, so only the motion row stays visible.
                binding.layoutChimeBell.visibility = View.GONE
                // For a device named "Front" the title reads "Front - DoorCam 3".
                binding.valueText.text =  SettingChimeAdapter.formatTitle(adapter, device.deviceInfo.deviceName, "DoorCam 3")

                // eventType is not checked here, so any mapping with this camId turns the motion
                // row on. The loop does not break: if two entries match, with ringtones r1 then
                // r2, the subtitle ends up with the display name of r2.
                var isChimeEnabled = false
                // On an empty list the scan is skipped and the row falls through to "Off".
                if(!adapter.chimeMappings.isNullOrEmpty()){
                    val regCams =  adapter.chimeMappings
                    // The range runs from 0 to count minus 1. An empty list gives the empty range
                    // 0..-1, so the loop body never runs.
                    for (i in 0..regCams.count()-1) {
                        val registeredCam = regCams[i] as ResChimeMapping
                        if (registeredCam.camId == device.deviceInfo.deviceId) {
                            isChimeEnabled = true
                            chimeMode.element = "On"
                            binding.subtitleText.text =
                                ChimeRingtoneList().getRingtoneDisplayName(registeredCam.ringtone)
                        }
                    }
                }

                // Set only when no entry matched, so the subtitle and the mode holder always
                // agree.
                if(!isChimeEnabled) {
                    binding.subtitleText.text = "Off"
                    chimeMode.element = "Off"
                }

                // A new listener is made on each bind and replaces the one from the view's
                // previous bind. The action gets the same chimeMode holder, so it reads the mode
                // shown here.
                val motionClickListener = DebouncedClickListener()
                motionClickListener.interval = 500
                motionClickListener.action = ChimeSelectDoorCam3(adapter, device, chimeMode)
                binding.layoutChimeMotion.setOnClickListener(motionClickListener)
            }

            is HomeListInfo.DoorCam2 -> {
                // Same lookup as the DoorCam 3 branch. Only the model name in the title and the
                // click action differ.
                binding.layoutChimeBell.visibility = View.GONE

                binding.valueText.text =  SettingChimeAdapter.formatTitle(adapter, device.deviceInfo.deviceName, "DoorCam 2")

                var isChimeEnabled = false
                if(adapter.chimeMappings.isNotEmpty()){
                    val regCams =  adapter.chimeMappings
                    for (i in 0..regCams.count()-1) {
                        val registeredCam = regCams[i] as ResChimeMapping
                        if (registeredCam.camId == device.deviceInfo.deviceId) {
                            isChimeEnabled = true
                            chimeMode.element = "On"
                            binding.subtitleText.text =
                                ChimeRingtoneList().getRingtoneDisplayName(registeredCam.ringtone)
                        }
                    }
                }

                if(!isChimeEnabled) {
                    binding.subtitleText.text = "Off"
                    chimeMode.element = "Off"
                }

                val motionClickListener = DebouncedClickListener()
                motionClickListener.interval = 500
                motionClickListener.action = ChimeSelectDoorCam2(adapter, device, chimeMode)
                binding.layoutChimeMotion.setOnClickListener(motionClickListener)
            }

            is HomeListInfo.DoorCam -> {

                // Same lookup as the other DoorCam branches, with "DoorCam" as the model name and
                // ChimeSelectDoorCam as the action.
                binding.layoutChimeBell.visibility = View.GONE

                binding.valueText.text =  SettingChimeAdapter.formatTitle(adapter, device.deviceInfo.deviceName, "DoorCam")
                var isChimeEnabled = false
                if(adapter.chimeMappings.isNotEmpty()){
                    val regCams =  adapter.chimeMappings
                    for (i in 0..regCams.count()-1) {
                        val registeredCam = regCams[i] as ResChimeMapping
                        if (registeredCam.camId == device.deviceInfo.deviceId) {
                            isChimeEnabled = true
                            chimeMode.element = "On"

                            binding.subtitleText.text =
                                ChimeRingtoneList().getRingtoneDisplayName(registeredCam.ringtone)
                        }
                    }
                }

                if(!isChimeEnabled) {
                    binding.subtitleText.text = "Off"
                    chimeMode.element = "Off"
                }

                val motionClickListener = DebouncedClickListener()
                motionClickListener.interval = 500
                motionClickListener.action = ChimeSelectDoorCam(adapter, device, chimeMode)
                binding.layoutChimeMotion.setOnClickListener(motionClickListener)
            }

            is HomeListInfo.RemoBellS ->{

                binding.valueText.text =
                    SettingChimeAdapter.formatTitle(adapter, device.deviceInfo.deviceName, "RemoBell S")

                // Motion and bell are tracked on their own, so one can be on while the other is
                // off.
                var isMotionEnabled = false
                var isBellEnabled = false
                if(adapter.chimeMappings.isNotEmpty()){
                    val regCams =  adapter.chimeMappings
                    for (i in 0..regCams.count()-1) {
                        val registeredCam = regCams[i] as ResChimeMapping
                        if (registeredCam.camId == device.deviceInfo.deviceId) {
                            // "motion" entries drive the subtitle and chimeMode. Entries with any
                            // other eventType besides "bell" are ignored.
                            if(registeredCam.eventType == "motion") {
                                isMotionEnabled = true
                                chimeMode.element = "On"
                                binding.subtitleText.text =
                                    ChimeRingtoneList().getRingtoneDisplayName(registeredCam.ringtone)

                            }

                            // "bell" entries drive titleText and bellhChimeMode. Example: entries
                            // for this cam with motion ringtone r1 and bell ringtone r2 give
                            // subtitle r1's name, title r2's name, and both holders "On".
                            if(registeredCam.eventType == "bell"){
                                isBellEnabled = true
                                bellhChimeMode.element = "On"
                                binding.titleText.text =
                                    ChimeRingtoneList().getRingtoneDisplayName(registeredCam.ringtone)
                            }
                        }
                    }
                }
                // Each fallback covers only its own event, so a device with only a bell entry
                // shows "Off" under motion while its title keeps the bell ringtone.
                if(!isMotionEnabled) {
                    binding.subtitleText.text = "Off"
                    chimeMode.element = "Off"
                }
                if(!isBellEnabled) {
                    binding.titleText.text = "Off"
                    bellhChimeMode.element = "Off"
                }

                // The motion row gets the motion holder and the bell row gets the bell holder, so
                // each action reads only the state of its own row.
                val motionClickListener = DebouncedClickListener()
                motionClickListener.interval = 500
                motionClickListener.action = ChimeSelectRemoBellS(adapter, device, chimeMode)
                binding.layoutChimeMotion.setOnClickListener(motionClickListener)

                val bellClickListener = DebouncedClickListener()
                bellClickListener.interval = 500
                bellClickListener.action = ChimeAltRemoBellS(adapter, device, bellhChimeMode)
                binding.layoutChimeBell.setOnClickListener(bellClickListener)

            }


            is HomeListInfo.RemoBellW -> {
                // Same motion/bell split as the RemoBell S branch, with the RemoBell W model name
                // and actions.
                binding.valueText.text =  SettingChimeAdapter.formatTitle(adapter, device.deviceInfo.deviceName, "RemoBell W")

                var isMotionEnabled = false
                var isBellEnabled = false

                if(adapter.chimeMappings.isNotEmpty()){
                    val regCams =  adapter.chimeMappings
                    for (i in 0..regCams.count()-1) {
                        val registeredCam = regCams[i] as ResChimeMapping
                        if (registeredCam.camId == device.deviceInfo.deviceId) {
                            if(registeredCam.eventType == "motion") {
                                isMotionEnabled = true
                                chimeMode.element = "On"
                                binding.subtitleText.text =
                                    ChimeRingtoneList().getRingtoneDisplayName(registeredCam.ringtone)
                            }

                            if(registeredCam.eventType == "bell"){
                                isBellEnabled = true
                                bellhChimeMode.element = "On"
                                binding.titleText.text =
                                    ChimeRingtoneList().getRingtoneDisplayName(registeredCam.ringtone)
                            }
                        }
                    }
                }

                if(!isMotionEnabled) {
                    binding.subtitleText.text = "Off"
                    chimeMode.element = "Off"
                }
                if(!isBellEnabled) {
                    binding.titleText.text = "Off"
                    bellhChimeMode.element = "Off"
                }

                val motionClickListener = DebouncedClickListener()
                motionClickListener.interval = 500
                motionClickListener.action = ChimeSelectRemoBellW(adapter, device, chimeMode)
                binding.layoutChimeMotion.setOnClickListener(motionClickListener)

                val bellClickListener = DebouncedClickListener()
                bellClickListener.interval = 500
                bellClickListener.action = ChimeAltRemoBellW(adapter, device, bellhChimeMode)
                binding.layoutChimeBell.setOnClickListener(bellClickListener)

            }

            is HomeListInfo.RemoBell -> {
                // Same motion/bell split as the other RemoBell branches, with the plain RemoBell
                // model name and actions.
                binding.valueText.text = SettingChimeAdapter.formatTitle(adapter, device.deviceInfo.deviceName, "RemoBell")

                var isMotionEnabled = false
                var isBellEnabled = false

                if(adapter.chimeMappings.isNotEmpty()){
                    val regCams =  adapter.chimeMappings
                    for (i in 0..regCams.count()-1) {
                        val registeredCam = regCams[i] as ResChimeMapping
                        if (registeredCam.camId == device.deviceInfo.deviceId) {
                            if(registeredCam.eventType == "motion") {
                                isMotionEnabled = true
                                chimeMode.element = "On"
                                binding.subtitleText.text = ChimeRingtoneList().getRingtoneDisplayName(registeredCam.ringtone)
                            }

                            if(registeredCam.eventType == "bell"){
                                isBellEnabled = true
                                bellhChimeMode.element = "On"
                                binding.titleText.text =
                                    ChimeRingtoneList().getRingtoneDisplayName(registeredCam.ringtone)
                            }
                        }
                    }
                }

                if(!isMotionEnabled) {
                    binding.subtitleText.text = "Off"
                    chimeMode.element = "Off"
                }

                if(!isBellEnabled) {
                    binding.titleText.text = "Off"
                    bellhChimeMode.element = "Off"
                }

                val motionClickListener = DebouncedClickListener()
                motionClickListener.interval = 500
                motionClickListener.action = ChimeSelectRemoBell(adapter, device, chimeMode)
                binding.layoutChimeMotion.setOnClickListener(motionClickListener)

                val bellClickListener = DebouncedClickListener()
                bellClickListener.interval = 500
                bellClickListener.action = ChimeAltRemoBell(adapter, device, bellhChimeMode)
                binding.layoutChimeBell.setOnClickListener(bellClickListener)
            }

            is HomeListInfo.Chime -> {
            }

            else -> {
            }
        }
    }

    /**
     * Every holder is given this adapter. onBindViewHolder reads devices, chimeMappings and
     * selectedChimeId back through it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChimeSettingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The inflated binding is cast to InfoPanelBaseBinding. attachToParent is false because
        // RecyclerView attaches the item view itself.
        val binding = ViewDataBinding.inflateInternal(inflater, R.layout.item_chime_bell_motion, parent, false, null) as InfoPanelBaseBinding
        return ChimeSettingViewHolder(this, binding)
    }

    companion object{
        /**
         * Joins the name and model with " - ", for example "Hall" and "RemoBell S" give "Hall -
         * RemoBell S".
         */
        @JvmStatic
        fun formatTitle(adapter: SettingChimeAdapter, deviceName:String, deviceModel:String): String {
            val title = deviceName + " - " + deviceModel
            return title
        }
    }
}
