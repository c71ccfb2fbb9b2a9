/*
 * Wraps a row view, which it passes to the superclass, and keeps a fixed reference to a
 * MembershipRequestAdapter.
 */
package unnamed;

import android.view.View;

public final class MembershipRequestViewHolder extends androidx.recyclerview.widget.g {
    public final MembershipRequestAdapter adapter;

    public MembershipRequestViewHolder(MembershipRequestAdapter membershipRequestAdapter, View view) {
        super(view);
        this.adapter = membershipRequestAdapter;
    }
}
