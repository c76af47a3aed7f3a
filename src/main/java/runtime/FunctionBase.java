package runtime;

import kotlin.jvm.internal.FunctionAdapter;

/** Kotlin's FunctionAdapter (a SAM wrapper that tells its function by getFunctionDelegate) under this name. */
public interface FunctionBase extends FunctionAdapter {
}
