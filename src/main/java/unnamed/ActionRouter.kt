/*
 * Adapts one stored target object to four callback interfaces, forwarding every incoming callback
 * to target. The kind fixed at construction decides which lambda type target is cast to in accept
 * and apply, and whether onMenuItemClick treats target as a UserFavView or as a profile menu
 * listener. The cast is made on each call, so a target that does not match its kind only fails,
 * with a ClassCastException, when that callback first fires. call is the one entry point that
 * ignores kind.
 */
package unnamed

import androidx.appcompat.widget.PopupMenu
import rx.Observable
import android.view.MenuItem
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.presentation.ui.widget.profile.UserFavView

// Forwards each callback to [target]; [kind] selects how the target is cast and called.
class ActionRouter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : ValueConsumer, ConsumerCallback, FunctionCallback, PopupMenu.OnMenuItemClickListener {

    /**
     * Kinds 3, 9, 12, 13, 17, 18 and 20, plus every kind not listed, go to ConsumerLambda; for
     * example kind 0 or 27 lands in the else branch. Whatever the lambda returns is dropped, since
     * accept returns nothing.
     */
    override fun accept(value: Any?) {
        val kind = this.kind
        val target = this.target
        when (kind) {
            3 -> (target as ConsumerLambda).invoke(value)
            4 -> (target as CallbackLambda).invoke(value)
            6 -> (target as HandlerLambda).invoke(value)
            8 -> (target as ListenerLambda).invoke(value)
            9 -> (target as ConsumerLambda).invoke(value)
            11 -> (target as ActionLambda).invoke(value)
            12 -> (target as ConsumerLambda).invoke(value)
            13 -> (target as ConsumerLambda).invoke(value)
            16 -> (target as MapperLambda).invoke(value)
            17 -> (target as ConsumerLambda).invoke(value)
            18 -> (target as ConsumerLambda).invoke(value)
            20 -> (target as ConsumerLambda).invoke(value)
            23 -> (target as TransformLambda).invoke(value)
            else -> (target as ConsumerLambda).invoke(value)
        }
    }

    /**
     * Unlike accept and apply, this ignores kind and always casts target to CallbackLambda, so
     * call works only when target is a CallbackLambda, whatever the kind.
     */
    override fun call(value: Any?) {
        (target as CallbackLambda).invoke(value)
    }

    /**
     * Kind 5 returns a Boolean? for filtering. Every other kind returns an Observable<*>?, including
     * unlisted kinds through the MapperLambda fallback. A null result passes through the nullable
     * casts unchanged.
     */
    override fun apply(value: Any?): Any? {
        val kind = this.kind
        val target = this.target
        // The trailing as casts check the lambda's result at runtime: a non-null value of another
        // type throws ClassCastException, for example kind 5 returning an Observable or kind 10
        // returning a Boolean.
        return when (kind) {
            5 -> (target as FilterLambda).invoke(value) as Boolean?
            7 -> (target as FilterLambda).invoke(value) as Observable<*>?
            10 -> (target as MapperLambda).invoke(value) as Observable<*>?
            14 -> (target as TransformLambda).invoke(value) as Observable<*>?
            15 -> (target as MapperLambda).invoke(value) as Observable<*>?
            19 -> (target as MapperLambda).invoke(value) as Observable<*>?
            21 -> (target as MapperLambda).invoke(value) as Observable<*>?
            22 -> (target as MapperLambda).invoke(value) as Observable<*>?
            24 -> (target as MapperLambda).invoke(value) as Observable<*>?
            25 -> (target as TransformLambda).invoke(value) as Observable<*>?
            26 -> (target as MapperLambda).invoke(value) as Observable<*>?
            28 -> (target as MapperLambda).invoke(value) as Observable<*>?
            else -> (target as MapperLambda).invoke(value) as Observable<*>?
        }
    }

    /**
     * Kind 0 serves a UserFavView popup, and every other kind serves a profile menu through a
     * nullable listener. Both branches return true for every item, including ids they don't
     * recognise, so the menu always counts the click as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val kind = this.kind
        val target = this.target
        when (kind) {
            0 -> {
                // This is a non-nullable cast, so a null target throws here, whereas the else
                // branch tolerates a null listener.
                val view = target as UserFavView
                val itemId = item.itemId
                if (itemId == R.id.action_fave) {
                    // With no actionListener set the click is silently swallowed; both branches
                    // pass the view's current userFav.
                    view.actionListener?.onFave(view.userFav)
                } else if (itemId == R.id.action_unfave) {
                    view.actionListener?.onUnfave(view.userFav)
                }
                return true
            }
            else -> {
                val listener = target as ProfileMenuListener?
                val itemId = item.itemId
                // Ids are tested in order and the first match wins, so each click calls at most
                // one listener method; unmatched ids and a null listener both do nothing.
                if (itemId == R.id.action_report_photo) {
                    listener?.onReportPhoto()
                } else if (itemId == R.id.action_report_background) {
                    listener?.onReportBackground()
                } else if (itemId == R.id.action_report_name) {
                    listener?.onReportName()
                } else if (itemId == R.id.action_report_bio) {
                    listener?.onReportBio()
                } else if (itemId == R.id.action_profile_photo_mark_ok) {
                    listener?.onPhotoMarkOk()
                } else if (itemId == R.id.action_profile_background_mark_ok) {
                    listener?.onBackgroundMarkOk()
                } else if (itemId == R.id.action_profile_name_mark_ok) {
                    listener?.onNameMarkOk()
                } else if (itemId == R.id.action_profile_bio_mark_ok) {
                    listener?.onBioMarkOk()
                } else if (itemId == R.id.action_profile_photo_violate) {
                    listener?.onPhotoViolate()
                } else if (itemId == R.id.action_profile_background_violate) {
                    listener?.onBackgroundViolate()
                } else if (itemId == R.id.action_profile_name_violate) {
                    listener?.onNameViolate()
                } else if (itemId == R.id.action_profile_bio_violate) {
                    listener?.onBioViolate()
                } else if (itemId == R.id.action_profile_photo_unsure) {
                    listener?.onPhotoUnsure()
                } else if (itemId == R.id.action_profile_background_unsure) {
                    listener?.onBackgroundUnsure()
                } else if (itemId == R.id.action_profile_name_unsure) {
                    listener?.onNameUnsure()
                } else if (itemId == R.id.action_profile_bio_unsure) {
                    listener?.onBioUnsure()
                } else if (itemId == R.id.action_unblock_user) {
                    listener?.onUnblockUser()
                } else if (itemId == R.id.action_block_user) {
                    listener?.onBlockUser()
                } else if (itemId == R.id.action_mute) {
                    listener?.onMute()
                } else if (itemId == R.id.action_unmute) {
                    listener?.onUnmute()
                } else if (itemId == R.id.action_copy_profile_link) {
                    listener?.onCopyProfileLink()
                } else if (itemId == R.id.action_ban_1d) {
                    // Both ban entries share onBan and differ only in the BanPeriod passed.
                    listener?.onBan(BanPeriod.DAY)
                } else if (itemId == R.id.action_ban_4ever) {
                    listener?.onBan(BanPeriod.FOREVER)
                } else if (itemId == R.id.action_unban) {
                    listener?.onUnban()
                } else if (itemId == R.id.action_open_profile && listener != null) {
                    listener.onOpenProfile()
                }
                return true
            }
        }
    }
}
