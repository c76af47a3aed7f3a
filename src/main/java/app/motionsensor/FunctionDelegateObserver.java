/*
 * Bridges a Kotlin Function1 to an androidx Observer. onChanged passes each value straight to the
 * stored function, and getFunctionDelegate exposes that same function through Kotlin's
 * FunctionAdapter interface. Equality and hashing are defined on the delegate alone, so two
 * wrappers around one function compare equal and hash alike. Every id value, including ones
 * outside 0 to 15, follows the same path in each method, so the id never changes behaviour,
 * equality or hashing.
 */
package app.motionsensor;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionDelegateObserver implements Observer, FunctionAdapter {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    /**
     * The wrapped callback is never null-checked, so a null function makes onChanged and hashCode
     * throw NullPointerException, while equals still works through the null-safe
     * Intrinsics.areEqual.
     */
    public final Function1 function;

    /**
     * Takes the id first and the function second, the reverse of the argument order used by the
     * classes in this package that take an activity.
     */
    public FunctionDelegateObserver(int i, Function1 function1) {
        this.id = i;
        this.function = function1;
    }

    /**
     * Returns the function object passed to the constructor; equals on another instance reads this
     * method to compare delegates.
     */
    @Override // runtime.FunctionAdapter
    public final Function1 getFunctionDelegate() {
        // The switch has a case for each id from 0 to 15 plus a default, and all seventeen
        // branches return the same field.
        switch (this.id) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            case 2:
                return this.function;
            case 3:
                return this.function;
            case 4:
                return this.function;
            case 5:
                return this.function;
            case 6:
                return this.function;
            case 7:
                return this.function;
            case 8:
                return this.function;
            case 9:
                return this.function;
            case 10:
                return this.function;
            case 11:
                return this.function;
            case 12:
                return this.function;
            case 13:
                return this.function;
            case 14:
                return this.function;
            case 15:
                return this.function;
            // Ids outside 0 to 15 land here and still return the stored function.
            default:
                return this.function;
        }
    }

    /**
     * The value, which may be null, is forwarded unchanged and the function's result is discarded.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Every branch makes the same single invoke call, so an id with no case of its own still
        // reaches the default and behaves the same.
        switch (this.id) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            case 3:
                this.function.invoke(obj);
                return;
            case 4:
                this.function.invoke(obj);
                return;
            case 5:
                this.function.invoke(obj);
                return;
            case 6:
                this.function.invoke(obj);
                return;
            case 7:
                this.function.invoke(obj);
                return;
            case 8:
                this.function.invoke(obj);
                return;
            case 9:
                this.function.invoke(obj);
                return;
            case 10:
                this.function.invoke(obj);
                return;
            case 11:
                this.function.invoke(obj);
                return;
            case 12:
                this.function.invoke(obj);
                return;
            case 13:
                this.function.invoke(obj);
                return;
            case 14:
                this.function.invoke(obj);
                return;
            case 15:
                this.function.invoke(obj);
                return;
            default:
                // As in the listed cases, an exception thrown by the function propagates out of
                // onChanged to its caller.
                this.function.invoke(obj);
                return;
        }
    }

    /**
     * Equality depends only on the wrapped function. Any object that is both an Observer and a
     * FunctionAdapter with an equal delegate matches, whatever its class or id. Two wrappers around
     * the same function therefore count as the same observer, so a wrapper built later for removal
     * matches the one that was added.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Both type checks must pass before the cast, so a plain Observer or a plain
        // FunctionAdapter is never equal. For example, a wrapper with id 3 equals one with id 9
        // when both hold the same function instance.
        switch (this.id) {
            case 0:
                // Intrinsics.areEqual returns true when both sides are null and otherwise calls
                // equals on this.function.
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 5:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 6:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 7:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 8:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 9:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 10:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 11:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 12:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 13:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 14:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            case 15:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * Hashes only the delegate, matching equals: wrappers whose delegates are equal get equal hash
     * codes as long as the function's own equals and hashCode agree.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        switch (this.id) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            case 3:
                return this.function.hashCode();
            case 4:
                return this.function.hashCode();
            case 5:
                return this.function.hashCode();
            case 6:
                return this.function.hashCode();
            case 7:
                return this.function.hashCode();
            case 8:
                return this.function.hashCode();
            case 9:
                return this.function.hashCode();
            case 10:
                return this.function.hashCode();
            case 11:
                return this.function.hashCode();
            case 12:
                return this.function.hashCode();
            case 13:
                return this.function.hashCode();
            case 14:
                return this.function.hashCode();
            case 15:
                return this.function.hashCode();
            // Ids beyond 15 hash the same way, so the id never affects the hash.
            default:
                return this.function.hashCode();
        }
    }
}
