/*
 * Builds a user-profile popup menu by inflating several menu resources, one after another, into a
 * single Menu and setting each item's visibility from the viewed user's state and the viewer's
 * roles. buildMenu is the entry point. It reads the four per-field moderation records once and
 * passes them to the reaction section, while the other sections read FullUser directly. The order
 * of inflation sets the order of items: report, then reaction and copy-link in an order chosen by
 * pending moderation, then common, ban and open-profile. The click listener does not depend on
 * which sections were built; it only dispatches by item id to the view model.
 */
package com.brirelor.wakiex.presentation.helper

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.widget.PopupMenu
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.moderation.Moderation
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel

/**
 * ownRoles is fixed at construction, so every menu built by one instance reflects those roles;
 * context is used only to resolve plural titles in the reaction section.
 */
class UserProfileMenuHelper(
        private val context: Context,
        private val ownRoles: List<UserRole>
) {

    /**
     * The menu should not already contain items from these resources, because inflate appends
     * items and findItem would then match the earlier copy.
     */
    fun buildMenu(menu: Menu,
                  menuInflater: MenuInflater,
                  user: FullUser,
                  isOwnProfile: Boolean,
                  showOpenProfile: Boolean) {

        // A null moderations map and a missing key both give null, and every later check treats a
        // null moderation as having nothing to show.
        val photoModeration = user.moderations?.get(ModerationContentType.PROFILE_AVATAR)
        val backgroundModeration = user.moderations?.get(ModerationContentType.PROFILE_BACKGROUND)
        val nameModeration = user.moderations?.get(ModerationContentType.PROFILE_NAME)
        val bioModeration = user.moderations?.get(ModerationContentType.PROFILE_BIO)

        // Viewers with MODER_VIOLATE_CONTENT get no report items; the reaction section offers them
        // violate and unsure actions instead.
        if (UserRole.MODER_VIOLATE_CONTENT !in ownRoles) {
            buildReportMenu(menu, menuInflater, user, isOwnProfile)
        }
        // True if any of the four fields either awaits a reaction or carries a lastReactionText.
        // For example, if only the bio has a lastReactionText, the reaction items are placed
        // before copy-link. Both branches call the same two builders and differ only in order.
        if (photoModeration?.needReaction == true
            || photoModeration?.lastReactionText != null
            || backgroundModeration?.needReaction == true
            || backgroundModeration?.lastReactionText != null
            || nameModeration?.needReaction == true
            || nameModeration?.lastReactionText != null
            || bioModeration?.needReaction == true
            || bioModeration?.lastReactionText != null) {

            // если нужно совершить какое-то действие по репорту - надо показать его первым в меню

            buildReactionMenu(menu, menuInflater, user, isOwnProfile,
                              photoModeration, backgroundModeration, nameModeration, bioModeration)
            buildCopyLinkMenu(menu, menuInflater)
        } else {
            // With nothing pending and no reaction text, copy-link comes first and the reaction
            // items follow it, all hidden.
            buildCopyLinkMenu(menu, menuInflater)
            buildReactionMenu(menu, menuInflater, user, isOwnProfile,
                              photoModeration, backgroundModeration, nameModeration, bioModeration)
        }
        // The common section is inflated even on the user's own profile, but buildCommonMenu then
        // hides all of its items.
        buildCommonMenu(menu, menuInflater, user, isOwnProfile)
        // Ban items are built only for other users' profiles.
        if (!isOwnProfile) {
            buildBanMenu(menu, menuInflater, user)
        }
        if (showOpenProfile) {
            buildOpenProfileMenu(menu, menuInflater)
        }
    }

    /**
     * With a null model, clicks still return true but trigger nothing. Ids not listed, such as the
     * reported-marker and report-count items, fall through the when and do nothing.
     */
    fun getOnUserProfileMenuItemClickListener(model: UserProfileViewModel?): PopupMenu.OnMenuItemClickListener {
        return PopupMenu.OnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_open_profile -> model?.openProfileClicked()
                R.id.action_copy_profile_link -> model?.onCopyUserProfileLinkClick()
                R.id.action_mute -> model?.onMuteClick()
                R.id.action_unmute -> model?.onUnmuteClick()
                R.id.action_block_user -> model?.onBlockClick()
                R.id.action_unblock_user -> model?.unblockUser()
                // Only the DAY and FOREVER ban periods are reachable from this menu.
                R.id.action_ban_1d -> model?.onBanUserClick(BanPeriod.DAY)
                R.id.action_ban_4ever -> model?.onBanUserClick(BanPeriod.FOREVER)
                R.id.action_unban -> model?.unbanUser()
                R.id.action_report_photo -> model?.onReportPhotoClick()
                R.id.action_report_background -> model?.onReportBackgroundClick()
                R.id.action_report_name -> model?.onReportNameClick()
                R.id.action_report_bio -> model?.onReportBioClick()
                R.id.action_profile_photo_mark_ok -> model?.onPhotoMarkAsOkClick()
                R.id.action_profile_background_mark_ok -> model?.onBackgroundMarkAsOkClick()
                R.id.action_profile_name_mark_ok -> model?.onNameMarkAsOkClick()
                R.id.action_profile_bio_mark_ok -> model?.onBioMarkAsOkClick()
                R.id.action_profile_photo_violate -> model?.onViolatePhotoClick()
                R.id.action_profile_background_violate -> model?.onViolateBackgroundClick()
                R.id.action_profile_name_violate -> model?.onViolateNameClick()
                R.id.action_profile_bio_violate -> model?.onViolateBioClick()
                R.id.action_profile_photo_unsure -> model?.onUnsurePhotoClick()
                R.id.action_profile_background_unsure -> model?.onUnsureBackgroundClick()
                R.id.action_profile_name_unsure -> model?.onUnsureNameClick()
                R.id.action_profile_bio_unsure -> model?.onUnsureBioClick()
            }
            // Returning true marks every click as handled, including clicks on ids the when does
            // not match.
            return@OnMenuItemClickListener true
        }
    }

    /**
     * Each of the four fields ends in one of three states. It shows nothing when there is no
     * content, a reported marker when the field is already in complaints, or the report action
     * otherwise. For example, if an avatar is set and complaints contains PROFILE_AVATAR,
     * action_report_photo is hidden and action_reported_photo is shown.
     */
    private fun buildReportMenu(menu: Menu, inflater: MenuInflater, user: FullUser, isOwnProfile: Boolean) {
        if (isOwnProfile) {
            return
        }

        val hasBackground = user.backgroundImage != null
        val hasAvatar = user.avatar != null
        // Whitespace-only bio text counts as having no bio, so neither bio item is shown.
        val hasBio = !user.about.isNullOrBlank()
        // A null complaints list is treated like an empty one, so every present field gets its
        // report action.
        val complaints = user.complaints

        // This is inflated before any findItem call, because every lookup below depends on these
        // ids being in the menu.
        inflater.inflate(R.menu.menu_user_profile_report, menu)

        if (!hasAvatar) {
            menu.findItem(R.id.action_report_photo).isVisible = false
            menu.findItem(R.id.action_reported_photo).isVisible = false
        } else if (complaints != null && complaints.contains(ModerationContentType.PROFILE_AVATAR)) {
            menu.findItem(R.id.action_report_photo).isVisible = false
            menu.findItem(R.id.action_reported_photo).isVisible = true
        } else {
            menu.findItem(R.id.action_report_photo).isVisible = true
            menu.findItem(R.id.action_reported_photo).isVisible = false
        }
        if (!hasBackground) {
            menu.findItem(R.id.action_report_background).isVisible = false
            menu.findItem(R.id.action_reported_background).isVisible = false
        } else if (complaints != null && complaints.contains(ModerationContentType.PROFILE_BACKGROUND)) {
            menu.findItem(R.id.action_report_background).isVisible = false
            menu.findItem(R.id.action_reported_background).isVisible = true
        } else {
            menu.findItem(R.id.action_report_background).isVisible = true
            menu.findItem(R.id.action_reported_background).isVisible = false
        }
        // The name is judged by isNameHidden rather than by a null check, since there is always a
        // name field to test.
        if (user.isNameHidden) {
            menu.findItem(R.id.action_report_name).isVisible = false
            menu.findItem(R.id.action_reported_name).isVisible = false
        } else if (complaints != null && complaints.contains(ModerationContentType.PROFILE_NAME)) {
            menu.findItem(R.id.action_report_name).isVisible = false
            menu.findItem(R.id.action_reported_name).isVisible = true
        } else {
            menu.findItem(R.id.action_report_name).isVisible = true
            menu.findItem(R.id.action_reported_name).isVisible = false
        }
        if (!hasBio) {
            menu.findItem(R.id.action_report_bio).isVisible = false
            menu.findItem(R.id.action_reported_bio).isVisible = false
        } else if (complaints != null && complaints.contains(ModerationContentType.PROFILE_BIO)) {
            menu.findItem(R.id.action_report_bio).isVisible = false
            menu.findItem(R.id.action_reported_bio).isVisible = true
        } else {
            menu.findItem(R.id.action_report_bio).isVisible = true
            menu.findItem(R.id.action_reported_bio).isVisible = false
        }
    }

    /**
     * The copy-link item is always inflated, which keeps its position relative to the reaction
     * section, but it is visible only with MODER_COPY_PROFILE.
     */
    private fun buildCopyLinkMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_user_profile_copy_link, menu)
        menu.findItem(R.id.action_copy_profile_link).isVisible = UserRole.MODER_COPY_PROFILE in ownRoles
    }

    private fun buildOpenProfileMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_user_profile_open_profile, menu)
    }

    /**
     * Of each pair (block/unblock and mute/unmute), exactly one item is visible on another user's
     * profile, and neither is visible on the user's own profile.
     */
    private fun buildCommonMenu(menu: Menu, inflater: MenuInflater, user: FullUser, isOwnProfile: Boolean) {
        inflater.inflate(R.menu.menu_user_profile_common, menu)
        menu.findItem(R.id.action_block_user).isVisible = !isOwnProfile && !user.isBlocked
        menu.findItem(R.id.action_unblock_user).isVisible = !isOwnProfile && user.isBlocked
        menu.findItem(R.id.action_mute).isVisible = !isOwnProfile && !user.isMuted
        menu.findItem(R.id.action_unmute).isVisible = !isOwnProfile && user.isMuted
    }

    /**
     * Every field is handled in the same way. When needReaction is true, the counter item shows a
     * complaint-count title, and mark-ok is shown if the viewer has MODER_OK_CONTENT. Otherwise,
     * the counter shows lastReactionText or is hidden, and mark-ok is hidden. Violate and unsure
     * are decided separately from needReaction.
     */
    private fun buildReactionMenu(menu: Menu, inflater: MenuInflater, user: FullUser, isOwnProfile: Boolean,
                                  photoModeration: Moderation?, backgroundModeration: Moderation?,
                                  nameModeration: Moderation?, bioModeration: Moderation?) {

        inflater.inflate(R.menu.menu_user_profile_reaction, menu)
        if (photoModeration?.needReaction == true) {
            menu.findItem(R.id.action_report_count_photo).isVisible = true
            // complaintCount is passed both as the quantity and as the format argument. A count of
            // 3 therefore selects the locale's plural form for 3 and substitutes 3 into it.
            menu.findItem(R.id.action_report_count_photo).title = context.resources.getQuantityString(R.plurals.menu_profile_photo_report_count, photoModeration.complaintCount, photoModeration.complaintCount)
            menu.findItem(R.id.action_profile_photo_mark_ok).isVisible = UserRole.MODER_OK_CONTENT in ownRoles
        } else {
            // A null moderation and a moderation without reaction text both give null here, which
            // hides the counter item.
            val complaintText = photoModeration?.lastReactionText
            menu.findItem(R.id.action_report_count_photo).isVisible = complaintText != null
            menu.findItem(R.id.action_report_count_photo).title = complaintText
            menu.findItem(R.id.action_profile_photo_mark_ok).isVisible = false
        }
        // Violate and unsure share one flag. They need a moderation that has not been reacted to,
        // another user's profile, and MODER_VIOLATE_CONTENT. needReaction does not matter, so they
        // can appear when the counter is hidden.
        val showViolatePhoto = photoModeration != null && !photoModeration.isReacted && !isOwnProfile && UserRole.MODER_VIOLATE_CONTENT in ownRoles
        menu.findItem(R.id.action_profile_photo_violate).isVisible = showViolatePhoto
        menu.findItem(R.id.action_profile_photo_unsure).isVisible = showViolatePhoto

        if (backgroundModeration?.needReaction == true) {
            menu.findItem(R.id.action_report_count_background).isVisible = true
            menu.findItem(R.id.action_report_count_background).title = context.resources.getQuantityString(R.plurals.menu_profile_background_report_count, backgroundModeration.complaintCount, backgroundModeration.complaintCount)
            menu.findItem(R.id.action_profile_background_mark_ok).isVisible = UserRole.MODER_OK_CONTENT in ownRoles
        } else {
            val complaintText = backgroundModeration?.lastReactionText
            menu.findItem(R.id.action_report_count_background).isVisible = complaintText != null
            menu.findItem(R.id.action_report_count_background).title = complaintText
            menu.findItem(R.id.action_profile_background_mark_ok).isVisible = false
        }
        val showViolateBg = backgroundModeration != null && !backgroundModeration.isReacted && !isOwnProfile && UserRole.MODER_VIOLATE_CONTENT in ownRoles
        menu.findItem(R.id.action_profile_background_violate).isVisible = showViolateBg
        menu.findItem(R.id.action_profile_background_unsure).isVisible = showViolateBg

        if (nameModeration?.needReaction == true) {
            menu.findItem(R.id.action_report_count_name).isVisible = true
            menu.findItem(R.id.action_report_count_name).title = context.resources.getQuantityString(R.plurals.menu_profile_name_report_count, nameModeration.complaintCount, nameModeration.complaintCount)
            menu.findItem(R.id.action_profile_name_mark_ok).isVisible = UserRole.MODER_OK_CONTENT in ownRoles
        } else {
            val complaintText = nameModeration?.lastReactionText
            menu.findItem(R.id.action_report_count_name).isVisible = complaintText != null
            menu.findItem(R.id.action_report_count_name).title = complaintText
            menu.findItem(R.id.action_profile_name_mark_ok).isVisible = false
        }
        val showViolateName = nameModeration != null && !nameModeration.isReacted && !isOwnProfile && UserRole.MODER_VIOLATE_CONTENT in ownRoles
        menu.findItem(R.id.action_profile_name_violate).isVisible = showViolateName
        menu.findItem(R.id.action_profile_name_unsure).isVisible = showViolateName

        if (bioModeration?.needReaction == true) {
            menu.findItem(R.id.action_report_count_bio).isVisible = true
            menu.findItem(R.id.action_report_count_bio).title = context.resources.getQuantityString(R.plurals.menu_profile_bio_report_count, bioModeration.complaintCount, bioModeration.complaintCount)
            menu.findItem(R.id.action_profile_bio_mark_ok).isVisible = UserRole.MODER_OK_CONTENT in ownRoles
        } else {
            val complaintText = bioModeration?.lastReactionText
            menu.findItem(R.id.action_report_count_bio).isVisible = complaintText != null
            menu.findItem(R.id.action_report_count_bio).title = complaintText
            menu.findItem(R.id.action_profile_bio_mark_ok).isVisible = false
        }
        // Unlike the other three fields, the bio also requires non-blank about text, so a blank
        // bio hides both bio actions even when a moderation exists.
        val showViolateBio = !user.about.isNullOrBlank() && bioModeration != null && !bioModeration.isReacted && !isOwnProfile && UserRole.MODER_VIOLATE_CONTENT in ownRoles
        menu.findItem(R.id.action_profile_bio_violate).isVisible = showViolateBio
        menu.findItem(R.id.action_profile_bio_unsure).isVisible = showViolateBio
    }

    /**
     * Without MODER_BAN all three items are hidden. With it, a banned user shows only unban, and
     * any other user shows both ban periods.
     */
    private fun buildBanMenu(menu: Menu, inflater: MenuInflater, user: FullUser) {
        inflater.inflate(R.menu.menu_user_profile_ban, menu)
        menu.findItem(R.id.action_ban_1d).isVisible = !user.isBanned && UserRole.MODER_BAN in ownRoles
        menu.findItem(R.id.action_ban_4ever).isVisible = !user.isBanned && UserRole.MODER_BAN in ownRoles
        menu.findItem(R.id.action_unban).isVisible = user.isBanned && UserRole.MODER_BAN in ownRoles
    }
}
