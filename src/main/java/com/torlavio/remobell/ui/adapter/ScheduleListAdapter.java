/*
 * Binds a list of Schedule entries to item_schedule rows. Each row shows the name, the day codes
 * as localized short day names, the start and end times in 12-hour form, and the on/off state.
 * onCreateViewHolder must run before any bind, because it caches the context and the day label
 * used for ranges that cross midnight. Stored times may be "HH:mm" or "h:mm a"; both are turned
 * into "HH:mm" before they are formatted and compared. A tap on a row's parent layout goes through
 * a debounced listener to ScheduleEditClickAction with that row's position.
 */
package com.torlavio.remobell.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;
import com.torlavio.remobell.model.Schedule;

import com.torlavio.remobell.ui.settings.SettingDetailScheduleMainActivity;

import app.databinding.ItemScheduleBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.prefs.DebouncedClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.build.ViewFinder;

import app.ui.chime.ScheduleEditClickAction;
import app.ui.chime.ScheduleViewHolder;

/**
 * スケジュールを一覧表示する RecyclerView の Adapter
 */
public final class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleViewHolder> {
    /**
     * Backing list read by position in onBindViewHolder and getItemCount; the row count is always
     * its current size.
     */
    public ArrayList<Schedule> data = new ArrayList();
    public Context context;
    public SettingDetailScheduleMainActivity listener;
    /**
     * Null until the first view holder is created; onBindViewHolder throws if it is still null
     * when a range crosses midnight.
     */
    public String dayLabel;
    /**
     * Parses "HH:mm" with US rules and formats it as "hh:mm a" in the device locale, e.g. "18:30"
     * becomes "06:30 PM" in English. Unparseable input rethrows the ParseException unchecked
     * through sneakyThrow.
     */
    public static final String toTwelveHourTime(ScheduleListAdapter adapter, String time) {
        try {
            Locale aLoc = Locale.getDefault();
            DateFormat inFormat = new SimpleDateFormat("HH:mm", Locale.US);
            DateFormat outFormat = new SimpleDateFormat("hh:mm a", aLoc);
            Date date = inFormat.parse(time);
            String goal = outFormat.format(date);
            System.out.println(goal);
            Intrinsics.checkNotNullExpressionValue(goal, "toTime");
            return goal;
        } catch (ParseException e) {
            // sneakyThrow never returns; the throw only ends this path without a return value.
            throw sneakyThrow(e);
        }
    }

    /**
     * Converts "h:mm a" back to "HH:mm", e.g. "6:30 PM" becomes "18:30". The input is read with
     * the device locale's AM/PM markers first, then with English markers.
     */
    public static String toTwentyFourHourTime(String time) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date date;
            try {
                date = dateFormat.parse(time);
            } catch (ParseException localeMiss) {
                // If the English markers also fail, this second ParseException reaches the outer
                // catch and is rethrown unchecked.
                date = new SimpleDateFormat("h:mm a", Locale.US).parse(time);
            }
            String result = outputFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(result, "outputFormat.format(date)");
            return result;
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }



    @Override
    public final ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Refreshed on every holder creation, so the label follows the current resources.
        this.context = parent.getContext();
        String label = context.getResources().getString(R.string.schedule_day);
        Intrinsics.checkNotNullExpressionValue(label, "context.resources.getString(R.string.schedule_day)");
        this.dayLabel = label;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        // missingId always holds the ID being looked up, so the exception below names the first
        // view that was not found.
        int missingId = R.id.button_each_on_off;
        ImageButton buttonEachOnOff = (ImageButton) ViewFinder.findChildViewById(itemView, R.id.button_each_on_off);
        if (buttonEachOnOff != null) {
            missingId = R.id.button_edit;
            ImageButton buttonEdit = (ImageButton) ViewFinder.findChildViewById(itemView, R.id.button_edit);
            if (buttonEdit != null) {
                // The item layout's root view must be a ConstraintLayout, or this cast fails.
                ConstraintLayout layoutItemSchedule = (ConstraintLayout) itemView;
                missingId = R.id.layout_item_schedule_parent;
                LinearLayout layoutItemScheduleParent = (LinearLayout) ViewFinder.findChildViewById(itemView, R.id.layout_item_schedule_parent);
                if (layoutItemScheduleParent != null) {
                    missingId = R.id.layout_schedule_each;
                    ConstraintLayout layoutScheduleEach = (ConstraintLayout) ViewFinder.findChildViewById(itemView, R.id.layout_schedule_each);
                    if (layoutScheduleEach != null) {
                        missingId = R.id.textview_each_on_off;
                        TextView textviewEachOnOff = (TextView) ViewFinder.findChildViewById(itemView, R.id.textview_each_on_off);
                        if (textviewEachOnOff != null) {
                            missingId = R.id.textview_schedule_days;
                            TextView textviewScheduleDays = (TextView) ViewFinder.findChildViewById(itemView, R.id.textview_schedule_days);
                            if (textviewScheduleDays != null) {
                                missingId = R.id.textview_schedule_name;
                                TextView textviewScheduleName = (TextView) ViewFinder.findChildViewById(itemView, R.id.textview_schedule_name);
                                if (textviewScheduleName != null) {
                                    missingId = R.id.textview_schedule_time;
                                    TextView textviewScheduleTime = (TextView) ViewFinder.findChildViewById(itemView, R.id.textview_schedule_time);
                                    if (textviewScheduleTime != null) {
                                        ItemScheduleBinding binding = new ItemScheduleBinding(layoutItemSchedule, buttonEachOnOff, layoutItemScheduleParent, textviewEachOnOff, textviewScheduleDays, textviewScheduleName, textviewScheduleTime);
                                        return new ScheduleViewHolder(this, binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(ScheduleViewHolder holder, int position) {
        Object item = this.data.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "data[position]");
        Schedule s = (Schedule) item;
        ItemScheduleBinding binding = (ItemScheduleBinding) holder.binding;
        String startT2 = s.getStart();
        // The day string is split on "," and each part goes through dayName, then the parts are
        // joined with ", " and no limit, e.g. "mon,wed" shows as "Mon, Wed" in English.
        String endT2 = s.getEnd();
        ((TextView) binding.textviewScheduleName).setText(s.getName());
        ((TextView) binding.textviewScheduleDays).setText(CollectionsKt.joinToString(StringsKt.split(s.getDay(), new String[]{","}, false, 0), ", ", "", "", -1, "...", this::dayName));
        // A case-insensitive AM or PM marks the 12-hour form; converting it first means both the
        // formatter and the minute arithmetic below get "HH:mm".
        if (StringsKt.contains(startT2, "AM", true) || StringsKt.contains(startT2, "PM", true)) {
            startT2 = toTwentyFourHourTime(startT2);
        }
        if (StringsKt.contains(endT2, "AM", true) || StringsKt.contains(endT2, "PM", true)) {
            endT2 = toTwentyFourHourTime(endT2);
        }
        String start = toTwelveHourTime(this, startT2);
        String end = toTwelveHourTime(this, endT2);

        // Hour and minute are the first and last parts of the "HH:mm" text around ":".
        int sH = Integer.parseInt((String) CollectionsKt.first(StringsKt.split(startT2, new String[]{":"}, false, 0)));
        int sM = Integer.parseInt((String) CollectionsKt.last(StringsKt.split(startT2, new String[]{":"}, false, 0)));
        int eH = Integer.parseInt((String) CollectionsKt.first(StringsKt.split(endT2, new String[]{":"}, false, 0)));
        int eM = Integer.parseInt((String) CollectionsKt.last(StringsKt.split(endT2, new String[]{":"}, false, 0)));
        TextView textviewScheduleTime;
        // Both times are compared as minutes since midnight. A start later than the end means the
        // range crosses midnight, e.g. 22:00 (1320) to 06:00 (360) shows "10:00 PM - 06:00 AM (+1
        // day)". Equal times get no suffix.
        if (sH * 60 + sM > (eH * 60 + eM)) {
            textviewScheduleTime = binding.textviewScheduleTime;
            Object dayStr = this.dayLabel;
            if (dayStr == null) {
                Intrinsics.throwUninitializedPropertyAccessException("daySZ");
            }
            String newTxt = start + " - " + end + " (+1 " + dayStr + ")";
            textviewScheduleTime.setText(newTxt);
        } else {
            binding.textviewScheduleTime.setText(start + " - " + end);
        }

        // Only "on" and "off" are handled; any other value leaves the button and text as the
        // recycled view last showed them.
        String onOff = s.getOnOff();
        String state_on = "on";
        boolean isOn = Intrinsics.areEqual(onOff, state_on);
        ImageButton onOffButton = (ImageButton) binding.buttonEachOnOff;
        TextView onOffText = (TextView) binding.textviewEachOnOff;
        if (isOn) {
            onOffButton.setSelected(true);
            onOffText.setSelected(true);
            onOffText.setText(R.string.on);
        } else if (Intrinsics.areEqual(onOff, "off")) {
            onOffButton.setSelected(false);
            onOffText.setSelected(false);
            onOffText.setText(R.string.off);
        }

        LinearLayout parentLayout = (LinearLayout) binding.layoutItemScheduleParent;
        Intrinsics.checkNotNullExpressionValue(parentLayout, "binding.layoutItemScheduleParent");
        // The position is captured at bind time; rows of the same holder are rebound with their
        // new position.
        ScheduleEditClickAction action = new ScheduleEditClickAction(this, position);
        DebouncedClickListener clickListener = new DebouncedClickListener();
        clickListener.interval = 500;
        clickListener.action = action;
        parentLayout.setOnClickListener(clickListener);
    }

    @Override
    public final int getItemCount() {
        return this.data.size();
    }

    /**
     * A day code of the schedule ("sun" ... "sat") as the device's short day name with the first
     * letter upper-cased (the same transform as ActionFunction's last case); any other text passes
     * through.
     */
    private CharSequence dayName(String keyword) {
        // The index picks the weekday, "mon" at 0 giving DayOfWeek.of(1). The match is
        // case-sensitive, so "Mon" passes through. Any result, matched or not, gets its first
        // character upper-cased, and an empty string is returned as it is.
        String resultText = keyword;
        String[] codes = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(keyword)) {
                resultText = java.time.DayOfWeek.of(i + 1).getDisplayName(java.time.format.TextStyle.SHORT, Locale.getDefault());
            }
        }
        return resultText.isEmpty() ? resultText : resultText.substring(0, 1).toUpperCase(Locale.ROOT) + resultText.substring(1);
    }

    // 検査例外をそのまま再スローする
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without being declared, since T is
        // inferred as RuntimeException at the call sites.
        throw (T) thrown;
    }


}
