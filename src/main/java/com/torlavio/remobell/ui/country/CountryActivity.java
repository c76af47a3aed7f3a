package com.torlavio.remobell.ui.country;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.b_2;
import androidx.databinding.l_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.v;

import app.backpress.BackPressCallback;
import app.build.DebugFlags;
import app.databinding.ListBaseBinding;
import LogUtil.DebugLog;
import app.notification.MessageHandler;

import com.torlavio.remobell.R;
import com.torlavio.remobell.model.Country;
import com.torlavio.remobell.ui.adapter.MyCountryAdapter;

import java.util.ArrayList;
import java.util.Objects;

import k1.c_2;

/**
 * Shows the country list in a RecyclerView. The list comes from a freshly built Country instance,
 * so each creation of this screen reloads it.
 */
public final class CountryActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public RecyclerView recyclerView;

    public MyCountryAdapter adapter;

    public ListBaseBinding binding;

    public final BackPressCallback clickHandler = new BackPressCallback(0, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DebugFlags.enabled) {
            Log.e("::CountryActivity::", "onCreate");
        }
        l_2 binding2 = b_2.c(this, R.layout.activity_country);
        ListBaseBinding listBaseBinding = (ListBaseBinding) binding2;
        this.binding = listBaseBinding;
        listBaseBinding.o(this);
        this.recyclerView = listBaseBinding.recyclerviewCountryList;
        this.adapter = new MyCountryAdapter();
        // The adapter holds this same list object. It is assigned before setAdapter, so the first
        // layout already has the rows.
        ArrayList list = new Country().countries;
        this.adapter.countryList = list;
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
        BackPressCallback clickHandler2 = this.clickHandler;
        Z.a(this, clickHandler2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (DebugFlags.enabled) {
            Log.e("::CountryActivity::", "onResume");
        }
        v divider = new v(this);
        Drawable drawable = c_2.b(this, R.drawable.divider_line);
        // Fails right away if the divider drawable can't be resolved, instead of setting a null
        // drawable.
        Objects.requireNonNull(drawable);
        divider.a = drawable;
        this.recyclerView.g(divider);
        if (DebugFlags.enabled) {
            Log.e("::CountryActivity::", "initAdapterClickListener");
        }
        // The item click listener is replaced on every resume, not only once in onCreate.
        this.adapter.itemClickListener = new MessageHandler(3, this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (DebugFlags.enabled) {
            DebugLog.log("::", "CountryActivity", "::", "onStart");
        }
    }
}
