/*
 * Runs once the MediaPlayer has prepared the clip. It builds the title from the device name, a
 * label for the event type and feedback, and the formatted modDate, then sets up the timeline.
 * After the title it restores the saved position, sets the seek bar range and the total time to
 * the clip's duration, queues the first handler message and starts playback. The timeline setup
 * depends on the VideoView's duration, which is only available after preparation.
 */
package app.player

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import app.build.AppLog
import app.build.DebugFlags
import app.prefs.DeviceUtils
import com.torlavio.remobell.R
import com.torlavio.remobell.model.EventMoviePlayInfo
import com.torlavio.remobell.ui.streaming.PlayerActivity

class PlayerPreparedListener (
    private val activity: PlayerActivity
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(player: MediaPlayer) {
        with(activity) {
            if(DebugFlags.enabled) Log.e("::PlayerActivity::", "setEventMovieTitle")

            var senderInfo: String
            val elapsedInfo: String
            // The string template turns a missing extra into the text "null", so this value is
            // never empty even when the intent lacks "device_name".
            val deviceName = "${intent.getStringExtra("device_name")}"
            val bundleExtra = intent.getBundleExtra("bundle_event_movie_play_info") as Bundle
            val eventMoviePlayInfo = if (Build.VERSION.SDK_INT >= 33) {
                bundleExtra.getParcelable("event_movie_play_info", EventMoviePlayInfo::class.java)!!
            } else {
                bundleExtra.getParcelable<Parcelable>("event_movie_play_info") as EventMoviePlayInfo
            }
            val dateTime: String
            val eventFeedBackType: String
            if( eventMoviePlayInfo.modDate.isNotEmpty() ) {
                val modDate = eventMoviePlayInfo.modDate
                // Parses the modDate as yyyyMMddHHmmssSSS and renders it as month, day, "at" and a
                // 12-hour time. For example, 15:07 renders as 3:07PM, and the replacements below
                // turn that into 3:07pm.
                val fromSdf = "yyyyMMddHHmmssSSS"
                val toSdf = "MMM d 'at' h:mma"
                dateTime = DeviceUtils.formatDate(modDate, fromSdf, toSdf)
                    .replace("AM", "am")
                    .replace("PM", "pm")
            } else {
                dateTime = ""
            }
            val eventType = eventMoviePlayInfo.eventType
            val eventFeedBack = eventMoviePlayInfo.eventFeedBack
            // The event type is matched without regard to case. PIR, PIR2 and VMOT map the
            // feedback letters M, A, D and E to missed, answered, declined and plain labels. PIR2
            // reuses the PIR strings with " 2" appended. BELL maps both M and E to the missed-ring
            // string. LIVE ignores the feedback. Any unknown type or letter gives an empty label.
            eventFeedBackType = if( eventType.equals("PIR", ignoreCase = true) ) {
                when {
                    eventFeedBack.equals("M", ignoreCase = true) -> resources.getString(R.string.event_feed_back_missed_motion)
                    eventFeedBack.equals("A", ignoreCase = true) -> resources.getString(R.string.event_feed_back_answered_motion)
                    eventFeedBack.equals("D", ignoreCase = true) -> resources.getString(R.string.event_feed_back_declined_motion)
                    eventFeedBack.equals("E", ignoreCase = true) -> resources.getString(R.string.event_feed_back_motion)
                    else -> ""
                }
            } else if( eventType.equals("PIR2", ignoreCase = true) ) {
                when {
                    eventFeedBack.equals("M", ignoreCase = true) -> resources.getString(R.string.event_feed_back_missed_motion) + " 2"
                    eventFeedBack.equals("A", ignoreCase = true) -> resources.getString(R.string.event_feed_back_answered_motion) + " 2"
                    eventFeedBack.equals("D", ignoreCase = true) -> resources.getString(R.string.event_feed_back_declined_motion) + " 2"
                    eventFeedBack.equals("E", ignoreCase = true) -> resources.getString(R.string.event_feed_back_motion) + " 2"
                    else -> ""
                }
            } else if( eventType.equals("BELL", ignoreCase = true) ) {
                when {
                    eventFeedBack.equals("M", ignoreCase = true) -> resources.getString(R.string.event_feed_back_missed_ring)
                    eventFeedBack.equals("A", ignoreCase = true) -> resources.getString(R.string.event_feed_back_answered_ring)
                    eventFeedBack.equals("D", ignoreCase = true) -> resources.getString(R.string.event_feed_back_declined_ring)
                    eventFeedBack.equals("E", ignoreCase = true) -> resources.getString(R.string.event_feed_back_missed_ring)
                    else -> ""
                }
            } else if( eventType.equals("LIVE", ignoreCase = true) ) {
                resources.getString(R.string.event_feed_back_type_live_view)
            } else if( eventType.equals("VMOT", ignoreCase = true) ) {
                when {
                    eventFeedBack.equals("M", ignoreCase = true) -> resources.getString(R.string.event_feed_back_missed_video_motion)
                    eventFeedBack.equals("A", ignoreCase = true) -> resources.getString(R.string.event_feed_back_answered_video_motion)
                    eventFeedBack.equals("D", ignoreCase = true) -> resources.getString(R.string.event_feed_back_declined_video_motion)
                    eventFeedBack.equals("E", ignoreCase = true) -> resources.getString(R.string.event_feed_back_video_motion)
                    else -> ""
                }
            } else {
                ""
            }
            // The check uses the intent's device_name, but the text shown comes from the play
            // info's deviceName.
            senderInfo = if( deviceName.length > 0 ){
                "" + eventMoviePlayInfo.deviceName
            } else {
                ""
            }
            // The label follows the name after a space and ends with a newline, so the date goes
            // on the next line, for example "Front door" + " " + label + "\n" + date. With no
            // label, the name and the date are joined with no separator.
            if( eventFeedBackType.length > 0 ){
                senderInfo = senderInfo + " " + eventFeedBackType + "\n"
            }

            elapsedInfo = if( dateTime.length > 0 ){
                dateTime
            } else {
                ""
            }
            binding.titleText.text = senderInfo + elapsedInfo

            // Keeps the screen awake for as long as this player is playing.
            player.setScreenOnWhilePlaying(true)
            val videoView = activity.videoView
            val duration = videoView.duration

            AppLog.log("PlayerActivity", "prepared_duration: " + duration)
            AppLog.log("PlayerActivity", "prepared_currentPosition: " + currentPosition)

            // A positive currentPosition held by the activity resumes playback at that offset and
            // shows it. Otherwise playback starts at zero.
            if (currentPosition > 0) {
                videoView.seekTo(currentPosition)
                val time = PlayerActivity.formatTime(currentPosition)
                binding.currentTimeText.text = time
            } else {
                videoView.seekTo(0)
                val time = PlayerActivity.formatTime(0)
                binding.currentTimeText.text = time
            }
            // The seek bar max is the duration in milliseconds, so seek bar progress uses the same
            // units as seekTo.
            seekBar.max = duration
            val time = PlayerActivity.formatTime(duration)
            binding.totalTimeText.text = time

            // Queues message 0 on the activity's handler to arrive one second later, then starts
            // playback.
            handler.sendEmptyMessageDelayed(0, 1000)
            startPlayback()
        }
    }
}
