/*
 * Lists chime ringtones as radio-button rows, with selectedPosition marking the one checked row.
 * Each bind looks up the display name by ringtone name through ChimeRingtoneList.findRingtone. A
 * tap on a row's layout goes through a debounced listener to ChimeSoundClick, which gets the
 * adapter, the position, the ringtone and the holder, so it can act on the selection and the row.
 */
package com.torlavio.remobell.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.ui.settings.SettingChimeSoundActivity;
import com.torlavio.remobell.R;
import com.torlavio.remobell.model.ChimeRingtone;
import com.torlavio.remobell.model.ChimeRingtoneList;

import java.util.ArrayList;
import java.util.List;

import api.model.RingtoneItem;

import app.prefs.DebouncedClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.build.AppLog;
import app.build.ViewFinder;

import app.ui.chime.ChimeSoundClick;
import app.ui.chime.ChimeSoundViewHolder;

import app.databinding.ChimeSoundItemBinding;

/**
 * [設定画面] チャイム音を一覧表示する RecyclerView の Adapter
 */
public final class SettingChimeSoundAdapter extends RecyclerView.Adapter<ChimeSoundViewHolder> {
    /**
     * Backing list; getItemCount and onBindViewHolder read it by position.
     */
    public List<ChimeRingtone> ringtones = new ArrayList<>();
    public SettingChimeSoundActivity helper;
    /**
     * Starts at 0, so the first row is drawn as checked until another position is set.
     */
    public int selectedPosition;

    /*
    ビューホルダーを生成するオーバーライド関数
     */
    @Override
    public final ChimeSoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chime_sound, parent, false);
        // missingId always names the lookup in progress, so the exception below reports the first
        // view not found.
        int missingId = R.id.button_chime_sound;
        Button buttonChimeSound = (Button) ViewFinder.findChildViewById(itemView, R.id.button_chime_sound);
        if (buttonChimeSound != null) {
            missingId = R.id.layout_chime_sound;
            LinearLayout layoutChimeSound = (LinearLayout) ViewFinder.findChildViewById(itemView, R.id.layout_chime_sound);
            if (layoutChimeSound != null) {
                missingId = R.id.layout_item_chime_sound;
                ConstraintLayout layoutItemChimeSound = (ConstraintLayout) ViewFinder.findChildViewById(itemView, R.id.layout_item_chime_sound);
                if (layoutItemChimeSound != null) {
                    missingId = R.id.textview_chime_sound_name;
                    TextView textviewChimeSoundName = (TextView) ViewFinder.findChildViewById(itemView, R.id.textview_chime_sound_name);
                    if (textviewChimeSoundName != null) {
                        // The inflated root must be a ConstraintLayout for this cast to hold.
                        ConstraintLayout root = (ConstraintLayout) itemView;
                        ChimeSoundItemBinding binding = new ChimeSoundItemBinding(root, buttonChimeSound, layoutChimeSound, textviewChimeSoundName);
                        return new ChimeSoundViewHolder(this, binding);
                    }
                }
            }
        }

        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(ChimeSoundViewHolder holder, int position) {
        ChimeRingtone ringtone = ringtones.get(position);
        // A new ChimeRingtoneList is built on every bind, and the result's soundName is used
        // without a null check.
        RingtoneItem song = new ChimeRingtoneList().findRingtone(ringtone.getRingtoneName());

        holder.binding.textviewChimeSoundName.setText(song.soundName);

        // デフォルトのアイコンを変更
        if (selectedPosition == position) {
            // The checked icon is drawn only for the row whose position equals selectedPosition;
            // every other row gets the unchecked icon, so recycled rows lose a stale check.
            AppLog.log("SettingChimeSoundAdapter", "[bind]selectedPosition" + selectedPosition);
            AppLog.log("SettingChimeSoundAdapter", "[bind]position:" + position);
            holder.binding.buttonChimeSound.setBackgroundResource(R.drawable.ic_radio_button_checked_24dp);
        } else {
            holder.binding.buttonChimeSound.setBackgroundResource(R.drawable.ic_radio_button_unchecked_24dp);
        }

        /*
        クリック連打防止機能
         */
        LinearLayout v =  holder.binding.layoutChimeSound;
        Intrinsics.checkNotNullExpressionValue(v, "binding.layoutChimeSound");
        // The holder is passed along with the position and ringtone, so the click handler gets the
        // row it was bound to.
        ChimeSoundClick action = new ChimeSoundClick(this, position, ringtone, holder);
        DebouncedClickListener listener = new DebouncedClickListener();
        // Taps closer together than this interval are dropped by DebouncedClickListener.
        listener.interval = 500;
        listener.action = action;
        v.setOnClickListener(listener);
    }

    @Override
    public final int getItemCount() {
        return ringtones.size();
    }
}
