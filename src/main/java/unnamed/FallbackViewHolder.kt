package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder that only keeps its view, for rows the adapter binds through the view itself.
 */
class FallbackViewHolder(view: View) : RecyclerView.ViewHolder(view)
