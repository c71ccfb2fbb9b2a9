package com.brirelor.android.util;

/** A function of one argument. */
public interface Function<A, R> {
  R apply(A a);
}
