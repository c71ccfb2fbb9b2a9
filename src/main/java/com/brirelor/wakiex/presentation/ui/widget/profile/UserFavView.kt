/*
 * Fills one user row of a faves list: avatar with badges, formatted name, an optional boosted
 * ring, an info line and, only in the viewer's own FAVES list, an overflow menu. The host sets
 * favType, ownList and the listener, then calls bind for each UserFav. onFinishInflate wires the
 * clicks once, and those handlers read whichever userFav was bound last. The popup built in the
 * companion sends fave and unfave choices to the same listener, but only if it also implements
 * FavesContract.IFavesPresenter.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.presentation.model.FavType
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable

import com.brirelor.wakiex.presentation.mvp.contract.profile.FavesContract
import unnamed.Checks
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.DateUtils
import kotterknife.bindView
import unnamed.UserNameFormatter

class UserFavView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defaultAttr: Int = 0): FrameLayout(context, attrs, defaultAttr) {

    private val avatarBoostedView: View by bindView(R.id.avatar_boosted_view)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val nameView by bindView<TextView>(R.id.name)
    private val infoView by bindView<TextView>(R.id.info)
    private val menuAnchor by bindView<View>(R.id.menu_anchor)

    /**
     * Created on first use, which onFinishInflate triggers by installing it as the boosted view's
     * background; bind only toggles its circle flag.
     */
    private val boostedDrawable: BoostedDrawable by lazy(LazyThreadSafetyMode.NONE) { BoostedDrawable(context) }

    // required attributes
    lateinit var userFav: UserFav
    /**
     * Read by bind, so it must be assigned before the first bind; userFav likewise must be bound
     * before the avatar or menu is tapped.
     */
    lateinit var favType: FavType

    /**
     * Together with favType this picks the info text, the badge flag and the menu visibility, so
     * set it before bind.
     */
    var ownList = false
    var userFaveActionsListener: UserFaveActionsListener? = null

    fun bind(userFav: UserFav) {
        this.userFav = userFav
        val user = userFav.user

        // The last flag is true only for the viewer's own FAVES list.
        AvatarUtils.bindUserAvatarWithFlags(avatarView, primaryBadgeView, secondaryBadgeView, user,
                false, ownList && favType == FavType.FAVES)

        nameView.text = UserNameFormatter.formatName(user, context)

        val gender = user.gender
        if (user.isBoosted) {
            avatarBoostedView.visibility = View.VISIBLE
            // Circle mode follows whether the user has a shape; when the user is not boosted the
            // drawable keeps its last value, but the view is gone.
            boostedDrawable.circle = user.shape != null
        } else {
            avatarBoostedView.visibility = View.GONE
        }

        // The twelve branches cover ownList (2) × FAVES/FAVED (2) × gender null/MALE/FEMALE (3);
        // for example ownList=false, FAVED and FEMALE give user_faved_added_them_female.
        @StringRes
        val textRes = when {
            ownList && favType == FavType.FAVES && gender == null -> R.string.user_faves_you_added_no_gender
            ownList && favType == FavType.FAVES && gender == Gender.MALE -> R.string.user_faves_you_added_male
            ownList && favType == FavType.FAVES && gender == Gender.FEMALE -> R.string.user_faves_you_added_female
            ownList && favType == FavType.FAVED && gender == null -> R.string.user_faved_added_you_no_gender
            ownList && favType == FavType.FAVED && gender == Gender.MALE -> R.string.user_faved_added_you_male
            ownList && favType == FavType.FAVED && gender == Gender.FEMALE -> R.string.user_faved_added_you_female
            !ownList && favType == FavType.FAVES && gender == null -> R.string.user_faves_they_added_no_gender
            !ownList && favType == FavType.FAVES && gender == Gender.MALE -> R.string.user_faves_they_added_male
            !ownList && favType == FavType.FAVES && gender == Gender.FEMALE -> R.string.user_faves_they_added_female
            !ownList && favType == FavType.FAVED && gender == null -> R.string.user_faved_added_them_no_gender
            !ownList && favType == FavType.FAVED && gender == Gender.MALE -> R.string.user_faved_added_them_male
            !ownList && favType == FavType.FAVED && gender == Gender.FEMALE -> R.string.user_faved_added_them_female
            else -> {
                // Any other favType or gender lands here; bind returns after the avatar, name and
                // ring are updated, so the info text and menu anchor keep the previous row's
                // values.
                Checks.fail()
                return
            }
        }

        // In the viewer's own faves, an entry with no confirmed date shows a yellow notice (a dark amber by day, so it reads) instead
        // of a date, and textRes goes unused.
        infoView.text = if (ownList && favType == FavType.FAVES && userFav.confirmed == null) {
            SpannableString(context.getString(R.string.user_faves_unfaved)).apply {
                setSpan(ForegroundColorSpan(context.resources.getColor(R.color.yellow_text)),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // The confirmed value passed here may still be null outside the own-FAVES case.
            DateUtils.formatFavUserDate(context, userFav.confirmed, textRes)
        }

        // Показываем кнопку Еще - с функциональностью "удалить" только для моего списка добавленных
        menuAnchor.visibility = if (ownList && favType == FavType.FAVES) View.VISIBLE else View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout editor no listeners or background are set.
        if (isInEditMode) return

        // Set once; the lambdas look up userFav and the listener at tap time, so a rebound row
        // needs no rewiring.
        menuAnchor.setOnClickListener { showFaveMenu(this) }
        avatarBoostedView.background = boostedDrawable
        avatarView.setOnClickListener { userFaveActionsListener?.userAvatarClicked(userFav) }
    }

    companion object {
        fun showFaveMenu(view: UserFavView) {
            val helper = PopupMenu(view.context, view.menuAnchor)
            helper.inflate(R.menu.menu_user_fave_item)
            val menu: MenuBuilder = helper.menu as MenuBuilder
            // Exactly one action shows: an unconfirmed entry offers fave, a confirmed one unfave.
            menu.findItem(R.id.action_fave).isVisible = view.userFav.confirmed == null
            menu.findItem(R.id.action_unfave).isVisible = view.userFav.confirmed != null
            // The faves presenter is both the row listener and the IFavesPresenter; with no listener
            // the click is dropped but still reported as handled.
            helper.setOnMenuItemClickListener { item ->
                val listener = view.userFaveActionsListener as? FavesContract.IFavesPresenter
                if (item.itemId == R.id.action_fave) {
                    listener?.faveClicked(view.userFav)
                } else if (item.itemId == R.id.action_unfave) {
                    listener?.unfaveClicked(view.userFav)
                }
                true
            }
            helper.show()
        }
    }

    /**
     * Receives avatar taps with the row's bound UserFav.
     */
    interface UserFaveActionsListener {
        fun userAvatarClicked(userFav: UserFav)
    }
}
