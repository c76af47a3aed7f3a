/*
 * A second function reference with the same metadata and the same result as CreateSegmentFunction.
 * invoke(id, prev) returns a fresh SemaphoreSegment with that id, linked back to prev, with an
 * initial count of 0.
 */
package app.concurrent.semaphore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CreateSegmentRef extends FunctionReferenceImpl implements Function2 {

  public static final CreateSegmentRef INSTANCE = new CreateSegmentRef(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

  public CreateSegmentRef(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // p1 must be a Number and p2 a SemaphoreSegment or null, or the casts throw
    // ClassCastException.
    long id = ((Number) p1).longValue();
    SemaphoreSegment prev = (SemaphoreSegment) p2;
    int spinCycles = SemaphoreConstants.MAX_SPIN_CYCLES;
    return new SemaphoreSegment(id, prev, 0);
  }
}
