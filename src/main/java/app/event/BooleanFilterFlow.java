/*
 * Adapts an upstream Flow by collecting it through a FilteredPagingFlow, which wraps the
 * downstream collector together with a fixed boolean. Each collection of this flow starts exactly
 * one collection of upstream.
 */
package app.event;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BooleanFilterFlow implements Flow {
    public final Flow upstream;
    public final boolean filterValue;

    public BooleanFilterFlow(Flow upstream, boolean filterValue) {
        this.upstream = upstream;
        this.filterValue = filterValue;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        FilteredPagingFlow filtered = new FilteredPagingFlow(collector, this.filterValue);
        Object collectResult = upstream.collect(filtered, continuation);
        // Under Kotlin's suspend calling convention the COROUTINE_SUSPENDED marker must be passed
        // back so the caller waits. Any other result means upstream has finished, and that is
        // reported as Unit.
        return collectResult == CoroutineSingletons.COROUTINE_SUSPENDED ? collectResult : Unit.INSTANCE;
    }
}
