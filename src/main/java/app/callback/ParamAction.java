package app.callback;

import kotlin.jvm.functions.Function1;

/** A one-argument action: Kotlin's (T) -> Unit (Function1) under the name the observers take. */
public interface ParamAction extends Function1 {
}
