/*
 * Shows a user profile as a RecyclerView list laid over a background image, with a header view and
 * an action-buttons view that are created once and passed to the adapter. initializeProfile must
 * run first: it sets the grid layout manager, pushes flags and callbacks into both header views,
 * builds the ProfileAdapter around them and sets isInitialized. Any setter that reads
 * profileInfoAdapter before that throws, because the lateinit property is still unset. The data
 * setters write into the adapter or the header views and then call notifyDataSetChanged, which
 * redraws the whole list. Scroll position is reported through onScrollChanged, and the companion's
 * hit test tells callers whether a screen point lies on the list.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.users.User
import java.io.File
import android.graphics.Point
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Loaded as LoadedProfileState
import unnamed.ProfileAdapter
import unnamed.AvatarUtils
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class ProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val backgroundImageView: SimpleDraweeView by bindView(R.id.backgroundImage)
    /**
     * Created on first access by findProfileBaseInfoView and then kept, so the adapter and every
     * later bindUser call work on the same instance; LazyThreadSafetyMode.NONE does no locking, so
     * it is only read from the UI thread.
     */
    private val profileBaseInfoView: ProfileBaseInfoView by lazy(LazyThreadSafetyMode.NONE) { findProfileBaseInfoView() }
    private val profileActionsView: ProfileActionsView by lazy(LazyThreadSafetyMode.NONE) { findProfileActionsView() }
    /**
     * Pixel value truncated to Int (12.75 becomes 12); applyScrollOffset subtracts it from the
     * list's translation.
     */
    private val avatarTopMargin by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimension(R.dimen.profile_settings_decor_button_margin_top).toInt()
    }
    /**
     * Three columns, as ProfileGeneralGridView: a gift cell takes one span, every other row the whole row.
     */
    private val gridLayoutManager: GridLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The span lookup runs at layout time, so profileInfoAdapter must already be
                // assigned. The adapter's view type is a layout id. Example: header at position 0
                // takes 3 spans; gifts at positions 1 to 4 fill one row of three, and the fourth
                // gift starts the next row.
                override fun getSpanSize(position: Int): Int =
                    if (profileInfoAdapter.getItemViewType(position) == R.layout.list_item_user_gift) 1 else 3
            }
        }
    }
    /**
     * Assigned only in initializeProfile; calling that again replaces the adapter, and the new one
     * holds none of the state, user or gifts given to the old one.
     */
    internal lateinit var profileInfoAdapter: ProfileAdapter
    /**
     * Lets stopAnimations skip the actions view before initializeProfile has set it up, so the
     * lazy view is not created just to be stopped.
     */
    private var isInitialized = false
    /**
     * Pixel distance the first row's top must move above the list's top before the list counts as
     * scrolled down.
     */
    private val offsetToTriggerScrolled by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimension(R.dimen.profile_background_change_opacity_offset).toInt()
    }
    var onScrollChanged: ((Boolean) -> Unit)? = null
    /**
     * Last URL given to either background setter; the next AvatarUtils call receives it as its
     * previous value.
     */
    private var profileBackground: String? = null

    /**
     * The flags and callbacks are split three ways. The header view gets the avatar and decor
     * callbacks. The actions view gets unblock, message, send-gift and fave. The adapter gets the
     * rest, so onMessageClick and onAdapterMessageClick are separate paths.
     */
    fun initializeProfile(
        inCard: Boolean,
        editable: Boolean,
        fakePrivate: Boolean,
        canModerate: Boolean,
        profileDecorEnabled: Boolean,
        onChangeAvatarClick: (() -> Unit)? = null,
        onDecorClick: (() -> Unit)? = null,
        onPreviewAvatarClick: (() -> Unit)? = null,
        onAvatarLongClick: (() -> Unit)? = null,
        onAvatarClick: (() -> Unit)? = null,
        onFollowClick: (() -> Unit)? = null,
        onUnblockClick: (() -> Unit)? = null,
        onMessageClick: (() -> Unit)? = null,
        onSendGiftClick: (() -> Unit)? = null,
        onFavStateChanged: ((FaveStatus) -> Unit)? = null,
        onAdapterMessageClick: (() -> Unit)? = null,
        onBlockClick: (() -> Unit)? = null,
        onReportClick: (() -> Unit)? = null,
        onShareClick: (() -> Unit)? = null,
        onRetryClick: (() -> Unit)? = null,
        onGiftClick: ((Gift) -> Unit)? = null,
        onGiftLongClick: ((UserGift) -> Unit)? = null,
        onEditClick: (() -> Unit)? = null,
        onBotClick: ((ExtendedUser) -> Unit)? = null,
        onMoreClick: (() -> Unit)? = null,
        onDecorButtonPositionChanged: ((Point?) -> Unit)? = null,
        onAddPhotoButtonPositionChanged: ((Point?) -> Unit)? = null,
        onWishlistClick: ((Any?) -> Unit)? = null,
        onPromoClick: ((Any?) -> Unit)? = null,
        onFavesClick: (() -> Unit)? = null,
        onFavedClick: (() -> Unit)? = null,
    ) {
        recyclerView.layoutManager = gridLayoutManager

        profileBaseInfoView.apply {
            this.canModerate = canModerate
            this.fakePrivate = fakePrivate
            this.editable = editable
            this.inCard = inCard
            this.profileDecorEnabled = profileDecorEnabled
            this.onChangeAvatarClick = onChangeAvatarClick
            this.onDecorClick = onDecorClick
            this.onPreviewAvatarClick = onPreviewAvatarClick
            this.onAvatarLongClick = onAvatarLongClick
            this.onDecorButtonPositionChanged = onDecorButtonPositionChanged
            this.onAddPhotoButtonPositionChanged = onAddPhotoButtonPositionChanged
        }
        profileActionsView.apply {
            this.fakePrivate = fakePrivate
            this.onUnblockClick = onUnblockClick
            this.onMessageClick = onMessageClick
            this.onSendGiftClick = onSendGiftClick
            this.onFavStateChanged = onFavStateChanged
        }

        // The adapter receives the two header instances themselves, so later changes to them show
        // up in the list without rebuilding the adapter.
        profileInfoAdapter = ProfileAdapter(profileBaseInfoView, profileActionsView,
                inCard, editable, fakePrivate, canModerate,
                onAvatarClick, onFollowClick, onAdapterMessageClick,
                onBlockClick, onReportClick, onShareClick,
                onRetryClick, onGiftClick, onGiftLongClick, onEditClick,
                onBotClick, onMoreClick, onWishlistClick, onPromoClick)
        profileInfoAdapter.onFavesClick = onFavesClick
        profileInfoAdapter.onFavedClick = onFavedClick

        recyclerView.adapter = profileInfoAdapter

        isInitialized = true
    }

    fun setRecyclerPadding(top: Int, bottom: Int) {
        recyclerView.updatePadding(top = top, bottom = bottom)
    }

    /**
     * Only a Loaded state rebinds the header views. Any other state, or null, only reaches the
     * adapter, and the headers keep whatever was bound last. ownProfile is set before bindUser so
     * the binding sees it.
     */
    fun setProfileState(profileState: FullProfileState?, isOwnProfile: Boolean) {
        if (profileState is LoadedProfileState) {
            profileBaseInfoView.ownProfile = isOwnProfile
            val fullUser = profileState.fullUser
            profileBaseInfoView.bindUser(fullUser, fullUser.isDeleted)
            profileActionsView.ownProfile = isOwnProfile
            profileActionsView.user = fullUser
            profileActionsView.updateActionsVisibility(fullUser.isDeleted)
            profileInfoAdapter.ownProfile = isOwnProfile
        }
        profileInfoAdapter.state = profileState
        profileInfoAdapter.notifyDataSetChanged()
    }

    /**
     * Binds a plain User with the deleted flag fixed to false.
     */
    fun setUserProfile(user: User, isOwnProfile: Boolean) {
        profileBaseInfoView.ownProfile = isOwnProfile
        profileBaseInfoView.bindUser(user, false)
        profileInfoAdapter.ownProfile = isOwnProfile
        profileInfoAdapter.user = user
        profileInfoAdapter.notifyDataSetChanged()
    }

    /**
     * The walk starts at the list itself, so any point outside the list's visible rectangle, or a
     * hidden list, gives true. A point on a nested RecyclerView inside the list also counts as
     * inside.
     */
    fun isOutsideRecycler(rawX: Int, rawY: Int): Boolean {
        val hitViews = ArrayList<View>()
        collectHitViews(rawX, rawY, hitViews, recyclerView)
        return !hitViews.any { it is RecyclerView }
    }

    /**
     * Direction -1 asks about scrolling toward the start, so this is false when the list is
     * already at its top.
     */
    fun canScrollUp() = recyclerView.canScrollVertically(-1)

    fun setFaveStatus(favState: FaveStatus?) {
        profileActionsView.updateFaveState(favState)
    }

    fun setBackgroundScrim(color: Int) {
        // Caps the alpha channel of the given color at 0xB2
        backgroundImageView.foreground = ColorDrawable(color and 0xB2FFFFFF.toInt())
    }

    /**
     * Marks gift URLs as pending again and stops the gift animator and rotation timer; either may
     * be null if never started.
     */
    fun stopAnimations() {
        if (isInitialized) {
            profileActionsView.apply {
                isGiftUrlPending = true
                giftAnimator?.cancel()
                giftRotationTimer?.unsubscribe()
            }
        }
    }

    fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    /**
     * The scroll listener is registered once here; edit mode returns early so the layout preview
     * runs none of it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition()
                val firstVisibleItemView = gridLayoutManager.findViewByPosition(firstVisibleItem)
                // Example with a threshold of 40: at position 0 with top -30 the result is false,
                // and with top -50 it is true; any later first position gives true. An empty list
                // gives position -1 and a null view, so top counts as 0 and the result is false.
                val scrolledDown = firstVisibleItem > 0 ||
                        ((firstVisibleItemView?.top ?: 0) < -offsetToTriggerScrolled)
                // Called on every scroll event, even when the value has not changed since the last
                // call.
                onScrollChanged?.invoke(scrolledDown)
            }
        })
    }

    /**
     * headOffset is truncated to Int for the avatar size. The list's translation is reduced by
     * avatarTopMargin, e.g. translation 100 with margin 24 gives translationY 76.
     */
    fun applyScrollOffset(headOffset: Float, translation: Float) {
        profileBaseInfoView.setAvatarSize(headOffset.toInt())
        recyclerView.translationY = translation - avatarTopMargin
    }

    fun setAvatarFile(avatarFile: File, size: ProfileShape?) {
        profileBaseInfoView.setAvatarFile(avatarFile, size)
    }

    fun setAvatarUser(user: User, size: ProfileShape?) {
        profileBaseInfoView.setAvatarUser(user, size)
    }

    fun setAvatarFullUser(user: FullUser, avatar: File?) {
        profileBaseInfoView.setUserAvatarFile(user, avatar)
    }

    fun setAiBotList(list: List<ExtendedUser>?) {
        profileInfoAdapter.botPromos = list
        profileInfoAdapter.notifyDataSetChanged()
    }

    fun setProfileBackground(url: String) {
        AvatarUtils.setThumbnailImage(backgroundImageView, url, true, profileBackground)
        profileBackground = url
    }

    fun setProfileBackgroundFromAvatar(url: String?) {
        AvatarUtils.setUrlImageOrDefault(backgroundImageView, url, profileBackground)
        profileBackground = url
    }

    /**
     * Reassigning layoutParams requests a new layout. The cast throws ClassCastException if the
     * list's params are not MarginLayoutParams.
     */
    fun setRecyclerViewHorizontalMargin(dimension: Float) {
        val oldParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        val dimensionInt = dimension.toInt()
        recyclerView.layoutParams = oldParams.apply {
            marginStart = dimensionInt
            marginEnd = dimensionInt
        }
    }

    fun setShouldAnimateFave(animateFave: Boolean) {
        profileActionsView.apply {
            shouldAnimateFaveBg = animateFave
        }
    }

    fun setUserGifts(userGifts: UserGiftsInfo) {
        profileInfoAdapter.userGiftsInfo = userGifts
        profileInfoAdapter.notifyDataSetChanged()
    }

    fun showFavesOnboarding(activity: Activity) {
        profileActionsView.showFavesOnboarding(activity)
    }

    /**
     * An empty list is ignored and leaves nextGiftUrls null, so a later non-empty list is still
     * accepted. The first accepted list clears the pending flag that stopAnimations sets and
     * updates the gift image at once.
     */
    fun setGiftUrls(nextGiftUrls: List<String>) {
        profileActionsView.apply {
            // Gift urls are only taken once
            if (this.nextGiftUrls == null && nextGiftUrls.isNotEmpty()) {
                isGiftUrlPending = false
                this.nextGiftUrls = nextGiftUrls
                updateGiftImage(true)
            }
        }
    }

    private fun findProfileBaseInfoView(): ProfileBaseInfoView {
        return recyclerView.inflateChild<ProfileBaseInfoView>(R.layout.list_item_profile_base_info)
    }

    private fun findProfileActionsView(): ProfileActionsView {
        return recyclerView.inflateChild<ProfileActionsView>(R.layout.list_item_profile_action_buttons)
    }

    companion object {

        // Collects the shown views under the given screen point, children before their parents
        fun collectHitViews(x: Int, y: Int, hitViews: MutableList<android.view.View>, v: android.view.View) {
            // A hidden view is skipped together with its whole subtree.
            if (!v.isShown) {
                return
            }

            val r = Rect()
            // getGlobalVisibleRect is false for a fully clipped view. Children are walked from the
            // last index down, and the parent is added after them. Example: a point on a button
            // inside the list yields [button, …, list].
            if (v.getGlobalVisibleRect(r) && r.contains(x, y)) {
                if (v is ViewGroup) {
                    for (i in v.childCount - 1 downTo 0) {
                        val child = v.getChildAt(i)
                        collectHitViews(x, y, hitViews, child)
                    }
                }
                hitViews.add(v)
            }
        }
    }
}
