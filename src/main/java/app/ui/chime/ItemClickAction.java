/*
 * Kotlin one-argument lambda that reports a click on a registered-device row. Invoked with the
 * clicked View, it hands that view and the stored HomeListInfo to the adapter's clickListener and
 * returns Unit. Every branch of the switch, default included, runs the same steps, so kind does
 * not change the result.
 */
package app.ui.chime;

import android.view.View;

import com.torlavio.remobell.model.HomeListInfo;
import com.torlavio.remobell.ui.adapter.InformationRegDevicesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickAction extends Lambda implements Function1 {
    /**
     * Selects a switch branch; any int is accepted, and values outside 0 to 5 go to default.
     */
    public final int kind;
    public final InformationRegDevicesAdapter adapter;
    /**
     * The row's data, passed unchanged to onItemClick.
     */
    public final HomeListInfo info;

    public ItemClickAction(InformationRegDevicesAdapter informationRegDevicesAdapter, HomeListInfo info, int i) {
        // Arity 1 matches Function1, since invoke takes the single clicked View.
        super(1);
        this.kind = i;
        this.adapter = informationRegDevicesAdapter;
        this.info = info;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                View view = (View) obj;
                // A null View fails here with an exception before the listener is looked up.
                Intrinsics.checkNotNullParameter(view, "it");
                ItemClickListener itemClickListener = adapter.clickListener;
                // clickListener is read at click time, not at construction, so a listener set
                // after the rows were bound is still used. If it is still null, the call throws
                // UninitializedPropertyAccessException.
                if (itemClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    // Never reached, because the call above always throws.
                    throw null;
                }
                itemClickListener.onItemClick(view, info);
                // Unit is returned because Function1 must produce a value even for an action done
                // only for its side effect.
                return Unit.INSTANCE;
            }

            case 1: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ItemClickListener itemClickListener = adapter.clickListener;
                if (itemClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                itemClickListener.onItemClick(view, info);
                return Unit.INSTANCE;
            }

            case 2: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ItemClickListener itemClickListener = adapter.clickListener;
                if (itemClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                itemClickListener.onItemClick(view, info);
                return Unit.INSTANCE;
            }

            case 3: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ItemClickListener itemClickListener = adapter.clickListener;
                if (itemClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                itemClickListener.onItemClick(view, info);
                return Unit.INSTANCE;
            }

            case 4: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ItemClickListener itemClickListener = adapter.clickListener;
                if (itemClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                itemClickListener.onItemClick(view, info);
                return Unit.INSTANCE;
            }

            case 5: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ItemClickListener itemClickListener = adapter.clickListener;
                if (itemClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                itemClickListener.onItemClick(view, info);
                return Unit.INSTANCE;
            }

            // Catches any kind other than 0 to 5 and behaves the same as the numbered cases.
            default: {
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ItemClickListener itemClickListener = adapter.clickListener;
                if (itemClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    throw null;
                }
                itemClickListener.onItemClick(view, info);
                return Unit.INSTANCE;
            }
        }
    }
}
