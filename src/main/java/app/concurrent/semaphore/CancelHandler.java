/*
 * A Kotlin one-argument callback that releases a SemaphoreState on behalf of a
 * SemaphoreContinuation's owner. The kind field picks between a plain unlock and one that first
 * stores the owner in SemaphoreState.OWNER. SemaphoreContinuation.f builds it with kind 1, so that
 * path is the one taken on cancellation after a resume.
 */
package app.concurrent.semaphore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelHandler extends Lambda implements Function1 {

  public final int kind;

  public final SemaphoreContinuation segment;

  public final SemaphoreState semaphore;

  public CancelHandler(SemaphoreState semaphore, SemaphoreContinuation segment, int kind) {
    super(1);
    this.kind = kind;
    this.semaphore = semaphore;
    this.segment = segment;
  }

  @Override
  public Object invoke(Object t) {
    // The argument must be a Throwable or null, otherwise the cast in either branch throws
    // ClassCastException before any unlock happens.
    switch (this.kind) {
      case 0:
        Throwable st = (Throwable) t;
        this.semaphore.unlock(this.segment.owner);
        return Unit.INSTANCE;
      // Every kind other than 0 lands here, including the 1 that SemaphoreContinuation passes.
      default:
        Throwable t1 = (Throwable) t;
        // Record the owner first so that the release below is accepted.
        SemaphoreState.OWNER.set(this.semaphore, this.segment.owner);
        this.semaphore.unlock(this.segment.owner);
        return Unit.INSTANCE;
    }
  }
}
