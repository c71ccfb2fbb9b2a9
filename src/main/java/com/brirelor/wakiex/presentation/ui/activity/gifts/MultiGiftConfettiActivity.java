/*
 * Shows a short full-screen celebration after one gift is sent to several users, then closes
 * itself. The screen has the gift image, up to five avatar slots fanned over a half circle around
 * it, a count text and a confetti burst. startForResult packs the gift and user list into the
 * intent; onCreate reads them back, fills the slots and builds one AnimatorSet of fades, scale-ins
 * and translations. onCreate also schedules two one-shot timers: one starts the confetti at 200
 * ms, the other finishes the activity at 2300 ms with no transition. The running set and both
 * subscriptions are kept in fields so onDestroy can stop them.
 */
package com.brirelor.wakiex.presentation.ui.activity.gifts;

import kotterknife.KotterKnifeKt;

import androidx.fragment.app.Fragment;
import android.os.Parcelable;
import android.content.Intent;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.AvatarUtils;
import unnamed.BaseToolbarActivity;
import unnamed.GiftImageSize;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import rx.Observable;
import kotlin.jvm.internal.PropertyReference1Impl;
import rx.Scheduler;
import unnamed.StringUtils;
import rx.Subscription;
import kotlin.properties.ReadOnlyProperty;

public final class MultiGiftConfettiActivity extends BaseToolbarActivity {
    /**
     * The users are copied into a new ArrayList because putParcelableArrayListExtra takes an
     * ArrayList, so any List implementation can be passed in.
     */
    public static void startForResult(Fragment fragment, int requestCode, Gift gift, List<User> users) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), MultiGiftConfettiActivity.class)
                .putExtra("ARG_GIFT", (Parcelable) gift)
                .putParcelableArrayListExtra("ARG_USERS", new ArrayList<>(users)), requestCode);
    }


    /**
     * Each getter passes one of these references to its delegate, so an index must stay matched to
     * the property named at that position. For example, index 4 is othersTextView and index 6 is
     * textView.
     */
    public static final KProperty[] propertyReferences = {
            new PropertyReference1Impl(MultiGiftConfettiActivity.class, "backgroundView",
                    "getBackgroundView()Landroid/view/View;", 0),
            new PropertyReference1Impl(MultiGiftConfettiActivity.class, "avatarsContainerView",
                    "getAvatarsContainerView()Landroid/view/View;", 0),
            new PropertyReference1Impl(MultiGiftConfettiActivity.class, "confettiView",
                    "getConfettiView()Lcom/airbnb/lottie/LottieAnimationView;", 0),
            new PropertyReference1Impl(MultiGiftConfettiActivity.class, "avatarViewList",
                    "getAvatarViewList()Ljava/util/List;", 0),
            new PropertyReference1Impl(MultiGiftConfettiActivity.class, "othersTextView",
                    "getOthersTextView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(MultiGiftConfettiActivity.class, "giftImageView",
                    "getGiftImageView()Lcom/brirelor/wakiex/presentation/ui/widget/gifts/GiftImageView;", 0),
            new PropertyReference1Impl(MultiGiftConfettiActivity.class, "textView",
                    "getTextView()Landroid/widget/TextView;", 0)};
    /**
     * One-shot timer that finishes the activity; it is kept so onDestroy can unsubscribe before it
     * fires.
     */
    public Subscription confettiSubscription;
    /**
     * One-shot timer that starts the confetti; it is also unsubscribed in onDestroy.
     */
    public Subscription avatarSubscription;
    /**
     * The entrance set that is currently running, or null; onDestroy cancels it.
     */
    public AnimatorSet animatorSet;
    public final ReadOnlyProperty backgroundView = KotterKnifeKt.bindView(this, R.id.background);
    public final ReadOnlyProperty avatarsContainerView = KotterKnifeKt.bindView(this, R.id.avatars_container);
    public final ReadOnlyProperty confettiView = KotterKnifeKt.bindView(this, R.id.confetti);
    /**
     * Exactly five slots, so at most five avatars show; the fifth may be swapped for the "+N"
     * text.
     */
    public final ReadOnlyProperty avatarViewList = KotterKnifeKt.bindViews(this, new int[]{R.id.avatar1, R.id.avatar2, R.id.avatar3, R.id.avatar4, R.id.avatar5});
    public final ReadOnlyProperty othersTextView = KotterKnifeKt.bindView(this, R.id.others);
    public final ReadOnlyProperty giftImageView = KotterKnifeKt.bindView(this, R.id.giftImage);
    public final ReadOnlyProperty textView = KotterKnifeKt.bindView(this, R.id.text);
    /**
     * The views that actually get animated, in slot order: shown avatars, plus the others text
     * when it replaces the fifth avatar. Hidden slots are left out, so the fan is sized by this
     * list.
     */
    public final ArrayList<View> avatarViews = new ArrayList<>();

    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Tension 2 gives the avatars a visible bounce past their final position before they settle.
     */
    public final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(2f);

    public final boolean confettiEnabled = true;
    /**
     * Fan radius in pixels, read from resources once on first use. NONE skips locking, which fits
     * because it is only read on the main thread.
     */
    public final Lazy radius = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> Integer.valueOf(getResources().getDimensionPixelSize(R.dimen.gift_confetti_multi_radius)));
    public final Lazy translationOffset = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> Integer.valueOf(getResources().getDimensionPixelSize(R.dimen.gift_confetti_multi_gift_transition)));

    @Override
    public final boolean isSlideInEnabled() {
        return confettiEnabled;
    }

    public final LottieAnimationView getConfettiView() {
        return (LottieAnimationView) confettiView.getValue(this, propertyReferences[2]);
    }

    public final List getAvatarViewList() {
        return (List) avatarViewList.getValue(this, propertyReferences[3]);
    }

    public final GiftImageView getGiftImageView() {
        return (GiftImageView) giftImageView.getValue(this, propertyReferences[5]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multi_gift_confetti);
        hideToolbarWrapper();

        // getClass() on the extra throws at once if it is missing, instead of failing later inside
        // the views.
        Gift gift = getIntent().getParcelableExtra("ARG_GIFT");
        gift.getClass();
        ArrayList userList = getIntent().getParcelableArrayListExtra("ARG_USERS");
        userList.getClass();
        getGiftImageView().showGift(gift, GiftImageSize.SMALL, false);

        // Walks the five slots. Each slot either shows a user, shows the "+N" text in place of the
        // last avatar, or is hidden.
        final int size = getAvatarViewList().size();
        for (int i = 0; i < size; i++) {
            SimpleDraweeView avatar = (SimpleDraweeView) getAvatarViewList().get(i);

            int offset = getAvatarViewList().size() - 1;
            // True only in the fifth slot when there are more users than slots. With five users it
            // is false, so the fifth user's avatar shows.
            boolean showOthersCount = i == offset && userList.size() > getAvatarViewList().size();
            if (showOthersCount) {
                TextView othersView = (TextView) othersTextView.getValue(this, propertyReferences[4]);
                Locale locale = Locale.getDefault();
                // The count includes the user the fifth slot would have shown. For example, 8
                // users gives 8 - 5 + 1 = "+4": four avatars plus four more.
                StringUtils.setFormattedText(new Object[]{userList.size() - getAvatarViewList().size() + 1}, 1, locale, "+%d", othersView);

                // The others text joins the animated views in place of the fifth avatar, so it
                // flies out to the last fan position.
                avatarViews.add((TextView) othersTextView.getValue(this, propertyReferences[4]));
                avatar.setVisibility(View.GONE);
            } else if (i < userList.size()) {
                AvatarUtils.setMediumUserImage(avatar, (User) userList.get(i), true);
                avatarViews.add(avatar);

                // When the last user fits in a slot, no "+N" is needed, so the others text is
                // hidden.
                if (i == userList.size() - 1) {
                    ((TextView) othersTextView.getValue(this, propertyReferences[4])).setVisibility(View.GONE);
                }
            } else {
                // Slots past the user count are hidden and stay out of avatarViews, so they are
                // not animated.
                avatar.setVisibility(View.GONE);
            }
        }

        ((TextView) textView.getValue(this, propertyReferences[6])).setText(getResources().getQuantityString(R.plurals.multisend_gift_succsess_many, userList.size(), userList.size()));

        // Stops any set still held in the field before a new one replaces it.
        Animator previousAnimator = animatorSet;
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }

        animatorSet = null;

        AnimatorSet playTogether = new AnimatorSet();

        Animator backgroundAnimator = ObjectAnimator.ofFloat((View) backgroundView.getValue(this, propertyReferences[0]), "alpha", new float[]{0.0F, 1.0F});
        backgroundAnimator.setInterpolator(decelerateInterpolator);
        backgroundAnimator.setDuration(250L);
        Animator textAnimator = ObjectAnimator.ofFloat((TextView) textView.getValue(this, propertyReferences[6]), "alpha", new float[]{0.0F, 1.0F});
        textAnimator.setInterpolator(decelerateInterpolator);
        textAnimator.setDuration(250L);

        // Avatars are spread evenly over a half circle around the gift
        ArrayList<Animator> avatarAnimators = new ArrayList<>();
        // Spacing comes from the five slots, not the shown count, so neighbours are always 45
        // degrees apart. Fewer avatars form a narrower arc instead of spreading out.
        double angle = 3.141592653589793 / (double) (getAvatarViewList().size() - 1);
        double start;
        if (isRtl()) {
            // For RTL the arc starts on the right and steps backwards. For example, with 3 views
            // the start is -pi/4, giving -pi/4, -pi/2 and -3pi/4, so the first avatar sits on the
            // right.
            start = -(3.141592653589793 - (double) (this.avatarViews.size() - 1) * angle) / 2;
        } else {
            // This start centres the arc on 3pi/2, straight up on screen because y grows downward.
            // For example, 3 views start at 5pi/4 and step to 3pi/2 and 7pi/4; 5 views cover the
            // full upper half from pi to 2pi.
            start = (3.141592653589793 - (double) (this.avatarViews.size() - 1) * angle) / 2 + 3.141592653589793;
        }

        int index = 0;
        Iterator<View> iterator = this.avatarViews.iterator();

        while (iterator.hasNext()) {
            Object it = iterator.next();
            int avatarViewIndex = index++;

            // The running index turns negative only if the int overflows, which this guard
            // reports.
            if (avatarViewIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            View view = (View) it;

            double posAngle;
            if (isRtl()) {
                posAngle = start - (double) avatarViewIndex * angle;
            } else {
                posAngle = start + (double) avatarViewIndex * angle;
            }

            // Polar to screen offsets from the gift's centre. For example, at 3pi/2 x is 0 and y
            // is -radius, so the avatar moves straight up.
            double xpos = ((Number) radius.getValue()).intValue() * Math.cos(posAngle);
            double ypos = ((Number) radius.getValue()).intValue() * Math.sin(posAngle);

            // Each avatar grows from nothing while it slides from the centre to its fan point, all
            // with the overshoot bounce over 400 ms.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.0F, 1.0F});
            scaleXAnimator.setInterpolator(overshootInterpolator);
            scaleXAnimator.setDuration(400L);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.0F, 1.0F});
            scaleYAnimator.setInterpolator(overshootInterpolator);
            scaleYAnimator.setDuration(400L);

            ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, (float) xpos});
            translationXAnimator.setInterpolator(overshootInterpolator);
            translationXAnimator.setDuration(400L);

            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, (float) ypos});
            translationYAnimator.setInterpolator(overshootInterpolator);
            translationYAnimator.setDuration(400L);

            AnimatorSet avatarSet = new AnimatorSet();
            avatarSet.playTogether(new Animator[]{scaleXAnimator, scaleYAnimator, translationXAnimator, translationYAnimator});
            avatarAnimators.add(avatarSet);
        }

        AnimatorSet avatarsSet = new AnimatorSet();
        avatarsSet.playTogether(avatarAnimators);
        // Avatars start 150 ms into the outer set, after the background has begun to fade in.
        avatarsSet.setStartDelay(150L);

        Animator giftAlphaAnimator = ObjectAnimator.ofFloat(getGiftImageView(), "alpha", new float[]{0.0F, 1.0F});
        giftAlphaAnimator.setInterpolator(decelerateInterpolator);
        giftAlphaAnimator.setDuration(200L);
        // The gift rises from the offset below into its place while it fades in.
        ObjectAnimator giftTranslationAnimator = ObjectAnimator.ofFloat(getGiftImageView(), "translationY", new float[]{((Number) translationOffset.getValue()).intValue(), 0.0F});
        giftTranslationAnimator.setInterpolator(decelerateInterpolator);
        giftTranslationAnimator.setDuration(350L);

        AnimatorSet giftSet = new AnimatorSet();
        giftSet.playTogether(new Animator[]{giftAlphaAnimator, giftTranslationAnimator});

        playTogether.playTogether(new Animator[]{backgroundAnimator, textAnimator, avatarsSet, giftSet});
        // Every child waits 100 ms, so in total the avatars start at 250 ms and end at 650 ms.
        playTogether.setStartDelay(100L);
        playTogether.start();
        animatorSet = playTogether;

        Scheduler scheduler = Schedulers.computation();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The timer ticks on a computation thread. observeOn moves the single tick to the main
        // thread, because the confetti view must be touched there.
        Observable avatarObservable = Observable.interval(200L, 200L, unit, scheduler).take(1).observeOn(AndroidSchedulers.mainThread());
        // The confetti bursts as the avatars start to spread.
        avatarSubscription = avatarObservable.subscribe(tick -> getConfettiView().playAnimation());

        // After 2300 ms the screen closes. overridePendingTransition(0, 0) removes the exit
        // animation, so the last frame just disappears.
        Observable confettiObservable = Observable.interval(2300L, 2300L, unit, Schedulers.computation()).take(1).observeOn(AndroidSchedulers.mainThread());
        confettiSubscription = confettiObservable.subscribe(tick -> {
            finish();
            overridePendingTransition(0, 0);
        });
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops animators that would otherwise keep updating views after destruction.
        // Unsubscribing stops the timers from firing playAnimation or finish on a destroyed
        // activity.
        Animator currentAnimator = this.animatorSet;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        this.animatorSet = null;
        if (this.confettiSubscription != null) {
            this.confettiSubscription.unsubscribe();
        }

        if (this.avatarSubscription != null) {
            this.avatarSubscription.unsubscribe();
        }

        super.onDestroy();
    }
}
