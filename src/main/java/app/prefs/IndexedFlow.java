/*
 * Wraps an upstream flow so that collecting it first wraps the downstream collector in a
 * PreferenceFlow, built with the stored key and a variant number, then collects the upstream into
 * that wrapper. Every branch has the same shape; only the variant differs. The variant equals kind
 * for 0 to 27 and is 28 for every other kind. Collection uses continuation-passing form: the
 * result is either the COROUTINE_SUSPENDED marker, passed back so the caller suspends, or
 * completion, reported as Unit.
 */
package app.prefs;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a {@link PreferenceFlow} collector selected by {@code kind}.
 */
public final class IndexedFlow implements Flow {
    /**
     * Fixed at construction. Values 0 to 27 pass through unchanged, and any other value, negative
     * or above 27, collapses to variant 28.
     */
    public final int kind;
    /**
     * Upstream source, collected afresh on each call to collect rather than once per instance.
     */
    public final Flow flow;
    /**
     * Not read by this class itself; it is handed unchanged to every PreferenceFlow created here.
     */
    public final String key;

    /**
     * Arguments arrive as flow, key, kind, while the fields are declared kind first, so call sites
     * must follow the parameter order.
     */
    public IndexedFlow(Flow flow, String key, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.key = key;
    }

    @Override
    public final Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // The switch only picks the variant number. A new wrapper is built on each collect call,
        // so two collections running at once never share one.
        switch (this.kind) {
            case 0: {
                // Example: kind 0 gives PreferenceFlow(collector, key, 0). The downstream
                // collector is passed only into the wrapper, so values reach it solely through
                // that wrapper.
                Object result = flow.collect(new PreferenceFlow(collector, key, 0), continuation);
                // An identity check against the marker is how suspension is detected; any other
                // result means the upstream finished without suspending.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                // A non-suspended result is replaced by Unit, the completion value the caller
                // expects from collect.
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 yields variant 1 the same way, and cases 2 to 27 repeat this with their
                // own number.
                Object result = flow.collect(new PreferenceFlow(collector, key, 1), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 2), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 3), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 4), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 5), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 6), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // No branch catches anything. An exception from the upstream or from the wrapper
                // propagates out of collect unchanged.
                Object result = flow.collect(new PreferenceFlow(collector, key, 7), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 8), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 9), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 10), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 11), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 12), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 13), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 14), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 15), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 16), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 17), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 18: {
                // Since only the literal differs between branches, a new variant needs its own
                // case before default; otherwise it would map to 28.
                Object result = flow.collect(new PreferenceFlow(collector, key, 18), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 19), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 20), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 21), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 22), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 23), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 24), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 25), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 26), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Object result = flow.collect(new PreferenceFlow(collector, key, 27), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Reached by kind 28 itself and by any value outside 0 to 27; for example, kind 40 and
            // kind -1 both build variant 28.
            default: {
                // The literal 28 is used instead of kind, so all out-of-range kinds behave
                // identically.
                Object result = flow.collect(new PreferenceFlow(collector, key, 28), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
