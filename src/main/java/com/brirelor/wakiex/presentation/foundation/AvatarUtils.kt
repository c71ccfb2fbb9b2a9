/*
 * Loads user and club avatars, badges and profile backgrounds into Fresco SimpleDraweeViews,
 * choosing gendered placeholders, progress images and rounding for each call. Small and medium
 * avatars go through setSimpleAvatar, and large avatars through the full setAvatarLarge. Both ask
 * getProfileAvatarPostProcessor for a shape-mask postprocessor; with one the view's circle
 * rounding is removed, and without one the view falls back to circle rounding. Backgrounds show
 * either the user's background image, with a blurred low-res preview, or a blurred copy of the
 * small avatar, using one shared blur postprocessor. Both postprocessor caches live in this
 * singleton, so the Context of the first call that needs each entry is the one it is built from.
 */
package com.brirelor.wakiex.presentation.foundation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View

import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.request.BasePostprocessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.Postprocessor
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.ui.drawable.CircleColorDrawable
import com.brirelor.wakiex.presentation.ui.drawable.RoundColorShimmerDrawable

import java.util.Locale
import java.util.Random

import timber.log.Timber

object AvatarUtils {

    /**
     * size is the pixel edge of the square bitmap the mask postprocessor produces, and the
     * lowercased constant name selects the mask drawable, e.g. MEDIUM gives shape_<id>_medium at
     * 304×304.
     */
    enum class AvatarSize(val size: Int) {
        SMALL(80),

        MEDIUM(304),

        LARGE(440),
    }

    /**
     * Both arrays are built on first access. isShapeValid checks membership in shapeIds, and the
     * random pickers index into these arrays.
     */
    internal val shapeIds: Array<String> by lazy { shapeIdsInitializer() }
    internal val badgeIds: Array<String> by lazy { badgeIdsInitializer() }

    /**
     * The shapes and badges the app ships drawables for (shape_<id>_<size>, badge_<id>_large).
     */
    private fun shapeIdsInitializer() = arrayOf("heart", "round", "square", "star")

    private fun badgeIdsInitializer() = arrayOf("crown", "heart", "star")

    /**
     * Keyed by "shapeId:SIZE" such as "heart:LARGE". Only ids that pass isShapeValid are stored,
     * so it holds at most 4 shapes × 3 sizes = 12 entries.
     */
    private val profileAvatarPostProcessors = mutableMapOf<String, Postprocessor>()
    /**
     * Created on first use by getProfileBlurBackgroundPostProcessor and then reused for every
     * blurred background.
     */
    private var profileBlurBackgroundPostProcessor: Postprocessor? = null

    fun setAvatarSmall(avatarView: SimpleDraweeView, avatarUrl: String?, shapeId: String?) {
        setSimpleAvatar(avatarView, avatarUrl, shapeId, AvatarSize.SMALL)
    }

    fun setAvatarSmall(avatarView: SimpleDraweeView, avatarUrl: String?, shape: ProfileShape?) {
        setAvatarSmall(avatarView, avatarUrl, shape?.id)
    }

    /**
     * ReactedUser carries no shape here. The cast makes the bare null pick the ProfileShape?
     * overload, since a plain null would match both the String? and ProfileShape? versions.
     */
    fun setAvatarSmall(avatarView: SimpleDraweeView, user: ReactedUser) {
        avatarView.hierarchy.setPlaceholderImage(
            if (user.gender == Gender.FEMALE) R.drawable.placeholder_avatar_small_female
            else R.drawable.placeholder_avatar_small_male
        )

        setAvatarSmall(avatarView, user.smallAvatarUrl, null as ProfileShape?)
    }

    /**
     * skipShape = true passes a null shape id, which forces the circle-rounded, unmasked path in
     * setSimpleAvatar.
     */
    fun setAvatarSmall(avatarView: SimpleDraweeView, user: User, skipShape: Boolean = false) {
        avatarView.hierarchy.setPlaceholderImage(
            if (user.gender == Gender.FEMALE) R.drawable.placeholder_avatar_small_female
            else R.drawable.placeholder_avatar_small_male
        )
        // The colored circle only shows while loading when the user has both an avatar and a
        // color. Otherwise it is cleared, so a color set by an earlier call on the same view does
        // not remain.
        if (user.avatar != null && user.avatarColor != null) {
            avatarView.hierarchy.setProgressBarImage(CircleColorDrawable(user.avatarColor!!))
        } else {
            avatarView.hierarchy.setProgressBarImage(null)
        }
        setAvatarSmall(
            avatarView = avatarView,
            avatarUrl = user.avatarSmall,
            shapeId = if (skipShape) null else user.shape?.id,
        )
    }

    /**
     * Same flow as the small User overload, but it uses the full-size gendered placeholders and
     * the medium URL and mask.
     */
    fun setAvatarMedium(avatarView: SimpleDraweeView, user: User, skipShape: Boolean = false) {
        avatarView.hierarchy.setPlaceholderImage(
            if (user.gender == Gender.FEMALE) R.drawable.placeholder_avatar_female
            else R.drawable.placeholder_avatar_male
        )
        if (user.avatar != null && user.avatarColor != null) {
            avatarView.hierarchy.setProgressBarImage(CircleColorDrawable(user.avatarColor!!))
        } else {
            avatarView.hierarchy.setProgressBarImage(null)
        }

        setAvatarMedium(
            avatarView = avatarView,
            avatarUrl = user.avatarMedium,
            shapeId = if (skipShape) null else user.shape?.id,
        )
    }

    fun setAvatarMedium(avatarView: SimpleDraweeView, avatarUrl: String?, shapeId: String?) {
        setSimpleAvatar(avatarView, avatarUrl, shapeId, AvatarSize.MEDIUM)
    }

    /**
     * Sets no postprocessor and leaves the rounding params untouched, so the view keeps whatever
     * rounding it already has. The old controller is passed on so the view reuses it.
     */
    fun setUserTalkRequestAvatar(avatarView: SimpleDraweeView, user: User) {
        val avatarMedium = user.avatarMedium
        val hierarchy = avatarView.hierarchy
        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
        hierarchy.setPlaceholderImage(
            if (user.gender == Gender.FEMALE) R.drawable.placeholder_avatar_small_female
            else R.drawable.placeholder_avatar_small_male
        )
        if (user.avatar != null && user.avatarColor != null) {
            hierarchy.setProgressBarImage(CircleColorDrawable(user.avatarColor!!))
        } else {
            avatarView.hierarchy.setProgressBarImage(null)
        }

        when (avatarMedium) {
            // The cast selects the Uri? overload of setImageURI; passing null clears the displayed
            // image.
            null -> avatarView.setImageURI(null as Uri?)
            else -> avatarView.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarMedium)).build())
                .setOldController(avatarView.controller)
                .build()
        }
    }

    /**
     * Shared loader for small and medium avatars. The view's placeholder and progress images are
     * set by the callers, and this method only decides between masked and circle-rounded loading.
     */
    fun setSimpleAvatar(
        avatarView: SimpleDraweeView,
        avatarUrl: String?,
        shapeId: String?,
        avatarSize: AvatarSize,
    ) {
        val context = avatarView.context
        val postprocessor = getProfileAvatarPostProcessor(context, shapeId, avatarSize)
        avatarView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP

        // The masked path needs both a URL and a known shape. Rounding is cleared because the mask
        // bitmap supplies the outline. Otherwise the view is rounded as a circle and loaded
        // plainly, and a null URL clears it.
        if (avatarUrl != null && postprocessor != null) {
            avatarView.hierarchy.roundingParams = null
            avatarView.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl))
                        .setPostprocessor(postprocessor)
                        .build()
                )
                .build()
        } else {
            avatarView.hierarchy.roundingParams = RoundingParams.asCircle()
            avatarView.setImageURI(avatarUrl?.let { Uri.parse(it) })
        }
    }

    /**
     * shape defaults to the user's own shape, so callers can preview another shape. The prev
     * values describe what the view shows now and let an unchanged image skip reloading.
     */
    fun setAvatarLarge(
        avatarView: SimpleDraweeView,
        user: User,
        shape: ProfileShape? = user.shape,
        prevAvatarLarge: String? = null,
        prevShape: ProfileShape? = null,
    ) {
        val avatarColor = user.avatarColor
        setAvatarLarge(
            avatarView = avatarView,
            avatarLarge = user.avatarLarge,
            avatarSmall = user.avatarSmall,
            avatarColor = avatarColor,
            gender = user.gender,
            userShape = user.shape,
            shape = shape,
            prevAvatarLarge = prevAvatarLarge,
            prevShape = prevShape,
        )
    }

    /**
     * Runs in two phases: first it picks the failure, placeholder and progress images, then it
     * decides whether and how to load the large image.
     */
    fun setAvatarLarge(
        avatarView: SimpleDraweeView,
        avatarLarge: String?,
        avatarSmall: String?,
        avatarColor: Int?,
        gender: Gender?,
        userShape: ProfileShape?,
        shape: ProfileShape?,
        prevAvatarLarge: String?,
        prevShape: ProfileShape?,
    ) {
        avatarView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
        with(avatarView.hierarchy) {
            setFailureImage(if (gender == Gender.FEMALE)
                R.drawable.placeholder_avatar_female else R.drawable.placeholder_avatar_male)
        }

        when {
            // With a URL and a color, a shimmering drawable in the user's color stands in while
            // loading, and the placeholder is dropped. `and 0xFFFFFF` clears the alpha byte, so
            // 0xFF3366CC gives a highlight of 0x003366CC: the same RGB, fully transparent.
            avatarLarge != null && avatarColor != null -> {
                avatarView.hierarchy.setProgressBarImage(
                    RoundColorShimmerDrawable(
                        RoundColorShimmerDrawable.Shimmer.Builder()
                            .setBaseColor(avatarColor)
                            .setHighlightColor(avatarColor and 0xFFFFFF)
                            .build()
                    ).apply {
                        startShimmer()
                    }
                )
                with(avatarView.hierarchy) {
                    setPlaceholderImage(null)
                }
            }
            else -> {
                // The gendered placeholder shows only when the shape being displayed is the user's
                // own. When previewing a different shape, no placeholder is shown.
                if (userShape?.id == shape?.id) {
                    with(avatarView.hierarchy) {
                        setPlaceholderImage(
                            if (gender == Gender.FEMALE) R.drawable.placeholder_avatar_female else R.drawable.placeholder_avatar_male
                        )
                    }
                } else {
                    avatarView.hierarchy.setPlaceholderImage(null)
                }
                avatarView.hierarchy.setProgressBarImage(null)
            }
        }

        when {
            avatarLarge == null -> avatarView.setImageURI(null as Uri?)
            // Nothing changed, so the current controller stays as it is. The placeholder and
            // progress images above have still been updated by this call.
            prevAvatarLarge == avatarLarge && prevShape?.id == shape?.id -> return
            else -> {
                // If the previous large image had the same shape, it serves as the preview;
                // otherwise the small avatar does. Example: prev "a", new "b", same shape id gives
                // low-res "a"; with a changed shape it is avatarSmall.
                val lowResImageUrl = when {
                    prevAvatarLarge != null && prevShape?.id == shape?.id -> prevAvatarLarge
                    else -> avatarSmall
                }
                // Checked only against the bitmap memory cache; when the large image is already
                // there, the low-res request is skipped below.
                val isContained = isImageInCache(avatarLarge)
                val context = avatarView.context
                val postprocessor: Postprocessor? = getProfileAvatarPostProcessor(
                    context = context,
                    shapeId = shape?.id,
                    size = AvatarSize.LARGE,
                )
                val builder = Fresco.newDraweeControllerBuilder()
                // Rounding must agree with the postprocessor choice: circle when unmasked, none
                // when the mask shapes the bitmap.
                if (postprocessor == null) {
                    avatarView.hierarchy.roundingParams = RoundingParams.asCircle()
                } else {
                    avatarView.hierarchy.roundingParams = null
                }
                builder.setImageRequest(
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarLarge))
                        .setPostprocessor(postprocessor)
                        .build()
                )
                builder.setOldController(avatarView.controller)
                // The low-res request uses the same postprocessor, so the preview has the same
                // shape as the final image. The request listener is attached only to this preview
                // request.
                if (!isContained && lowResImageUrl != null) {
                    builder.setLowResImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(lowResImageUrl))
                            .setPostprocessor(postprocessor)
                            .setRequestListener(AvatarLargeRequestListener(avatarView))
                            .build()
                    )
                }
                avatarView.controller = builder.build()
            }
        }
    }

    /**
     * Returns null for a null or unknown shape id. Otherwise it returns a cached instance,
     * creating it on a miss. The key uses the enum's default toString, so shape "star" at MEDIUM
     * gives "star:MEDIUM".
     */
    private fun getProfileAvatarPostProcessor(
        context: Context,
        shapeId: String?,
        size: AvatarSize
    ): Postprocessor? {
        if (shapeId != null && isShapeValid(shapeId)) {
            val key = "$shapeId:$size"
            val existPostprocessor = profileAvatarPostProcessors[key]
            return if (existPostprocessor == null) {
                val newPostprocessor = ProfileAvatarPostProcessor(context, shapeId, size)
                profileAvatarPostProcessors[key] = newPostprocessor
                newPostprocessor
            } else {
                existPostprocessor
            }
        } else {
            return null
        }
    }

    /**
     * Sets the placeholder, then loads plainly; a null URL clears the image and leaves the
     * placeholder visible.
     */
    fun setClubAvatarSmall(avatarView: SimpleDraweeView, avatarUrl: String?) {
        avatarView.hierarchy.setPlaceholderImage(R.drawable.placeholder_club_avatar_small)
        avatarView.setImageURI(avatarUrl?.let { Uri.parse(it) })
    }

    fun setClubAvatarSmall(avatarView: SimpleDraweeView, clubItem: ClubItem) {
        setClubAvatarSmall(avatarView, clubItem.avatarSmall)
    }

    fun setClubAvatarSmall(avatarView: SimpleDraweeView, clubItem: ProfileClubItem) {
        setClubAvatarSmall(avatarView, clubItem.getAvatarUrlSmall())
    }

    /**
     * Sets no placeholder, so whatever placeholder the view already has stays.
     */
    fun setClubAvatarLarge(avatarView: SimpleDraweeView, clubItem: ClubItem) {
        avatarView.setImageURI(clubItem.avatarLarge?.let { Uri.parse(it) })
    }

    /**
     * isLarge = false selects the small avatar and the small badge URLs.
     */
    fun setAvatarAndBadgesSmall(
        avatarView: SimpleDraweeView,
        primaryBadgeView: SimpleDraweeView,
        secondaryBadgeView: SimpleDraweeView,
        user: User,
        isGrey: Boolean = false,
        skipFave: Boolean = false,
    ) = setAvatarAndBadges(
        avatarView = avatarView,
        primaryBadgeView = primaryBadgeView,
        secondaryBadgeView = secondaryBadgeView,
        user = user,
        isGrey = isGrey,
        skipFave = skipFave,
        isLarge = false,
    )

    /**
     * isLarge = true selects the medium avatar together with the large badge URLs.
     */
    fun setAvatarAndBadgesMedium(
        avatarView: SimpleDraweeView,
        primaryBadgeView: SimpleDraweeView,
        secondaryBadgeView: SimpleDraweeView,
        user: User,
        isGrey: Boolean = false,
        skipFave: Boolean = false,
    ) = setAvatarAndBadges(
        avatarView = avatarView,
        primaryBadgeView = primaryBadgeView,
        secondaryBadgeView = secondaryBadgeView,
        user = user,
        isGrey = isGrey,
        skipFave = skipFave,
        isLarge = true,
    )

    /**
     * Updates only the badge views, with large badge URLs, without touching any avatar.
     */
    fun setBadgesMedium(
        primaryBadgeView: SimpleDraweeView,
        secondaryBadgeView: SimpleDraweeView,
        user: User,
        isGrey: Boolean = false,
        skipFave: Boolean = false,
    ) = setBadges(
        primaryBadgeView = primaryBadgeView,
        secondaryBadgeView = secondaryBadgeView,
        user = user,
        isGrey = isGrey,
        skipFave = skipFave,
        isLarge = true,
    )

    private fun setAvatarAndBadges(
        avatarView: SimpleDraweeView,
        primaryBadgeView: SimpleDraweeView,
        secondaryBadgeView: SimpleDraweeView,
        user: User,
        isGrey: Boolean,
        skipFave: Boolean,
        isLarge: Boolean,
    ) {
        if (isLarge) {
            setAvatarMedium(avatarView, user)
        } else {
            setAvatarSmall(avatarView, user)
        }

        // Stores the User on the avatar view as its tag.
        avatarView.tag = user

        setBadges(
            primaryBadgeView = primaryBadgeView,
            secondaryBadgeView = secondaryBadgeView,
            user = user,
            isGrey = isGrey,
            skipFave = skipFave,
            isLarge = isLarge
        )
    }

    private fun setBadges(
        primaryBadgeView: SimpleDraweeView,
        secondaryBadgeView: SimpleDraweeView,
        user: User,
        isGrey: Boolean,
        skipFave: Boolean,
        isLarge: Boolean,
    ) {
        // Primary and secondary swap sides under RTL, so the primary view is always the start-side
        // slot. In LTR the primary view is the left one, and in RTL it is the right one.
        val isRtl = primaryBadgeView.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val leftBadgeView = if (isRtl) secondaryBadgeView else primaryBadgeView
        val rightBadgeView = if (isRtl) primaryBadgeView else secondaryBadgeView

        // Null when the user has no badge or the chosen getter returns null. Either way a null URL
        // clears the view it is set on.
        val badgeUrl = user.badge?.let { badge ->
            when (isLarge) {
                true -> badge.getLargeBadgeUrl(isGrey)
                false -> badge.getSmallBadgeUrl(isGrey)
            }?.let(Uri::parse)
        }
        when {
            // Without a fave (or when faves are skipped), the badge takes the left slot and the
            // right one is cleared. With a fave, the fave icon goes left and the badge moves
            // right.
            skipFave || user.faveStatus != FaveStatus.YES -> {
                leftBadgeView.setImageURI(badgeUrl)
                rightBadgeView.setImageURI(null as Uri?)
            }
            else -> {
                leftBadgeView.setActualImageResource(
                    getFavBadgeId(
                        isGrey = isGrey,
                        isLarge = isLarge,
                    )
                )
                rightBadgeView.setImageURI(badgeUrl)
            }
        }
    }

    /**
     * isLarge is tested first, so large badges use the white large icon whatever isGrey is; isGrey
     * matters only for small ones.
     */
    private fun getFavBadgeId(isGrey: Boolean, isLarge: Boolean): Int = when {
        isLarge -> R.drawable.ic_badge_faved_white_large
        isGrey -> R.drawable.ic_badge_faved_grey
        else -> R.drawable.ic_badge_faved_white
    }

    /**
     * currentUrl is what the view shows now. A match returns early and keeps the existing
     * controller, and a null imageUrl clears the view.
     */
    fun setBlurredProfileBackground(
        backgroundImageView: SimpleDraweeView,
        imageUrl: String?,
        currentUrl: String?,
    ) {
        when {
            imageUrl == null -> backgroundImageView.setImageURI(null as Uri?)
            currentUrl == imageUrl -> return
            else -> backgroundImageView.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                        .setPostprocessor(getProfileBlurBackgroundPostProcessor(backgroundImageView.context))
                        .build()
                )
                .setOldController(backgroundImageView.controller)
                .build()
        }
    }

    /**
     * Derives the small and the medium or large variants of one background URL. The full image
     * loads unprocessed, while the small preview, if used, is blurred.
     */
    fun setProfileBackground(
        backgroundImageView: SimpleDraweeView,
        imageUrl: String?,
        useLarge: Boolean,
        previousUrl: String?,
    ) {
        when {
            imageUrl == null -> backgroundImageView.setImageURI(null as Uri?)
            previousUrl == imageUrl -> return
            else -> {
                val lowResImageUrl = UserUtils.getBackgroundSmall(imageUrl)
                val imageUrlLarge = when {
                    useLarge -> UserUtils.getBackgroundLarge(imageUrl)
                    else -> UserUtils.getBackgroundMedium(imageUrl)
                }
                // When the small variant is the same URL as the full one, a preview would load the
                // same image, so none is requested.
                val isEqual: Boolean = lowResImageUrl == imageUrlLarge
                val builder = Fresco.newDraweeControllerBuilder()
                builder.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrlLarge)).build())
                builder.setOldController(backgroundImageView.controller)

                // A preview is added only when the full image is not yet in the bitmap memory
                // cache.
                if (!isEqual && !isImageInCache(imageUrlLarge!!)) {
                    builder.setLowResImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(lowResImageUrl))
                            .setPostprocessor(getProfileBlurBackgroundPostProcessor(backgroundImageView.context))
                            .build()
                    )
                }
                backgroundImageView.controller = builder.build()
            }
        }
    }

    /**
     * Checks only Fresco's bitmap memory cache; an image that is only on disk counts as not
     * cached.
     */
    private fun isImageInCache(imageUrl: String): Boolean {
        val imagePipeline = Fresco.getImagePipeline()
        return imagePipeline.isInBitmapMemoryCache(Uri.parse(imageUrl))
    }

    /**
     * Without a background image, the blurred small avatar is shown instead. In that branch
     * previousUrl is compared against the avatar URL, not a background URL.
     */
    fun setProfileBackgroundBasedOnUser(
        backgroundImageView: SimpleDraweeView,
        user: User,
        useLarge: Boolean = true,
        previousUrl: String? = null,
    ) = run {
        val backgroundImage = user.backgroundImage
        when {
            backgroundImage == null -> setBlurredProfileBackground(backgroundImageView, user.avatarSmall, previousUrl)
            else -> setProfileBackground(backgroundImageView, backgroundImage, useLarge, previousUrl)
        }
    }

    /**
     * Same selection as setProfileBackgroundBasedOnUser.
     */
    fun setDialerBackgroundBasedOnUser(
        backgroundImageView: SimpleDraweeView,
        user: User,
        useLarge: Boolean = true,
        previousUrl: String? = null,
    ) = run {
        val backgroundImage = user.backgroundImage
        when {
            backgroundImage == null -> setBlurredProfileBackground(backgroundImageView, user.avatarSmall, previousUrl)
            else -> setProfileBackground(backgroundImageView, backgroundImage, useLarge, previousUrl)
        }
    }

    private fun isShapeValid(shapeId: String): Boolean {
        return shapeIds.contains(shapeId)
    }

    /**
     * Uniform choice among the shape ids, using a fresh Random on each call.
     */
    fun getRandomShapeId(): String {
        return shapeIds[Random().nextInt(shapeIds.size)]
    }

    /**
     * Builds names such as "badge_crown_large" and resolves them at runtime. getIdentifier returns
     * 0 when no drawable of that name exists in the package.
     */
    fun getRandomBadgeResId(context: Context): Int {
        val badgeId = badgeIds[Random().nextInt(badgeIds.size)]
        return context.resources.getIdentifier(
            /* name = */ "badge_${badgeId}_large",
            /* defType = */ "drawable",
            /* defPackage = */ "com.brirelor.android",
        )
    }

    /**
     * Creates the blur postprocessor on first call and stores it in the object field, so every
     * later call gets the same instance.
     */
    private fun getProfileBlurBackgroundPostProcessor(context: Context): Postprocessor {
        var processor = this.profileBlurBackgroundPostProcessor
        if (processor == null) {
            processor = ProfileBlurBackgroundPostProcessor(context)
            this.profileBlurBackgroundPostProcessor = processor
        }
        return processor
    }

    /**
     * Masks a decoded avatar into a shape drawable's outline at the fixed square size. Its name
     * and cache key combine shape and size, so Fresco keeps postprocessed results apart for each
     * combination.
     */
    private class ProfileAvatarPostProcessor(
        context: Context,
        private val shapeId: String,
        private val avatarSize: AvatarSize
    ) : BasePostprocessor() {

        private val cacheKey: SimpleCacheKey by lazy {
            SimpleCacheKey("ProfileAvatarPostProcessor:$shapeId:$avatarSize")
        }

        /**
         * Resolved once per instance from the shape and size, e.g. "heart" at LARGE gives
         * shape_heart_large. The `!!` turns a null drawable into an exception during construction.
         */
        private val maskDrawable: Drawable = context.getDrawable(
            context.resources.getIdentifier(
                "shape_${shapeId}_${avatarSize.toString().lowercase(Locale.US)}",
                "drawable",
                "com.brirelor.android",
            )
        )!!

        override fun process(
            sourceBitmap: Bitmap,
            platformBitmapFactory: PlatformBitmapFactory
        ): CloseableReference<Bitmap> {
            // When the width already matches, the base implementation allocates a bitmap of the
            // source's own dimensions and still calls the two-bitmap process below, so the mask is
            // applied without rescaling.
            if (sourceBitmap.width == avatarSize.size) {
                return super.process(sourceBitmap, platformBitmapFactory)
            }

            // Otherwise the output is a size×size square. For example, a 1080×1080 source at
            // MEDIUM becomes 304×304, drawn at a scale of 304/1080 ≈ 0.281.
            val sourceBitmapRef = platformBitmapFactory.createBitmapInternal(
                avatarSize.size,
                avatarSize.size,
                sourceBitmap.config ?: FALLBACK_BITMAP_CONFIGURATION
            )
            // cloneOrNull hands the caller its own reference, and the finally block closes the
            // local one. The returned reference is then the only thing keeping the bitmap alive.
            return try {
                process(sourceBitmapRef.get(), sourceBitmap)
                CloseableReference.cloneOrNull(sourceBitmapRef)!!
            } finally {
                CloseableReference.closeSafely(sourceBitmapRef)
            }
        }

        /**
         * The first bitmap is the destination and the second is the decoded source. The mask's
         * alpha decides where the scaled source shows through the paint shader, and pixels outside
         * the shape stay transparent.
         */
        override fun process(sourceBitmap: Bitmap, sourceBitmap2: Bitmap) {
            val matrix = Matrix()
            // The axes scale independently, so a non-square source is stretched. For example,
            // 600×800 into 304×304 uses x ≈ 0.507 and y = 0.38.
            val xScale = sourceBitmap.width / sourceBitmap2.width.toFloat()
            val yScale = sourceBitmap.height / sourceBitmap2.height.toFloat()
            matrix.setScale(xScale, yScale)

            val shader = BitmapShader(sourceBitmap2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            shader.setLocalMatrix(matrix)

            val paint = Paint()
            paint.isAntiAlias = true
            paint.shader = shader
            paint.style = Paint.Style.FILL

            // ALPHA_8 stores only coverage, which is all the mask needs. The mask bitmap is
            // recycled once drawn.
            val mask = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ALPHA_8)
            val maskCanvas = Canvas(mask)
            maskDrawable.setBounds(0, 0, maskCanvas.width, maskCanvas.height)
            maskDrawable.draw(maskCanvas)

            // The destination is marked as having alpha so the transparent area outside the shape
            // is kept.
            sourceBitmap.setHasAlpha(true)
            Canvas(sourceBitmap).drawBitmap(mask, 0f, 0f, paint)
            mask.recycle()
        }

        override fun getName(): String {
            return "ProfileAvatarPostProcessor:$shapeId:$avatarSize"
        }

        /**
         * Returns the lazily built key, which matches the "shape:size" naming in getName.
         */
        override fun getPostprocessorCacheKey(): CacheKey = cacheKey
    }

    /**
     * Downscales a background to fit a 640-pixel box, then blurs it in place with RenderScript.
     * The RenderScript context is created once, from the application context, and kept for the
     * life of this instance.
     */
    private class ProfileBlurBackgroundPostProcessor(context: Context) : BasePostprocessor() {

        private val renderScript: RenderScript
        private val cacheKey: SimpleCacheKey

        /**
         * Set at the start of each process call; the timings logged below measure from this point.
         */
        private var startTime: Long = 0

        init {
            renderScript = RenderScript.create(context.applicationContext)
            cacheKey = SimpleCacheKey("UserProfileBackgroundPostProcessor")
        }

        override fun process(
            sourceBitmap: Bitmap,
            platformBitmapFactory: PlatformBitmapFactory,
        ): CloseableReference<Bitmap> {
            startTime = SystemClock.elapsedRealtime()

            val maxSize = 640
            // The longer side becomes 640 and the other side keeps the aspect ratio. For example,
            // 1200×800 gives ratio 1.5 and a 640×426 target, 800×1200 gives 426×640, and a square
            // gives 640×640. Sources smaller than 640 are scaled up.
            val ratio = sourceBitmap.width / sourceBitmap.height.toFloat()
            val targetW = if (ratio >= 1) maxSize else (maxSize * ratio).toInt()
            val targetH = if (ratio <= 1) maxSize else (maxSize / ratio).toInt()
            val targetBitmapRef = platformBitmapFactory.createBitmap(
                targetW,
                targetH,
                sourceBitmap.config ?: FALLBACK_BITMAP_CONFIGURATION
            )
            // Same reference handling as the mask postprocessor: the caller gets a clone and the
            // local reference is closed.
            return try {
                process(targetBitmapRef.get(), sourceBitmap)
                CloseableReference.cloneOrNull(targetBitmapRef)!!
            } finally {
                CloseableReference.closeSafely(targetBitmapRef)
            }
        }

        /**
         * Draws the source scaled into the target, then blurs the target in place.
         */
        override fun process(bitmap: Bitmap, bitmap2: Bitmap) {
            val matrix = Matrix()
            val xScale = bitmap.width / bitmap2.width.toFloat()
            val yScale = bitmap.height / bitmap2.height.toFloat()
            matrix.setScale(xScale, yScale)

            val canvas = Canvas(bitmap)
            val paint = Paint()
            canvas.drawBitmap(bitmap2, matrix, paint)
            val diff = SystemClock.elapsedRealtime() - startTime
            Timber.e("crop & scale: $diff")
            process(bitmap)
        }

        /**
         * Reached from the two-bitmap process, so the time logged covers scaling plus blurring
         * since startTime.
         */
        override fun process(bitmap: Bitmap) {
            blurBitmap(bitmap)
            val diff = SystemClock.elapsedRealtime() - startTime
            Timber.e("blur: $diff")
        }

        /**
         * ScriptIntrinsicBlur works on U8_4 elements and accepts radii up to 25. Each call creates
         * and then destroys its own script and allocations, but reuses the shared RenderScript
         * context.
         */
        private fun blurBitmap(bitmap: Bitmap) {
            val rs = renderScript
            val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            var tmpIn: Allocation = Allocation.createFromBitmap(rs, bitmap)
            var tmpOut: Allocation = Allocation.createFromBitmap(rs, bitmap)

            blurScript.setRadius(20f)

            // Three passes, swapping input and output between them; the last result stays in tmpOut
            repeat(3) { i ->
                blurScript.setInput(tmpIn)
                blurScript.forEach(tmpOut)
                if (i != 2) {
                    // `also` receives the old tmpOut before its block reassigns tmpOut to the old
                    // tmpIn, so the two variables trade values in one statement.
                    tmpIn = tmpOut.also { tmpOut = tmpIn }
                }
            }

            // Writes the final pass back into the caller's bitmap. Only after that are the
            // allocations and script destroyed.
            tmpOut.copyTo(bitmap)
            tmpIn.destroy()
            tmpOut.destroy()
            blurScript.destroy()
        }

        override fun getName(): String {
            return "UserProfileBackgroundPostProcessor"
        }

        /**
         * One fixed key for every image, so the key itself does not vary with the source being
         * blurred.
         */
        override fun getPostprocessorCacheKey(): CacheKey {
            return cacheKey
        }
    }
}
