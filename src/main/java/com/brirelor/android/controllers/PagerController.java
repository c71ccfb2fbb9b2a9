/*
 * Declares a single refresh operation for controllers that page data.
 */
package com.brirelor.android.controllers;

public interface PagerController {
    void refresh();
}
