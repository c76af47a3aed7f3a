/*
 * Sorts a signal-strength reading into one of four bands and maps the band to a color, a text
 * resource or a level number. The caller must set all four range fields, and rssi must hold a
 * decimal integer, before any of these methods runs. Every method tests the bands in the order
 * excellent, good, fair, bad, so where ranges overlap the first match wins.
 */
package com.torlavio.chime;

import com.torlavio.my.MyFn;
import com.torlavio.remobell.R;

public class RSSIInfo {
    public class LevelRange{
        int min = 0;
        int max = 0;

        /**
         * Parses "a:b" and keeps the smaller number as min, so "-50:-70" gives min -70 and max
         * -50; text without exactly one colon leaves both at 0, a range holding only 0.
         */
        public LevelRange(String s) {
            String[] fields = s.split(":");
            if (fields.length != 2) {
                return;
            }
            int a = Integer.parseInt(fields[0]);
            int b = Integer.parseInt(fields[1]);
            if (a >= b) {
                max = a;
                min = b;
            } else {
                max = b;
                min = a;
            }
        }

        public boolean contains(int value) {
            // Both ends are inclusive.
            return (value >= min && value <= max);
        }
    }

    public LevelRange excellentRange;
    public LevelRange goodRange;
    public LevelRange fairRange;
    public LevelRange badRange;

    public String rssi;
    public int signalType;
    public String time;

    public int getColorResId() {
        // Integer.valueOf throws NumberFormatException when rssi is null or not a whole number.
        int id = Integer.valueOf(rssi);

        if (excellentRange.contains(id)) {
            return R.color.blue_dark;
        } else if (goodRange.contains(id)) {
            return R.color.green_dark;
        } else if (fairRange.contains(id)) {
            return R.color.orange_dark;
        } else if (badRange.contains(id)) {
            return R.color.red_dark;
        }
        // Readings outside every band get the same orange as fair.
        return R.color.orange_dark;
    }

    public String formatTime(String fmt) {
        if (time == null || time.equals("")) {
            return "";
        }
        return MyFn.formatDateString(time, "yyyy-MM-dd HH:mm:ss", fmt);
    }

    public int getLevel() {
        int value = Integer.valueOf(rssi);
        if (excellentRange.contains(value)) {
            return 1;
        } else if (goodRange.contains(value)) {
            return 2;
        } else if (fairRange.contains(value)) {
            return 3;
        } else if (badRange.contains(value)) {
            return 4;
        }
        // 0 means no band matched, the case isKnownLevel reports as false.
        return 0;
    }

    public int getTextResId() {
        int id = Integer.valueOf(rssi);

        if (excellentRange.contains(id)) {
            return R.string.dlg_sys_cam_info_network_excellent;
        } else if (goodRange.contains(id)) {
            return R.string.dlg_sys_cam_info_network_good;
        } else if (fairRange.contains(id)) {
            return R.string.dlg_sys_cam_info_network_weak;
        } else if (badRange.contains(id)) {
            return R.string.dlg_sys_cam_info_network_bad;
        }
        return R.string.dlg_sys_cam_info_network_weak;
    }

    public boolean isKnownLevel() {
        int id = Integer.valueOf(rssi);

        if (excellentRange.contains(id)) {
            return true;
        } else if (goodRange.contains(id)) {
            return true;
        } else if (fairRange.contains(id)) {
            return true;
        } else if (badRange.contains(id)) {
            return true;
        }
        return false;
    }
}
