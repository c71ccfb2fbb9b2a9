/*
 * Connects a generic profile widget to a user-profile view model. Taps from ProfileView go to
 * UserProfileViewModel, and the view model's calls come back here as widget updates, toasts,
 * dialogs and activity launches. init has to run first, because it installs every widget callback.
 * setUser and setFullProfileState then cache the shown user, and a FullUser is cached only once a
 * Loaded state arrives. The avatar long-click and the fave toggle read that cached FullUser, and
 * dialog buttons report the user's choice back to the view model.
 */
package com.brirelor.wakiex.presentation.profile

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.presentation.foundation.ModerationDialogs
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.foundation.images.PhotoViewerUtils
import com.brirelor.wakiex.presentation.ui.activity.aibot.AiBotListHolderActivity
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.UserClubsActivity
import com.brirelor.wakiex.presentation.ui.activity.feed.UserFeedActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavedActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavesActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView
import me.drakeet.support.toast.ToastCompat

/**
 * The widget draws the profile and the view model makes the decisions, while this class holds only
 * the little state that callbacks need. isInCard and isFakePrivate go straight into
 * initializeProfile, and isInCard also turns off the full-size avatar viewer. openAiBotList is
 * what the widget's more button runs; by default it starts AiBotListHolderActivity from the
 * widget's context.
 */
class UserProfileViewImpl(
        private val fragment: Fragment,
        private val profileView: ProfileView,
        private val userProfileViewModel: UserProfileViewModel,
        private val isInCard: Boolean,
        private val isFakePrivate: Boolean,
        /** The bot promo row's more button: the AI-bot list (the expanded carousel card passes its own opener). */
        private val openAiBotList: () -> Unit = {
            profileView.context.startActivity(Intent(profileView.context, AiBotListHolderActivity::class.java))
        }
) : UserProfileView {
    // Stays null until setFullProfileState receives a Loaded state. While it is null, isPrivate is
    // false and the avatar long-click does nothing.
    private var fullUser: FullUser? = null
    private var user: User? = null
    private var isOwnProfile: Boolean = false
    private var isBanned: Boolean = false

    // Falls back to false while no full profile has loaded, so a fave set before loading is shown
    // as if the profile were public.
    private val isPrivate: Boolean
        get() = fullUser?.isPrivate ?: false

    // Only the DEV role counts, both for the widget's canModerate flag and for opening the
    // full-size avatar on long-click; other roles in ownRoles have no effect here.
    override fun init(ownRoles: List<UserRole>) {
        profileView.initializeProfile(
                /*inCard =*/ isInCard,
                /*editable = */false,
                /*fakePrivate = */isFakePrivate,
                /*canModerate = */ownRoles.contains(UserRole.DEV),
                /*profileDecorEnabled =*/ false,
                onAvatarLongClick = {
                    if (ownRoles.contains(UserRole.DEV) && fullUser?.avatarFullsize != null && !isInCard) {
                        // The !!s cannot fail, because the condition just above checks
                        // avatarFullsize for null. asActivity may still pass null if the context
                        // wraps no Activity.
                        PhotoViewerUtils.showProfilePhoto(profileView.context.asActivity()!!, fullUser!!.avatarFullsize!!, null)
                    }
                },
                onUnblockClick = { userProfileViewModel.unblockUser() },
                onMessageClick = { userProfileViewModel.onWriteMessageClick() },
                onSendGiftClick = { userProfileViewModel.onSendGiftClick() },
                onFavStateChanged = { faveStatus ->
                    if (faveStatus != FaveStatus.NO) {
                        // The button shows the new status at once, before the favUser request, so
                        // the user sees the change without waiting for the view model.
                        changeFavButtonState(faveStatus, !isPrivate)
                        userProfileViewModel.favUser()
                    } else {
                        // This branch leaves the button as it is; the button goes back to NO only
                        // in the confirm handler of showRemoveFavDialog.
                        userProfileViewModel.onRemoveFavClick()
                    }
                },
                onRetryClick = { userProfileViewModel.onRetryLoadProfileClick() },
                onGiftClick = { userProfileViewModel.onWishedGiftClick(it) },
                onGiftLongClick = { userProfileViewModel.onUserGiftClick(it) },
                onWishlistClick = { userProfileViewModel.onSeeAllGiftsClick() },
                onMoreClick = openAiBotList,
                onFavesClick = { userProfileViewModel.onFavesClick() },
                onFavedClick = { userProfileViewModel.onFavedClick() }
        )
    }

    // Always throws IllegalStateException; the same is true of checkLocationPermissions and
    // showProfileGeoDisabledDialog.
    override fun setPrivateSetting(privateSetting: Boolean) {
        throw IllegalStateException()
    }

    // Handles the short User, which is enough to draw the header and avatar before the full
    // profile arrives. It does not touch fullUser, so privacy and the avatar viewer still follow
    // the last Loaded state, if there was one.
    override fun setUser(user: User, isOwnProfile: Boolean) {
        this.isOwnProfile = isOwnProfile
        this.user = user
        profileView.setUserProfile(user, isOwnProfile)
        profileView.setAvatarUser(user, user.shape)
        isBanned = user.isBanned
    }

    // Every state is forwarded to the widget, but only Loaded replaces the cached users and
    // avatar. A later loading or error state therefore keeps the previous fullUser.
    override fun setFullProfileState(fullProfileState: FullProfileState, isOwnProfile: Boolean) {
        this.isOwnProfile = isOwnProfile
        profileView.setProfileState(fullProfileState, isOwnProfile)
        if (fullProfileState is FullProfileState.Loaded) {
            val fullUser = fullProfileState.fullUser
            this.fullUser = fullUser
            // The FullUser also becomes the plain user, which works because FullUser is assignable
            // to User.
            user = fullUser
            profileView.setAvatarUser(fullUser, fullUser.shape)
            isBanned = fullUser.isBanned
        }
    }

    override fun setUserGifts(userGiftsInfo: UserGiftsInfo) {
        profileView.setUserGifts(userGiftsInfo)
    }

    override fun setProfileBackground(backgroundUrl: String) {
        profileView.setProfileBackground(backgroundUrl)
    }

    override fun setProfileBackgroundFromAvatar(url: String?) {
        profileView.setProfileBackgroundFromAvatar(url)
    }

    // Zero chooses the purple resource color. Any other value has its top byte forced to 0xFF, so
    // the scrim is always opaque: 0x336699 becomes 0xFF336699, and 0x80112233 also becomes
    // 0xFF112233.
    override fun setProfileBackgroundColor(backgroundColor: Int) {
        val newColor = when(backgroundColor) {
            0 -> profileView.context.resources.getColor(R.color.purple)
            else -> 0xFF000000.toInt() or backgroundColor
        }
        changeOverlayColor(newColor)
    }

    override fun checkLocationPermissions() {
        throw IllegalStateException()
    }

    override fun showProfileGeoDisabledDialog() {
        throw IllegalStateException()
    }

    override fun openUserProfileScreen(user: User) {
        UserProfileActivity.start(profileView.context, user)
    }

    // Same screen as the User overload, but it also carries the event's trigger to
    // UserProfileActivity.
    override fun openUserProfileScreen(event: FaveSuggestedEvent) {
        UserProfileActivity.start(profileView.context, event.user, event.trigger)
    }

    override fun openUserFavedScreen(fullUser: FullUser) {
        UserFavedActivity.start(profileView.context, fullUser)
    }

    override fun openUserFavesScreen(fullUser: FullUser) {
        UserFavesActivity.start(profileView.context, fullUser)
    }

    override fun openUserClubsScreen(fullUser: FullUser) {
        UserClubsActivity.start(profileView.context, fullUser)
    }

    override fun openUserFeedScreen(fullUser: FullUser) {
        UserFeedActivity.start(profileView.context, fullUser)
    }

    override fun openChatScreen(user: User) {
        ChatActivity.start(profileView.context, user)
    }

    override fun openSendGiftScreen(user: User, isPaid: Boolean) {
        // Launched through the fragment with request code 123 and SOURCE_PROFILE, with null and
        // false where openGiftSenderScreen passes the gift and isCompliment. The different request
        // codes keep the two launches apart.
        GiftSenderActivity.startForResult(fragment, 123, null, false, user, isPaid, null, SOURCE_PROFILE)
    }

    override fun openGiftSenderScreen(gift: Gift, isCompliment: Boolean, user: User?) {
        // Request code 1221 and the compliment source tag. The isPaid position is always false
        // here, and user may be null.
        GiftSenderActivity.startForResult(fragment, 1221, gift, isCompliment, user, false, null, SOURCE_PROFILE_COMPLIMENT)
    }

    override fun setShouldAnimateFave(animate: Boolean) {
        profileView.setShouldAnimateFave(animate)
    }

    override fun startGiftSlideshow(giftUrls: List<String>) {
        profileView.setGiftUrls(giftUrls)
    }

    override fun showTutor() {
        // The onboarding shows 300 ms later, so by then the screen may already be gone. The check
        // requires an Activity that is not finishing and a widget that is still attached. If the
        // context is not itself an Activity, `as? Activity` gives null, null == false is false,
        // and nothing is shown.
        profileView.postDelayed({
            if ((profileView.context as? Activity)?.isFinishing == false && profileView.isAttachedToWindow) {
                (profileView.context as? Activity)?.let { profileView.showFavesOnboarding(it) }
            }
        }, 300)
    }

    // Only status reaches the widget; the isPrivate argument has no effect on what is drawn here.
    override fun changeFavButtonState(status: FaveStatus?, isPrivate: Boolean) {
        profileView.setFaveStatus(status)
    }

    override fun userBlocked(user: User) {
        // The name is placed into the template with TextOn.UNKNOWN, the same as in the mute and
        // unmute toasts.
        with(profileView.context) {
            ToastCompat.makeText(this, user.expandTemplateWithFormattedName(this, R.string.toast_user_blocked, TextOn.UNKNOWN), Toast.LENGTH_SHORT).show()
        }
    }

    override fun userDeletedBlocked() {
        ToastCompat.makeText(profileView.context, R.string.toast_deleted_user_blocked, Toast.LENGTH_SHORT).show()
    }

    override fun userProfileLinkCopied() {
        ToastCompat.makeText(profileView.context, R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show()
    }

    override fun userBanned() {
        ToastCompat.makeText(profileView.context, R.string.toast_user_banned, Toast.LENGTH_SHORT).show()
    }

    override fun userIdCopied() {
        ToastCompat.makeText(profileView.context, R.string.user_id_copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    override fun userMuted(user: User) {
        val text = user.expandTemplateWithFormattedName(profileView.context, R.string.toast_user_muted, TextOn.UNKNOWN)
        ToastCompat.makeText(profileView.context, text, Toast.LENGTH_SHORT).show()
    }

    override fun userUnmuted(user: User) {
        val text = user.expandTemplateWithFormattedName(profileView.context, R.string.toast_user_unmuted, TextOn.UNKNOWN)
        ToastCompat.makeText(profileView.context, text, Toast.LENGTH_SHORT).show()
    }

    override fun showGiftSentToast() {
        ToastCompat.makeText(profileView.context, R.string.user_profile_gift_sent_successfully_toast, Toast.LENGTH_SHORT).show()
    }

    override fun thankForReport() {
        ToastCompat.makeText(profileView.context, R.string.toast_profile_photo_reported, Toast.LENGTH_SHORT).show()
    }

    override fun thankModer() {
        ToastCompat.makeText(profileView.context, R.string.moder_thanks, Toast.LENGTH_SHORT).show()
    }

    override fun onUnsureSuccess() {
        ToastCompat.makeText(profileView.context, R.string.moder_success_unsure_new, Toast.LENGTH_SHORT).show()
    }

    override fun showChatUnavailableError() {
        ToastCompat.makeText(profileView.context, R.string.dialog_message_chat_unavailable, Toast.LENGTH_SHORT).show()
    }

    // isRequested chooses the toast text for a pending request over the text for a completed add.
    override fun showAddedToFavesToast(isRequested: Boolean) {
        val message = if (isRequested) R.string.toast_suggested_fave_requested else R.string.toast_suggested_fave_added
        ToastCompat.makeText(profileView.context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showClarifyDialog(moderationContentType: ModerationContentType, moderationReason: ModerationReason) {
        // The content type and reason are captured in the lambda, so the view model gets them back
        // together with the text the user typed.
        ModerationDialogs.showClarifyDialog(profileView.context) { clarification ->
            userProfileViewModel.clarificationEntered(moderationContentType, moderationReason, clarification)
        }
    }

    override fun showBanDialog(banPeriod: BanPeriod) {
        // Only DAY and FOREVER are mapped to period text in this when.
        val period = when (banPeriod) {
            BanPeriod.DAY -> R.string.ban_period_1d
            BanPeriod.FOREVER -> R.string.ban_period_4ever
            else -> 0
        }

        // Two buttons ban the user and differ only in banUser's second argument, false for the
        // positive button and true for the negative one. The neutral button just closes the
        // dialog.
        MaterialAlertDialogBuilder(profileView.context)
                .setMessage(profileView.context.getString(R.string.dialog_message_ban, profileView.context.getString(period)))
                .setPositiveButton(R.string.dialog_button_ban) { _, _ -> userProfileViewModel.banUser(banPeriod, false) }
                .setNegativeButton(R.string.dialog_button_ban_n_delete_all) { _, _ -> userProfileViewModel.banUser(banPeriod, true) }
                .setNeutralButton(android.R.string.cancel, null)
                .show()
    }

    // On confirm, this uses the same blockUser call as showBlockDialog; only the title and message
    // differ.
    override fun showBlockDeletedDialog() {
        MaterialAlertDialogBuilder(profileView.context)
                .setTitle(R.string.dialog_title_block_deleted_user)
                .setMessage(R.string.dialog_message_block_deleted_user)
                .setPositiveButton(R.string.dialog_profile_block_button) { _, _ -> userProfileViewModel.blockUser() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showMuteDialog(user: User) {
        MaterialAlertDialogBuilder(profileView.context)
                .setTitle(user.expandTemplateWithFormattedName(profileView.context, R.string.dialog_mute_user_title))
                .setMessage(R.string.dialog_mute_user_message)
                .setPositiveButton(R.string.dialog_mute_user_button_mute) { _, _ -> userProfileViewModel.muteUser() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showBlockDialog(user: User) {
        MaterialAlertDialogBuilder(profileView.context)
                .setTitle(user.expandTemplateWithFormattedName(profileView.context, R.string.dialog_profile_block_title))
                .setMessage(R.string.dialog_message_block_user_in_chat)
                .setPositiveButton(R.string.dialog_profile_block_button) { _, _ -> userProfileViewModel.blockUser() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showRemoveFavDialog(user: User, gender: Gender?) {
        // The when is an expression assigned to a val, so it must cover every Gender value; a new
        // Gender value will not compile until it gets a branch here. Null picks the gender-neutral
        // text.
        val messageRes = when (gender) {
            null -> R.string.dialog_message_unfave_them
            Gender.MALE -> R.string.dialog_message_unfave_him
            Gender.FEMALE -> R.string.dialog_message_unfave_her
        }
        MaterialAlertDialogBuilder(profileView.context)
                .setMessage(user.expandTemplateWithFormattedName(profileView.context, messageRes))
                .setPositiveButton(R.string.dialog_button_unfave) { _, _ ->
                    changeFavButtonState(FaveStatus.NO, true)
                    // The button is reset to NO before the removal request, which mirrors the
                    // optimistic update made when faving.
                    userProfileViewModel.removeFavUser()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showViolatePhotoDialog(reasons: List<ModerationReason>) {
        // The labels keep the order of reasons, so `which` from the click indexes straight back
        // into reasons. An empty list shows just the title and the cancel button.
        val items = reasons.map { it.text }.toTypedArray()

        MaterialAlertDialogBuilder(profileView.context)
                .setTitle(R.string.dialog_title_profile_photo_violation_reason)
                .setItems(items) { _, which -> userProfileViewModel.violatePhoto(reasons[which]) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    // Built the same way as showViolatePhotoDialog, including the title, but the chosen reason
    // goes to violateName.
    override fun showViolateNameDialog(reasons: List<ModerationReason>) {
        val items = reasons.map { it.text }.toTypedArray()

        MaterialAlertDialogBuilder(profileView.context)
                .setTitle(R.string.dialog_title_profile_photo_violation_reason)
                .setItems(items) { _, which -> userProfileViewModel.violateName(reasons[which]) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    // Same structure, but the chosen reason goes to violateBio.
    override fun showViolateBioDialog(reasons: List<ModerationReason>) {
        val items = reasons.map { it.text }.toTypedArray()

        MaterialAlertDialogBuilder(profileView.context)
                .setTitle(R.string.dialog_title_profile_photo_violation_reason)
                .setItems(items) { _, which -> userProfileViewModel.violateBio(reasons[which]) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    // Same structure, but the chosen reason goes to violateBackground.
    override fun showViolateBackgroundDialog(reasons: List<ModerationReason>) {
        val items = reasons.map { it.text }.toTypedArray()

        MaterialAlertDialogBuilder(profileView.context)
                .setTitle(R.string.dialog_title_profile_photo_violation_reason)
                .setItems(items) { _, which -> userProfileViewModel.violateBackground(reasons[which]) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showReportPhotoDialog() {
        // Each report dialog asks for confirmation first; cancel sends nothing to the view model.
        MaterialAlertDialogBuilder(profileView.context)
                .setMessage(R.string.dialog_message_report_profile_photo)
                .setPositiveButton(R.string.dialog_button_report_profile_photo_report) { _, _ -> userProfileViewModel.reportPhoto() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    // Confirming calls reportName.
    override fun showReportNameDialog() {
        MaterialAlertDialogBuilder(profileView.context)
                .setMessage(R.string.dialog_message_report_profile_name)
                .setPositiveButton(R.string.dialog_button_report_profile_name_report) { _, _ -> userProfileViewModel.reportName() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    // Confirming calls reportBio.
    override fun showReportBioDialog() {
        MaterialAlertDialogBuilder(profileView.context)
                .setMessage(R.string.dialog_message_report_profile_bio)
                .setPositiveButton(R.string.dialog_button_report_profile_bio_report) { _, _ -> userProfileViewModel.reportBio() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    // Confirming calls reportBackground.
    override fun showReportBackgroundDialog() {
        MaterialAlertDialogBuilder(profileView.context)
                .setMessage(R.string.dialog_message_report_profile_background)
                .setPositiveButton(R.string.dialog_button_report_profile_background_report) { _, _ -> userProfileViewModel.reportBackground() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    // Stops the widget's running animations; call this when the hosting screen is torn down.
    override fun destroy() {
        profileView.stopAnimations()
    }

    private fun changeOverlayColor(overlayColor: Int) {
        profileView.setBackgroundScrim(overlayColor)
    }

    // Walks down the ContextWrapper chain until it finds an Activity. An Application, for example,
    // is a ContextWrapper but not an Activity, and its baseContext is not a wrapper, so the loop
    // ends and null is returned.
    private fun Context.asActivity(): Activity? {
        var context = this
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    // Source tags handed to GiftSenderActivity: one for plain gift sending and one for the
    // compliment flow.
    companion object {
        private const val SOURCE_PROFILE = "gifts_by_profile"
        private const val SOURCE_PROFILE_COMPLIMENT = "gifts_by_profile_compliment"
    }
}
