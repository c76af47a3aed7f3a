/*
 * Matches an event when the first eight characters of its modDate equal datePrefix, so a prefix of
 * any other length never matches.
 */
package app.event

import com.torlavio.remobell.model.EventInfoUI

class DatePrefixFilter(
    private val datePrefix: String
) {
    operator fun invoke(eventInfoUi: EventInfoUI): Boolean {
        return datePrefix == eventInfoUi.eventInfo.modDate.substring(0, 8)
    }
}
