/*
 * Shows a profile as a three-column grid in which the header view, inflated from the general
 * profile layout, is handed to the gifts adapter alongside gift and wishlist items. The header,
 * adapter and grid layout manager are built lazily in that order of dependency. onFinishInflate
 * attaches them to the list. Each public callback or flag setter stores its value and forwards it
 * to the header, the adapter, or both, so callers only deal with this view. Data setters delegate
 * straight to the header or the adapter.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.gifts.UserGiftsAdapter
import java.io.File

class ProfileGeneralGridView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Created on first access, which can be a setter call made before onFinishInflate. Every later
     * access returns the same instance.
     */
    private val profileGeneralView: ProfileGeneralView by fastLazy {
        inflateChild(R.layout.profile_general)
    }

    /**
     * The click lambda reads onUserGiftClick only when a click happens. A callback set after the
     * adapter exists is still used, and a null one makes the click do nothing.
     */
    private val giftsAdapter: UserGiftsAdapter by fastLazy {
        UserGiftsAdapter(this, profileGeneralView).apply {
            onItemClick = { gift -> onUserGiftClick?.invoke(gift) }
        }
    }
    /**
     * Uses three columns, and the lookup below decides how many cells each adapter position fills.
     */
    private val gridLayoutManager: GridLayoutManager by fastLazy {
        GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = giftsAdapter.getItemViewType(position)
                    // View types are layout resource ids. Header and wishlist rows span all 3
                    // columns, and any other item takes 1. For example, the header plus five gifts
                    // gives one full-width row, then a row of 3 and a row of 2.
                    return if (type == R.layout.list_item_profile_wishlist || type == R.layout.profile_general) 3 else 1
                }
            }
        }
    }

    /**
     * Handles clicks from both the header and the adapter's gift items.
     */
    var onUserGiftClick: ((gift: UserGift) -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onUserGiftClick = value
        }

    var onDistanceClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onDistanceClick = value
        }

    /**
     * Unlike the header callbacks, this one is forwarded only to the adapter.
     */
    var onWishedGiftClick: ((gift: Gift) -> Unit)? = null
        set(value) {
            field = value
            giftsAdapter.onWishedGiftClick = value
        }

    var onChangeAvatarClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onChangeAvatarClick = value
        }

    var onChangeBackgroundClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onChangeBackgroundClick = value
        }

    var onShareProfileClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onShareProfileClick = value
        }

    var onPreviewAvatarClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onPreviewAvatarClick = value
        }

    var onAvatarLongClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onAvatarLongClick = value
        }

    var onAboutClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onAboutClick = value
        }

    var onEditAboutClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onEditAboutClick = value
        }

    var onTopicsClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onTopicsClick = value
        }

    var onClubsClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onClubsClick = value
        }

    var onFavesClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onFavesClick = value
        }

    var onFavedClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onFavedClick = value
        }

    var onUnblockClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onUnblockClick = value
        }

    var onMessageClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onMessageClick = value
        }

    var onSendGiftClick: (() -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onSendGiftClick = value
        }

    var onFavStateChanged: ((isFaved: FaveStatus) -> Unit)? = null
        set(value) {
            field = value
            profileGeneralView.onFavStateChanged = value
        }

    /**
     * These flags are forwarded only to the header. The stored copy lets the getter return the
     * last value set.
     */
    var canModerate: Boolean = false
        set(value) {
            field = value
            profileGeneralView.canModerate = value
        }

    var shouldAnimateFaveBg: Boolean = false
        set(value) {
            field = value
            profileGeneralView.shouldAnimateFaveBg = value
        }

    var fakePrivate: Boolean = false
        set(value) {
            field = value
            profileGeneralView.fakePrivate = value
        }

    /**
     * Local copies of what the set methods below pass on. Of these, only ownership also reaches
     * the adapter.
     */
    private var isOwnProfile: Boolean = false
    private var isEditable: Boolean = false
    private var isExpandedInfo: Boolean = false
    private var isProfileDecorEnabled: Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The layout editor preview skips both the height adjustment and the grid setup.
        if (isInEditMode) return

        // Once measured, shrink the header by 56sp
        OneShotPreDrawListener.add(this) {
            // A header that has not been laid out has height 0 and is left alone. Because the
            // listener fires only once, it is not retried.
            if (profileGeneralView.height != 0) {
                profileGeneralView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Converts 56sp to pixels with rounding. At scaledDensity 3.0, 56 * 3 + 0.5 =
                    // 168.5 becomes 168, so a 900 px header is set to 732 px. The height stays an
                    // explicit pixel value afterwards.
                    height = profileGeneralView.height - (56 * resources.displayMetrics.scaledDensity + 0.5f).toInt()
                }
            }
        }

        // Reading the lazy grid here also creates the adapter and header it depends on.
        layoutManager = gridLayoutManager
        adapter = giftsAdapter
    }

    /**
     * Ownership is the one mode flag that goes to both the header and the adapter.
     */
    fun setOwnProfile(isOwnProfile: Boolean) {
        this.isOwnProfile = isOwnProfile
        profileGeneralView.isOwnProfile = isOwnProfile
        giftsAdapter.isOwnProfile = isOwnProfile
    }

    fun setEditable(isEditable: Boolean) {
        this.isEditable = isEditable
        profileGeneralView.isEditable = isEditable
    }

    fun setExpandedInfo(isExpandedInfo: Boolean) {
        this.isExpandedInfo = isExpandedInfo
        profileGeneralView.isExpandedInfo = isExpandedInfo
    }

    fun setProfileDecorEnabled(isProfileDecorEnabled: Boolean) {
        this.isProfileDecorEnabled = isProfileDecorEnabled
        profileGeneralView.isProfileDecorEnabled = isProfileDecorEnabled
    }

    /**
     * The avatar setters change only the header, not the grid items.
     */
    fun setAvatarFromUser(user: User, shape: ProfileShape?) = profileGeneralView.setAvatarFromUser(user, shape)

    fun setAvatarFromFile(file: File, shape: ProfileShape?) = profileGeneralView.setAvatarFromFile(file, shape)

    fun setAvatarWithUploading(user: User, file: File?) = profileGeneralView.setAvatarWithUploading(user, file)

    /**
     * Gift data is passed only to the adapter.
     */
    fun setUserGifts(userGiftsInfo: UserGiftsInfo) = giftsAdapter.setUserGiftsInfo(userGiftsInfo)

    /**
     * Sets the flag on both the header and the adapter in one call.
     */
    fun setGiftsEnabled(enabled: Boolean) {
        profileGeneralView.isGiftsEnabled = enabled
        giftsAdapter.setGiftsEnabled(enabled)
    }

    companion object {
    }
}
