/*
 * Keeps a fixed table of ten chime ringtones and answers lookups by key against it. Each entry is
 * a RingtoneItem with a lookup key, a number from 100 to 109, a raw sound resource and a label.
 * findRingtone and getRingtoneDisplayName scan for the first exact key match and throw when none
 * exists. getRingtonePosition returns the match's index, or 0 when the key is unknown.
 */
package com.torlavio.remobell.model;

import android.util.Log;

import com.torlavio.remobell.R;

import java.util.ArrayList;
import java.util.Iterator;

import api.model.RingtoneItem;

import kotlin.jvm.internal.Intrinsics;

import app.build.DebugFlags;

public final class ChimeRingtoneList {
    /**
     * Insertion order in the constructor fixes the positions that getRingtonePosition reports. The
     * list is public and mutable, so outside changes shift those positions.
     */
    public final ArrayList ringtones = new ArrayList();

    public ChimeRingtoneList() {
        ArrayList arrayList = this.ringtones;
        // Positions follow this order: car_alarm is 0, doorbell is 3 and whistle is 9.
        arrayList.add(new RingtoneItem("car_alarm", 100, R.raw.car_alarm, "Car Alarm"));
        arrayList.add(new RingtoneItem("country", 101, R.raw.country, "Country"));
        arrayList.add(new RingtoneItem("ding_dong", 102, R.raw.ding_dong, "Ding-dong"));
        arrayList.add(new RingtoneItem("doorbell", 103, R.raw.doorbell, "Doorbell"));
        arrayList.add(new RingtoneItem("fanfare", 104, R.raw.fanfare, "Fanfare"));
        arrayList.add(new RingtoneItem("knock", 105, R.raw.knock, "Knock"));
        arrayList.add(new RingtoneItem("stage_clear", 106, R.raw.stage_clear, "Stage Clear"));
        arrayList.add(new RingtoneItem("train_horn", 107, R.raw.train_horn, "Train Horn"));
        arrayList.add(new RingtoneItem("violin", 108, R.raw.violin, "Violin"));
        arrayList.add(new RingtoneItem("whistle", 109, R.raw.whistle, "Whistle"));
    }

    /**
     * Matching uses exact, case-sensitive String.equals on the item's ringtoneName. If keys are
     * duplicated, the first one in list order wins.
     */
    public final RingtoneItem findRingtone(String ringtoneName) {
        Intrinsics.checkNotNullParameter(ringtoneName, "ringtoneName");
        Iterator it = this.ringtones.iterator();
        Object next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (ringtoneName.equals(((RingtoneItem) next).ringtoneName)) {
                break;
            }
        }
        // Throws when no ringtone has the given name.
        Intrinsics.checkNotNull(next);
        return (RingtoneItem) next;
    }

    public final int getRingtonePosition(String ringtoneName) {
        Intrinsics.checkNotNullParameter(ringtoneName, "ringtoneName");
        ArrayList arrayList = this.ringtones;
        int size = arrayList.size();
        if (size < 0) {
            return 0;
        }
        int position = 0;
        while (true) {
            // Unknown names fall back to the first position.
            if (position == size) {
                return 0;
            }
            // Example: knock stops the loop at 5 and returns 5. Knock runs on to position 10 and
            // returns 0, which callers cannot tell apart from car_alarm.
            if (Intrinsics.areEqual(((RingtoneItem) arrayList.get(position)).ringtoneName, ringtoneName)) {
                break;
            }
            position++;
        }
        String message = "[getRingtonePosition]position: " + position;
        // The found position is logged at error level under the tag ::ChimeInfo::, and only when
        // DebugFlags.isDebug is set.
        if (DebugFlags.isDebug) {
            Log.e("::ChimeInfo::", message);
        }
        return position;
    }

    /**
     * Runs the same scan as findRingtone but returns the matched item's soundName.
     */
    public final String getRingtoneDisplayName(String ringtoneName) {
        Intrinsics.checkNotNullParameter(ringtoneName, "ringtoneName");
        Iterator it = this.ringtones.iterator();
        Object next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (ringtoneName.equals(((RingtoneItem) next).ringtoneName)) {
                break;
            }
        }
        // Throws when no ringtone has the given name.
        Intrinsics.checkNotNull(next);
        return ((RingtoneItem) next).soundName;
    }
}
