/*
 * Shows suggested clubs in a grid where every row is bound with the same Disconnected air state.
 * Each view is created once with its click handlers. The bound item is stored in the view's tag,
 * so a recycled view reports whichever club it shows now. nimbusAnimator must be assigned before
 * the first view holder is created, and each new view registers one listener on it.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.model.DiscoveryAirState
import com.brirelor.wakiex.presentation.ui.widget.club.SuggestedClubAirItemView

class SuggestedClubAdapter(recyclerView: RecyclerView, val onAirActionClick: (ClubItem) -> Unit) : BaseAdapter(recyclerView) {
   /**
    * Reading this before assignment throws UninitializedPropertyAccessException, which happens on
    * the first onCreateViewHolder.
    */
   lateinit var nimbusAnimator: NimbusAnimator

   /**
    * Read at click time with the tapped row's club; with none set the tap is dropped.
    */
   var onClubClick: ((ClubItem) -> Unit)? = null
   val disconnectedState: DiscoveryAirState.Disconnected = DiscoveryAirState.Disconnected

   /**
    * Every row reports span size 0 and view type 0, so all rows share one layout.
    */
   override fun getSpanSize(position: Int) = 0

   override fun getItemType(position: Int) = 0

   override fun getLayoutResId(position: Int) = R.layout.grid_item_suggested_air

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val item = this.getItem(position) as ClubItemExtended
      (holder.itemView as SuggestedClubAirItemView).bind(item, this.disconnectedState)
      // The tag is refreshed on every bind, and the click listener casts it back to ClubItem.
      holder.itemView.tag = this.getItem(position)
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = parent.inflateView(viewType) as SuggestedClubAirItemView
      view.setOnClickListener { v -> onClubClick?.invoke(v.tag as ClubItem) }
      view.airActionButtonClicked = this.onAirActionClick
      // Each created view adds one listener to the same shared animator.
      this.nimbusAnimator.addListener(view.nimbusAnimatorListener)
      return FallbackViewHolder(view)
   }
}
