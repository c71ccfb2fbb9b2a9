package com.brirelor.android.inject;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/** Qualifies the Handler bound to the main thread's looper. */
@Qualifier
@Retention(RUNTIME)
public @interface MainThread {
}
