/*
 * Shows a gift-request bottom sheet whose state and actions come from a GiftLimitPresenter built
 * from the ARG_USER and ARG_AUTOGIFT arguments. The fragment acts as its own view. Views are bound
 * by id through delegates, the layout is inflated under a dark translucent theme, and the three
 * buttons forward clicks through DialogClickListener. The presenter can start a one-shot
 * auto-close countdown and an alpha cross-fade between two gift images, and onDestroyView cancels
 * both. Window insets become bottom padding on the root container.
 */
package unnamed

import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import androidx.core.view.WindowInsetsCompat
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import rx.Observable
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import rx.Subscription as SubscriptionHandle

class RequestGiftDialog : InsetsAwareMvpFragment<RequestGiftDialog, GiftLimitPresenter>() {

    private val rootContainer: View by MediaEventUtils.recyclerFactory(this, R.id.root)
    val closeButton: View by MediaEventUtils.recyclerFactory(this, R.id.closeButton)
    val titleView: TextView by MediaEventUtils.recyclerFactory(this, R.id.title)
    val orView: View by MediaEventUtils.recyclerFactory(this, R.id.or)
    private val giftContainer: View by MediaEventUtils.recyclerFactory(this, R.id.giftContainer)
    val giftImageView: GiftImageView by MediaEventUtils.recyclerFactory(this, R.id.giftImage)
    val giftSlideshowImageView: SimpleDraweeView by MediaEventUtils.recyclerFactory(this, R.id.giftSlideshowImage)
    val userAvatar: SimpleDraweeView by MediaEventUtils.recyclerFactory(this, R.id.userAvatar)
    private val hintView: View by MediaEventUtils.recyclerFactory(this, R.id.hint)
    val positiveButton: MaterialButton by MediaEventUtils.recyclerFactory(this, R.id.positiveButton)
    val negativeButton: View by MediaEventUtils.recyclerFactory(this, R.id.negativeButton)

    private val lazyFirstButton: LazyValue<View?> = LazyFactory2.create(
        LazyMode.NONE,
        LazyInit(this, 0),
    )
    private val lazySecondButton: LazyValue<View?> = LazyFactory2.create(
        LazyMode.NONE,
        LazyInit(this, 1),
    )

    init {
        LazyFactory2.create(
            LazyMode.NONE,
            LazyInit(this, 2),
        )
    }

    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Only the most recent set started by animateAlpha is kept here, and that is the one
     * onDestroyView cancels.
     */
    internal var alphaAnimator: AnimatorSet? = null
    /**
     * At most one countdown is tracked: startCountdown unsubscribes the previous one before
     * replacing it, and onDestroyView unsubscribes the current one.
     */
    private var autoCloseTimer: SubscriptionHandle? = null
    var pendingAnimators: ArrayList<Animator?>? = null

    override fun createDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        // Inside apply, this is the new dialog, so the show listener receives both the dialog and
        // this fragment, tagged 2.
        return GiftBottomSheetDialog(
            R.style.BottomSheetDialog_RequestForGift,
            context,
            1,
        ).apply {
            setOnShowListener(ShowListener(this, this@RequestGiftDialog, 2))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cloned inflater carries the dark translucent theme, so the inflated views resolve
        // their attributes from that theme and not from the activity's.
        val darkContext = ThemedContext(activity, R.style.Theme_BrirelorX_Dark_Translucent)
        val inflaterWithTheme = inflater.cloneInContext(darkContext)
        return inflaterWithTheme.inflate(R.layout.fragment_request_limit, container, false)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // All three buttons share DialogClickListener and are told apart only by the integer
        // passed with each.
        closeButton.setOnClickListener(DialogClickListener(this, 0))
        positiveButton.setOnClickListener(DialogClickListener(this, 1))
        negativeButton.setOnClickListener(DialogClickListener(this, 2))
        // A negative rotation tilts the gift container nine degrees counter-clockwise.
        giftContainer.rotation = -9.0f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the animator and the timer here stops them from acting on this fragment after
        // its views are gone.
        alphaAnimator?.cancel()
        autoCloseTimer?.unsubscribe()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onApplyInsets(
        event: WindowInsetsCompat,
        fraction: Float?
    ) {
        val impl = event
        val typeInsets = impl.getInsets(519)
        val otherInsets = HashCombiner.insetsWith(typeInsets, impl, 8)
        // The larger bottom of the two inset sets wins; with 48 px from one and 300 px from the
        // other, the padding becomes 300 px.
        val bottomInset = Math.max(typeInsets.bottom, otherInsets.bottom)
        // Only from API 35 the root container has to pad itself above the bottom insets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Left, top and right padding are kept and only the bottom is replaced, so the padding
            // does not grow on repeated calls.
            rootContainer.setPadding(
                rootContainer.getPaddingLeft(),
                rootContainer.getPaddingTop(),
                rootContainer.getPaddingRight(),
                bottomInset
            )
        }
    }

    companion object {
        @JvmField
        val FACTORY: ItemCache = ItemCache(13)
    }

    override fun createPresenter(): MvpPresenter<*> {
        // requireArguments throws when the fragment has no arguments; each missing key leaves the
        // user or autogift null.
        val args = requireArguments()
        val user: User? = args.getParcelable("ARG_USER")
        val autoGiftFromArgs: Gift? = args.getParcelable("ARG_AUTOGIFT")

        val analyticsSender: AnalyticsComponent = getAnalytics()
        // The arguments and the analytics component feed a provider chain, and the single get()
        // call on it yields the presenter.
        return (ScopedProvider.lazy(
            SwitchingProvider(
                FlowHolder(
                    user,
                    14,
                    autoGiftFromArgs
                ),
                ProviderWithContext(analyticsSender, 22),
                ProviderWithContext(analyticsSender, 21),
                ProviderWithContext(analyticsSender, 20),
                ProviderWithContext(analyticsSender, 18),
                ProviderWithContext(analyticsSender, 19),
                11
            )
        ) as ScopedProvider).get() as GiftLimitPresenter
    }

    override fun createView(): Any {
        // The fragment itself is handed to the presenter as its view.
        return this
    }

    fun startCountdown(
        withoutGift: Boolean
    ) {
        // Calling again restarts the wait: a call at 0 s and another at 3 s give one tick at 7 s.
        autoCloseTimer?.unsubscribe()
        // The interval's first tick comes after 4000 ms and take(1) ends the stream there, so the
        // callback, which receives withoutGift, runs once on the main thread.
        autoCloseTimer = Observable.interval(
            4000L, 4000L,
            TimeUnit.MILLISECONDS,
            Schedulers.computation()
        ).take(1)
            .compose(
                EmojiUtils.OPERATOR
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                DispatchCallback(
                    16,
                    ResultCallback9(this, withoutGift, 21)
                )
            )
    }

    /**
     * Runs a 500 ms decelerating alpha cross-fade between the gift image and the slideshow image. The listener receives
     * fadeIn. The set is stored so that onDestroyView can cancel it.
     */
    fun animateAlpha(
        fadeIn: Boolean
    ) {
        alphaAnimator = AnimatorSet().apply {
            // With one value, each ObjectAnimator starts from the view's current alpha.
            // fadeIn=true takes the gift image to 0 and the slideshow to 1, and false does the
            // reverse, so a call made mid-fade continues from where the images are.
            playTogether(
                ObjectAnimator.ofFloat(giftImageView, "alpha", *floatArrayOf(if (fadeIn) 0.0f else 1.0f)),
                ObjectAnimator.ofFloat(giftSlideshowImageView, "alpha", *floatArrayOf(if (!fadeIn) 0.0f else 1.0f))
            )
            // The decelerate curve changes alpha fast at first and slows toward the end value.
            interpolator = decelerateInterpolator
            duration = 500L
            addListener(ViewAnimatorListener(this@RequestGiftDialog, fadeIn, 3))
            start()
        }
    }

}
