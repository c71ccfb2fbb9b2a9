/*
 * Event with no fields; its type alone carries the signal.
 */
package com.brirelor.android.events.ui;

public class ShouldStartCallEvent {
}
