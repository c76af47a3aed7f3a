/*
 * Shows a list of access points in a RecyclerView, one row per CamProto.ResApInfo in items.
 * onCreateViewHolder inflates item_reg_ap_info into a binding wrapped by ApViewHolder.
 * onBindViewHolder puts the SSID in the row's title and attaches an ActionClickListener carrying
 * the holder's adapter, the position and that entry.
 */
package app.ui.chime;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;
import com.torlavio.remobell.tcp.CamProto;

import java.util.List;

import app.databinding.ErrorTextBaseBinding;

import app.prefs.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ApListAdapter extends RecyclerView.Adapter {
    /**
     * Has no initializer, so it must be assigned before the RecyclerView calls getItemCount, or
     * size() throws a NullPointerException.
     */
    public List items;
    public OnItemClickListener listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ApViewHolder apViewHolder = (ApViewHolder) viewHolder;
        CamProto.ResApInfo resApInfo = (CamProto.ResApInfo) this.items.get(i);

        Intrinsics.checkNotNullParameter(resApInfo, "apInfo");

        ErrorTextBaseBinding errorTextBaseBinding = apViewHolder.binding;
        errorTextBaseBinding.titleText.setText(resApInfo.getSsid());

        // A fresh listener is built on every bind so that a recycled row reports its current
        // position and entry.
        ActionClickListener actionClickListener = new ActionClickListener(apViewHolder.adapter, i, resApInfo);
        errorTextBaseBinding.rootLayout.setOnClickListener(actionClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int layoutIndex = R.layout.item_reg_ap_info;
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // attachToParent is false because the RecyclerView adds the item view itself.
        ErrorTextBaseBinding errorTextBaseBinding = (ErrorTextBaseBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_reg_ap_info, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(errorTextBaseBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new ApViewHolder(this, errorTextBaseBinding);
    }
}
