/*
 * Runs one of several event-history actions picked by the actionId given at construction, all
 * through the host activity's state. The action button's text holds the date being viewed. Date
 * navigation resets delete mode and the filter, empties the paging adapter, shows progress, and
 * then asks the activity to load the new date, in that order, so old rows are gone before the
 * reload. Any actionId outside the named codes falls through to deleting the adapter's items.
 */
package app.event.action

import android.app.DatePickerDialog
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import androidx.paging.PagingData
import app.build.DebugFlags
import LogUtil.DebugLog
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.event.EventHistoryActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Click handler for the event history screen; [actionId] selects which action runs.
 */
class EventHistoryClickListener(
    val host: EventHistoryActivity,
    val actionId: Int,
) : View.OnClickListener {

    /**
     * The host is read once into a local, and each branch does only UI work. A branch that
     * declines, such as a refused date step, leaves the screen unchanged and shows no message.
     */
    override fun onClick(view: View) {
        val activity = host
        when (actionId) {
            ACTION_ID_FILTER_MENU -> {
                activity.resetDeleteMode()
                // Calling toString() on a missing extra gives the text "null", so deviceModelName
                // is never null and just matches none of the models.
                val deviceModelName = activity.intent.getStringExtra("device_model").toString()
                if (DebugFlags.isEnabled) {
                    Log.e("::EventHistoryActivity::", "deviceModelName: $deviceModelName")
                }
                val popup = PopupMenu(activity, view)
                val inflater = activity.menuInflater
                inflater.inflate(R.menu.event_history_filter, popup.menu)

                // DC3, DC2, DCM 모델에서는 RING 필터 제거
                if (deviceModelName.equals("DC3", ignoreCase = true)
                    || deviceModelName.equals("DC2", ignoreCase = true)
                    || deviceModelName.equals("DCM", ignoreCase = true)
                ) {
                    // The item is removed before show(), so the popup never appears with it.
                    popup.menu.removeItem(R.id.item_filter_event_rings)
                }

                popup.show()
                // Item clicks go to the activity itself, so filter choices are handled there.
                popup.setOnMenuItemClickListener(activity)
            }

            ACTION_ID_DATE_PICKER -> {
                DebugLog.e("EventHistoryActivity", "buttonSearchDate.setOnClickListener")
                // The result must be three slash-separated numbers in year/month/day order,
                // matching the sdf pattern below. With fewer fields or non-numeric text, the split
                // or toInt throws. For example, a month field of "05" becomes 4 for the picker.
                val currentSearchDate = activity.getDateFromSearchType2(2, activity.binding.actionButton.text.toString(), 0)
                DebugLog.e("EventHistoryActivity", "[initDatePickerDialog] currentSearchDate: $currentSearchDate")
                val dateParts = currentSearchDate.split("/").toTypedArray()
                val searchYear = dateParts[0].toInt()
                // DatePicker 의 월은 0 부터 시작
                val searchMonth = dateParts[1].toInt() - 1
                val searchDay = dateParts[2].toInt()
                DebugLog.e("EventHistoryActivity", "searchYear: $searchYear, searchMonth: $searchMonth, searchDay: $searchDay")
                val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                // The listener receives the same yyyy/MM/dd formatter that is used below to parse
                // the range limits.
                val dialog = DatePickerDialog(
                    activity,
                    R.style.Theme_Remo2_DatePickerDialog,
                    EventDateSetListener(activity, sdf),
                    searchYear,
                    searchMonth,
                    searchDay,
                )

                // 선택 가능한 기간: 검색 기간의 시작일 ~ 오늘
                val today = activity.getDateFromSearchType2(2, "", 0)
                val startDateText = activity.getDateFromSearchType2(1, "", activity.searchPeriod2 - 1)
                val endDateText = activity.getDateFromSearchType2(2, today, 0)
                // Both texts must match yyyy/MM/dd, or parse throws ParseException.
                val startDate = sdf.parse(startDateText) as Date
                val endDate = sdf.parse(endDateText) as Date
                dialog.datePicker.minDate = startDate.time
                dialog.datePicker.maxDate = endDate.time
                DebugLog.e("EventHistoryActivity", "endDate: $endDate, startDate: $startDate")

                // DatePicker 헤더 숨김
                val headerId = dialog.datePicker.getChildAt(0).resources
                    .getIdentifier("date_picker_header", "id", "android")
                dialog.datePicker.findViewById<View>(headerId).visibility = View.GONE
                // The dialog is stored on the activity before show(), and the outside-touch
                // setting is then applied through that stored reference.
                activity.datePickerDialog = dialog
                dialog.show()
                activity.datePickerDialog.setCanceledOnTouchOutside(false)
            }

            ACTION_ID_PREV_DATE -> {
                // The reset happens before any date check, so delete mode and the filter are
                // cleared even when the date does not move.
                activity.resetDeleteMode()
                activity.resetFilterToAll()
                val calledDate = activity.binding.actionButton.text.toString()
                val previousDate = activity.getDateFromSearchType2(searchType = 1, searchDate = calledDate, searchPeriod = 1)
                DebugLog.e("EventHistoryActivity", "searchDate:$calledDate, previousDate: $previousDate, defaultDeviceDate: ${activity.currentDate}")

                // 검색일(currentDate) 기준으로 검색 기간 이전의 데이터까지만 조회함
                val dateDiff = activity.toMilliseconds(activity.currentDate) - activity.toMilliseconds(previousDate)
                val diffPeriod = activity.searchPeriod2 * 24L * 3600L * 1000L // 검색 기간 (millisecond)
                DebugLog.e("EventHistoryActivity", "diffMillis: $dateDiff, periodMillis: $diffPeriod")
                if (dateDiff < diffPeriod) {
                    activity.binding.actionButton.text = previousDate

                    // 데이타 reload progressing 표시  + Reset paging view model
                    activity.eventPagingAdapter.submitData(activity.lifecycle, PagingData.empty())
                    activity.pagingViewModel.showProgress3()

                    // 인자로 특정일을 주면 해당날짜로 일로 조회
                    activity.getEventList2(previousDate)
                }
            }

            ACTION_ID_NEXT_DATE -> {
                activity.resetDeleteMode()
                activity.resetFilterToAll()
                val calledDate = activity.binding.actionButton.text.toString()
                val nextDate = activity.getDateFromSearchType2(searchType = 3, searchDate = calledDate, searchPeriod = 1)
                DebugLog.e("EventHistoryActivity", "searchDate:$calledDate, nextDate:$nextDate")

                // 날짜 비교용 객체 준비
                val sdfSet = activity.getSimpleDateFormatAndCalendar2()
                val sdf: SimpleDateFormat = sdfSet.first
                val calendar: Calendar = sdfSet.second
                val nextSdf = sdf.parse(nextDate)
                val realDate = calendar.time
                if (DebugFlags.isEnabled) {
                    Log.e("::EventHistoryActivity::", "nextSdf: $nextSdf, realDate: $realDate")
                }
                // Only a nextDate strictly after the calendar's time is refused. An equal or
                // earlier nextDate is loaded.
                val compareResult = realDate < nextSdf
                DebugLog.e("EventHistoryActivity", "[buttonNextDate.click] compareResult:$compareResult")
                if (compareResult) {
                    val message = activity.resources.getString(R.string.alert_event_list_date_over_today)
                    // The dialog's callback is empty, so the button text and the list stay as they
                    // were.
                    activity.showOneButtonDialog(message, {})
                } else {
                    activity.binding.actionButton.text = nextDate
                    activity.eventPagingAdapter.submitData(activity.lifecycle, PagingData.empty())
                    activity.pagingViewModel.showProgress3()
                    activity.getEventList2(nextDate)
                }
            }

            ACTION_ID_SEARCH_BUTTON -> {
                activity.showSearchDialog()
            }

            ACTION_ID_DELETE_MODE_ON -> {
                // The tapped view hides itself. This branch and the next differ only in the flag
                // passed to setDeleteMode.
                view.visibility = View.GONE
                activity.setDeleteMode(true)
            }

            ACTION_ID_DELETE_MODE_OFF -> {
                view.visibility = View.GONE
                activity.setDeleteMode(false)
            }

            ACTION_ID_DELETE_ALL -> {
                // The same button text is put into the message and passed to deleteAllImages, so
                // the dialog names the day that gets deleted. Deletion runs only from the confirm
                // callback.
                val currentDate = activity.binding.actionButton.text.toString()
                val message = activity.resources.getString(R.string.event_delete_all_msg, currentDate)
                activity.showTwoButtonDialog(message, { activity.deleteAllImages(currentDate) })
            }

            else -> {
                // Every actionId not in the companion lands here, including negative values or
                // values above 7. An empty list gets a notice. Otherwise the list captured now is
                // what deleteImages receives on confirm.
                val selections = activity.eventPagingAdapter.items
                if (selections.size > 0) {
                    val message = activity.resources.getString(R.string.player_msg_delete_video)
                    activity.showTwoButtonDialog(message, { activity.deleteImages(selections) })
                } else {
                    val message = activity.resources.getString(R.string.player_msg_no_selected_delete_video)
                    activity.showOneButtonDialog(title = message, {})
                }
            }
        }
    }

    /**
     * These codes are private, so callers outside this class pass the raw numbers.
     */
    companion object {
        private const val ACTION_ID_FILTER_MENU = 0
        private const val ACTION_ID_DATE_PICKER = 1
        private const val ACTION_ID_PREV_DATE = 2
        private const val ACTION_ID_NEXT_DATE = 3
        private const val ACTION_ID_SEARCH_BUTTON = 4
        private const val ACTION_ID_DELETE_MODE_ON = 5
        private const val ACTION_ID_DELETE_MODE_OFF = 6
        private const val ACTION_ID_DELETE_ALL = 7
    }
}
