package com.torlavio.remobell.ui.registration

/** What the time-zone screen's error stream carries when no list came from the server. */
sealed class AppResult {
    object None : AppResult()
}

/** One entry of the built-in time-zone list (R.array.timezone_name / timezone_list). */
data class TimezoneDataInfo(val description: String, val name: String)
