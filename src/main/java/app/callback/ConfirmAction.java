package app.callback;

import kotlin.jvm.functions.Function0;

/** A dialog's follow-up action: Kotlin's () -> Unit (Function0) under the name the dialogs take. */
public interface ConfirmAction extends Function0 {
}
