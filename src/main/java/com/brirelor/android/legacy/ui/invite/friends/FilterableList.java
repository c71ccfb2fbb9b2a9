/*
 * Contract for a list that narrows what it shows to the items matching a query string.
 */
package com.brirelor.android.legacy.ui.invite.friends;

public interface FilterableList {

    public void filter(String query);

}
