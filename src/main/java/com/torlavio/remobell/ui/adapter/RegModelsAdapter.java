/*
 * Lists device models for registration, showing each ModelInfo's image and name and sending taps
 * through a RegistrationCallback. Names are compared with spaces stripped. A name matching the
 * DoorCam3 base model is shown as a fixed title with its final character coloured. Owners fill
 * items directly, and getItemCount reads it with no notify here.
 */
package com.torlavio.remobell.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.registration.callbacks.ActionFunction;
import androidx.databinding.DataBindingUtil;
import app.registration.callbacks.RegistrationCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingCallback;
import com.torlavio.remobell.R;
import com.torlavio.remobell.model.ModelInfo;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemHeaderBinding;

import kotlin.text.StringsKt;

import app.prefs.DebouncedClickListener;

import app.ui.chime.RegModelsViewHolder;

public final class RegModelsAdapter extends RecyclerView.Adapter<RegModelsViewHolder> {
    public List<ModelInfo> items = new ArrayList<ModelInfo>();
    public BindingCallback modelBinderHelper;

    @NonNull
    @Override
    public RegModelsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ItemHeaderBinding inflate = DataBindingUtil.inflate(from, R.layout.item_reg_models, parent, false);
        return new RegModelsViewHolder(this, inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RegModelsViewHolder holder, int position) {
        ModelInfo info = items.get(position);
        holder.binding.iconView.setImageResource(info.imageId);
        // Both sides lose their spaces and are compared case-sensitively. So "DoorCam 3 base" and
        // "DoorCam3base" both match, but "doorcam3 base" does not.
        if (StringsKt.replace(info.modelSz, " ", "", false)
                .equals(StringsKt.replace("DoorCam3 base", " ", "", false))) {

            var name = "DoorCam 3 base";
            SpannableString spannableString = new SpannableString(name);
            // The range 13 to 14 covers only the last character, the "e", of the 14-character
            // title "DoorCam 3 base".
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8DB74A")),
                    13,
                    14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            "DoorCam3 base".equals("DoorCam3 base");
            holder.binding.titleView.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else if (StringsKt.replace(info.modelSz, " ", "", false)
                .equals(StringsKt.replace("DoorCam3", " ", "", false))) {
            // The plain DoorCam3 model keeps its own text, so this branch shows the same result as
            // the else branch.
            holder.binding.titleView.setText(info.modelSz);
            "DoorCam3".equals("DoorCam3 base");
        } else {
            holder.binding.titleView.setText(info.modelSz);
        }
        // Captures the position at bind time, so rows need rebinding after items shift.
        RegistrationCallback clickHandler = new RegistrationCallback(holder.adapter, position, info, 5);
        ActionFunction clickAction = new ActionFunction(16, clickHandler);
        DebouncedClickListener listener = new DebouncedClickListener();
        listener.interval = 500;
        listener.action = clickAction;
        holder.binding.detailLayout.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
