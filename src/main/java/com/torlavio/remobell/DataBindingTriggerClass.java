/*
 * Declares an empty public class with no fields or methods.
 */
package com.torlavio.remobell;

public class DataBindingTriggerClass {
}
