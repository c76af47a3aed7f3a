/*
 * Runs one of two registration reactions chosen by kind and returns Unit; any other kind does
 * nothing. owner, item and position are fixed at construction. The three-argument constructor sets
 * position to -1, and neither handled kind reads position. For kind 2 the argument is the barcode
 * list; for kind 5 the argument is ignored and item carries the tapped model.
 */
package app.registration.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.torlavio.remobell.model.ModelInfo;
import com.torlavio.remobell.ui.adapter.RegModelsAdapter;
import com.torlavio.remobell.ui.registration.RegSelectModelActivity;
import com.torlavio.remobell.ui.registration.RegSelectTimezoneActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's callbacks that callers create as RegistrationCallback(...). Kind 2: the barcodes
 * BarcodeAnalyzer found in a frame; the first with a value goes to the analyzer's listener as
 * (format, raw value). Kind 5: a model tapped in RegModelsAdapter; the model screen opens the
 * time-zone screen with it.
 */
public final class RegistrationCallback implements Function1<Object, Unit> {
    public final int kind;
    public final Object owner;
    public final int position;
    public final Object item;

    public RegistrationCallback(Object owner, int kind, Object item) {
        this.owner = owner;
        this.kind = kind;
        this.position = -1;
        this.item = item;
    }

    public RegistrationCallback(Object owner, int position, Object item, int kind) {
        this.owner = owner;
        this.position = position;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 2: {
                BarcodeAnalyzer analyzer = (BarcodeAnalyzer) owner;
                // Stops at the first barcode whose raw value is non-null, so the listener fires at
                // most once per frame; an empty list, or one without values, fires nothing. For
                // example, a list of a code without a value followed by one with a value reports
                // only the second.
                for (Object o : (List<?>) value) {
                    Barcode barcode = (Barcode) o;
                    if (barcode.getRawValue() != null) {
                        analyzer.listener.invoke(new Pair<>(barcode.getFormat(), barcode.getRawValue()));
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                RegModelsAdapter adapter = (RegModelsAdapter) owner;
                RegSelectModelActivity activity = (RegSelectModelActivity) adapter.modelBinderHelper.target;
                // The model travels nested: a Parcelable under select_model_info inside a Bundle
                // stored as the extra bundle_select_model_info, so the time-zone screen must
                // unwrap both keys.
                Bundle bundle = new Bundle();
                bundle.putParcelable("select_model_info", (ModelInfo) item);
                Intent intent = new Intent(activity, RegSelectTimezoneActivity.class);
                intent.putExtra("bundle_select_model_info", bundle);
                // Launching through resultLauncher returns the time-zone screen's result to the
                // model screen.
                activity.resultLauncher.launch(intent);
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
