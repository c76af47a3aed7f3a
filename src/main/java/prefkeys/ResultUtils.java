package prefkeys;

/** Kotlin's Result check, as the coroutine steps call it: a failed result rethrows its exception. */
public class ResultUtils {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
