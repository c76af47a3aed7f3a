/*
 * Adapts a Kotlin one-argument function into an androidx lifecycle Observer: each value delivered
 * to onChanged is passed straight to the stored function. It also implements FunctionAdapter,
 * exposing that function as its delegate. Both equals and hashCode are derived from the same
 * function, so two wrappers around one function compare equal and hash alike. The kind number is
 * stored, but every switch on it takes the same action on each branch, so it has no effect on
 * behavior.
 */
package app.event.action;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer, FunctionAdapter {

    // Selects the call-site specific branch; every branch behaves the same.
    public final int kind;

    /**
     * Function that receives each observed value. It backs getSource, getFunctionDelegate,
     * onChanged, equals and hashCode, so it is the single piece of state that defines this
     * observer.
     */
    public final Function1 source;

    /**
     * Stores both values without checks; a null function is only noticed later, when onChanged
     * invokes it or hashCode calls hashCode on it.
     */
    public ObserverWrapper(int i, Function1 function) {
        this.kind = i;
        this.source = function;
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return getSource();
    }

    public final Function1 getSource() {
        // Returns the same field on all 30 branches (cases 0 to 28 and default), so any kind,
        // including negative or larger values, yields the wrapped function.
        switch (kind) {
            case 0:
                return this.source;
            case 1:
                return this.source;
            case 2:
                return this.source;
            case 3:
                return this.source;
            case 4:
                return this.source;
            case 5:
                return this.source;
            case 6:
                return this.source;
            case 7:
                return this.source;
            case 8:
                return this.source;
            case 9:
                return this.source;
            case 10:
                return this.source;
            case 11:
                return this.source;
            case 12:
                return this.source;
            case 13:
                return this.source;
            case 14:
                return this.source;
            case 15:
                return this.source;
            case 16:
                return this.source;
            case 17:
                return this.source;
            case 18:
                return this.source;
            case 19:
                return this.source;
            case 20:
                return this.source;
            case 21:
                return this.source;
            case 22:
                return this.source;
            case 23:
                return this.source;
            case 24:
                return this.source;
            case 25:
                return this.source;
            case 26:
                return this.source;
            case 27:
                return this.source;
            case 28:
                return this.source;
            default:
                return this.source;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is forwarded as an untyped Object on every branch, and any exception from the
        // function propagates to the caller of onChanged.
        switch (kind) {
            case 0:
                this.source.invoke(obj);
                return;
            case 1:
                this.source.invoke(obj);
                return;
            case 2:
                this.source.invoke(obj);
                return;
            case 3:
                this.source.invoke(obj);
                return;
            case 4:
                this.source.invoke(obj);
                return;
            case 5:
                this.source.invoke(obj);
                return;
            case 6:
                this.source.invoke(obj);
                return;
            case 7:
                this.source.invoke(obj);
                return;
            case 8:
                this.source.invoke(obj);
                return;
            case 9:
                this.source.invoke(obj);
                return;
            case 10:
                this.source.invoke(obj);
                return;
            case 11:
                this.source.invoke(obj);
                return;
            case 12:
                this.source.invoke(obj);
                return;
            case 13:
                this.source.invoke(obj);
                return;
            case 14:
                this.source.invoke(obj);
                return;
            case 15:
                this.source.invoke(obj);
                return;
            case 16:
                this.source.invoke(obj);
                return;
            case 17:
                this.source.invoke(obj);
                return;
            case 18:
                this.source.invoke(obj);
                return;
            case 19:
                this.source.invoke(obj);
                return;
            case 20:
                this.source.invoke(obj);
                return;
            case 21:
                this.source.invoke(obj);
                return;
            case 22:
                this.source.invoke(obj);
                return;
            case 23:
                this.source.invoke(obj);
                return;
            case 24:
                this.source.invoke(obj);
                return;
            case 25:
                this.source.invoke(obj);
                return;
            case 26:
                this.source.invoke(obj);
                return;
            case 27:
                this.source.invoke(obj);
                return;
            case 28:
                this.source.invoke(obj);
                return;
            default:
                this.source.invoke(obj);
                return;
        }
    }

    /**
     * Equal only to objects that are both an Observer and a FunctionAdapter whose delegate equals
     * this wrapper's function; Intrinsics.areEqual handles a null on either side. Example: two
     * ObserverWrappers built with kinds 3 and 9 around the same function are equal, since kind is
     * never compared, while a plain Observer that is not a FunctionAdapter never is.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        // Both type checks must pass before the cast, which would otherwise fail for objects
        // lacking FunctionAdapter.
        if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
            z = Intrinsics.areEqual(getSource(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Each branch hashes the wrapped function alone, matching equals, which also ignores kind,
        // so wrappers that are equal by function get the same hash code.
        switch (kind) {
            case 0:
                return getSource().hashCode();
            case 1:
                return getSource().hashCode();
            case 2:
                return getSource().hashCode();
            case 3:
                return getSource().hashCode();
            case 4:
                return getSource().hashCode();
            case 5:
                return getSource().hashCode();
            case 6:
                return getSource().hashCode();
            case 7:
                return getSource().hashCode();
            case 8:
                return getSource().hashCode();
            case 9:
                return getSource().hashCode();
            case 10:
                return getSource().hashCode();
            case 11:
                return getSource().hashCode();
            case 12:
                return getSource().hashCode();
            case 13:
                return getSource().hashCode();
            case 14:
                return getSource().hashCode();
            case 15:
                return getSource().hashCode();
            case 16:
                return getSource().hashCode();
            case 17:
                return getSource().hashCode();
            case 18:
                return getSource().hashCode();
            case 19:
                return getSource().hashCode();
            case 20:
                return getSource().hashCode();
            case 21:
                return getSource().hashCode();
            case 22:
                return getSource().hashCode();
            case 23:
                return getSource().hashCode();
            case 24:
                return getSource().hashCode();
            case 25:
                return getSource().hashCode();
            case 26:
                return getSource().hashCode();
            case 27:
                return getSource().hashCode();
            case 28:
                return getSource().hashCode();
            default:
                return getSource().hashCode();
        }
    }
}
