/*
 * Holds one banner row's view binding and its adapter; the binding's root view becomes the
 * holder's item view.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleImageBaseBinding;

import com.torlavio.remobell.ui.home.BannerListAdapter;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final BannerListAdapter adapter;
    public final SingleImageBaseBinding binding;

    public BannerViewHolder(BannerListAdapter adapter, SingleImageBaseBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
