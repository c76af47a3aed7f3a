/*
 * One block of semaphore slots in a linked chain of segments, identified by id and pointing back
 * to prev. Each segment owns an atomic array of SEGMENT_SIZE slots, and f() reports that same
 * size. Cancelling the waiter at an index marks its slot CANCELLED and then calls the inherited
 * h().
 */
package app.concurrent.semaphore;

import app.concurrent.s_2;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends s_2 {

  public final AtomicReferenceArray slots;

  public SemaphoreSegment(long id, SemaphoreSegment prev, int initialCount) {
    super(id, prev, initialCount);
    this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
  }

  @Override
  public int f()
  {
    int count = SemaphoreConstants.SEGMENT_SIZE;
    return count;
  }

  @Override
  public void g(int index, CoroutineContext context) {
    c3.a_2 levelNoCancel = SemaphoreConstants.CANCELLED;
    this.slots.set(index, levelNoCancel);
    this.h();
  }

  @Override
  public String toString() {
    // With U equal to 3 and a hash of 42, the result is SemaphoreSegment[id=3, hashCode=42].
    String myStr = "SemaphoreSegment[id=";
    String myStr2 = ", hashCode=";
    StringBuilder smb = new StringBuilder();
    smb.append(myStr);
    smb.append(U);
    smb.append(myStr2);
    smb.append(hashCode());
    smb.append(']');
    String s0 = smb.toString();
    return s0;
  }
}
