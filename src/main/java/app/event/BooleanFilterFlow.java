package app.event;

import app.coroutine.SuspendCallback;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.e_2;
import kotlinx.coroutines.flow.f;

/**
 * Passes on upstream values through a BooleanFilterCollector tied to filterValue. Each collect
 * subscribes to upstream again.
 */
public final class BooleanFilterFlow implements e_2 {
    public final e_2 upstream;
    public final boolean filterValue;

    public BooleanFilterFlow(e_2 upstream, boolean filterValue) {
        this.upstream = upstream;
        this.filterValue = filterValue;
    }

    @Override
    public final Object d(f collector, SuspendCallback continuation) {
        BooleanFilterCollector filtered = new BooleanFilterCollector(collector, this.filterValue);
        Object collectResult = upstream.d(filtered, continuation);
        // The suspend marker must be passed through unchanged so the caller can resume. Any other
        // result finishes with Unit.
        return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
    }
}
