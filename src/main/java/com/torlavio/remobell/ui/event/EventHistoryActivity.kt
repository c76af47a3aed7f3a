/*
 * Shows a paged, filterable history of camera events for one day, which the user picks with a date
 * picker or with previous and next buttons. From the list, the user can open an event's thumbnail
 * or video, or select events and delete them. Intent extras supply the device, camera and
 * time-zone data, plus the subscription values that limit how far back a date can be picked. Every
 * query goes through getEventList, which fills the paging view model's filters and collects one of
 * four flows into the adapter, cancelling the previous collection first. onCreate must create the
 * view models, binding and adapter before calling the init methods, because every one of those
 * methods reads them.
 */
package com.torlavio.remobell.ui.event

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import api.model.ReqEventDeleteInfo
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.http.ResultApi
import com.torlavio.remobell.model.EventInfoUI
import com.torlavio.remobell.model.EventMovie
import com.torlavio.remobell.model.EventMoviePlayInfo
import com.torlavio.remobell.model.EventThumbnail
import com.torlavio.remobell.model.EventThumbnailInfo
import com.torlavio.remobell.model.TimeZoneData
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.streaming.PlayerActivity
import app.prefs.DebouncedClickListener
import app.prefs.DeviceUtils as FileUtils
import app.prefs.MessageDialog
import app.databinding.BaseBinding
import app.prefs.ErrorCallback
import app.prefs.ResultCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.build.AppLog
import app.build.DebugFlags
import app.event.EventLoadStateAdapter
import app.event.EventPagingAdapter
import app.event.EventPagingViewModel
import app.event.action.EventHistoryLambda
import eventviewmodel.EventViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as its own popup-menu listener so the filter menu built in initSearchOptionClickListener
 * can report the chosen item back to onMenuItemClick.
 */
class EventHistoryActivity : AppCompatActivity(),
    PopupMenu.OnMenuItemClickListener {

    lateinit var binding: BaseBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var datePickerDialog: DatePickerDialog
    private lateinit var layoutMain: ConstraintLayout
    lateinit var pagingViewModel: EventPagingViewModel
    lateinit var eventPagingAdapter: EventPagingAdapter
    private val isLoading: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set to true by deleteEventVideos for every reported outcome except "fail", then read and
     * cleared in onWindowFocusChanged to leave delete mode.
     */
    val deleteSuccess = AtomicBoolean(false)
    /**
     * Holds whether the list is in delete mode; only setDeleteMode and resetDeleteMode write it.
     */
    val selectionMode = MutableLiveData<Boolean>()
    private val viewModelFactory = MyViewModelFactory()
    /**
     * Set to today's date once in initUI and read by loadEventList; the other loaders read the
     * date from the action button text instead.
     */
    var currentDate: String = ""
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Current filter: "All", "PIR", "BELL" or "LIVE"; getEventList picks its flow from this value.
     */
    private var eventType : String = ""
    /**
     * Collection that currently feeds the adapter; kept so the next query can cancel it before
     * starting a new one.
     */
    private var eventListJob: Job? = null

    lateinit var eventViewModel: EventViewModel
    /**
     * Routes the system back gesture through startOnBack, so it finishes with the same result code
     * as the on-screen back button.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            startOnBack()
        }
    }

    /**
     * Registered as a property initializer, which happens before the activity starts, as the
     * result API requires. Whatever result the thumbnail or player screen returns, the list for
     * the shown date is reloaded.
     */
    private val startActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startEventListRefresh()
        }

    /**
     * If the user denies the permission, nothing runs here, so the search listeners are never set
     * and no list is loaded.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Runs the same three steps, in the same order, as the granted branch in onCreate.
                initSearchOptionClickListener()
                loadEventList()
                initView()
            }
        }

    companion object { const val defaultCode = 0 }

    /**
     * Needs eventPagingAdapter and binding to exist already, so it may only run after onCreate has
     * created them.
     */
    fun initView() {
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "initView()")

        // The confirm button appears only when the first page load fails; its click handler, set
        // in initSearchOptionClickListener, calls retry.
        eventPagingAdapter.addLoadStateListener { loadStates ->
            binding.confirmButton.visibility =
                if (loadStates.refresh is LoadState.Error) View.VISIBLE else View.GONE
        }
        // The empty day, the delete-mode button and the progress follow the same load states.
        eventPagingAdapter.addLoadStateListener(EventHistoryLambda(this, 1))

        // collectLatest keeps the pull-to-refresh spinner shown for exactly as long as the refresh
        // state is Loading. This covers reloads started by the date buttons and by filters, not
        // only the swipe gesture.
        lifecycleScope.launchWhenCreated {
            eventPagingAdapter.loadStateFlow.collectLatest { loadStates ->
                binding.refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }
    }

    /**
     * Every date handler here parses or writes the action button text in yyyy/MM/dd form. That
     * text is therefore the single source of the selected date and must keep this format, or parse
     * throws.
     */
    fun initSearchOptionClickListener() {
       if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "initSearchOptionClickListener()")

       // Ignores repeated taps within 500 ms
       binding.confirmButton.setOnClickListener(DebouncedClickListener().apply {
           interval = 500
           clickListener = View.OnClickListener { eventPagingAdapter.retry() }
       })

       binding.titleText.setOnClickListener {
           // Show popup menu
           PopupMenu(this, binding.titleText).apply {
               menuInflater.inflate(R.menu.menu_event, menu)
               setOnMenuItemClickListener(this@EventHistoryActivity)
               show()
           }
       }

       binding.actionButton.setOnClickListener {
           val (simpleDateFormat, calendar) = getSimpleDateFormatAndCalendar()
           // Seeds the picker with the date already shown, in the device's region time zone, so
           // the dialog opens on that day.
           calendar.time = simpleDateFormat.parse(binding.actionButton.text.toString()) as Date

           datePickerDialog = DatePickerDialog(
               this,
               { _, selectedYear, selectedMonth, selectedDay ->
                   calendar.set(selectedYear, selectedMonth, selectedDay)
                   val selectedDate = simpleDateFormat.format(calendar.time)
                   binding.actionButton.text = selectedDate
                   // Starts the loading state before the query; the observer registered in
                   // initViewModel reacts to it.
                   pagingViewModel.startLoading()
                   getEventList(selectedDate)
               },
               calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
           )

           // Only dates inside the search period can be picked
           datePickerDialog.datePicker.minDate = toMilliseconds(getDateFromSearchType(1, "", getSearchPeriod()))
           datePickerDialog.datePicker.maxDate = toMilliseconds(getDateFromSearchType(2, "", 0))

           datePickerDialog.show()
       }

       binding.menuButton.setOnClickListener {
           // Steps one day back from the shown date; Calendar.add rolls across month and year
           // boundaries.
           val date = getDateFromSearchType(1, binding.actionButton.text.toString(), 1)
           binding.actionButton.text = date
           pagingViewModel.startLoading()
           getEventList(date)
       }

       binding.helpButton.setOnClickListener {
           // Steps one day forward from the shown date, the same way the previous-day button steps
           // back.
           val date = getDateFromSearchType(3, binding.actionButton.text.toString(), 1)
           binding.actionButton.text = date
           pagingViewModel.startLoading()
           getEventList(date)
       }
    }

    /**
     * The dialog cannot be cancelled, so the action runs only after the dialog's own callback
     * fires, and it runs after dismiss.
     */
    fun showOneButtonDialog(message: String, action: () -> Any?) {
        MessageDialog(this).apply {
            this.messageText = message
            dialogType = 1
            setCancelable(false)
            resultCallback = ErrorCallback {
                dismiss()
                action()
            }
        }.show()
    }

    /**
     * The callback assigned to dismissListener closes the dialog and runs the action; the one
     * assigned to resultCallback only closes it.
     */
    fun showTwoButtonDialog(message: String, action: () -> Any?) {
        val dialog = MessageDialog(this)

        dialog.run {
            this.messageText = message
            dialogType = 2
            dismissListener = ResultCallback {
                dismiss()
                action()
            }
            resultCallback = ErrorCallback { dismiss() }
            show()
        }

        val twoButtonDialog_type = "twoButtonDialog_type:" + dialog.dialogType
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", twoButtonDialog_type)
    }

    /**
     * Packs the event's fields and the thumbnail's saved path into a Parcelable inside a nested
     * Bundle, then starts the thumbnail screen through startActivityLauncher so the list reloads
     * when that screen returns.
     */
    fun openThumbnailActivity(thumbnail: EventThumbnail) {
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "openThumbnailActivity")

        // Read before the local val named intent is declared. Below that line, the name refers to
        // the new Intent, not to the one that started this activity. A missing extra becomes the
        // text "null" through toString().
        val deviceNameStr = intent.getStringExtra("device_name").toString()

        // create an Intent to launch the activity
        val intent = Intent(
            this,
            EventThumbnailActivity::class.java
        )

        // set the extras classloader
        intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())

        // create an instance of EventThumbnailInfo for intent
        val eventInfo = thumbnail.eventInfo
        val thumbnailInfo = EventThumbnailInfo(
            deviceNameStr,
            eventInfo.camId,
            eventInfo.modDate,
            eventInfo.objectId,
            eventInfo.eventType,
            eventInfo.feedback,
            thumbnail.savePath
        )

        // add the thumbnailInfo object as a parcelable extra to the intent
        val bundle = Bundle().apply {
            putParcelable("event_thumbnail_info", thumbnailInfo)
        }
        // The receiver must read the Bundle under this key first, then the Parcelable under
        // "event_thumbnail_info".
        intent.putExtra("bundle_event_thumbnail_info", bundle)

        // start the activity with the intent using startActivityLauncher
        startActivityLauncher.launch(intent)
    }

    /**
     * Same flow as openThumbnailActivity, but it sends the video's saved path to PlayerActivity
     * under the movie-play keys.
     */
    fun openPlayerActivity(movie : EventMovie){
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "openPlayerActivity")

        // Must stay above the local intent declaration for the same shadowing reason as in
        // openThumbnailActivity.
        val deviceNameStr = intent.getStringExtra("device_name").toString()

        // create an Intent to launch the activity
        val intent = Intent(
            this,
            PlayerActivity::class.java
        )

        // set the extras classloader
        intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())

        // create an instance of EventMoviePlayInfo for intent
        val eventInfo = movie.eventInfo
        val thumbnailInfo = EventMoviePlayInfo(
            deviceNameStr,
            eventInfo.camId,
            eventInfo.modDate,
            eventInfo.objectId,
            eventInfo.eventType,
            eventInfo.feedback,
            movie.savePath
        )

        // add the eventMovieInfo object as a parcelable extra to the intent
        val bundle = Bundle().apply {
            putParcelable("event_movie_play_info", thumbnailInfo)
        }

        intent.putExtra("bundle_event_movie_play_info", bundle)

        // start the activity with the intent using startActivityLauncher
        startActivityLauncher.launch(intent)
    }

    /**
     * The outcome arrives in permissionLauncher's callback, not in onRequestPermissionsResult.
     */
    fun requestStoragePermission() {

        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "requestPermissionLauncher()")

        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Type 2 only re-formats the shown date, so this reloads the same day with the current filter.
     * It does not clear the adapter first, unlike onMenuItemClick.
     */
    fun startEventListRefresh() {
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "startEventListRefresh()")

        // Reload event list
        getEventList(getDateFromSearchType(2, binding.actionButton.text.toString(), 0))
    }

   /**
    * Any other value still updates eventType but leaves the title unchanged, and getEventList then
    * collects no flow for it.
    */
   private fun updateFilterLabel(eventType: String) {
       this.eventType = eventType
       when (eventType) {
           "All" -> binding.titleText.text = this.resources.getString(R.string.all)
           "PIR"  -> binding.titleText.text = this.resources.getString(R.string.motion)
           "BELL" -> binding.titleText.text = this.resources.getString(R.string.rings)
           "LIVE" -> binding.titleText.text = this.resources.getString(R.string.live_view)
       }
   }

    /**
     * Each branch sets the filter, then empties the adapter so rows from the old filter vanish at
     * once, then starts loading and queries the date now shown. This local currentDate shadows the
     * field of the same name.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val currentDate = binding.actionButton.text.toString()

        return when(item?.itemId) {
            R.id.item_filter_event_all -> {
                if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "[onMenuItemClick] All")
                updateFilterLabel("All")
                // Submitting through the Lifecycle overload avoids a suspend call from this
                // non-suspend menu callback.
                eventPagingAdapter.submitData(lifecycle, PagingData.empty())
                pagingViewModel.startLoading()
                getEventList(currentDate)
                true
            }
            R.id.item_filter_event_motion -> {
                if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "[onMenuItemClick] Event Motion")
                updateFilterLabel("PIR")
                eventPagingAdapter.submitData(lifecycle, PagingData.empty())
                pagingViewModel.startLoading()
                getEventList(currentDate)
                true
            }
            R.id.item_filter_event_rings -> {
                if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "[onMenuItemClick] Rings")
                updateFilterLabel("BELL")
                eventPagingAdapter.submitData(lifecycle, PagingData.empty())
                pagingViewModel.startLoading()
                getEventList(currentDate)
                true
            }
            R.id.item_filter_event_live_view -> {
                if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "[onMenuItemClick] Live View")
                updateFilterLabel("LIVE")
                eventPagingAdapter.submitData(lifecycle, PagingData.empty())
                pagingViewModel.startLoading()
                getEventList(currentDate)
                true
            }
            else -> false
        }
    }

    /* Returns the search period in days, plus one. */
    private fun getSearchPeriod() = run {
        val remain_expire_time_str = intent.getStringExtra("remain_expire_time").toString()
        val trial_expire_time_str = intent.getStringExtra("trial_expire_time").toString()
        val event_save_day_str = intent.getStringExtra("event_save_day").toString()
        val event_rolling_day_str = intent.getStringExtra("event_rolling_day").toString()
        val remain_expire_time_long_value = remain_expire_time_str.toLongOrNull() ?: 0L
        val trial_expire_time_long_value = trial_expire_time_str.toLongOrNull() ?: 0L
        val trial_expire_time_int_value = trial_expire_time_str.toIntOrNull() ?: 0
        val event_save_day_int_value = event_save_day_str.toIntOrNull() ?: 0
        val event_rolling_day_int_value = event_rolling_day_str.toIntOrNull() ?: 0
        val rolling_day_millis = 86400000L * event_rolling_day_int_value

        AppLog.d("EventHistoryActivity", "[getSearchPeriod()] remainExpireTimeStr: ${remain_expire_time_str}, " +
                "trialExpireTimeStr: ${trial_expire_time_str}, eventSaveDayStr: ${event_save_day_str}, eventRollingDayStr: ${event_rolling_day_str}")
        AppLog.d("EventHistoryActivity", "[getSearchPeriod()] remainExpireTimeLongValue: ${remain_expire_time_long_value}, " +
                "trialExpireTimeLongValue: ${trial_expire_time_long_value}, trialExpireTimeIntValue: ${trial_expire_time_int_value}, " +
                "eventSaveDayIntValue: ${event_save_day_int_value}, eventRollingDayIntValue: ${event_rolling_day_int_value}, rollingDayMillis: ${rolling_day_millis}")

        // A positive remaining expire time uses event_save_day. Otherwise a positive trial gives
        // 30, then a positive rolling day count is used, and 7 is the fallback. Example: remain 0,
        // trial 0, rolling 14 gives 14 and returns 15.
        var period = event_save_day_int_value
        if (remain_expire_time_long_value <= 0L) {
            period = if (trial_expire_time_long_value > 0L) {
                30
            } else if (rolling_day_millis > 0) {
                event_rolling_day_int_value
            } else {
                7
            }
        }

        AppLog.d("EventHistoryActivity", "period: ${period}, period.plus(1): ${period.plus(1)}")

        period.plus(1)
    }

    /** Convert Str date to MilliSeconds date
     * Returns MilliSeconds
     */
    private fun toMilliseconds(date_str: String) = run {
        AppLog.d("EventHistoryActivity", "convertStrDateToMilliseconds()")
        val simpleDateFormat = getSimpleDateFormatAndCalendar().first
        val date = simpleDateFormat.parse(date_str) as Date
        AppLog.d("EventHistoryActivity", "[convertStrDateToMilliseconds()] date.time: ${date.time}")
        date.time
    }

    /**
     * Pull to refresh starts disabled; the scroll listener in initClickListener enables it once
     * the list is at its top.
     */
    fun initUI(){
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "initUI()")

        // region SwipeRefreshLayout
        binding.refreshLayout.isEnabled = false
        // endregion

        // region deviceName
        val deviceNameStr = intent.getStringExtra("device_name").toString()
        binding.detailText.text = deviceNameStr
        // endregion

        // region currentDate
        val today = getDateFromSearchType(2, "", 0)
        binding.actionButton.text = today
        currentDate = today
        // endregion
    }

    /* search_type: 1 = days before the date, 2 = the date itself, 3 = days after the date */
    private fun getDateFromSearchType(search_type: Int, date: String, day_count: Int): String {
        AppLog.d("EventHistoryActivity", "getDateFromSearchType()")
        val (simpleDateFormat, calendar) = getSimpleDateFormatAndCalendar()

        AppLog.d("EventHistoryActivity", "[getDateFromSearchType()] simpleDateFormat.timeZone: ${simpleDateFormat.timeZone}," +
                "\n calendar.timeZone: ${calendar.timeZone}")

        if (date.isNotEmpty()) {
            val selectedDate = simpleDateFormat.parse(date) as Date
            calendar.time = selectedDate
        }

        val curr_date_str = when(search_type) {
            1 -> {
                calendar.add(Calendar.DAY_OF_MONTH, -day_count)
                simpleDateFormat.format(calendar.time)
            }
            2 -> simpleDateFormat.format(calendar.time)
            3 -> {
                calendar.add(Calendar.DAY_OF_MONTH, day_count)
                simpleDateFormat.format(calendar.time)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return curr_date_str
    }

    /**
     * Builds a new format and calendar on each call, so a caller that moves its calendar cannot
     * affect another caller.
     */
    fun getSimpleDateFormatAndCalendar() = run {
       Log.e("EventHistoryActivity", "getSimpleDateFormatAndCalendar()")

       val regionName = intent.getStringExtra("region_name").toString()
       "regionName: $regionName".let {
           if (DebugFlags.enabled) {
               Log.e("::EventHistoryActivity::", it)
           }
       }

       // A region name that maps to an id wins. Otherwise the gmt_offset extra is used, and
       // TimeZone.getTimeZone falls back to GMT for an id it does not recognize.
       val region = TimeZoneData().findTimeZoneId(regionName)

       val timeZone = TimeZone.getTimeZone(region.ifEmpty { intent.getStringExtra("gmt_offset").toString() })
       val calendar = Calendar.getInstance(timeZone)
       // The format uses the same zone as the calendar, so parsing and formatting agree on where
       // each day starts.
       val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).apply {
           this.timeZone = timeZone
       }

       simpleDateFormat to calendar
    }

    /**
     * Resets eventType to "All" without changing the title text, then loads the date stored by
     * initUI.
     */
    fun loadEventList() {
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "loadEventList()")

        eventType = "All"
        pagingViewModel.startLoading()
        getEventList(currentDate)
    }

    fun resetFilterToAll() {
        eventType = "All"
        binding.titleText.text = getString(R.string.all)
    }

    /**
     * Leaving delete mode clears the adapter's items list. The close button, which entered delete
     * mode, is hidden while the edit and main layouts are shown.
     */
    fun setDeleteMode(isDeleteMode : Boolean){
        selectionMode.value = isDeleteMode
        if (!isDeleteMode) eventPagingAdapter.items.clear()
        binding.closeButton.visibility = if (isDeleteMode) View.GONE else View.VISIBLE
        binding.editButton.visibility = if (isDeleteMode) View.VISIBLE else View.GONE
        binding.mainLayout.visibility = if (isDeleteMode) View.VISIBLE else View.GONE
    }

    /**
     * Has the same effect as setDeleteMode(false).
     */
    fun resetDeleteMode(){
        selectionMode.value = false
        eventPagingAdapter.items.clear()
        binding.closeButton.visibility = View.VISIBLE
        binding.editButton.visibility = View.GONE
        binding.mainLayout.visibility = View.GONE
    }

    /**
     * Every observer is bound to this activity's lifecycle, so it stops delivering when the
     * activity is destroyed.
     */
    private fun initViewModel() {
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "initViewModel()")

        pagingViewModel.loadingState.observe(this) { loading ->
            if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "loadingState: $loading")
            EventHistoryLambda(this, 2)(loading)
        }

        eventViewModel.playInfo.observe(this) { playInfo ->
            if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "playInfo: $playInfo")
            EventHistoryLambda(this, 4)(playInfo)
        }

        eventViewModel.filePath.observe(this) { path ->
            if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "filePath: $path")
            EventHistoryLambda(this, 3)(path)
        }

        eventViewModel.eventDeleteByDayLiveData.observe(this) { EventHistoryLambda(this, 5)(it) }
        // Each posted list starts its own coroutine, so two posts in a row run two delete passes
        // at once.
        eventViewModel.deleteEventList.observe(this) { deleteVideoList ->
            lifecycleScope.launch {
                deleteEventVideos(this@EventHistoryActivity, deleteVideoList)
            }
        }
    }

    /**
     * Must run after the adapter and linearLayoutManager exist; onCreate calls it after creating
     * both.
     */
    private fun initClickListener() {
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "initClickListener()")

        // Pull to refresh is only allowed while the list is scrolled to the top
        binding.listView.viewTreeObserver.addOnScrollChangedListener {
            binding.refreshLayout.isEnabled = linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
        }

        // The spinner is switched off at once here; the loadStateFlow collector in initView then
        // shows it again while the reload is loading.
        binding.refreshLayout.setOnRefreshListener {
            startEventListRefresh()
            binding.refreshLayout.isRefreshing = false
        }

        // event item click
        eventPagingAdapter.onItemClick = { item ->
            when (item) {
                is EventMovie -> openPlayerActivity(item)
                is EventThumbnail -> openThumbnailActivity(item)
            }
        }
    }

    /**
     * The close button enters delete mode and the edit button leaves it. The add button leaves it
     * the same way through resetDeleteMode.
     */
    private fun initDeleteVideoClickListener() {
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "initDeleteVideoClickListener()")
        binding.closeButton.setOnClickListener{ setDeleteMode(true) }
        binding.editButton.setOnClickListener{ setDeleteMode(false) }

        binding.saveButton.setOnClickListener{
            lifecycleScope.launch {
                eventViewModel.onSaveDeleteEvents(this@EventHistoryActivity)
            }
        }

        binding.addButton.setOnClickListener{ resetDeleteMode() }
    }

    /**
     * Deletes the selected events one at a time, each request awaited in turn. On each "success"
     * it removes the local event image found from the country code, camera id and modDate. Only
     * the last item's result picks the dialog: with three items where the second fails and the
     * third succeeds, the success message is shown.
     */
    suspend fun deleteEventVideos(activity : EventHistoryActivity,  selectedItems: ArrayList<EventInfoUI>) {
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "[deleteEventVideo]")

        val sessionId = (activity.applicationContext as MyApplication).prefs.prefKey

        // The loading state stays on for the whole loop and is switched off in the step after it.
        activity.pagingViewModel.startLoading()

        // Loop through each item in the list
        lateinit var response : ResultApi
        for (item in selectedItems) {
            val deleteInfo = ReqEventDeleteInfo(sessionId, item.eventInfo.modDate, item.eventInfo.objectId)
            response = activity.eventViewModel.deleteEvent(deleteInfo)

            // Other results skip the file step but do not stop the loop, so the remaining items
            // are still sent.
            if(response.result == "success") {
                val camID = activity.intent.getStringExtra("cam_id").toString()
                val thumbnailDir = (activity.applicationContext as MyApplication).prefs.let {
                    FileUtils.getEventImagePath(it.countryCode, camID, deleteInfo.modDate)
                }

                "[deleteFileFromPath] path:$thumbnailDir".let {
                    AppLog.d("EventHistoryActivity", it)
                }

                // Check if file exists, delete it
                if (File(thumbnailDir).exists()) {
                    "File(path).exists true??, path: $thumbnailDir".let {
                        AppLog.d("EventHistoryActivity", it)
                    }

                    // The local image is removed only after the server reports success, so a
                    // failed request keeps the file.
                    File(thumbnailDir).delete()
                }
            }
        }

        activity.pagingViewModel.stopLoading()
        // Clears the adapter's items list before the dialog, whatever the outcome.
        activity.eventPagingAdapter.items.clear()

        // result of the last request
        when (response.result) {
            "success" -> {
                if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "[resDeleteEventVideo]")
                // Setting this makes onWindowFocusChanged leave delete mode once the window gets
                // focus back, for example after this dialog closes.
                activity.deleteSuccess.set(true)
                val message = activity.resources.getString(R.string.event_msg_deleted_media)
                activity.showOneButtonDialog(message) { activity.startEventListRefresh() }
            }
            "was_error" -> {
                val errorMessage = response.resultStatus
                val message = "${activity.resources.getString(R.string.common_try_again)} w: ${errorMessage}"
                activity.deleteSuccess.set(true)
                activity.showOneButtonDialog(message) { activity.startEventListRefresh() }
            }
            "network_error" -> {
                activity.deleteSuccess.set(true)
                val message = activity.getString(R.string.common_check_your_network)
                activity.showOneButtonDialog(message) { activity.startEventListRefresh() }
            }
            "fail" -> { }
            "http_error" -> {
                val errorMessage = response.errorCode
                val message = "${activity.resources.getString(R.string.common_try_again)} h: ${errorMessage}"
                activity.deleteSuccess.set(true)
                activity.showOneButtonDialog(message) { activity.startEventListRefresh() }
            }
        }
    }

    /**
     * Fills the paging view model's filters from the intent, the app prefs and this date, then
     * starts the flow that matches eventType. Example: a date in yyyy/MM/dd form becomes eight
     * digits, yyyyMMdd, once the slashes are removed.
     */
    private fun getEventList(date: String) {
        AppLog.d("EventHistoryActivity", "[getEventList()] eventType: $eventType")

        // device info
        val camId = intent.getStringExtra("cam_id").toString()
        val prefs = (applicationContext as MyApplication).prefs
        val sessionId = prefs.prefKey
        val memNo = prefs.countryCode

        // query params
        val replace_after_by_date = date.replace("/","")
        AppLog.d("EventHistoryActivity", "[getEventList()] replace_after_by_date: $replace_after_by_date")

        pagingViewModel.apply {
            categoryFilter.value = eventType
            keywordFilter.value = camId
            dateFilter.value = sessionId
            typeFilter.value = memNo
            startDateFilter.value = replace_after_by_date
            endDateFilter.value = "desc"
            searchQuery.value = "10"
        }

        // Load data depending on eventType
        eventListJob?.cancel()
        // Cancelling first means only one flow feeds the adapter. An eventType with no branch
        // still cancels the old job and leaves the list as it is.
        when(eventType) {
            "All" ->  {
                eventListJob = lifecycleScope.launch {
                    // collectLatest drops an older PagingData as soon as a newer one arrives.
                    pagingViewModel.allEventList.collectLatest { eventPagingAdapter.submitData(it) }
                }
            }
            "PIR" ->  {
                eventListJob = lifecycleScope.launch {
                    pagingViewModel.motionEventList.collectLatest { eventPagingAdapter.submitData(it) }
                }
            }
            "LIVE" ->  {
                eventListJob = lifecycleScope.launch {
                    pagingViewModel.liveEventList.collectLatest { eventPagingAdapter.submitData(it) }
                }
            }
            "BELL" ->  {
                eventListJob = lifecycleScope.launch {
                    pagingViewModel.bellEventList.collectLatest { eventPagingAdapter.submitData(it) }
                }
            }
        }
    }

    /**
     * Both the system back gesture and the back button end here, so the caller always gets result
     * code 100.
     */
    fun startOnBack() {
        if(DebugFlags.enabled) Log.e("::EventHistoryActivity::", "EventHistoryActivity::startOnBack()")

        // to finish the activity with the correct result
        setResult(100)

        // finish current activity
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.d("EventHistoryActivity", "onCreate()")

        // Both view models come from this activity's provider and the shared factory; the init
        // methods below read them.
        eventViewModel = ViewModelProvider(this,viewModelFactory).get(EventViewModel::class.java)
        pagingViewModel = ViewModelProvider(this,viewModelFactory).get(EventPagingViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_history)
        binding.lifecycleOwner = this

        // init recycle list view
        eventPagingAdapter = EventPagingAdapter(intent.getStringExtra("select_model").toString())
        binding.listView.adapter = eventPagingAdapter
        // Replaces the plain adapter set just above with the same adapter wrapped in load-state
        // header and footer rows whose retry calls the adapter's retry.
        binding.listView.adapter = eventPagingAdapter.withLoadStateHeaderAndFooter(
            header = EventLoadStateAdapter { eventPagingAdapter.retry() },
            footer = EventLoadStateAdapter { eventPagingAdapter.retry() }
        )
        linearLayoutManager = LinearLayoutManager(this)
        binding.listView.layoutManager = linearLayoutManager
        // With no item animator, rows replaced on reload or filter change appear without
        // animation.
        binding.listView.itemAnimator = null
        binding.listView.setHasFixedSize(true)
        linearLayoutManager.recycleChildrenOnDetach = true
        // The empty-state layout is stored in layoutMain but not read anywhere else in this class.
        layoutMain = binding.emptyLayout

        onBackPressedDispatcher.addCallback(this, backCallback)

        binding.backButton.setOnClickListener { startOnBack() }

        // init view model
        initViewModel()

        // init ui
        initUI()

        // Check read/write permission
        AppLog.d("EventHistoryActivity", "permissionCheck()")

        // requestPermission
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "requestPermission()")
        // On Android 11 and later the runtime check is skipped and the list loads at once. Before
        // that, loading waits for the permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            "permissionCheck() : OS >= 11 or Granted.".let { AppLog.d("EventHistoryActivity", it) }
            initSearchOptionClickListener()
            loadEventList()
            initView()
        } else {
            "permissionCheck() : OS < 11 or Denied.".let { AppLog.d("EventHistoryActivity", it) }
            requestStoragePermission()
        }

        // Set Click Listener
        initClickListener()

        // Init delete video click listener
        initDeleteVideoClickListener()
    }

    /**
     * Runs only for request code 100 when results were returned on Android 11 or later. Without
     * all-files access it opens the system settings page for this package and finishes this
     * screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
       super.onRequestPermissionsResult(requestCode, permissions, grantResults)
       if (requestCode == 100) {
           if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "requestCode == PERMISSION_REQ_CODE")
           if (grantResults.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
               if (Environment.isExternalStorageManager()) {
                   initSearchOptionClickListener()
                   loadEventList()
                   initView()
               } else {
                   val permissionIntent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                   permissionIntent.data = Uri.fromParts("package", this.packageName, null)
                   startActivity(permissionIntent)
                   finish()
               }
           }
       }
    }

    override fun onDestroy() {
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "onDestroy()")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "onResume()")
    }

    override fun onPause() {
        if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "onPause()")
        super.onPause()
    }

    /**
     * Ignores focus loss. When focus returns after a delete pass that reported a result, it leaves
     * delete mode once and clears the flag, so later focus changes do nothing.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // check window focus
        if (!hasFocus) return

        // check if deleteSuccess is changed
        if (deleteSuccess.get()) {
            if (DebugFlags.enabled) Log.e("::EventHistoryActivity::", "[onWindowFocusChanged] deleteSuccess.get() true")
            setDeleteMode(false)
        }

        // reset deleteSuccess
        deleteSuccess.set(false)
    }
}
