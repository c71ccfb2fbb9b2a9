/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brirelor.android.widget;

class ByFiveMinutesTimePicker$1 {}
