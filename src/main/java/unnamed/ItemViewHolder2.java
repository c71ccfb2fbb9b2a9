package unnamed;

import android.view.View;

public final class ItemViewHolder2 extends androidx.recyclerview.widget.g {
    public final MembershipRequestAdapter adapter;

    public ItemViewHolder2(MembershipRequestAdapter membershipRequestAdapter, View view) {
        super(view);
        this.adapter = membershipRequestAdapter;
    }
}
