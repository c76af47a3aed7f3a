/*
 * Declares an empty final class that holds no state and no behavior.
 */
package com.torlavio.remobell.my;

public final class MyProgress {
}
