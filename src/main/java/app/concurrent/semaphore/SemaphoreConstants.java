/*
 * Shared semaphore tuning values and slot marker objects.
 */
package app.concurrent.semaphore;

public abstract class SemaphoreConstants {

  /**
   * Both sizes come from the same helper call, keyed by a kotlinx.coroutines semaphore name, with
   * 100 or 16 passed in.
   */
  public static final int MAX_SPIN_CYCLES = ee.a_2.j("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
  public static final c3.a_2 PERMIT = new c3.a_2("PERMIT", 2);
  public static final c3.a_2 TAKEN = new c3.a_2("TAKEN", 2);
  public static final c3.a_2 BROKEN = new c3.a_2("BROKEN", 2);
  /**
   * Each marker is a separate instance. CANCELLED is what SemaphoreSegment.g writes into a slot.
   */
  public static final c3.a_2 CANCELLED = new c3.a_2("CANCELLED", 2);
  /**
   * Fixes the slot array length of every SemaphoreSegment and the count its f() reports.
   */
  public static final int SEGMENT_SIZE = ee.a_2.j("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);

}
