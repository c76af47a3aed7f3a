/*
 * Declares an empty final repository class with no fields or methods.
 */
package com.torlavio.remobell.repository;

public final class HomeRepository {
}
