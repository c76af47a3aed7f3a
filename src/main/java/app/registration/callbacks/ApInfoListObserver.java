/*
 * Renders the access-point list that the select-AP activity observes. Each emitted list resets the
 * activity's view model to disconnected, and a non-empty list is handed to a fresh ApListAdapter
 * on the activity's RecyclerView. The view gets a vertical linear layout and a single
 * DividerItemDecoration; old dividers are removed first so repeated emissions do not stack them.
 * An empty list is only logged and leaves the current adapter in place. The activity's binding
 * must be initialised before a non-empty list arrives, or the call throws.
 */
package app.registration.callbacks;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.build.AppLog;
import app.build.DebugFlags;
import androidx.core.content.ContextCompat;
import app.databinding.SelectApInfoBaseBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.chime.ApListAdapter;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.registration.RegSelectAPInfoListActivity;

import java.util.List;

import kotlin.Unit;

public final class ApInfoListObserver extends Lambda implements Function1 {
    public final RegSelectAPInfoListActivity activity;

    public ApInfoListObserver(RegSelectAPInfoListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object param) {
        // The parameter must be a List; a null value throws NullPointerException at the size check
        // below.
        List apInfoList = (List) param;
        AppLog.log("RegSelectAPInfoListActivity", "regAPInfoList_observe");
        int code = RegSelectAPInfoListActivity.defaultCode;
        RegSelectAPInfoListActivity activity = this.activity;
        // Runs on every emission, before the emptiness check, so even an empty list resets the
        // view model state.
        activity.getViewModel().setDisconnected();
        boolean listEmpty = true;
        // The list counts as non-empty only when it has at least one element; for example a list
        // of 3 entries sets listEmpty to false.
        if (apInfoList.size() != 0 && !apInfoList.isEmpty()) {
            listEmpty = false;
        }
        if (!listEmpty) {
            AppLog.log("RegSelectAPInfoListActivity", "apInfoList.size: " + apInfoList.size());
            ApListAdapter apInfoAdapter = new ApListAdapter();
            apInfoAdapter.items = apInfoList;
            SelectApInfoBaseBinding selectApInfoBaseBinding = activity.binding;
            // An uninitialised binding throws UninitializedPropertyAccessException here; the throw
            // null after it is never reached.
            if (selectApInfoBaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = selectApInfoBaseBinding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerViewApInfo");
            recyclerView.setAdapter(apInfoAdapter);
            // Orientation 1 is vertical, and the false flag keeps items in normal, non-reversed
            // order.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);
            recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration dividerBetweenItem = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
            Drawable dividerDrawable = ContextCompat.getDrawable(activity, R.drawable.divider_line);
            // Throws if the divider drawable resource cannot be loaded, before any existing
            // decoration is touched.
            Intrinsics.checkNotNull(dividerDrawable);
            dividerBetweenItem.setDrawable(dividerDrawable);
            // Walks backward so removing a divider does not shift the indices still to be visited;
            // with dividers at 0 and 1, index 1 is removed first, then 0. Decorations of other
            // types stay.
            for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                if (recyclerView.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }
            recyclerView.addItemDecoration(dividerBetweenItem);
            if (DebugFlags.enabled) {
                Log.e("::RegSelectAPInfoListActivity::", "onClickAPInfoItem");
            }
            // A new listener bound to the same activity is attached on each non-empty emission.
            apInfoAdapter.listener = new ApInfoItemClickListener(activity);
        } else {
            AppLog.log("RegSelectAPInfoListActivity", "apInfoList.size is 0");
        }
        return Unit.INSTANCE;
    }
}
