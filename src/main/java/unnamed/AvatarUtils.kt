/*
 * Configures Fresco SimpleDraweeViews for user avatars, badges, club images and background
 * thumbnails. The avatar paths pick a gender placeholder and an optional color progress drawable.
 * They then use either a shape Postprocessor from getCachedProcessor, with rounding turned off, or
 * circular rounding. Several loaders build a controller with a main request and add a low-res
 * request only when the main URI is not already in Fresco's bitmap memory cache. The three
 * AvatarCache fields and the processor map are object-wide state: each entry is created on first
 * use from the first caller's context and then shared by every later request.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.Postprocessor
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.AvatarLargeRequestListener
import com.brirelor.wakiex.presentation.foundation.AvatarUtils.AvatarSize
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.ui.drawable.CircleColorDrawable
import com.brirelor.wakiex.presentation.ui.drawable.RoundColorShimmerDrawable

object AvatarUtils {

    /**
     * Created by setUrlImageOrDefault or setThumbnailImage on first use and then shared as the
     * postprocessor of their requests; it stays null until one of them runs.
     */
    @JvmField
    var defaultCache: AvatarCache? = null
    /**
     * Built with the "avatar" argument on the first setClubItemImage call whose item has an 80
     * URL.
     */
    @JvmField
    var avatarCache: AvatarCache? = null
    /**
     * Built with the "placeholder" argument on the first setClubItemImage call whose item has no
     * 80 URL.
     */
    @JvmField
    var placeholderCache: AvatarCache? = null
    /**
     * Keyed by the shape, a colon and the AvatarSize's string form, and it grows by one entry for
     * each new shape and size pair.
     */
    @JvmField
    val imageCache = LinkedHashMap<String, Postprocessor>()
    /**
     * Shapes accepted by getCachedProcessor; the cast to Array<String> there relies on this lazy
     * producing a string array.
     */
    @JvmField
    val allowedHosts: Lazy<*> = lazy { arrayOf("heart", "round", "square", "star") }
    @JvmField
    val lazyDefaultSizes: Lazy<*> = lazy { arrayOf("crown", "heart", "star") }

    // Processors are created once per shape and size
    @JvmStatic
    fun getCachedProcessor(context: Context, shape: String?, avatarSize: AvatarSize): Postprocessor? {
        // A null shape or an unlisted one such as "crown" yields null, which callers take as the
        // signal to use plain circular rounding.
        if (shape != null && (allowedHosts.value as Array<String>).contains(shape)) {
            val key = "$shape:$avatarSize"
            // getOrPut builds the processor only on the first request for a key, so later views
            // with the same shape and size share one instance bound to the first caller's context.
            return imageCache.getOrPut(key) { ProfileAvatarProcessor(context, shape, avatarSize) }
        }
        return null
    }

    @JvmStatic
    fun bindUserAvatar(avatarView: SimpleDraweeView, clickView: SimpleDraweeView, background: SimpleDraweeView, user: User) {
        // Loads the medium image with its shape processor, then a large badge with no grey variant
        // and with fave styling allowed.
        setMediumUserImage(avatarView, user, false)
        // The User is stored as the view's tag and can be read back from the view.
        avatarView.tag = user
        setBadgeImages(badgeOnLeft = clickView, badgeOnRight = background, user = user, initial = false, nightTheme = false, large = true)
    }

    @JvmStatic
    fun bindUserAvatarWithFlags(avatarView: SimpleDraweeView, clickView: SimpleDraweeView, background: SimpleDraweeView, user: User, nightTheme: Boolean, largeBadge: Boolean) {
        setSmallUserImage(avatarView, user, false)
        avatarView.tag = user
        // nightTheme becomes setBadgeImages' initial argument, which selects the grey badge and
        // grey drawable. largeBadge becomes its nightTheme argument, which suppresses the fave
        // drawable when true.
        setBadgeImages(badgeOnLeft = clickView, badgeOnRight = background, user = user, initial = nightTheme, nightTheme = largeBadge, large = false)
    }

    @JvmStatic
    fun bindUserAvatarWithOptionalFlag(avatarView: SimpleDraweeView, clickView: SimpleDraweeView, background: SimpleDraweeView, user: User, largeBadge: Boolean = false, flags: Int = 0) {
        // Bit 0x10 of flags forces that argument to false: flags 0x12 passes false, while flags
        // 0x02 passes largeBadge through. The last argument is always false.
        bindUserAvatarWithFlags(avatarView, clickView, background, user, if (flags and 0x10 != 0) false else largeBadge, false)
    }

    /**
     * targetAvatar and targetUserId are compared with avatarUrl and targetShape, both to skip
     * reloading and to choose the low-res fallback.
     */
    @JvmStatic
    fun setProfileImage(view: SimpleDraweeView, avatarUrl: String?, avatarUrlFallback: String?, avatarColor: Int?, gender: Gender?, shape: ProfileShape?, targetShape: ProfileShape?, targetAvatar: String?, targetUserId: ProfileShape?) {
        view.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        val hierarchy = view.hierarchy
        val placeholder = if (gender == Gender.FEMALE) {
            R.drawable.placeholder_female_contact_bold_large
        } else {
            R.drawable.placeholder_male_contact_bold_large
        }
        // The failure image always follows gender, whatever placeholder is chosen below.
        hierarchy.setFailureImage(placeholder)
        var cached = false
        // With both a URL and a color, the shimmer is the progress image and no placeholder is
        // set. Otherwise the gender placeholder shows only when the shape and targetShape ids
        // match, including when both are null.
        if (avatarUrl != null && avatarColor != null) {
            // Animated gradient in the avatar color, shown while the image loads
            // Clearing the top byte keeps the RGB but makes it fully transparent. For example,
            // 0xFF3366CC becomes 0x003366CC.
            val shimmer = RoundColorShimmerDrawable(
                RoundColorShimmerDrawable.Shimmer.Builder()
                    .setBaseColor(avatarColor)
                    .setHighlightColor(avatarColor and 0xffffff)
                    .build()
            )
            shimmer.startShimmer()
            view.hierarchy.setProgressBarImage(shimmer)
            view.hierarchy.setPlaceholderImage(null)
        } else {
            // setUserProfileImage passes the same shape for both arguments, so this test is always
            // true when called from there.
            if (shape?.id == targetShape?.id) {
                view.hierarchy.setPlaceholderImage(if (gender == Gender.FEMALE) {
                    R.drawable.placeholder_female_contact_bold_large
                } else {
                    R.drawable.placeholder_male_contact_bold_large
                })
            } else {
                view.hierarchy.setPlaceholderImage(null)
            }
            view.hierarchy.setProgressBarImage(null)
        }

        if (avatarUrl == null) {
            // Clears any loaded image and skips the pipeline entirely.
            view.setImageURI(null as Uri?)
            return
        }
        // Returns early when the URL equals targetAvatar and the ids match. For example,
        // targetAvatar "a", avatarUrl "a" and both ids "star" stop here. The hierarchy changes
        // made above still apply.
        if (targetAvatar == avatarUrl && targetUserId?.id == targetShape?.id) {
            return
        }
        var fallbackUrl = targetAvatar
        // Uses avatarUrlFallback when targetAvatar is null or the ids differ. With targetAvatar
        // "x", a targetUserId id of "heart" and a targetShape id of "star", the fallback becomes
        // avatarUrlFallback.
        if (targetAvatar == null || targetUserId?.id != targetShape?.id) {
            fallbackUrl = avatarUrlFallback
        }

        val imagePipeline = Fresco.getImagePipeline()
        val uri = Uri.parse(avatarUrl)
        if (uri != null) {
            // A memory-cache hit means the full image can show at once, so the low-res request
            // below is skipped.
            cached = imagePipeline.isInBitmapMemoryCache(uri)
        }
        val processor = getCachedProcessor(view.context, targetShape?.id, AvatarSize.LARGE)

        // No processor (a null or unlisted shape id) means circular rounding. With a processor,
        // rounding is turned off and the processor's output is shown unrounded.
        if (processor == null) {
            view.hierarchy.setRoundingParams(RoundingParams.asCircle())
        } else {
            view.hierarchy.setRoundingParams(null)
        }

        val normalController = Fresco.newDraweeControllerBuilder()
        normalController.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl))
            .apply { setPostprocessor(processor) }
            .build())
        // Passing the old controller lets Fresco reuse it for the new request.
        normalController.setOldController(view.controller)

        if (!cached && fallbackUrl != null) {
            // The low-res request shares the processor and also gets an AvatarLargeRequestListener
            // bound to the view; the main request has no listener.
            normalController.setLowResImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(fallbackUrl))
                .apply {
                    setPostprocessor(processor)
                    setRequestListener(AvatarLargeRequestListener(view))
                }
                .build())
        }

        view.controller = normalController.build()
    }

    @JvmStatic
    fun setUserProfileImage(view: SimpleDraweeView, user: User) {
        val shape = user.shape
        // Both shape arguments are user.shape and both target values are null, so setProfileImage
        // never returns early here and always uses the 80 URL as fallback.
        setProfileImage(view, user.avatarLargeOrMedium, user.getAvatarUrl("80"), user.avatarColor, user.gender, user.shape, shape, null, null)
    }

    @JvmStatic
    fun setMediumUserImage(view: SimpleDraweeView, user: User, gray: Boolean = false) {
        val placeholder = if (user.gender == Gender.FEMALE) R.drawable.placeholder_female_contact_bold_large else R.drawable.placeholder_male_contact_bold_large
        view.hierarchy.setPlaceholderImage(placeholder)
        // The color circle is the progress image only when there is both an avatar and a color;
        // otherwise only the placeholder shows while loading.
        if (user.avatar != null && user.avatarColor != null) {
            view.hierarchy.setProgressBarImage(CircleColorDrawable(user.avatarColor!!))
        } else {
            view.hierarchy.setProgressBarImage(null)
        }
        // gray passes a null shape, so setImageWithShape falls back to plain circular rounding.
        setImageWithShape(view, user.getAvatarUrl("304"), if (gray) null else user.shape?.id, AvatarSize.MEDIUM)
    }

    @JvmStatic
    fun setSmallUserImage(view: SimpleDraweeView, user: User, gray: Boolean = false) {
        val placeholder = if (user.gender == Gender.FEMALE) R.drawable.background_contact_female_small else R.drawable.background_contact_male_small
        view.hierarchy.setPlaceholderImage(placeholder)
        if (user.avatar != null && user.avatarColor != null) {
            view.hierarchy.setProgressBarImage(CircleColorDrawable(user.avatarColor!!))
        } else {
            view.hierarchy.setProgressBarImage(null)
        }
        // Same flow as setMediumUserImage, but with small backgrounds, the 80 URL and
        // AvatarSize.SMALL.
        setImageWithShape(view, user.getAvatarUrl("80"), if (gray) null else user.shape?.id, AvatarSize.SMALL)
    }

    @JvmStatic
    fun setBadgeImages(badgeOnLeft: SimpleDraweeView, badgeOnRight: SimpleDraweeView, user: User, initial: Boolean, nightTheme: Boolean, large: Boolean) {
        val layout = badgeOnLeft.context.resources.configuration.layoutDirection
        // Only LAYOUT_DIRECTION_RTL swaps the two views, so badgeView is the right-hand view in
        // RTL layouts and the left-hand view otherwise.
        val rightToLeft = when (layout) {
            View.LAYOUT_DIRECTION_RTL -> true
            else -> false
        }
        val badgeView = if (rightToLeft) badgeOnRight else badgeOnLeft
        val backgroundView = if (rightToLeft) badgeOnLeft else badgeOnRight

        // Null when the user has no badge, which clears whichever view receives it. For example,
        // initial true and large false request the grey variant at 60.
        val badgeUri = user.badge?.run {
            val color = if (initial) "grey" else "white"
            Uri.parse(if (large) formatUrl(color, "84") else formatUrl(color, "60"))
        }

        // Fave users get the heart-star drawable in badgeView, and the badge moves to
        // backgroundView. The drawable choice checks large before initial, so large wins when both
        // are true.
        if (!nightTheme && user.faveStatus == FaveStatus.YES) {
            val background = when {
                large -> R.drawable.profile_heart_star_active
                initial -> R.drawable.profile_heart_star_active_grey
                else -> R.drawable.profile_heart_star_active_default
            }
            badgeView.setActualImageResource(background)
            backgroundView.setImageURI(badgeUri)
        } else {
            badgeView.setImageURI(badgeUri)
            // Clearing the second view removes a heart-star or badge left by an earlier bind.
            backgroundView.setImageURI(null as Uri?)
        }
    }

    @JvmStatic
    fun setUserBadgeImages(badgeOnLeft: SimpleDraweeView, badgeOnRight: SimpleDraweeView, user: User) {
        setBadgeImages(badgeOnLeft, badgeOnRight, user, false, false, true)
    }

    @JvmStatic
    fun setClubItemImage(imageView: SimpleDraweeView, item: ClubItemExtended, previousUrl: String? = null) {
        val currentUrl = item.getAvatarUrl(80)
        // A null URL is compared as the placeholder resource id string, so passing that string as
        // previousUrl skips rebinding the placeholder.
        if (previousUrl == (currentUrl ?: R.drawable.placeholder_club.toString())) {
            return
        }

        val controllerBuilder = Fresco.newDraweeControllerBuilder()
        val imageRequestBuilder = if (item.getAvatarUrl(80) == null) {
            // The res URI, with the drawable id as its path, sends the placeholder through the
            // pipeline so that placeholderCache processes it like a remote image.
            ImageRequestBuilder.newBuilderWithSource(Uri.Builder().scheme("res").path(R.drawable.placeholder_club.toString()).build())
                .apply {
                    if (placeholderCache == null) {
                        placeholderCache = AvatarCache(imageView.context, "placeholder")
                    }
                    setPostprocessor(placeholderCache)
                }
        } else {
            ImageRequestBuilder.newBuilderWithSource(item.getAvatarUrl(80)?.let { Uri.parse(it) })
        .apply {
            // Created on first use with the first caller's context and reused for every later
            // item.
            if (avatarCache == null) {
                avatarCache = AvatarCache(imageView.context, "avatar")
            }
            setPostprocessor(avatarCache)
        }
        }

        controllerBuilder.setImageRequest(imageRequestBuilder.build())
        controllerBuilder.setOldController(imageView.controller)
        imageView.controller = controllerBuilder.build()
    }

    @JvmStatic
    fun setUrlImageOrDefault(imageView: SimpleDraweeView, currentUrl: String?, previousUrl: String? = null) {
        // A null URL clears the image, and a URL equal to previousUrl leaves the current
        // controller untouched.
        if (currentUrl == null) {
            imageView.setImageURI(null as Uri?)
            return
        }

        if (previousUrl == currentUrl) {
            return
        }

        val controllerBuilder = Fresco.newDraweeControllerBuilder()
        val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(currentUrl.let { Uri.parse(it) })
            .apply {
                if (defaultCache == null) {
                    defaultCache = AvatarCache(imageView.context)
                }
                setPostprocessor(defaultCache)
            }

        controllerBuilder.setImageRequest(imageRequestBuilder.build())
        controllerBuilder.setOldController(imageView.controller)
        imageView.controller = controllerBuilder.build()
    }

    @JvmStatic
    fun setClubItemPhoto(imageView: SimpleDraweeView, item: ClubItem) {
        setImageUrlOrPlaceholder(imageView, item.getAvatarUrl(80))
    }

    @JvmStatic
    fun setImageUrlOrPlaceholder(imageView: SimpleDraweeView, url: String?) {
        imageView.hierarchy.setPlaceholderImage(R.drawable.placeholder_club)
        imageView.setImageURI(url?.let { Uri.parse(it) })
    }

    @JvmStatic
    fun setUserImage(imageView: SimpleDraweeView, user: User) {
        // A background image takes precedence over the avatar. With none, the 80 avatar URL goes
        // through defaultCache; otherwise setThumbnailImage loads it with blur set, which selects
        // the large background URL.
        val url = user.backgroundImage
        if (url == null) {
            setUrlImageOrDefault(imageView, user.getAvatarUrl("80"), null)
        } else {
            setThumbnailImage(imageView, url, true, null)
        }
    }

    @JvmStatic
    fun setThumbnailImage(imageView: SimpleDraweeView, currentUrl: String?, blur: Boolean, previousUrl: String? = null) {
        if (currentUrl == null) {
            imageView.setImageURI(null as Uri?)
            return
        }
        if (previousUrl == currentUrl) {
            return
        }
        // Both URLs are derived from currentUrl by UserUtils; blur selects the large variant as
        // the main image and otherwise the medium one.
        val lowResUrl = UserUtils.getBackgroundSmall(currentUrl)
        val highResUrl = if (blur) UserUtils.getBackgroundLarge(currentUrl) else UserUtils.getBackgroundMedium(currentUrl)
        // When both derived URLs are equal, a low-res request would fetch the same image, so it is
        // left out.
        val sameUrls = lowResUrl == highResUrl
        val normalController = Fresco.newDraweeControllerBuilder()
        // Only the low-res request gets the defaultCache postprocessor; the main image has none.
        normalController.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(highResUrl)).build())
        normalController.setOldController(imageView.controller)
        if (!sameUrls) {
            // Check the cache for the high res image first
            val imagePipeline = Fresco.getImagePipeline()
            val highResUri = Uri.parse(highResUrl)
            val cached = if (highResUri == null) false else imagePipeline.isInBitmapMemoryCache(highResUri)
            if (!cached) {
                // High res image isn't cached, show the low res one while it loads
                normalController.setLowResImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(lowResUrl)).apply {
                    if (defaultCache == null) {
                        defaultCache = AvatarCache(imageView.context)
                    }
                    setPostprocessor(defaultCache)
                }.build())
            }
        }
        imageView.controller = normalController.build()
    }

    @JvmStatic
    fun setUserThumbnail(imageView: SimpleDraweeView, user: User, blur: Boolean, previousUrl: String? = null) {
        val url = user.backgroundImage

        if (url == null) {
            // Same choice as setUserImage, but with caller-controlled blur and a previousUrl that
            // both branches use to skip an unchanged URL.
            setUrlImageOrDefault(imageView, user.getAvatarUrl("80"), previousUrl)
        } else {
            setThumbnailImage(imageView, url, blur, previousUrl)
        }
    }

    @JvmStatic
    fun setImageWithShape(view: SimpleDraweeView, avatarUrl: String?, shape: String?, avatarSize: AvatarSize) {
        // A null or unlisted shape gives a null processor, which selects the circular branch
        // below.
        val processor = getCachedProcessor(view.context, shape, avatarSize)
        view.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)

        if (avatarUrl != null && processor != null) {
            // Rounding is switched off whenever a processor is in use, as in setProfileImage.
            view.hierarchy.setRoundingParams(null)

            val normalController = Fresco.newDraweeControllerBuilder()
            normalController.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl))
                .apply { setPostprocessor(processor) }
                .build())

            // Unlike the other loaders, this controller is built without setOldController.
            view.controller = normalController.build()
            return
        }

        view.hierarchy.setRoundingParams(RoundingParams.asCircle())
        // A null URL clears the image.
        view.setImageURI(avatarUrl?.let { Uri.parse(it) })
    }

    @JvmStatic
    fun setUserAvatarImage(view: SimpleDraweeView, user: User) {
        // Uses the 304 URL like setMediumUserImage, but with small backgrounds and no shape
        // processor; the hierarchy's rounding is left as it was.
        val avatarUrl = user.getAvatarUrl("304")
        val hierarchy = view.hierarchy
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        hierarchy.setPlaceholderImage(if (user.gender == Gender.FEMALE) {
            R.drawable.background_contact_female_small
        } else {
            R.drawable.background_contact_male_small
        })

        if (user.avatar != null && user.avatarColor != null) {
            view.hierarchy.setProgressBarImage(CircleColorDrawable(user.avatarColor!!))
        } else {
            view.hierarchy.setProgressBarImage(null)
        }

        if (avatarUrl == null) {
            view.setImageURI(null as Uri?)
            return
        }

        val normalController = Fresco.newDraweeControllerBuilder()
        normalController.setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl)).build())
        normalController.setOldController(view.controller)

        view.controller = normalController.build()
    }

}
