package jvminternal;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/** Kotlin's FunctionAdapter whose implementors hand their function out as getFunction. */
public interface FunctionProvider extends FunctionAdapter {
    Function1 getFunction();

    @Override
    default Function<?> getFunctionDelegate() { return getFunction(); }
}
