/*
 * Shows the device models that can be registered as a two-column grid. onCreate inflates the
 * layout, registers back handling, turns the configured server URL into a server type label and
 * builds the model list, putting one extra model first only when that label contains USA. The list
 * goes into a RegModelsAdapter on a RecyclerView with a two-span GridLayoutManager. A
 * BindingCallback holding this activity is set as the adapter's modelBinderHelper.
 */
package com.torlavio.remobell.ui.registration;

import LogUtil.DebugLog;

import app.backpress.BackPressCallback;
import app.callbacks.CallbackDispatcher;
import app.databinding.BindingCallback;
import app.databinding.SelectModelBaseBinding;
import app.event.action.ClickListener;
import app.build.AppContextHolder;
import app.build.AppLog;
import app.build.DebugFlags;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.R;
import com.torlavio.remobell.model.ModelInfo;
import com.torlavio.remobell.ui.adapter.RegModelsAdapter;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RegSelectModelActivity extends AppCompatActivity {

    public SelectModelBaseBinding binding;

    public RegModelsAdapter adapter;

    public final BackPressCallback onBackCallback = new BackPressCallback(19, this);

    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * activity reaches the started state.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(19, this));

    public static final int defaultCode = 0;

    /**
     * Delegates to startOnBack, so every backward path ends in the same debug log and finish call.
     */
    public final void previousActivity() {
        startOnBack();
    }

    public final void startOnBack() {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegSelectModelActivity", "::", "RegSelectModelActivity::startOnBack()");
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_reg_select_model);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView<ActivityR…ctModelActivity\n        }");
        SelectModelBaseBinding selectModelBaseBinding = (SelectModelBaseBinding) contentView;
        this.binding = selectModelBaseBinding;
        // register the back-press callback for this lifecycle
        getOnBackPressedDispatcher().addCallback(this, this.onBackCallback);
        AppLog.log("RegSelectModelActivity", "initUI");
        this.adapter = new RegModelsAdapter();
        MyApplication application = MyApplication.instance;
        String url = AppContextHolder.get().getServerUrl();
        // Throws if the configured server URL is null, before any comparison runs.
        Intrinsics.checkNotNullParameter(url, "url");
        // map the configured server URL to a server type label
        String serverType = url.equals("https://wasdev-kor.server.example:8443/HT/WAS") ? "KOR DEV" : url.equals("https://was-kor.server.example:8443/HT/WAS") ? "KOR" : url.equals("https://wasdev-usa.server.example:8443/HT/WAS") ? "USA DEV" : url.equals("https://was-usa.server.example:8443/HT/WAS") ? "USA" : "";
        AppLog.log("RegSelectModelActivity", "serverType : ".concat(serverType));
        ArrayList arrayList = new ArrayList();
        // the DoorCam3 base model is only offered on USA servers
        if (StringsKt.contains(serverType, "USA", false)) {
            String string = getResources().getString(R.string.model_doorcam_3_base);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.model_doorcam_3_base)");
            // Each ModelInfo gets an image resource, a fixed key string and the localized name
            // from resources, so only the name changes with the device language.
            arrayList.add(new ModelInfo(R.drawable.device_doorcam_3_base_image, "DoorCam3 base", string));
        }
        // The other seven models are always added in this fixed order, after the optional first
        // entry, and this is the list order handed to the adapter.
        String string2 = getResources().getString(R.string.model_doorcam_3);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.model_doorcam_3)");
        arrayList.add(new ModelInfo(R.drawable.device_doorcam_3_image, "DoorCam3", string2));
        String string3 = getResources().getString(R.string.model_remobell_s);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.model_remobell_s)");
        arrayList.add(new ModelInfo(R.drawable.device_remobell_s_image, "RemoBellS", string3));
        String string4 = getResources().getString(R.string.model_doorcam_2);
        Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.string.model_doorcam_2)");
        arrayList.add(new ModelInfo(R.drawable.device_doorcam_2_image, "DoorCam2", string4));
        String string5 = getResources().getString(R.string.model_remobell_w);
        Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.string.model_remobell_w)");
        arrayList.add(new ModelInfo(R.drawable.device_remobell_w_image, "RemoBellW", string5));
        String string6 = getResources().getString(R.string.model_doorcam);
        Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(R.string.model_doorcam)");
        arrayList.add(new ModelInfo(R.drawable.device_doorcam_image, "DoorCam", string6));
        String string7 = getResources().getString(R.string.model_remobell);
        Intrinsics.checkNotNullExpressionValue(string7, "resources.getString(R.string.model_remobell)");
        arrayList.add(new ModelInfo(R.drawable.device_remobell_image, "Remobell", string7));
        String string8 = getResources().getString(R.string.model_chime);
        Intrinsics.checkNotNullExpressionValue(string8, "resources.getString(R.string.model_chime)");
        arrayList.add(new ModelInfo(R.drawable.device_chime_image, "Chime", string8));
        RegModelsAdapter regModelsAdapter = this.adapter;
        if (regModelsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The items are in place before the adapter is attached to the RecyclerView below, so the
        // first layout already has the full list.
        regModelsAdapter.items = arrayList;
        SelectModelBaseBinding selectModelBaseBinding2 = this.binding;
        if (selectModelBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        selectModelBaseBinding2.modelList.setAdapter(regModelsAdapter);
        SelectModelBaseBinding selectModelBaseBinding3 = this.binding;
        if (selectModelBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Two spans place two models per row: eight items fill four rows, and seven items leave
        // one cell in the last row.
        selectModelBaseBinding3.modelList.setLayoutManager(new GridLayoutManager(this, 2));
        if (DebugFlags.enabled) {
            Log.e("::RegSelectModelActivity::", "initClickListener");
        }
        SelectModelBaseBinding selectModelBaseBinding4 = this.binding;
        if (selectModelBaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The back arrow has its own click listener, separate from the system back press handled
        // by onBackCallback.
        selectModelBaseBinding4.arrowBackButton.setOnClickListener(new ClickListener(10, this));
        RegModelsAdapter regModelsAdapter2 = this.adapter;
        if (regModelsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Set after the adapter is already attached to the list; the callback holds this activity,
        // which gives the adapter a way back to the screen.
        regModelsAdapter2.modelBinderHelper = new BindingCallback(21, this);
    }

    @Override
    public final void onPause() {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegSelectModelActivity", "::", "onPause()");
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegSelectModelActivity", "::", "onDestroy()");
        }
        super.onDestroy();
    }
}
