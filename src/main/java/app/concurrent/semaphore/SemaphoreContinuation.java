/*
 * Wraps a g_2 continuation so that a SemaphoreState can resume a waiting caller and track who
 * holds the lock. Every method except f forwards straight to the wrapped continuation. f resumes
 * it with a kind-1 CancelHandler as the cancellation callback and, after a successful resume,
 * stores owner in SemaphoreState.OWNER.
 */
package app.concurrent.semaphore;

import app.concurrent.s_2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;

import yd.f;
import yd.g_2;
import yd.i1_2;

public final class SemaphoreContinuation implements f, i1_2 {

  /**
   * Final and set to null by the only constructor, so every OWNER write and unlock made through
   * this object uses null.
   */
  public final Object owner;

  public final g_2 continuation;

  public final SemaphoreState semaphore;

  public SemaphoreContinuation(SemaphoreState semaphore, g_2 continuation) {
    this.semaphore = semaphore;
    this.continuation = continuation;
    this.owner = null;
  }

  @Override
  public void a(s_2 segment, int index) {
    this.continuation.a(segment, index);
  }

  @Override
  public c3.a_2 f(Object value, Function1 onCancellation) {
    // value must be Unit or null or the cast throws. The CancelHandler built next is what the
    // wrapped continuation receives as its cancellation callback, so a cancellation after resuming
    // records owner and unlocks the semaphore.
    Unit knownValue = (Unit) value;
    CancelHandler handler = new CancelHandler(this.semaphore, this, 1);
    c3.a_2 token = this.continuation.f(knownValue, handler);
    // A successful resume hands the lock to this continuation's owner.
    if (token != null) {
      SemaphoreState.OWNER.set(this.semaphore, owner);
    }
    return token;
  }

  @Override
  public CoroutineContext i() {
    return this.continuation.W;
  }

  @Override
  public void k(Object takenLock) {
    this.continuation.k(takenLock);
  }

  @Override
  public void m(Function1 handler) {
    this.continuation.m(handler);
  }

  @Override
  public void o(CoroutineDispatcher dispatcher) {
    this.continuation.o(dispatcher);
  }

  @Override
  public void q(Object cause) {
    this.continuation.q(cause);
  }

  @Override
  public boolean s(Throwable exception) {
    return this.continuation.s(exception);
  }
}
