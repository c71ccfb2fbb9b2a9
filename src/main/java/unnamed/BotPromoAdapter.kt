/*
 * Shows one card per bot in items, all with the same layout whatever the view type, and sets the
 * click listener on every bind so a recycled card reports the bot now bound to it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.brirelor.android.R
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBotPromoCardItemView

/**
 * The bot cards of the profile's bot promo row. A tap on a card hands its bot to onBotClick.
 */
class BotPromoAdapter(private val onBotClick: (ExtendedUser) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting this does not notify the adapter, so the caller must call a notify method after
     * changing it.
     */
    var items: List<ExtendedUser>? = null

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FallbackViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_profile_bot_promo_card, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bot = items!![position]
        // The card layout's root must be a ProfileBotPromoCardItemView, or this cast throws.
        val cardView = holder.itemView as ProfileBotPromoCardItemView
        cardView.bindUser(bot)
        cardView.setOnClickListener { onBotClick(bot) }
    }
}
