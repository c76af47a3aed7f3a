/*
 * Shows the country list and hands the tapped country back to the caller as an activity result.
 * onCreate binds the layout, fills a MyCountryAdapter from a new Country's countries list and
 * registers the back-press callback. onResume adds the divider and sets the item click listener.
 * The listener compares the tapped country's code with the login id in the application prefs, puts
 * both the item and the outcome in the result, and finishes the activity.
 */
package com.torlavio.remobell.ui.country;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.backpress.BackPressCallback;
import app.build.DebugFlags;
import app.databinding.ListBaseBinding;
import LogUtil.DebugLog;
import com.torlavio.remobell.MyApplication;
import kotlin.Unit;

import com.torlavio.remobell.R;
import com.torlavio.remobell.model.Country;
import com.torlavio.remobell.ui.adapter.MyCountryAdapter;

import java.util.ArrayList;
import java.util.Objects;


public final class CountryActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    public RecyclerView recyclerView;

    public MyCountryAdapter adapter;

    public ListBaseBinding binding;

    /**
     * Registered with the back-press dispatcher in onCreate using this activity as lifecycle
     * owner, so it is active only while the activity is at least started.
     */
    public final BackPressCallback clickHandler = new BackPressCallback(0, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DebugFlags.enabled) {
            Log.e("::CountryActivity::", "onCreate");
        }
        ViewDataBinding binding2 = DataBindingUtil.setContentView(this, R.layout.activity_country);
        // The cast depends on activity_country generating a ListBaseBinding; any other binding
        // class throws ClassCastException here.
        ListBaseBinding listBaseBinding = (ListBaseBinding) binding2;
        this.binding = listBaseBinding;
        // Lets LiveData bound in the layout update while the activity is active.
        listBaseBinding.setLifecycleOwner(this);
        this.recyclerView = listBaseBinding.listView;
        this.adapter = new MyCountryAdapter();
        ArrayList list = new Country().countries;
        // Items are set before setAdapter, so the first layout pass already sees the full list.
        this.adapter.items = list;
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BackPressCallback clickHandler2 = this.clickHandler;
        getOnBackPressedDispatcher().addCallback(this, clickHandler2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (DebugFlags.enabled) {
            Log.e("::CountryActivity::", "onResume");
        }
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_line);
        // A missing divider_line drawable fails here with NullPointerException instead of later
        // inside setDrawable.
        Objects.requireNonNull(drawable);
        divider.setDrawable(drawable);
        // onResume runs on each return to the foreground; without this check every resume would
        // add another divider, for example two after the second resume.
        if (this.recyclerView.getItemDecorationCount() == 0) {
            this.recyclerView.addItemDecoration(divider);
        }
        if (DebugFlags.enabled) {
            Log.e("::CountryActivity::", "initAdapterClickListener");
        }
        // The item click listener is replaced on every resume, not only once in onCreate.
        // The chosen country goes back to StartActivity (ActivityResultHandler kind 2), with
        // whether it differs from the one kept.
        this.adapter.countryListener = item -> {
            // equals is called on the item's code, so a null kept id counts as changed and yields
            // true.
            String kept = ((MyApplication) getApplicationContext()).prefs.getLoginId();
            setResult(RESULT_OK, new Intent().putExtra("country_item", item)
                    .putExtra("change_county_item", !item.countryCode.equals(kept)));
            finish();
            // The listener is a Kotlin function type, so it must return Unit.INSTANCE.
            return Unit.INSTANCE;
        };
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (DebugFlags.enabled) {
            DebugLog.log("::", "CountryActivity", "::", "onStart");
        }
    }
}
