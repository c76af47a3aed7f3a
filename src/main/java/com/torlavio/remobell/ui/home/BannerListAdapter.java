/*
 * Binds banners to image rows in a RecyclerView, with BannerDiffCallback deciding which rows
 * changed when a new list is submitted. onCreateViewHolder inflates item_reg_banner_item into a
 * SingleImageBaseBinding held by a BannerViewHolder. onBindViewHolder loads that banner's cached
 * JPEG from internal storage, if one exists, and attaches a click handler. Each rebind of a
 * recycled holder repeats both steps for the new banner.
 */
package com.torlavio.remobell.ui.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleImageBaseBinding;
import app.home.BannerDiffCallback;
import app.home.BannerViewHolder;
import app.home.ClickDispatcher;
import LogUtil.DebugLog;

import com.torlavio.remobell.R;
import com.torlavio.remobell.model.Banner;

import java.io.File;

import text.LogMessageBuilder;

public final class BannerListAdapter extends ListAdapter {
    /**
     * Kotlin no-argument callback field exposed for callers.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onItemClick;

    public BannerListAdapter() {
        super(new BannerDiffCallback());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        Banner banner = (Banner) getItem(index);
        SingleImageBaseBinding singleImageBaseBinding = bannerViewHolder.binding;
        // Banner images are cached under files/datastore/bannerImage
        File file = new File(DebugLog.concat(singleImageBaseBinding.getRoot().getContext().getFilesDir().getPath(), "/datastore/bannerImage",
                LogMessageBuilder.concat("/bannerImage", banner.getIndex(), ".jpeg")));
        // With no cached file, the image view is cleared so it does not keep whatever bitmap it
        // already held.
        if (!file.exists()) {
            singleImageBaseBinding.imageView.setImageBitmap(null);
        } else {
            // The bitmap is decoded on every bind. decodeFile returns null for a file it cannot
            // decode, which also leaves the view empty.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            singleImageBaseBinding.imageView.setImageBitmap(bitmap);
        }
        // A new ClickDispatcher is made on each bind so a recycled holder reports the banner it
        // now shows, not the one it showed before.
        ClickDispatcher clickDispatcher = new ClickDispatcher(0, bannerViewHolder.adapter, banner, bannerViewHolder);
        bannerViewHolder.itemView.setOnClickListener(clickDispatcher);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        int defaultValue = SingleImageBaseBinding.DEFAULT_VALUE;
        DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.DataBindingUtil.sMapper;
        // attachToParent is false because RecyclerView adds the row view itself; adding it here as
        // well would fail.
        SingleImageBaseBinding singleImageBaseBinding = (SingleImageBaseBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_reg_banner_item, parent, false, null);
        return new BannerViewHolder(this, singleImageBaseBinding);
    }
}
