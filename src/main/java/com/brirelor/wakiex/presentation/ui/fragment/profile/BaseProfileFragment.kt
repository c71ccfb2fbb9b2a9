/*
 * Base profile screen that inflates a layout supplied by a subclass under a dark theme and passes
 * presenter state on to a ProfileView. When a loaded profile arrives, it stores the user, uses the
 * formatted name as the screen title and the badge title as the subtitle, then fetches the badge's
 * inline icon through the Fresco pipeline and adds it to the start of the subtitle. The title and
 * subtitle are shared state that showOrHideScreenTitleAndSubtitle sends through setTitle and
 * setSubtitle only while the profile is scrolled, and the scroll callback from ProfileView
 * switches them on and off.
 */
package com.brirelor.wakiex.presentation.ui.fragment.profile

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.ProfileBadge
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.mvp.contract.profile.IBaseProfilePresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.IBaseProfileView
import com.brirelor.wakiex.presentation.ui.activity.clubs.UserClubsActivity
import com.brirelor.wakiex.presentation.ui.activity.feed.UserFeedActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavedActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavesActivity
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView
import kotterknife.bindView
import me.drakeet.support.toast.ToastCompat

abstract class BaseProfileFragment<VIEW, PRESENTER : IBaseProfilePresenter<VIEW>> : BaseFragment<VIEW, PRESENTER>(), IBaseProfileView {

    /**
     * Both user and fullUser are set only from a Loaded state and point to the same object, so
     * they stay null until the first load.
     */
    protected var user: User? = null
        private set
    protected var fullUser: FullUser? = null
        private set

    private var isOwnProfile: Boolean = false
    private var isProfileScrolled: Boolean = false
    /**
     * Holds the badge icon fetch in progress so the next badge change can close it.
     */
    private var inlineBadgeDataSource: DataSource<*>? = null

    private var screenTitle: CharSequence? = null
    private var screenSubtitle: CharSequence? = null

    /**
     * The layout named here must contain a view with id R.id.profile, because profileView is bound
     * to that id.
     */
    protected abstract val layoutResId: Int

    protected val profileView: ProfileView by bindView(R.id.profile)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wrapping the context makes the inflated layout use the dark theme whatever the host
        // activity's theme is.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.Theme_BrirelorX_Dark)
        val themedLayoutInflater = inflater.cloneInContext(contextThemeWrapper)
        return themedLayoutInflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Titles are refreshed only when the scrolled flag actually changes, not on every scroll
        // event.
        profileView.onScrollChanged = { scrolled ->
            if (scrolled != this.isProfileScrolled) {
                this.isProfileScrolled = scrolled
                showOrHideScreenTitleAndSubtitle()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        presenter?.onResume()
    }

    override fun onDestroyView() {
        // Animations are stopped while the bound view still exists, before the base class tears
        // the view down.
        profileView.stopAnimations()

        super.onDestroyView()
    }

    override fun setFullProfileState(fullProfileState: FullProfileState, isOwnProfile: Boolean) {
        this.isOwnProfile = isOwnProfile

        if (fullProfileState is FullProfileState.Loaded) {
            val newFullUser = fullProfileState.fullUser
            fullUser = newFullUser
            user = newFullUser

            // On the user's own profile, age appears only if AGE or AGE_ONLY is among the public
            // fields, and missing settings count as hidden. Other users' profiles always show age.
            val canShowAge = if (isOwnProfile) {
                (newFullUser as Profile?)?.settings?.publicProfileFields?.let {
                    it.contains(ProfileField.AGE) || it.contains(ProfileField.AGE_ONLY)
                } ?: false
            } else {
                true
            }

            screenTitle = newFullUser.getFormattedName(
                    context = requireContext(),
                    hiddenNameResId = R.string.profile_username_hidden,
                    showAge = canShowAge,
                    showGender = true,
                    textOn = TextOn.PRIMARY
            )
            showOrHideScreenTitleAndSubtitle()

            setUserStatusText(newFullUser.badge)
        }

        // The profile view gets every state, including non-Loaded ones, while the title and badge
        // change only on Loaded.
        profileView.setProfileState(fullProfileState, isOwnProfile)
    }

    override fun setUserGifts(userGiftsInfo: UserGiftsInfo) {
        profileView.setUserGifts(userGiftsInfo)
    }

    override fun setProfileBackground(backgroundUrl: String) {
        profileView.setProfileBackground(backgroundUrl)
    }

    override fun setProfileBackgroundFromAvatar(avatarUrl: String?) {
        profileView.setProfileBackgroundFromAvatar(avatarUrl)
    }

    override fun setProfileBackgroundColor(color: Int) {
        // A zero color falls back to purple. Otherwise the alpha byte is forced to opaque, for
        // example 0x00336699 becomes 0xFF336699.
        val overlayColor = if (color == 0) {
            resources.getColor(R.color.purple)
        } else {
            // Ignore alpha
            color or 0xFF000000.toInt()
        }

        changeOverlayColor(overlayColor)
    }

    override fun openUserFeedScreen(fullUser: FullUser) {
        UserFeedActivity.start(context, fullUser)
    }

    override fun openUserFavesScreen(fullUser: FullUser) {
        UserFavesActivity.start(context, fullUser)
    }

    override fun openUserFavedScreen(fullUser: FullUser) {
        UserFavedActivity.start(context, fullUser)
    }

    override fun openGiftSenderScreen(gift: Gift, anonymous: Boolean, user: User?) {
        GiftSenderActivity.startForResult(this, 1221, gift, anonymous, user, false, null, "gifts_by_profile_compliment")
    }

    override fun openUserClubsScreen(fullUser: FullUser) {
        UserClubsActivity.start(context, fullUser)
    }

    override fun userIdCopied() {
        ToastCompat.makeText(context, R.string.user_id_copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    protected fun changeOverlayColor(color: Int) {
        profileView.setBackgroundScrim(color)
    }

    protected fun setUserStatusText(badge: ProfileBadge?) {
        // The previous badge fetch is closed before a new one starts, so only the latest request
        // stays tracked.
        inlineBadgeDataSource?.close()
        val textToAddIcon = badge?.title
        // The subtitle shows the plain badge title at once, and the icon is added later if its
        // fetch succeeds. A null badge clears the subtitle and starts no fetch.
        screenSubtitle = textToAddIcon
        showOrHideScreenTitleAndSubtitle()

        badge?.let {
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(it.inlineBadgeUrl))
                    .setResizingAllowedOverride(false)
                    .build()

            val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context)
            val subscriber = object : BaseBitmapDataSubscriber() {
                public override fun onNewResultImpl(bitmap: Bitmap?) {
                    // If the fragment is no longer attached to an activity, the result is dropped.
                    val resources = activity?.resources ?: return
                    val height = resources.getDimensionPixelSize(R.dimen.spacing_large)

                    bitmap?.let {
                        // The pipeline's bitmap is valid only during this callback, so the
                        // drawable keeps an immutable copy.
                        val drawable = BitmapDrawable(context!!.resources, it.copy(it.config, false))
                        // The icon is drawn as a square whose sides are the spacing_large
                        // dimension in pixels.
                        drawable.setBounds(0, 0, height, height)
                        screenSubtitle = TextUtils.addIconToStart(textToAddIcon!!, drawable, 0)
                        showOrHideScreenTitleAndSubtitle()
                    }
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {}
            }

            // Results are delivered on the UI thread, so the subtitle and views can be updated
            // directly from the callback.
            dataSource.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance())
            inlineBadgeDataSource = dataSource
        }
    }

    private fun showOrHideScreenTitleAndSubtitle() {
        // While the profile is at its top position, the title and subtitle are cleared rather than
        // shown.
        setTitle(if (isProfileScrolled) screenTitle else null)
        setSubtitle(if (isProfileScrolled) screenSubtitle else null)
    }
}
