/*
 * Shows the header of a user profile: avatar, formatted name, a detail line with a country flag, a
 * rating with a hint that fades in and out, and a badge label whose icon is fetched through
 * Fresco. bindUser fills the views from a User and sets up avatar clicks from editable,
 * canModerate and ownProfile, so the host must set those flags before calling it. Taps are
 * reported through nullable callbacks set by the host. While the view is attached, every global
 * layout of the window reports where the change-photo and decor buttons are, or null when they are
 * not shown. Detaching reports null for both buttons.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.ui.widget.SquareSimpleDraweeView
import java.io.File
import java.util.Locale
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.foundation.AvatarUtils.AvatarSize
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import com.brirelor.android.util.Assets
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import unnamed.AvatarUtils
import unnamed.RatingHintAnimatorListener
import com.facebook.drawee.generic.RoundingParams
import unnamed.SpanUtils
import unnamed.ThemeColorRole
import unnamed.UserNameFormatter
import kotterknife.bindView

class ProfileBaseInfoView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView: SquareSimpleDraweeView by bindView(R.id.avatar_image)
    private val clickableAreaView: View by bindView(R.id.clickableArea)
    private val changePhotoBtn: View by bindView(R.id.btn_change_photo)
    private val decorBtn: View by bindView(R.id.btn_change_bg)
    private val nameView: TextView by bindView(R.id.name)
    private val userDetail: TextView by bindView(R.id.user_detail)
    private val ratingContainer: View by bindView(R.id.rating_container)
    private val ratingBar: RatingBar by bindView(R.id.rating)
    private val ratingValueView: TextView by bindView(R.id.rating_value)
    internal val ratingHintView: View by bindView(R.id.ratingHint)
    private val ratingHintTextView: TextView by bindView(R.id.ratingHintText)
    private val badgeTextView: TextView by bindView(R.id.badgeText)

    /**
     * Each of these callbacks does nothing while it is null, so the host can leave out the ones it
     * does not need.
     */
    var onChangeAvatarClick: (() -> Unit)? = null
    var onDecorClick: (() -> Unit)? = null
    var onPreviewAvatarClick: (() -> Unit)? = null
    var onAvatarLongClick: (() -> Unit)? = null
    /**
     * These two receive the button's top-left corner in window pixels, or null when the button is
     * hidden, editing is off, no user is bound or the view has detached.
     */
    var onDecorButtonPositionChanged: ((position: Point?) -> Unit)? = null
    var onAddPhotoButtonPositionChanged: ((position: Point?) -> Unit)? = null

    /**
     * canModerate, ownProfile and inCard are read only while rendering, so changing them takes
     * effect on the next bindUser call.
     */
    var canModerate: Boolean = false
    var ownProfile: Boolean = false
    var editable: Boolean = false
    var inCard: Boolean = false
    var fakePrivate: Boolean = false
    /**
     * The setter applies the new value to the decor button at once, without waiting for another
     * bindUser.
     */
    var profileDecorEnabled: Boolean = false
        set(value) {
            field = value
            updateDecorButton()
        }

    /**
     * The previous avatar URL and shape are passed to AvatarUtils.setProfileImage on the next
     * avatar update and then replaced with the new values; both start null.
     */
    private var lastAvatarUrl: String? = null
    private var lastAvatarShape: ProfileShape? = null

    /**
     * This is the intended state of the hint, flipped before the fade starts, so it can differ
     * from the hint's visible alpha while a fade is still running.
     */
    private var ratingHintVisible: Boolean = false

    /**
     * bindUser sets this field; until then it is null, which keeps the decor button hidden and
     * makes notifyButtonPositions report null.
     */
    private var currentUser: User? = null

    /**
     * Picks the plural message for the number of talks left, worded for the user's own profile or
     * for someone else's.
     */
    private val notEnoughTalksForRatingTextResId: Int
        get() = if (ownProfile) R.plurals.profile_own_left_talks else R.plurals.profile_user_left_talks

    private val stillNotEnoughTalksForRatingTextResId: Int
        get() = if (ownProfile) R.string.profile_own_still_not_enough_talks else R.string.profile_other_still_not_enough_talks

    /**
     * Holds the fade that is running now, so a new show or hide can cancel it instead of running
     * two alpha animations on the same view.
     */
    private var hintAnimator: ObjectAnimator? = null
    private val accelerateInterpolator = AccelerateInterpolator(1.5f)
    private val decelerateInterpolator = DecelerateInterpolator(1.5f)

    /**
     * The flag's size in pixels is read from resources once, on first use, with no locking.
     */
    private val countryFlagSize by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(R.dimen.badgeSize)
    }

    /**
     * Handler() binds to the looper of the thread that builds the view; it is used only for the
     * delayed auto-hide of the hint.
     */
    private val handler = Handler()

    /**
     * The badge image fetch still in progress is closed at the start of each bindUser, before any
     * new fetch takes its place.
     */
    private var badgeFetch: DataSource<CloseableReference<CloseableImage>>? = null

    init {
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * The same Runnable instance is kept in a field so toggleRatingHint can remove a pending
     * auto-hide before it posts a new one.
     */
    private val hideRatingHintTask = Runnable {
        hideRatingHint()
    }

    /**
     * This listener is registered on the root view while the view is attached, so button positions
     * are reported again after every layout pass anywhere in the window.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        notifyButtonPositions()
    }

    fun bindUser(user: User, hideDetails: Boolean) {
        currentUser = user
        nameView.text = UserNameFormatter.formatName(user, context, true, true, true, true, ThemeColorRole.PRIMARY, inCard)
        nameView.isSelected = true

        if (hideDetails) {
            userDetail.visibility = View.INVISIBLE
            ratingContainer.visibility = View.INVISIBLE
            changePhotoBtn.visibility = View.GONE
            decorBtn.visibility = View.GONE
            badgeTextView.visibility = View.INVISIBLE
        }

        user.rating?.let { rating ->
            ratingBar.rating = rating.value
            // The hint text follows a fixed priority. With talksToRating 3 it shows the talks-left
            // plural for 3; with talksToRating 0 and value 0 it shows the still-not-enough string;
            // with value 4.2 and count 17 it shows the rating description plural for 17.
            val ratingHintText = if (rating.talksToRating > 0) {
                resources.getQuantityString(notEnoughTalksForRatingTextResId,
                        rating.talksToRating, rating.talksToRating)
            } else if (rating.value == 0f) {
                context.getString(stillNotEnoughTalksForRatingTextResId)
            } else {
                resources.getQuantityString(R.plurals.profile_rating_descr, rating.count, rating.count)
            }
            ratingHintTextView.text = ratingHintText
            // A zero rating hides the number. The format follows the default locale, so a value of
            // 3.96 shows as "4.0", or as "4,0" where the locale uses a decimal comma.
            ratingValueView.visibility = if (rating.value > 0f) View.VISIBLE else View.GONE
            val locale = Locale.getDefault()
            ratingValueView.text = String.format(locale, "%1\$.1f", rating.value)
        }

        // Returning true consumes the long press, so a click does not also fire after it.
        avatarView.setOnLongClickListener { onAvatarLongClick?.invoke(); true }

        // In edit mode, tapping the avatar previews an existing photo, or starts picking one when
        // there is none; the change button appears only when there is no avatar.
        if (editable) {
            changePhotoBtn.visibility = if (user.avatar == null) View.VISIBLE else View.GONE
            changePhotoBtn.setOnClickListener { onChangeAvatarClick?.invoke() }
            avatarView.setOnClickListener {
                if (user.avatar != null) onPreviewAvatarClick?.invoke() else onChangeAvatarClick?.invoke()
            }
        } else {
            changePhotoBtn.visibility = View.GONE
            // Outside edit mode, a moderator can always preview the avatar and the owner can
            // preview only an existing one; for everyone else the click listener is cleared, so
            // taps do nothing.
            if (canModerate || (ownProfile && user.avatar != null)) {
                avatarView.setOnClickListener { onPreviewAvatarClick?.invoke() }
            } else {
                avatarView.setOnClickListener(null)
            }
        }
        // This call comes after currentUser is assigned, so the decor button follows this user's
        // avatar rather than the previous user's.
        updateDecorButton()

        // A user with no country gets the flag asset named "earth".
        val countryCode = user.country?.code ?: "earth"
        val flagResId = Assets.getFlagResId(context, countryCode)

        val flagDrawable = run {
            context.resources.getDrawable(flagResId, null)
        }
        // The bounds are set here because a drawable with no bounds is drawn at zero size inside a
        // text span.
        flagDrawable?.setBounds(0, 0, countryFlagSize, countryFlagSize)

        val userDetailsText = UserUtils.getUserDetailString(context, user)

        if (flagDrawable != null) {
            userDetail.text = SpanUtils.prependDrawable(userDetailsText, flagDrawable)
        } else {
            userDetail.text = userDetailsText
        }

        // The title is first shown as plain text, and the icon is added in front only when the
        // fetch delivers a bitmap.
        badgeTextView.text = user.badge?.title
        // The previous fetch is closed even when the new user has no badge.
        badgeFetch?.close()
        user.badge?.let { badge ->
            badgeTextView.visibility = View.VISIBLE
            val bgParam = "transparent"
            val sizeParam = "48"
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(badge.formatUrl(bgParam, sizeParam)))
                    .setLocalThumbnailPreviewsEnabled(false).build()
            badgeFetch = run { Fresco.getImagePipeline().fetchDecodedImage(request, context, null, null, null) }
                    .apply { run { subscribe(object : BaseBitmapDataSubscriber() {
                        override fun onNewResultImpl(bitmap: Bitmap?) {
                            val spacing = resources.getDimensionPixelSize(R.dimen.spacing_large)
                            if (bitmap != null) {
                                // The bitmap is copied because the pipeline's bitmap is valid only
                                // during this callback; the copy keeps the same config.
                                val drawable = BitmapDrawable(context.resources, bitmap.copy(bitmap.config!!, false))
                                // The icon is sized to spacing_large, whatever the size of the
                                // fetched bitmap.
                                drawable.setBounds(0, 0, spacing, spacing)
                                badgeTextView.text = SpanUtils.prependDrawable(badge.title, drawable)
                            }
                        }

                        // A failed fetch leaves the plain title that was set before the fetch
                        // started.
                        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        }
                    }, UiThreadImmediateExecutorService.getInstance()) } }

        } ?: run {
            badgeTextView.visibility = View.GONE
        }
    }

    /**
     * A single target value makes ObjectAnimator start from the hint's current alpha, so hiding in
     * the middle of a fade-in continues smoothly down to 0.
     */
    fun hideRatingHint() {
        ratingHintVisible = false
        hintAnimator?.cancel()

        val hintAnimator = ObjectAnimator.ofFloat(ratingHintView, "alpha", 0f).apply {
            duration = 250L
            interpolator = decelerateInterpolator
            addListener(RatingHintAnimatorListener(this@ProfileBaseInfoView, 1))
            addListener(RatingHintAnimatorListener(this@ProfileBaseInfoView, 0))
            start()
        }
        // The fade is stored so the next toggle or hide can cancel it.
        this.hintAnimator = hintAnimator
    }

    fun setAvatarFile(avatarFile: File, profileShape: ProfileShape?) {
        // Clear the hierarchy layers at index 3 and 1 before showing the local file
        avatarView.hierarchy.setProgressBarImage(null)
        avatarView.hierarchy.setPlaceholderImage(null)

        // Unlike the other two avatar setters, this one leaves lastAvatarUrl and lastAvatarShape
        // unchanged, so the next setProfileImage call still receives the earlier remote values.
        val avatarUri = Uri.fromFile(avatarFile)
        AvatarUtils.setImageWithShape(avatarView, avatarUri.toString(), profileShape?.id, AvatarSize.LARGE)
    }

    fun setAvatarUser(user: User, profileShape: ProfileShape?) {
        // Both the large (or medium) URL and the URL for size "80" are passed, along with the
        // user's colour, gender and shapes.
        val avatarUrl = user.avatarLargeOrMedium
        val avatarGlame = user.getAvatarUrl("80")
        AvatarUtils.setProfileImage(avatarView, avatarUrl, avatarGlame, user.avatarColor, user.gender, user.shape, profileShape, lastAvatarUrl, lastAvatarShape)

        lastAvatarUrl = avatarUrl
        lastAvatarShape = profileShape
    }

    fun setUserAvatarFile(user: User, avatarFile: File?) {
        // A local file takes priority over the remote avatar. With a file, no size-80 URL and no
        // colour are passed, and user.shape is used for both shape arguments.
        val avatarUrl = if (avatarFile == null) user.avatarLargeOrMedium else Uri.fromFile(avatarFile).toString()
        AvatarUtils.setProfileImage(avatarView, avatarUrl, if (avatarFile == null) user.getAvatarUrl("80") else null, null, user.gender, user.shape, user.shape, lastAvatarUrl, lastAvatarShape)

        lastAvatarUrl = avatarUrl
        lastAvatarShape = user.shape
    }

    fun toggleRatingHint() {
        // The pending auto-hide is removed first, so showing the hint again quickly restarts the
        // 3000 ms timer instead of hiding it early.
        handler.removeCallbacks(hideRatingHintTask)
        ratingHintVisible = !ratingHintVisible

        if (ratingHintVisible) {
            hintAnimator?.cancel()
            // The hint is made visible before it fades in from 0, because changing alpha alone
            // does not show a view that is hidden.
            ratingHintView.visibility = View.VISIBLE
            val hintAnimator = ObjectAnimator.ofFloat(ratingHintView, "alpha", 0f, 1f).apply {
                duration = 250L
                interpolator = accelerateInterpolator
                addListener(RatingHintAnimatorListener(this@ProfileBaseInfoView, 2))
                start()
            }
            this.hintAnimator = hintAnimator
            handler.postDelayed(hideRatingHintTask, 3000L)
        } else {
            hideRatingHint()
        }
    }

    /**
     * This runs on every global layout, and each callback is called only if it is set. For
     * example, a visible, editable change-photo button drawn at x 40, y 300 in the window gives
     * Point(40, 300).
     */
    fun notifyButtonPositions() {
        onAddPhotoButtonPositionChanged?.let {
            if (currentUser != null && changePhotoBtn.visibility == View.VISIBLE && editable) {
                val location = intArrayOf(0, 0)
                changePhotoBtn.getLocationInWindow(location)
                onAddPhotoButtonPositionChanged?.invoke(Point(location[0], location[1]))
            } else onAddPhotoButtonPositionChanged?.invoke(null)
        }

        onDecorButtonPositionChanged?.let {
            if (currentUser != null && decorBtn.visibility == View.VISIBLE && editable) {
                val location = intArrayOf(0, 0)
                decorBtn.getLocationInWindow(location)
                onDecorButtonPositionChanged?.invoke(Point(location[0], location[1]))
            } else onDecorButtonPositionChanged?.invoke(null)
        }
    }

    /**
     * The decor button needs edit mode, a bound user with an avatar, and profileDecorEnabled; its
     * click listener is attached whenever the first two hold.
     */
    private fun updateDecorButton() {
        if (editable && currentUser?.avatar != null) {
            decorBtn.visibility = if (profileDecorEnabled) View.VISIBLE else View.GONE
            decorBtn.setOnClickListener { onDecorClick?.invoke() }
        } else {
            decorBtn.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // isAlive is checked because removing a listener from a dead ViewTreeObserver throws
        // IllegalStateException.
        if (rootView.viewTreeObserver.isAlive) {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        // Reporting null tells the host that neither button's position applies any more.
        onAddPhotoButtonPositionChanged?.invoke(null)
        onDecorButtonPositionChanged?.invoke(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The avatar side is the smaller of 40% of the screen height and the screen width minus
        // both margins on each side. For example, on 1920x1080 px with margins of 16 and 24 px:
        // min(768, 1080 - 32 - 48 = 1000) = 768.
        val avatarSize = Math.min(resources.displayMetrics.heightPixels * 4 / 10,
                resources.displayMetrics.widthPixels -
                        resources.getDimensionPixelSize(R.dimen.profileAvatarMarginHorisontal) * 2 -
                        resources.getDimensionPixelSize(R.dimen.expandedProfileMarginHorizontal) * 2)
        setAvatarSize(avatarSize)

        // In the layout editor the method stops after sizing, so the click listeners and the
        // Fresco hierarchy are created only at runtime.
        if (isInEditMode) return

        clickableAreaView.setOnClickListener { toggleRatingHint() }
        ratingHintView.setOnClickListener { hideRatingHint() }

        val builder = GenericDraweeHierarchyBuilder(resources).apply {
            setFadeDuration(250)
            setRoundingParams(RoundingParams.asCircle())
            setPlaceholderImageScaleType(ScaleType.CENTER_CROP)
            setActualImageScaleType(ScaleType.CENTER_CROP)
        }

        // This replaces the avatar's hierarchy with a circular, center-cropped one that fades in
        // over 250 ms; setAvatarFile later changes layers of this hierarchy.
        avatarView.hierarchy = builder.build()

    }

    fun setAvatarSize(width: Int) {
        // The cast needs the avatar's parent to give it margin layout params, otherwise it throws
        // ClassCastException; width and height are both set to width, so the avatar stays square.
        val layoutParams = avatarView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = width
        layoutParams.height = width
        avatarView.layoutParams = layoutParams
    }
}
