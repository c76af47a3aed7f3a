/*
 * Creates semaphore state objects and holds the NO_OWNER marker. Each createSemaphore call returns
 * a new, separate SemaphoreState.
 */
package app.concurrent.semaphore;

public abstract class SemaphoreFactory {

  public static final c3.a_2 NO_OWNER = new c3.a_2("NO_OWNER", 2);

  public static final SemaphoreState createSemaphore() {
    return new SemaphoreState(false);
  }
}
