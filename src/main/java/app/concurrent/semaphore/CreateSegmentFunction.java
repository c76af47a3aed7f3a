/*
 * A function-reference object that builds a new SemaphoreSegment from a numeric id and the
 * previous segment, always with an initial count of 0. The shared INSTANCE carries reflection
 * metadata naming createSegment on SemaphoreConstants, with a descriptor of (long, segment)
 * returning a segment.
 */
package app.concurrent.semaphore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements Function2 {

  public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

  public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // Any boxed Number is accepted, so an Integer 5 becomes segment id 5L.
    long id = ((Number) p1).longValue();
    SemaphoreSegment prev = (SemaphoreSegment) p2;
    int spinCycles = SemaphoreConstants.MAX_SPIN_CYCLES;
    SemaphoreSegment ret = new SemaphoreSegment(id, prev, 0);
    return ret;
  }
}
