/*
 * Maps region labels to tz database zone ids through a fixed in-memory table. The constructor
 * fills timeZoneItems with TimeZoneItem pairs. findTimeZoneId walks that list from the front,
 * compares each item's server label with the argument and returns the zone id of the first match.
 * Each instance builds its own table, and the lookup cost grows with the table's length. Each step
 * is logged when DebugFlags.enabled is set.
 */
package com.torlavio.remobell.model;

import android.util.Log;

import java.util.ArrayList;

import app.build.DebugFlags;

import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneData {

    /**
     * Every label in the table appears once, so order affects only how many comparisons a lookup
     * takes. Several labels share a zone id: "Canada/East-Saskatchewan" and "Canada/Saskatchewan"
     * both give "America/Regina", and "Israel" and "Israel/Jerusalem" both give "Asia/Jerusalem".
     */
    public final ArrayList timeZoneItems = new ArrayList();

    public TimeZoneData() {
        // The first string is the label that findTimeZoneId compares and the second is the zone id
        // it returns; labels need not be zone ids themselves, for example "US/Arizona-MST" maps to
        // "America/Phoenix".
        timeZoneItems.add(new TimeZoneItem("US/Alaska", "America/Anchorage"));
        timeZoneItems.add(new TimeZoneItem("US/Aleutian", "America/Adak"));
        timeZoneItems.add(new TimeZoneItem("US/Arizona-MST", "America/Phoenix"));
        timeZoneItems.add(new TimeZoneItem("US/Central", "America/Chicago"));
        timeZoneItems.add(new TimeZoneItem("US/East-Indiana", "America/Indiana/Indianapolis"));
        timeZoneItems.add(new TimeZoneItem("US/Eastern", "America/New_York"));
        timeZoneItems.add(new TimeZoneItem("US/Hawaii", "Pacific/Honolulu"));
        timeZoneItems.add(new TimeZoneItem("US/Mountain", "America/Denver"));
        timeZoneItems.add(new TimeZoneItem("US/Pacific", "America/Los_Angeles"));
        timeZoneItems.add(new TimeZoneItem("US/Indiana-Starke", "America/Indiana/Knox"));
        timeZoneItems.add(new TimeZoneItem("Canada/Atlantic", "America/Halifax"));
        timeZoneItems.add(new TimeZoneItem("Canada/Central", "America/Winnipeg"));
        timeZoneItems.add(new TimeZoneItem("Canada/East-Saskatchewan", "America/Regina"));
        timeZoneItems.add(new TimeZoneItem("Canada/Eastern", "America/Toronto"));
        timeZoneItems.add(new TimeZoneItem("Canada/Mountain", "America/Edmonton"));
        timeZoneItems.add(new TimeZoneItem("Canada/Newfoundland", "America/St_Johns"));
        timeZoneItems.add(new TimeZoneItem("Canada/Pacific", "America/Vancouver"));
        timeZoneItems.add(new TimeZoneItem("Canada/Saskatchewan", "America/Regina"));
        timeZoneItems.add(new TimeZoneItem("Canada/Yukon", "America/Whitehorse"));

        timeZoneItems.add(new TimeZoneItem("Europe/London", "Europe/London"));
        timeZoneItems.add(new TimeZoneItem("Europe/Paris", "Europe/Paris"));

        timeZoneItems.add(new TimeZoneItem("Mexico/BajaNorte", "America/Tijuana"));
        timeZoneItems.add(new TimeZoneItem("Mexico/BajaSur", "America/Mazatlan"));
        timeZoneItems.add(new TimeZoneItem("Mexico/General", "America/Mexico_City"));

        timeZoneItems.add(new TimeZoneItem("Israel", "Asia/Jerusalem"));
        timeZoneItems.add(new TimeZoneItem("Armenia", "Asia/Yerevan"));
        timeZoneItems.add(new TimeZoneItem("India", "Asia/Kolkata"));
        timeZoneItems.add(new TimeZoneItem("Korea/Seoul", "Asia/Seoul"));

        timeZoneItems.add(new TimeZoneItem("Bahrain/Manama", "Asia/Bahrain"));
        timeZoneItems.add(new TimeZoneItem("China/Hong Kong", "Asia/Hong_Kong"));
        timeZoneItems.add(new TimeZoneItem("Iran/Tehran", "Asia/Tehran"));
        timeZoneItems.add(new TimeZoneItem("Israel/Jerusalem", "Asia/Jerusalem"));
        timeZoneItems.add(new TimeZoneItem("Kuwait/Kuwait", "Asia/Kuwait"));
        timeZoneItems.add(new TimeZoneItem("Oman/Muscat", "Asia/Muscat"));
        timeZoneItems.add(new TimeZoneItem("Qatar/Doha", "Asia/Qatar"));
        timeZoneItems.add(new TimeZoneItem("Saudi Arabia/Riyadh", "Asia/Riyadh"));
        timeZoneItems.add(new TimeZoneItem("Taiwan/Taipei", "Asia/Taipei"));
        timeZoneItems.add(new TimeZoneItem("United Arab Emirates/Dubai", "Asia/Dubai"));

        timeZoneItems.add(new TimeZoneItem("Europe/Berlin", "Europe/Berlin"));
    }

    /**
     * Returns the time zone id mapped to the given server name, or an empty string if none matches.
     */
    public final String findTimeZoneId(String timeZoneServer) {
        // A null argument throws here, before anything is logged.
        Intrinsics.checkNotNullParameter(timeZoneServer, "timeZoneServer");

        String message = "getTimeZoneIds start()";
        if(DebugFlags.enabled) {
            Log.e("::"+ getClass().getSimpleName()+"::", message);
        }

        // This default stays in place when no label matches, for example for "Europe/Madrid",
        // which is not in the table.
        String timeZoneId = "";

        ArrayList timeZoneItems = this.timeZoneItems;
        int size = timeZoneItems.size();
        for (int i = 0; i < size; ++i) {

            // The label is logged before the comparison, so with debugging on, every entry checked
            // up to and including the match appears in the log.
            message = "timeZoneItems[" + i + "]: " + ((TimeZoneItem) timeZoneItems.get(i)).server;
            Intrinsics.checkNotNullParameter(message, "message");
            if(DebugFlags.enabled) {
                Log.e("::" + getClass().getSimpleName() + "::", message);
            }

            // Matching is exact and case-sensitive, so "us/eastern" finds nothing. The break stops
            // at the first match: "US/Eastern" returns "America/New_York" after six comparisons.
            if (Intrinsics.areEqual(((TimeZoneItem) timeZoneItems.get(i)).server, timeZoneServer)) {
                timeZoneId = ((TimeZoneItem) timeZoneItems.get(i)).timeZoneId;
                break;
            }
        }

        message = "timeZone: " + timeZoneId;
        Intrinsics.checkNotNullParameter(message, "message");
        if(DebugFlags.enabled) {
            Log.e("::" + getClass().getSimpleName() + "::", message);
        }

        return timeZoneId;
    }
}
