/*
 * Supplies a sun.misc.Unsafe instance through a(); on class load the static initializer calls a()
 * and resolves the offsets of S and T, turning any exception into an Error so the class fails to
 * initialize.
 */
package com.google.common.hash;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Random;

import sun.misc.Unsafe;

public abstract class b_2 extends Number
{
    // Both fields are looked up by name in the static initializer.
    public transient volatile long S;
    public transient volatile int T;

    /**
     * Tries Unsafe.getUnsafe() first and falls back to the privileged a_2 action only on
     * SecurityException, wrapping that action's cause in a RuntimeException.
     */
    public static Unsafe a() { try { return Unsafe.getUnsafe(); }
    catch (SecurityException securityException) {
      try {
        return (Unsafe) AccessController.doPrivileged(new a_2());
      } catch (PrivilegedActionException e) {
        throw new RuntimeException("Could not initialize intrinsics", e.getCause());
      }
    }
  }

  static {
    new ThreadLocal<>();
    new Random();
    Runtime.getRuntime().availableProcessors();

    try {
      Unsafe unsafe = a();
      // The offsets are resolved but not kept.
      unsafe.objectFieldOffset
        (b_2.class.getDeclaredField("S"));
      unsafe.objectFieldOffset
        (b_2.class.getDeclaredField("T"));
    } catch (Exception e) {
      throw new Error(e);
    }
  }
}
