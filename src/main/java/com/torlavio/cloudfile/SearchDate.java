/*
 * Builds midnight search timestamps some days before now.
 */
package com.torlavio.cloudfile;

import android.annotation.SuppressLint;

import java.util.Calendar;

public class SearchDate {
    public SearchDate() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        long timeInMillis = cal.getTimeInMillis();
    }

    /**
     * The int day length of 86,400,000 ms is widened by the long daysAgo, so large counts cannot
     * overflow; 0 gives today.
     */
    @SuppressLint("DefaultLocale")
    public static String formatDaysAgo(long daysAgo) {
        Calendar cal = Calendar.getInstance();
        long timeInMillis = cal.getTimeInMillis();

        // shift to N days ago
        timeInMillis -= 24 * 60 * 60 * 1000 * daysAgo;

        cal.setTimeInMillis(timeInMillis);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Zero-padded month and day plus six zeros for midnight give a yyyyMMddHHmmss string.
        return String.format("%d%02d%02d000000", year, month, day);
    }
}
