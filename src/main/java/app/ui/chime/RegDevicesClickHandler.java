/*
 * Dispatches a click on a RegDevicesAdapter row to one of three methods of the adapter's
 * deviceSelector, cast to HomeDeviceClickHandler: onSettingsClick, onLiveViewClick or
 * onHistoryClick. The classId set at construction decides which one, and the clicked View and the
 * HomeListInfo captured at construction are passed through unchanged. Every branch first rejects a
 * null view and then requires deviceSelector to be set. If it is not set, the branch throws
 * UninitializedPropertyAccessException named itemClickListener, so the adapter must have its
 * listener assigned before any row is clicked.
 */
package app.ui.chime;

import android.view.View;

import app.home.HomeDeviceClickHandler;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.RegDevicesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A single Function1 serves many click targets, with the integer classId choosing the callback, so
 * a new target needs a new case in invoke and its own id.
 */
public final class RegDevicesClickHandler
    extends Lambda
    implements Function1
{
    /**
     * Selects the branch in invoke. Ids 0, 3, 6, 9, 11 and 14, and any id without a case, call
     * onSettingsClick. Ids 1, 4, 7, 10, 12 and 15 call onLiveViewClick, and ids 2, 5, 8, 13 and 16
     * call onHistoryClick.
     */
    public final int classId;
    /**
     * The adapter's deviceSelector is read on each click, not at construction, so a listener
     * assigned after this handler is built is still used.
     */
    public final RegDevicesAdapter this$0;
    /**
     * The row data is captured once, so the listener always receives the item this handler was
     * built with, whatever the row shows later.
     */
    public final HomeListInfo $info;

    /**
     * In this four-argument form the final int becomes classId, so (adapter, 3, info, 1) builds a
     * handler whose clicks reach onLiveViewClick.
     */
    public RegDevicesClickHandler(RegDevicesAdapter this$0, int index, HomeListInfo homeListInfo, int classId) {
        super(1);
        this.classId = classId;
        this.this$0 = this$0;
        this.$info = homeListInfo;
    }

    /**
     * In this three-argument form classId comes last; for example, (adapter, info, 13) gives a
     * handler whose clicks reach onHistoryClick.
     */
    public RegDevicesClickHandler(RegDevicesAdapter regDevicesAdapter, final HomeListInfo homeListInfo, final int n) {
        super(1);
        this.classId = n;
        this.this$0 = regDevicesAdapter;
        this.$info = homeListInfo;
    }

    /**
     * The argument is cast to View in each branch, so an argument of another type fails with
     * ClassCastException before the null check; every branch returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        switch (this.classId) {
            // Id 0 sends the click to onSettingsClick; ids 3, 6, 9, 11, 14 and the default repeat
            // this settings path.
            case 0: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                // An unset deviceSelector throws UninitializedPropertyAccessException naming
                // itemClickListener; the throw null after it is never reached, because that call
                // always throws.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onSettingsClick(view, info);
                return Unit.INSTANCE;
            }
            // Id 1 is the first live-view id; 4, 7, 10, 12 and 15 take the same path to
            // onLiveViewClick.
            case 1: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                ((HomeDeviceClickHandler)listener).onLiveViewClick(view, this.$info);
                return Unit.INSTANCE;
            }
            // Id 2 is the first history id; 5, 8, 13 and 16 repeat it, each passing the captured
            // item to onHistoryClick.
            case 2: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onHistoryClick(view, info);
                return Unit.INSTANCE;
            }
            // Id 3 repeats id 0 exactly, so callers get the same settings behaviour from either
            // id.
            case 3: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onSettingsClick(view, info);
                return Unit.INSTANCE;
            }
            // Id 4 behaves like id 1 and opens live view for the captured item.
            case 4: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                ((HomeDeviceClickHandler)listener).onLiveViewClick(view, this.$info);
                return Unit.INSTANCE;
            }
            // Id 5 matches id 2 and opens history.
            case 5: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onHistoryClick(view, info);
                return Unit.INSTANCE;
            }
            // Id 6 continues the rotation of three callbacks with settings, since 6 modulo 3 is 0.
            case 6: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onSettingsClick(view, info);
                return Unit.INSTANCE;
            }
            // Id 7 opens live view, with the same null checks as every other branch.
            case 7: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                ((HomeDeviceClickHandler)listener).onLiveViewClick(view, this.$info);
                return Unit.INSTANCE;
            }
            // Id 8 opens history, since 8 modulo 3 is 2.
            case 8: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onHistoryClick(view, info);
                return Unit.INSTANCE;
            }
            // Id 9 opens settings, since 9 modulo 3 is 0.
            case 9: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onSettingsClick(view, info);
                return Unit.INSTANCE;
            }
            // Id 10 is the last id where the id modulo 3 predicts the callback (0 settings, 1 live
            // view, 2 history); from 11 on the pattern shifts.
            case 10: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                ((HomeDeviceClickHandler)listener).onLiveViewClick(view, this.$info);
                return Unit.INSTANCE;
            }
            // Id 11 goes to onSettingsClick, not history as 11 modulo 3 would suggest; the
            // rotation restarts here, so 12 is live view and 13 is history.
            case 11: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onSettingsClick(view, info);
                return Unit.INSTANCE;
            }
            // Id 12 is the first live-view id of the shifted rotation.
            case 12: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                ((HomeDeviceClickHandler)listener).onLiveViewClick(view, this.$info);
                return Unit.INSTANCE;
            }
            // Id 13 opens history in the shifted rotation.
            case 13: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onHistoryClick(view, info);
                return Unit.INSTANCE;
            }
            // Id 14 opens settings, matching the shifted rotation that began at 11.
            case 14: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onSettingsClick(view, info);
                return Unit.INSTANCE;
            }
            // Id 15 opens live view.
            case 15: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                ((HomeDeviceClickHandler)listener).onLiveViewClick(view, this.$info);
                return Unit.INSTANCE;
            }
            // Id 16 is the highest explicit id and opens history.
            case 16: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onHistoryClick(view, info);
                return Unit.INSTANCE;
            }
            // Any id outside 0 to 16, negatives included, lands here and is handled as settings
            // rather than rejected.
            default: {
                final View view = (View)o;
                Intrinsics.checkNotNullParameter((Object)view, "it");
                final ItemClickCallback listener = this.this$0.deviceSelector;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                final HomeListInfo info = this.$info;
                ((HomeDeviceClickHandler)listener).onSettingsClick(view, info);
                return Unit.INSTANCE;
            }
        }
    }
}
