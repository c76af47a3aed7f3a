/*
 * Holds one coroutine context, returns it from p(), and prints it as
 * CoroutineScope(coroutineContext=...) in toString.
 */
package app.concurrent;

import yd.x_2;

public final class CoroutineScopeImpl implements x_2 {
    public final od.i_2 context;

    public CoroutineScopeImpl(od.i_2 context) {
        this.context = context;
    }

    @Override
    public final od.i_2 p() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
