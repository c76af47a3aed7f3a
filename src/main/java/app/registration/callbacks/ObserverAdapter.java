/*
 * Wraps the shared CLICK_HANDLER_THIRD function as a LiveData Observer whose equality and hash
 * follow that function, so two adapters for it compare equal.
 */
package app.registration.callbacks;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    @Override
    public final Function1 getFunctionDelegate() {
        // Every instance reports the same delegate, so all instances are equal to each other.
        return ViewClickHandler.CLICK_HANDLER_THIRD;
    }

    // The observed value is cast but otherwise ignored.
    @Override
    public final void onChanged(Object obj) {
        // Only the cast happens here, so a non-Boolean value throws ClassCastException.
        Boolean value = (Boolean) obj;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        // A match must be both an Observer and a FunctionAdapter whose function is equal.
        if (other instanceof Observer) {
            if (other instanceof FunctionAdapter) {
                Function1 function = this.getFunctionDelegate();
                Function<?> function2 = ((FunctionAdapter) other).getFunctionDelegate();
                result = function.equals(function2);
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Matches equals, so adapters for the same function share a hash code.
        return ViewClickHandler.CLICK_HANDLER_THIRD.hashCode();
    }

}
