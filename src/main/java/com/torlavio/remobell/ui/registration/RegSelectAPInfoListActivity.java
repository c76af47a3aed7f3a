/*
 * Runs the access point list step of registration on a TcpViewModel that is created lazily.
 * onCreate inflates the layout and subscribes to the connected, disconnected and apInfoList
 * LiveData. Only after that does it call setConnected and then startTcpConnect2 with the
 * select_model extra, so the observers are in place before the connection work starts. The
 * pn_reg_cam and device_mac extras are only used in a debug log line.
 */
package com.torlavio.remobell.ui.registration;

import LogUtil.DebugLog;

import app.databinding.SelectApInfoBaseBinding;
import app.event.action.ObserverWrapper;
import app.handlers.AppUtils;
import app.handlers.ViewModelSource;
import app.registration.callbacks.ApInfoListObserver;
import app.registration.callbacks.TcpConnStateObserver;
import app.build.DebugFlags;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

public final class RegSelectAPInfoListActivity extends AppCompatActivity {

    public SelectApInfoBaseBinding binding;

    /**
     * ViewModelLazy fetches or creates the TcpViewModel on the first getValue call; the three
     * ViewModelSource producers supply the store, the factory and the creation extras, in that
     * constructor order.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TcpViewModel.class), new ViewModelSource(this, 7), new ViewModelSource(this, 6), new ViewModelSource(this, 8));

    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_reg_select_ap_info_list);
        SelectApInfoBaseBinding selectApInfoBaseBinding = (SelectApInfoBaseBinding) contentView;
        selectApInfoBaseBinding.setLifecycleOwner(this);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView<ActivityR…nfoListActivity\n        }");
        this.binding = selectApInfoBaseBinding;
        if (DebugFlags.enabled) {
            Log.e("::RegSelectAPInfoListActivity::", "initViewModel");
        }
        // getViewModel returns the same cached instance each time, so all three observers attach
        // to one view model, each through an ObserverWrapper bound to this activity's lifecycle.
        getViewModel().connected.observe(this, new ObserverWrapper(15, new TcpConnStateObserver(this, 0)));
        getViewModel().disconnected.observe(this, new ObserverWrapper(15, new TcpConnStateObserver(this, 1)));
        getViewModel().apInfoList.observe(this, new ObserverWrapper(15, new ApInfoListObserver(this)));
        // A missing extra becomes the text "null" through String.valueOf and is passed on to the
        // connection call as that text.
        String select_model = String.valueOf(getIntent().getStringExtra("select_model"));
        if (DebugFlags.enabled) {
            Log.e("::RegSelectAPInfoListActivity::", "onStartTcpConnect");
        }
        getViewModel().setConnected();
        getViewModel().startTcpConnect2(select_model);
        // The log line is built on every create, even though it is written only when debug output
        // is on.
        String message = AppUtils.concatFive("pnForReg:", String.valueOf(getIntent().getStringExtra("pn_reg_cam")), ", deviceMac:", String.valueOf(getIntent().getStringExtra("device_mac")), "message");
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegSelectAPInfoListActivity", "::", message);
        }
    }

    /**
     * The first call creates the view model through the lazy holder; later calls return the same
     * object.
     */
    public final TcpViewModel getViewModel() {
        return (TcpViewModel) this.viewModelLazy.getValue();
    }
}
