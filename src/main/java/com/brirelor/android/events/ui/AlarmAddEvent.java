/*
 * Empty event object signalling that an alarm was added.
 */
package com.brirelor.android.events.ui;

public class AlarmAddEvent {
}
