package app.build

import app.databinding.BindingCallback
import io.reactivex.Single
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Subscribes to this [Single] and suspends until the observer resumes the continuation.
 */
public suspend fun <T : Any> Single<T>.awaitSingle(): T =
    suspendCancellableCoroutine { c -> this.subscribe(BindingCallback(25, c)) }
