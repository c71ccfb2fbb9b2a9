/*
 * A RecyclerView row holder that only hands its item view to the base.
 */
package unnamed;

import android.view.View;

public final class UserTalkRequestViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public UserTalkRequestViewHolder(View itemView) {
        super(itemView);
    }
}
