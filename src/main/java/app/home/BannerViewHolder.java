package app.home;

import androidx.recyclerview.widget.n1_2;

import app.databinding.SingleImageBaseBinding;

import com.torlavio.remobell.ui.home.BannerListAdapter;

public final class BannerViewHolder extends n1_2 {
    public final BannerListAdapter adapter;
    public final SingleImageBaseBinding binding;

    public BannerViewHolder(BannerListAdapter adapter, SingleImageBaseBinding binding) {
        // The binding's root view becomes the item view; the adapter is kept for the holder's own
        // use.
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
