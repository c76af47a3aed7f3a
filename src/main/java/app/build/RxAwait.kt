package app.build

import com.google.android.material.internal.b_2
import io.reactivex.Single
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Subscribes to this [Single] and suspends until the observer resumes the continuation.
 */
public suspend fun <T : Any> Single<T>.awaitSingle(): T =
    suspendCancellableCoroutine { c -> this.subscribe(b_2(25, c)) }
