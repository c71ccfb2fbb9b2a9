package com.brirelor.android.util;

/** Represents a predicate (boolean-valued function) of one argument */
public interface Predicate<E> {
  /**
   * Returns true when the argument meets the condition.
   */
  boolean test(E var);
}
