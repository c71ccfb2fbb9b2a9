/*
 * Activity whose whole content area holds one FriendsListFragment.
 */
package com.brirelor.android.legacy.ui.invite.friends;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hosts FriendsListFragment: the Facebook friends to invite.
 */
public class FriendsListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a restore the fragment manager already has the fragment
        // back, and a new one would replace it and lose its restored state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FriendsListFragment())
                    .commit();
        }
    }
}
