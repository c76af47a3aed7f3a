/*
 * Tells DiffUtil how to compare banners: both identity and contents use Banner.equals, so any
 * changed banner counts as a different item, not an updated one.
 */
package app.home;

import androidx.recyclerview.widget.DiffUtil;

import com.torlavio.remobell.model.Banner;

public final class BannerDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object banner, Object banner2) {
        Banner oldItem = (Banner) banner;
        Banner newItem = (Banner) banner2;
        // A null banner throws here instead of being compared.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object banner, Object banner2) {
        Banner oldItem = (Banner) banner;
        Banner newItem = (Banner) banner2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }
}
