package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract.ICarouselView
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment
import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager
import com.brirelor.wakiex.presentation.ui.widget.TouchUpListenableRelativeLayout
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.presentation.ui.widget.talk.DetailedTalkRequestItemView
import com.brirelor.wakiex.presentation.ui.widget.topic.BoostingHintView
import kotterknife.bindView
import timber.log.Timber

class CarouselFragment : EntityListBottomSheetDialogFragment(), ICarouselView,
    View.OnTouchListener {

    // Views
    private val toolbarTitleView by bindView<TextView>(R.id.toolbarTitle)
    private val nimbusView by bindView<View>(R.id.nimbus)
    private val avatarBoostedView by bindView<View>(R.id.avatarBoosted)
    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar)
    private val avatarHiddenOverlay by bindView<View>(R.id.avatarHiddenOverlay)
    private val filterButton by bindView<View>(R.id.filterButton)
    private val collapseButton by bindView<View>(R.id.collapseButton)
    private val carouselLayoutView by bindView<View>(R.id.carouselLayout)
    private val carouselContainer by bindView<View>(R.id.carousel_container)
    private val carouselProgressView by bindView<View>(R.id.carousel_loader)
    private val carouselViewPager by bindView<NonSwipeableViewPager>(R.id.carousel)
    private val sentRequestHintView by bindView<View>(R.id.sentRequestHint)
    private val carouselEmptyView by bindView<View>(R.id.carousel_empty)
    private val carouselEmptyBtn by bindView<View>(R.id.carousel_empty_btn)
    private val carouselErrorView by bindView<View>(R.id.carousel_error_view)
    private val carouselRetryTextView by bindView<TextView>(R.id.carousel_retry_text)
    private val carouselRetryBtn by bindView<View>(R.id.carousel_retry_btn)

    /**
     * Throws if read before the fragment has a view. The first view found is cached and never
     * looked up again.
     */
    private val confettiViewDelegate = lazy { view!!.findViewById<LottieAnimationView>(R.id.confetti)!! }
    private val boostingHintViewDelegate = bindView<BoostingHintView>(R.id.boostingHintView)
    private val suggestedFaveBottomSheetDelegate = bindView<SuggestedFaveView>(R.id.suggestedFaveBottomSheet)
    private val requestsBottomSheetViewDelegate = bindView<TouchUpListenableRelativeLayout>(R.id.requestsBottomSheet)
    private val requestsTitleViewDelegate = bindView<TextView>(R.id.requestsTitleView)
    private val retryTextDelegate = bindView<TextView>(R.id.carousel_retry_text)
    private val detailedTalkRequestViewDelegate = bindView<DetailedTalkRequestItemView>(R.id.detailedTalkRequestView)
    private val onlineGroupViewDelegate = bindView<View>(R.id.onlineGroup)
    private val onlineCounterViewDelegate = bindView<TextView>(R.id.onlineCounter)
    private val notAvailableViewDelegate = bindView<View>(R.id.carousel_empty_not_available)
    private val notAvailableDividerViewDelegate = bindView<View>(R.id.carousel_empty_not_available_divider)
    private val emptyPlaceholderDelegate = bindView<View>(R.id.carousel_empty_item)
    private val placeholderAvatarViewDelegate = bindView<SimpleDraweeView>(R.id.avatar)
    private val emptyPlaceholderButtonDelegate = bindView<View>(R.id.carousel_empty_btn)
    private val emptyBoostingPlaceholderDelegate = bindView<View>(R.id.carousel_empty_boosting)
    /**
     * These lazies are unsynchronized, so they must only be read from a single thread.
     */
    private val onlineGroupViewWidthDelegate = lazy(LazyThreadSafetyMode.NONE) { onlineGroupView.layoutParams.width }
    private val talkRequestOffsetDefaultDelegate = lazy(LazyThreadSafetyMode.NONE) { resources.getDimensionPixelSize(R.dimen.room_live_margin_24x) }
    private val maxFirstItemShiftToScrollDelegate = lazy(LazyThreadSafetyMode.NONE) { resources.getDimensionPixelSize(R.dimen.room_live_margin_24x) }
    private val talkSessionManagerDelegate = lazy(LazyThreadSafetyMode.NONE) { TalkSessionManager.getInstance(context) }
    private val isSmallScreenHeightDelegate = lazy(LazyThreadSafetyMode.NONE) {
        // True when the carousel layout's minimum height is greater than the suggested-fave
        // minimum layout height.
        requireView().findViewById<View>(R.id.carouselLayout).minimumHeight > resources.getDimensionPixelSize(R.dimen.suggested_fave_min_layout_height)
    }
    private val dialogBottomSheetViewDelegate = lazy<View>(LazyThreadSafetyMode.NONE) {
        // The container that BottomSheetDialog places the content in. Throws if read before the
        // dialog exists.
        dialog?.findViewById(R.id.design_bottom_sheet)!!
    }
    private val dialogBottomSheetBehaviorDelegate = lazy(LazyThreadSafetyMode.NONE) {
        BottomSheetBehavior.from(dialogBottomSheetView)
    }
    private val requestsBottomSheetBehaviorDelegate: Lazy<BottomSheetBehavior<View>>
            = lazy(LazyThreadSafetyMode.NONE) { BottomSheetBehavior.from(requestsBottomSheetView) }
    /**
     * Layout direction is read once, so a later direction change is not picked up.
     */
    private val isRtlDelegate = lazy(LazyThreadSafetyMode.NONE) { ViewCompat.getLayoutDirection(view!!) == ViewCompat.LAYOUT_DIRECTION_RTL }
    /**
     * Built from the container width at first read and then cached. Reading it before layout would
     * keep a drawable sized for width 0.
     */
    private val boostedDrawableDelegate = lazy(LazyThreadSafetyMode.NONE) { drawableCreatorProvider.get().getCarouselBoostedDrawable(resources, carouselContainer.width, isRtl) }
    private val confettiView by confettiViewDelegate
    private val boostingHintView by boostingHintViewDelegate
    private val suggestedFaveBottomSheet by suggestedFaveBottomSheetDelegate
    private val requestsBottomSheetView by requestsBottomSheetViewDelegate
    private val requestsTitleView by requestsTitleViewDelegate
    private val retryText by retryTextDelegate
    private val detailedTalkRequestView by detailedTalkRequestViewDelegate
    private val onlineGroupView by onlineGroupViewDelegate
    private val onlineCounterView by onlineCounterViewDelegate
    private val notAvailableView by notAvailableViewDelegate
    private val notAvailableDividerView by notAvailableDividerViewDelegate
    private val emptyPlaceholder by emptyPlaceholderDelegate
    private val placeholderAvatarView by placeholderAvatarViewDelegate
    private val emptyPlaceholderButton by emptyPlaceholderButtonDelegate
    private val emptyBoostingPlaceholder by emptyBoostingPlaceholderDelegate
    private val onlineGroupViewWidth by onlineGroupViewWidthDelegate
    private val talkRequestOffsetDefault by talkRequestOffsetDefaultDelegate
    private val maxFirstItemShiftToScroll by maxFirstItemShiftToScrollDelegate
    private val talkSessionManager by talkSessionManagerDelegate
    private val isSmallScreenHeight by isSmallScreenHeightDelegate
    private val dialogBottomSheetView by dialogBottomSheetViewDelegate
    internal val dialogBottomSheetBehavior by dialogBottomSheetBehaviorDelegate
    internal val requestsBottomSheetBehavior by requestsBottomSheetBehaviorDelegate
    private val isRtl by isRtlDelegate
    private val boostedDrawable by boostedDrawableDelegate
    private val distanceToTriggerOverscroll by distanceToTriggerOverscrollDelegate
    private val requestPeekHeight by requestPeekHeightDelegate
    private val requestPeekHeightEmpty by requestPeekHeightEmptyDelegate
    private val carouselToolbarHeight by carouselToolbarHeightDelegate
    private val spacingLarge by spacingLargeDelegate
    private val nimbusAnimator by nimbusAnimatorDelegate
    private val nimbusDrawable by nimbusDrawableDelegate
    internal val miniDialerView by miniDialerViewDelegate
    private val miniDialerActionsListener by miniDialerActionsListenerDelegate
    internal val expandedProfileView by expandedProfileViewDelegate

    // ===========================================================
    // ICarouselView interface
    // ===========================================================

    override fun addTutorCard(cardId: String) {
        carouselPagerAdapter.addTutorCard(cardId)
        // The inflated flag is checked before the view is read, so the card is only hidden when it
        // already exists.
        if (isExpandedCarouselProfileCardViewInflated && expandedProfileView.visibility == View.VISIBLE) {
            expandedProfileView.hide(false, true)
        }
    }

    override fun carouselCardChanged(card: Card<*>) {
        carouselPagerAdapter.notifyItemChanged(card.id)
        if (card.contentType === FeedContentType.TOPIC && isExpandedCarouselProfileCardViewInflated
                && expandedProfileView.visibility == View.VISIBLE) {
            // This cast relies on the TOPIC content-type check above.
            @Suppress("UNCHECKED_CAST")
            expandedProfileView.tryToUpdateCard(card as Card<Topic>, carouselPagerAdapter.savedGift, carouselPagerAdapter.giftRequestPromoTopicId)
        }
    }

    override fun hideExpandedProfileCard() {
        if (isExpandedCarouselProfileCardViewInflated && expandedProfileView.visibility == View.VISIBLE) {
            expandedProfileView.hide(false, true)
        }
    }

    // ===========================================================
    // Fragment
    // ===========================================================

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        Timber.tag("carousel1").e("onCreateDialog")
        val dialog = object : BottomSheetDialog(context!!, theme) {
            override fun onBackPressed() {
                // A visible filter promo consumes the first back press. The dialog stays open.
                filterPromoView.let {
                    if (it != null) {
                        it.dismiss()
                        filterPromoView = null
                        return
                    }
                }

                // After the promo, back closes the expanded profile card. The dialog is dismissed
                // only when neither is showing.
                if (isExpandedCarouselProfileCardViewInflated && expandedProfileView.visibility == View.VISIBLE) {
                    hideExpandedProfileCard(expandedProfileView.card, false)
                } else {
                    super.onBackPressed()
                }
            }
        }

        // Lets the dialog window fill the screen, so the sheet can be sized from the decor view.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setOnShowListener {

            Timber.tag("carousel1").e("showen")
            val rootInsets = ViewCompat.getRootWindowInsets(dialog.window!!.decorView)
            // Insets are null until the window is attached. In that case the sheet keeps its
            // default size and behavior.
            if (rootInsets != null) {
                view?.layoutParams?.let {
                    it.height = dialog.window?.decorView?.rootView?.measuredHeight!! - rootInsets.systemWindowInsetBottom - rootInsets.systemWindowInsetTop
                }

                // Skipping the collapsed state makes a downward drag from expanded dismiss the
                // sheet instead of stopping at the peek.
                dialogBottomSheetBehavior.skipCollapsed = true
                // Turning off fit-to-contents lets the behavior use the half-expanded state
                // between collapsed and expanded.
                dialogBottomSheetBehavior.isFitToContents = false
                dialogBottomSheetBehavior.setMaxHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                dialogBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                dialogBottomSheetBehavior.addBottomSheetCallback(OnCreateDialogBottomSheetCallback(this))
                if(isSmallScreenHeight){
                    // The ratio is the requests peek height over the space below the toolbar, e.g.
                    // 300 / (2256 - 156) ≈ 0.14. BottomSheetBehavior rejects ratios outside the
                    // open range 0 to 1, so the peek height must stay below that space.
                    requestsBottomSheetBehavior.halfExpandedRatio = requestPeekHeight.toFloat() / (requireView().layoutParams!!.height - carouselToolbarHeight)
                    // Moves the carousel up by half the empty-state peek height, e.g. a 200 px
                    // peek moves it up by 100 px.
                    carouselLayoutView.translationY = -requestPeekHeightEmpty / 2f
                }
            }
        }
        return dialog
    }

}
