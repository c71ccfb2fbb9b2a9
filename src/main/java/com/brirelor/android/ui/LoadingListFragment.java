package com.brirelor.android.ui;

import android.app.ListFragment;

/**
 * Base of the list screens: a framework ListFragment (list, empty view and progress come from it).
 */
public class LoadingListFragment extends ListFragment {
}
