/*
 * Shows a user's distance, private-profile notice and about text inside a profile screen, and
 * reports where the empty-about prompt and its edit button sit in the window. The host sets the
 * editable, fakePrivate and ownProfile flags and the callbacks, then calls bind with a user; bind
 * reads those flags, so they must be set first. The about field switches between a three-line
 * centred collapsed form and a full start-aligned expanded form, driven by taps on the text and on
 * the more button. While the view is attached, every global layout reruns reportPositions, which
 * passes window coordinates or null to the position callbacks.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.DistanceToUser
import com.brirelor.wakiex.domain.model.users.FavUser
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.profile.Profile
import java.util.Locale
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat
import unnamed.SpanUtils
import unnamed.ThemeColorRole
import unnamed.UserNameFormatter
import kotterknife.bindView

/**
 * The JvmOverloads constructors let the view be inflated from XML; the child views below are
 * looked up lazily by id, so they can only be used after inflation.
 */
class ProfileExtendedInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val distanceView by bindView<TextView>(R.id.distance)
    private val aboutView: TextView by bindView(R.id.about)
    private val moreButton: View by bindView(R.id.more)
    private val editAboutButton: View by bindView(R.id.editAboutButton)
    private val privatePlaceholderView by bindView<View>(R.id.privatePlaceholder)
    private val privateExplanationView by bindView<TextView>(R.id.privateExplanation)

    /**
     * Last user passed to bind. It stays null until the first bind, and while it is null both
     * position callbacks receive null.
     */
    private var user: FullUser? = null
    private var textWatcher: TextWatcher? = null
    /**
     * Kept in a field so the same listener instance can be removed in onDetachedFromWindow.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { reportPositions() }

    /**
     * Checked once, when the view is constructed, so a permission granted later is not seen by
     * this instance.
     */
    private val hasLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    var onEditAboutClick: (() -> Unit)? = null
    var onDistanceClick: (() -> Unit)? = null
    var onClick: (() -> Unit)? = null
    /**
     * Receives the about field's window position only while it shows the empty-about edit prompt,
     * and null otherwise.
     */
    var onAboutPositionChanged: ((Point?) -> Unit)? = null
    var onEditAboutPositionChanged: ((Point?) -> Unit)? = null

    /**
     * Enables the empty-about prompt and the edit button, and hides the distance row when another
     * user's profile is shown.
     */
    var editable = false

    /**
     * Forces the private placeholder and makes the distance text come from the bound Profile's
     * settings instead of a real distance.
     */
    var fakePrivate = false

    var ownProfile = false

    /**
     * True for a FavUser marked private, or whenever fakePrivate is set; any other user type
     * counts as not private unless it is faked.
     */
    private val showAsPrivate: Boolean
        get() = (user as? FavUser)?.isPrivate == true || fakePrivate

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The layout preview has no listeners to wire, so setup stops here.
        if (isInEditMode) {
            return
        }

        setOnClickListener { onClick?.invoke() }
        editAboutButton.setOnClickListener { onEditAboutClick?.invoke() }
        moreButton.setOnClickListener { setAboutExpandedState() }
        with(aboutView) {
            autoLinkMask = Linkify.ALL
            // Links are detected through autoLinkMask. TextView's own link clicking is turned off,
            // and taps are left to BrirelorLinkMovementMethod.
            linksClickable = false
            isFocusable = false
            movementMethod = BrirelorLinkMovementMethod.getInstance()
        }
    }

    /**
     * Limits the about text to three centred lines. The argument is true when the text overflows
     * three lines: the more button is then shown and a tap on the text expands it. False hides the
     * more button, shows the edit button when editable and removes the tap handler.
     */
    private fun setAboutCollapsedState(hasAboutText: Boolean) {
        aboutView.gravity = Gravity.CENTER
        aboutView.maxLines = 3
        moreButton.visibility = if (hasAboutText) View.VISIBLE else View.GONE
        editAboutButton.visibility = if (editable && !hasAboutText) View.VISIBLE else View.GONE
        if (hasAboutText) {
            aboutView.setOnClickListener { setAboutExpandedState() }
        } else {
            aboutView.setOnClickListener(null)
        }
    }

    fun setAboutExpandedState() {
        aboutView.gravity = Gravity.START
        aboutView.maxLines = 536870911
        moreButton.visibility = View.GONE
        editAboutButton.visibility = if (editable) View.VISIBLE else View.GONE
        // Tapping the expanded text collapses it on the assumption that it overflows, so the more
        // button comes back.
        aboutView.setOnClickListener { setAboutCollapsedState(true) }
    }

    /**
     * Runs on every global layout while the view is attached, and can also be called directly.
     * Each callback that is set receives either window coordinates or null, so a listener can hide
     * anything it anchored to the element.
     */
    fun reportPositions() {
        onAboutPositionChanged?.let { callback ->
            val user = this.user
            // Example: an editable profile whose about is null or only spaces reports the about
            // point; an about of "Hi" reports null.
            if (user != null && user.about.isNullOrBlank() && editable) {
                val loc = IntArray(2)
                aboutView.getLocationInWindow(loc)
                callback.invoke(Point(loc[0], loc[1]))
            } else {
                callback.invoke(null)
            }
        }
        onEditAboutPositionChanged?.let { callback ->
            if (user != null && editAboutButton.visibility == View.VISIBLE) {
                val loc = IntArray(2)
                editAboutButton.getLocationInWindow(loc)
                callback.invoke(Point(loc[0], loc[1]))
            } else {
                callback.invoke(null)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Calls on a ViewTreeObserver that is no longer alive throw IllegalStateException, hence
        // the check.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        // Only the about callback is told the position is gone; the edit-button callback is not
        // called here.
        onAboutPositionChanged?.invoke(null)
    }

    fun bind(user: FullUser) {
        this.user = user
        // A deleted user shows only the deactivated hint in the about field. The early return
        // skips every branch below.
        if (user.isDeleted) {
            distanceView.visibility = View.GONE
            moreButton.visibility = View.GONE
            privatePlaceholderView.visibility = View.GONE
            privateExplanationView.visibility = View.GONE
            aboutView.text = resources.getString(R.string.user_profile_deactivated_hint)
            editAboutButton.visibility = View.GONE
            return
        }

        // Another user's profile shows distance unless editable is set; the user's own profile
        // shows it only when fakePrivate is set and otherwise hides it in the final else.
        if (!ownProfile || fakePrivate) {
            if (!ownProfile && editable) {
                distanceView.visibility = View.GONE
                distanceView.setOnClickListener(null)
            } else {
                distanceView.visibility = View.VISIBLE

                // Enabled marks the text as a location-permission prompt. That is the case when
                // another user's distance is hidden by the viewer's own setting, or in
                // fake-private mode when the profile wants distance shown but the app lacks
                // location permission.
                val isLocationPermissionProblem = (!ownProfile && user.distance?.reason == DistanceToUser.Reason.SELF_DENIED)
                        || (fakePrivate && !hasLocationPermission && (user as? Profile)?.settings?.showDistance == true && !hasLocationPermission)
                distanceView.isEnabled = isLocationPermissionProblem

                val milesCountries = arrayOf("US", "LR", "MM")
                // Miles are chosen from the default locale's country code, which is uppercased
                // with Locale.US so that case mapping does not depend on the current locale.
                val useMiles = Locale.getDefault().country.uppercase(Locale.US) in milesCountries

                if (fakePrivate) {
                    // With permission and showDistance the too-close text is shown; showDistance
                    // without permission asks the user to enable geolocation; anything else gives
                    // the hidden text. A user that is not a Profile, or has null settings, also
                    // gives the hidden text.
                    distanceView.text = (user as? Profile)?.settings?.let { userSettings ->
                        if (userSettings.showDistance &&
                                hasLocationPermission) {
                            context.getString(if (!useMiles) R.string.user_profile_distance_too_close_km else R.string.user_profile_distance_too_close_miles)
                        } else if (userSettings.showDistance) {
                            UserNameFormatter.format(
                                    user,
                                    context,
                                    R.string.user_profile_enable_geolocation,
                                    ThemeColorRole.WINDOW_BACKGROUND
                            )
                        } else {
                            resources.getString(R.string.user_profile_distance_hidden)
                        }
                    } ?: resources.getString(R.string.user_profile_distance_hidden)
                    distanceView.setOnClickListener { onDistanceClick?.invoke() }
                } else {
                    // Any reason not listed, including null, falls through to else and shows the
                    // numeric distance, or the unknown text when there is no distance at all.
                    distanceView.text = when (user.distance?.reason) {
                        DistanceToUser.Reason.USER_DENIED -> resources.getString(R.string.user_profile_distance_hidden)
                        DistanceToUser.Reason.SELF_DENIED -> UserNameFormatter.format(
                                user,
                                context,
                                R.string.user_profile_enable_geolocation,
                                ThemeColorRole.WINDOW_BACKGROUND
                        )
                        DistanceToUser.Reason.TOO_CLOSE -> resources.getString(if (useMiles) R.string.user_profile_distance_too_close_miles else R.string.user_profile_distance_too_close_km)
                        DistanceToUser.Reason.UNKNOWN -> resources.getString(R.string.user_profile_distance_unknown)
                        else -> when {
                            user.distance == null -> resources.getString(R.string.user_profile_distance_unknown)
                            useMiles -> {
                                // Example: 10 km × 0.621371 = 6.21, which roundToInt
                                // turns into the int passed as both quantity and format argument.
                                val num = (user.distance!!.distance * 0.621371f).roundToInt()
                                resources.getQuantityString(R.plurals.user_profile_distance_miles, num, num)
                            }
                            else -> {
                                val num = user.distance!!.distance
                                // Kilometres are passed unconverted as both the plural quantity
                                // and the format argument, so the plural form matches the number
                                // shown.
                                resources.getQuantityString(R.plurals.user_profile_distance_km, num, num)
                            }
                        }
                    }
                    distanceView.setOnClickListener { onDistanceClick?.invoke() }
                }
            }
        } else {
            distanceView.visibility = View.GONE
            distanceView.setOnClickListener(null)
        }

        // The fake-private mode shows only the placeholder. A truly private profile also explains
        // itself, with a different text while a fave request is pending.
        if (showAsPrivate) {
            privatePlaceholderView.visibility = View.VISIBLE

            if (fakePrivate) {
                privateExplanationView.visibility = View.GONE
            } else {
                privateExplanationView.visibility = View.VISIBLE
                privateExplanationView.setText(
                        if (user.faveStatus == FaveStatus.REQUEST) {
                            R.string.private_profile_explanation_fav_requested
                        } else {
                            R.string.private_profile_explanation
                        }
                )
            }
        } else {
            privatePlaceholderView.visibility = View.GONE
        }

        val aboutText = user.about
        // A null or blank about on an editable profile turns the field itself into a yellow prompt
        // with a pencil icon that opens the editor, and the separate edit button is hidden.
        // Otherwise the whole about section is hidden.
        if (aboutText.isNullOrBlank()) {
            if (editable) {
                aboutView.visibility = View.VISIBLE
                editAboutButton.visibility = View.GONE
                moreButton.visibility = View.GONE

                val displayedText = context.getString(R.string.profile_info_field_about_empty)
                val coloredText = SpanUtils.colorMarkup(context.resources.getColor(R.color.yellow), displayedText)
                val pencilDrawable = UserNameFormatter.tintedDrawable(R.drawable.ic_pencil_14dp, context, R.color.yellow)
                aboutView.text = SpanUtils.appendDrawable(coloredText, pencilDrawable)
                aboutView.setOnClickListener { onEditAboutClick?.invoke() }
            } else {
                aboutView.visibility = View.GONE
                editAboutButton.visibility = View.GONE
                moreButton.visibility = View.GONE
            }
        } else {
            aboutView.visibility = View.VISIBLE

            // Setting identical text is skipped, so rebinding an unchanged about keeps the current
            // expanded or collapsed state.
            if (aboutView.text.toString() != aboutText) {
                // Once the new text is laid out, decide whether the "more" button is needed
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // The watcher removes itself, so it runs once for this text assignment
                        // only.
                        aboutView.removeTextChangedListener(this)
                        // Posting defers the check until after layout, when lineCount reflects the
                        // new text. For example, five lines collapse with the more button shown,
                        // and two lines show no more button.
                        aboutView.post { setAboutCollapsedState(aboutView.lineCount > 3) }
                    }
                }
                aboutView.addTextChangedListener(watcher)
                textWatcher = watcher

                aboutView.text = aboutText
            }
        }
    }
}
