package unnamed;

import android.view.View;

public final class SimpleViewHolder4 extends androidx.recyclerview.widget.g {

    public SimpleViewHolder4(View itemView) {
        super(itemView);
    }
}
