/*
 * Event naming the Fragment class of a reselected tab, stored as a final field.
 */
package com.brirelor.android.events.ui;

import android.app.Fragment;

public class TabReselectedEvent {

    public final Class<? extends Fragment> fragmentClass;

    public TabReselectedEvent(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}
