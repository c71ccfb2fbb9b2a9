/*
 * A rating widget shown after a talk: a LinearLayout wrapping a RatingBar, a description line, a
 * title and optional avatar and badge views. After inflation it loads the description strings and
 * installs a change listener that reports ratings through onRatingChanged. While the view is
 * attached to a window, a touch-driven Observable updates the first-star icon and the description
 * as the finger moves, and detaching tears it down. init(user) fills the title and, when a user is
 * given, the avatar and badges from the inflated children.
 */
package com.brirelor.wakiex.presentation.ui.widget.talk

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.ui.drawable.ContentLoaderDrawable

import kotterknife.bindOptionalView
import kotterknife.bindView

import rx.Observable
import rx.subscriptions.Subscriptions

class TalkRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var onRatingChanged: ((Int) -> Unit)? = null
    /**
     * Read at call time from the wrapper's top edge relative to this layout, so it only holds a
     * real value after layout.
     */
    val starsPosition: Float
        get() = ratingBarWrapper.top.toFloat()

    private val ratingBar: RatingBar by bindView(R.id.rating_bar)
    private val firstStar: ImageView by bindView(R.id.first_star)
    private val ratingText: TextView by bindView(R.id.rating_text_descr)
    private val ratingBarWrapper: View by bindView(R.id.rating_bar_wrapper)
    private val titleView: TextView by bindView(R.id.title)

    /**
     * These may be absent from the layout; the avatar is handled null-safely, while init
     * force-unwraps both badge views whenever a user is given.
     */
    private val partnerAvatarView: SimpleDraweeView? by bindOptionalView(R.id.partner_avatar)
    private val primaryBadgeView: SimpleDraweeView? by bindOptionalView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView? by bindOptionalView(R.id.badge_secondary)

    private lateinit var ratingDescriptions: Array<String>
    /**
     * Starts at 0, which selects the first description before any change; once the change listener
     * runs it holds at least 1.
     */
    private var currentRating = 0
    /**
     * Remembers the large avatar URL last requested, so repeating init with the same URL starts no
     * new load, and a later different URL uses it as the low-res image.
     */
    private var lastLoadedAvatar: String? = null
    /**
     * Starts as an empty subscription, so unsubscribing on detach or before a new subscription
     * works even if none was ever made.
     */
    private var touchRatingUpdatesSubscription = Subscriptions.empty()

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout editor no resources are read and no listeners are set.
        if (isInEditMode) {
            return
        }
        ratingDescriptions = context.resources.getStringArray(R.array.rating_descr)

        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            val newRating = (if (rating == 0f) rating + 1 else rating).toInt()
            if (currentRating != newRating) {
                currentRating = newRating
                onRatingChanged?.invoke(newRating)
            }
        }

        // currentRating is still 0 here, so the description at index 0 is shown first.
        changeDescription(currentRating)

        partnerAvatarView?.hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setFadeDuration(250)
                .setRoundingParams(RoundingParams.asCircle())
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!isInEditMode) {
            subscribeToTouchRatingUpdates()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        unsubscribeFromTouchRatingUpdates()
    }

    private fun subscribeToTouchRatingUpdates() {
        // Uses the same 0-to-1 clamp as the change listener; distinctUntilChanged drops repeated
        // values while a drag stays on one star, so the views are only touched when the star count
        // changes.
        touchRatingUpdatesSubscription = listenTouchRatingChanges(ratingBar)
                .map { if (it == 0) it + 1 else it }
                .distinctUntilChanged()
                .subscribe { changeFirstStarAndDescription(it) }
    }

    private fun unsubscribeFromTouchRatingUpdates() {
        touchRatingUpdatesSubscription.unsubscribe()
    }

    private fun changeFirstStarAndDescription(rating: Int) {
        // The first-star icon stays visible only at rating 1, which is also where a touch at 0
        // ends up.
        firstStar.visibility = if (rating > 1) View.GONE else View.VISIBLE
        changeDescription(rating)
    }

    private fun changeDescription(rating: Int) {
        // The rating indexes the string array directly, so the array needs an entry for every
        // value from 0 to the bar's maximum. isActivated is false only at 0, the untouched state.
        ratingText.text = ratingDescriptions[rating]
        ratingText.isActivated = rating > 0
    }

    fun init(user: User?) {
        if (user == null) {
            // With no user, only the title changes; the avatar and badges are left as they are.
            titleView.text = TextUtils.formatTextWithItalic(context.getString(R.string.talk_rate_instant_call_title))
        } else {
            setupAvatarView(user)
            AvatarUtils.setBadgesMedium(primaryBadgeView!!, secondaryBadgeView!!, user, false)
            titleView.text = context.getString(R.string.talk_rating_title, user.name)
        }
    }

    // Emits the bar's progress on every touch; the touch listener is removed on unsubscribe.
    private fun listenTouchRatingChanges(bar: RatingBar): Observable<Int> {
        // Drops any earlier subscription first, whose teardown clears the bar's touch listener,
        // before a new listener is installed.
        unsubscribeFromTouchRatingUpdates()

        return Observable.create<Int> {
            bar.setOnTouchListener { _, event ->
                // The RatingBar handles the touch first, so it moves its stars and fires its
                // change listener before the progress is read.
                val handled = bar.onTouchEvent(event)
                it.onNext(bar.progress)
                handled
            }

            // Unsubscribing removes the touch listener, so after detaching the bar handles touches
            // on its own and nothing is emitted.
            it.add(Subscriptions.create {
                bar.setOnTouchListener(null)
            })
        }
    }

    private fun setupAvatarView(user: User) {
        var avatarUrl = lastLoadedAvatar

        partnerAvatarView?.hierarchy?.setPlaceholderImage(
                if (user.gender == Gender.FEMALE) R.drawable.placeholder_avatar_female
                else R.drawable.placeholder_avatar_male)

        when {
            // With no large avatar, the image is cleared and the remembered URL reset, so the next
            // user with an avatar gets a full load.
            user.avatarLarge == null -> {
                partnerAvatarView?.setImageURI(null as Uri?)
                lastLoadedAvatar = null
            }
            // When the URL matches the last one, neither branch runs and the current image stays.
            avatarUrl != user.avatarLarge -> {
                // On the first load the user's small avatar becomes the low-res image; on later
                // loads the previous large URL takes that role.
                avatarUrl = avatarUrl ?: user.avatarSmall
                lastLoadedAvatar = user.avatarLarge
                // Decided before the request is built: a cached bitmap shows at once, so the
                // loader stays hidden and no low-res request or listener is added.
                val inCache = checkIfImageInCache(lastLoadedAvatar ?: throw IllegalStateException())
                val size = resources.getDimensionPixelSize(R.dimen.dialer_avatar_size)

                val contentLoader = ContentLoaderDrawable(context, false, size, 0, Color.WHITE, true)
                        .apply { start() }

                partnerAvatarView?.hierarchy?.setProgressBarImage(contentLoader)
                contentLoader.reset()
                contentLoader.visible = !inCache

                partnerAvatarView?.controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(lastLoadedAvatar)).build())
                        .setOldController(partnerAvatarView?.controller)
                        .apply {
                            if (!inCache) {
                                setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                                        contentLoader.visible = false
                                    }
                                })
                                setLowResImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl)).build())
                            }
                        }
                        .build()
            }
        }
    }

    /**
     * Only the bitmap memory cache is consulted, so an image held only on disk still counts as not
     * cached and shows the loader.
     */
    private fun checkIfImageInCache(uri: String): Boolean = Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(uri))
}
