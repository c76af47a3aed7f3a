/*
 * Shows paged EventInfoUI items as item_event rows in an event history list. onCreateViewHolder
 * inflates the data-bound layout and ties each row's secondLayout visibility to the hosting
 * EventHistoryActivity's selectionMode. onBindViewHolder then fills that binding from the item:
 * selection state, thumbnail and media icon, event-type icon and feedback text, time of day, and
 * the feedback user. EventPagingDiffCallBack lets the paging library match rows by objectId when
 * new pages arrive. Every view property is set on both branches of each check, because holders are
 * recycled and would otherwise keep values from an earlier row.
 */
package app.event

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.registration.callbacks.ActionFunction
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.build.DebugFlags
import com.torlavio.remobell.R
import com.torlavio.remobell.model.EventInfoUI
import com.torlavio.remobell.ui.event.EventHistoryActivity
import androidx.core.content.ContextCompat as DrawableLoader
import app.databinding.InfoBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import app.motionsensor.FunctionDelegateObserver
import app.prefs.DebouncedClickListener

/**
 * deviceType is only read in onCreateViewHolder, where it is compared without regard to case to
 * choose how thumbnails scale.
 */
class EventPagingAdapter(private val deviceType: String)
    : PagingDataAdapter<EventInfoUI, RecyclerView.ViewHolder>(EventPagingDiffCallBack()) {

    val items = mutableListOf<Any>()

    private lateinit var parentContext: Context
    var adapterConfig: Any? = null
    /**
     * Mirrors selection mode: the selectionMode observer sets it true only when the value is true,
     * and false for false, null or any other value.
     */
    val loading = AtomicBoolean(false)
    var onItemClick: (Any) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(DebugFlags.enabled) Log.e("::EventPagingAdapter::", "onCreateViewHolder()")
        val binding = DataBindingUtil.inflate<InfoBinding>(LayoutInflater.from(parent.context),
                R.layout.item_event, parent, false)

        // The cast below needs this context to be an EventHistoryActivity, or holder creation
        // throws ClassCastException. Each created holder registers its own selectionMode observer
        // with that activity as owner, and the observer shows or hides this binding's
        // secondLayout.
        parentContext = parent.context

        // RemoBellS thumbnails keep their aspect ratio with FIT_CENTER. Every other device type
        // stretches the thumbnail to fill the view with FIT_XY.
        if(deviceType.equals("RemoBellS", ignoreCase = true)){
            binding.secondIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        }else{
            binding.secondIcon.scaleType = ImageView.ScaleType.FIT_XY
        }

        // 선택모드활성화 함수
        (parentContext as EventHistoryActivity).selectionMode.observe( parentContext as EventHistoryActivity , FunctionDelegateObserver( 4, { on: Any? -> loading.set(on == true); binding.secondLayout.visibility = if (on == true) View.VISIBLE else View.GONE; Unit } ) )

        return EventBindingViewHolder(
                binding
        )
    }

    /** Rows are the same event when their ids match (areItemsTheSame), unchanged when equal. */
    class EventPagingDiffCallBack : androidx.recyclerview.widget.DiffUtil.ItemCallback<EventInfoUI>() {
        override fun areContentsTheSame(oldItem: EventInfoUI, newItem: EventInfoUI) = oldItem == newItem
        override fun areItemsTheSame(oldItem: EventInfoUI, newItem: EventInfoUI) = oldItem.eventInfo.objectId == newItem.eventInfo.objectId
        /**
         * A changed item gives newItem as the payload. Only the two-argument bind is overridden,
         * so the default payload bind still ends in a full rebind of the row.
         */
        override fun getChangePayload(oldItem: EventInfoUI, newItem: EventInfoUI): Any? = if (oldItem == newItem) null else newItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(DebugFlags.enabled) Log.e("::EventPagingAdapter::", "onBindViewHolder()")
        // getItem returns null for a placeholder that has not loaded yet. In that case all binding
        // is skipped, so the holder keeps whatever it showed before.
        val eventInfo = getItem(position)
        val currentEventInfo = eventInfo
        // The click listener is rebuilt on every bind and captures this bind's position and item.
        // A later shift in the list is not reflected until the row is bound again.
        if (currentEventInfo != null){
            // 아이템 클릭동작 함수
            holder.itemView.setOnClickListener( DebouncedClickListener(500, ActionFunction(16
                    , AdapterClickHandler(this,position,currentEventInfo,0)) ))

            val selectState = currentEventInfo.selectState
            val eventInfoUIEventInfo = currentEventInfo.eventInfo
            if(DebugFlags.enabled) Log.e("::EventPagingAdapter::", "position: " +position + ", eventInfo: " +eventInfoUIEventInfo + ", selectState: " +selectState)

            // This cast is valid because onCreateViewHolder only creates EventBindingViewHolder
            // instances.
            val binding = (holder as EventBindingViewHolder).binding
            // The selected state of backButton follows selectState, so a recycled row drops the
            // selection of the item it showed before.
            binding.backButton.isSelected = currentEventInfo.selectState

            val resource = eventInfoUIEventInfo.thumbnail
            val context = holder.context
            // A row is hidden when it has neither a thumbnail nor a movieFile value. Setting the
            // visibility on both branches undoes a GONE left by a recycled row.
            if (resource == null && eventInfoUIEventInfo.movieFile == null) {
                binding.rootLayout.visibility = View.GONE
            } else {
                binding.rootLayout.visibility = View.VISIBLE
                val thumbResource = eventInfoUIEventInfo.thumbnail
                // The thumbnail may be null when only movieFile is set. setImageBitmap(null) then
                // clears any bitmap left from an earlier row.
                binding.secondIcon.setImageBitmap(thumbResource)

                // The nullable equals with ignoreCase is true only for "Y" or "y". A null
                // movieFile or any other value picks the picture icon.
                if (eventInfoUIEventInfo.movieFile.equals("Y", true)) {
                    binding.thirdIcon.background = DrawableLoader.getDrawable( context,R.drawable.history_video_play_icon )
                } else {
                    binding.thirdIcon.background = DrawableLoader.getDrawable( context,R.drawable.history_picture_icon )
                }
            }

            var content: String
            val eventType = eventInfoUIEventInfo.eventType
            val photoCheck = eventInfoUIEventInfo.feedback
            val textContent = binding.firstText
            val iconContent = binding.firstIcon
            // An unknown eventType clears firstIcon and firstText.
            // An unknown feedback code shows empty text.
            when (eventType) {
                "PIR" -> {
                    // Feedback codes A, M, D and E pick the answered, missed, declined or plain
                    // motion text.
                    iconContent.setImageResource(R.drawable.ic_event_history_motion_24dp)
                    content = ""
                    when (photoCheck) {
                        "A" -> content = context.getString(R.string.event_feed_back_answered_motion)
                        "M" -> content = context.getString(R.string.event_feed_back_missed_motion)
                        "D" -> content = context.getString(R.string.event_feed_back_declined_motion)
                        "E" -> content = context.getString(R.string.event_feed_back_motion)
                    }
                    textContent.text = content
                }

                "BELL" -> {
                    iconContent.setImageResource(R.drawable.ic_event_history_bell_24dp)
                    // For BELL, code E shares the missed-ring text with code M.
                    content = ""
                    when (photoCheck) {
                        "A" -> content = context.getString(R.string.event_feed_back_answered_ring)
                        "M" -> content = context.getString(R.string.event_feed_back_missed_ring)
                        "D" -> content = context.getString(R.string.event_feed_back_declined_ring)
                        "E" -> content = context.getString(R.string.event_feed_back_missed_ring)
                    }
                    textContent.text = content
                }

                "LIVE" -> {
                    iconContent.setImageResource(R.drawable.ic_event_history_live_24dp)
                    // LIVE ignores feedback and always shows the live-view text.
                    content = context.getString(R.string.event_feed_back_type_live_view)
                    textContent.text = content

                }

                "PIR2" -> {
                    iconContent.setImageResource(R.drawable.ic_event_history_motion_24dp)
                    // PIR2 uses the same strings as PIR with " 2" appended, so code A shows the
                    // answered-motion text followed by " 2".
                    content = ""
                    when (photoCheck) {
                        "A" ->  content = context.getString(R.string.event_feed_back_answered_motion) + " 2"
                        "M" ->  content = context.getString(R.string.event_feed_back_missed_motion) + " 2"
                        "D" ->  content = context.getString(R.string.event_feed_back_declined_motion) + " 2"
                        "E" ->  content = context.getString(R.string.event_feed_back_motion) + " 2"
                    }
                    textContent.text = content
                }
                "VMOT" -> {
                    // VMOT reuses the motion icon but takes its text from the video-motion
                    // strings.
                    iconContent.setImageResource(R.drawable.ic_event_history_motion_24dp)
                    content = ""
                    when (photoCheck) {
                        "A" -> content = context.getString(R.string.event_feed_back_answered_video_motion)
                        "M" -> content = context.getString(R.string.event_feed_back_missed_video_motion)
                        "D" -> content = context.getString(R.string.event_feed_back_declined_video_motion)
                        "E" -> content = context.getString(R.string.event_feed_back_video_motion)
                    }
                    textContent.text = content
                }
                else -> {
                    iconContent.setImageDrawable(null)
                    textContent.text = ""
                }
            }
            val modDate = eventInfoUIEventInfo.modDate
            // modDate must match a 17-digit yyyyMMddHHmmssSSS stamp, or parse throws
            // ParseException out of the bind. Only the time of day is shown: hour 14 and minute 30
            // render as "02:30 PM". Locale.US keeps the AM/PM marker in English on every device
            // locale.
            val mDateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US)
            val mDate = mDateFormat.parse(modDate)
            val todayFormat = SimpleDateFormat("hh:mm a", Locale.US)
            val formattedDate = todayFormat.format(mDate)
            binding.thirdText.text = formattedDate
            // feedbackUser must be non-null. When it is empty, secondText is hidden. Otherwise
            // secondText shows the "by" string, two spaces, then the user name.
            val detailUser = eventInfoUIEventInfo.feedbackUser.length
            if (detailUser > 0) {
                binding.secondText.visibility = View.VISIBLE
                val text = context.getString(R.string.event_list_by)
                binding.secondText.text = "$text  ${eventInfoUIEventInfo.feedbackUser}"
            }else{
                binding.secondText.visibility = View.GONE
            }

        }
    }
}
