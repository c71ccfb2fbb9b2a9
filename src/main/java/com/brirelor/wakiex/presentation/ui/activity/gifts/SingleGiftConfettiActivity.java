/*
 * Shows a short full-screen celebration after a gift is sent to one user, then fades out and
 * closes. The screen has the gift, the user's avatar, a text and a confetti burst. onCreate reads
 * the gift and user from the intent, fills the views and starts one entrance AnimatorSet. When
 * that set ends, its listener plays the confetti and starts a 2100 ms timer that calls hide. hide
 * runs the exit animation and finishes the activity when it ends. onDestroy cancels the entrance
 * set and the timer.
 */
package com.brirelor.wakiex.presentation.ui.activity.gifts;

import kotterknife.KotterKnifeKt;

import androidx.fragment.app.Fragment;
import android.os.Parcelable;
import android.content.Intent;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.AvatarUtils;
import unnamed.BaseToolbarActivity;
import unnamed.GiftImageSize;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import rx.Subscription;
import kotlin.properties.ReadOnlyProperty;

public final class SingleGiftConfettiActivity extends BaseToolbarActivity {
    /**
     * The gift and user go in as separate extras and are read back under the same keys in
     * onCreate.
     */
    public static void startForResult(Fragment fragment, int requestCode, Gift gift, User user) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), SingleGiftConfettiActivity.class)
                .putExtra("ARG_GIFT", (Parcelable) gift)
                .putExtra("ARG_USER", (Parcelable) user), requestCode);
    }


    /**
     * Each view getter passes the reference at its own index to its delegate, so index 3 must stay
     * avatarView and index 4 giftImageView.
     */
    public static final KProperty[] propertyReferences = {
            new PropertyReference1Impl(SingleGiftConfettiActivity.class, "contentView",
                    "getContentView()Landroid/view/View;", 0),
            new PropertyReference1Impl(SingleGiftConfettiActivity.class, "backgroundView",
                    "getBackgroundView()Landroid/view/View;", 0),
            new PropertyReference1Impl(SingleGiftConfettiActivity.class, "confettiView",
                    "getConfettiView()Lcom/airbnb/lottie/LottieAnimationView;", 0),
            new PropertyReference1Impl(SingleGiftConfettiActivity.class, "avatarView",
                    "getAvatarView()Lcom/facebook/drawee/view/SimpleDraweeView;", 0),
            new PropertyReference1Impl(SingleGiftConfettiActivity.class, "giftImageView",
                    "getGiftImageView()Lcom/brirelor/wakiex/presentation/ui/widget/gifts/GiftImageView;", 0),
            new PropertyReference1Impl(SingleGiftConfettiActivity.class, "textView",
                    "getTextView()Landroid/widget/TextView;", 0)};
    /**
     * Set only from the entrance set's end listener; onDestroy unsubscribes it.
     */
    public Subscription confettiSubscription;
    public AnimatorSet animatorSet;
    /**
     * The exit set started by hide, kept so a repeated call cancels the earlier one first.
     */
    public AnimatorSet hideAnimator;
    public final ReadOnlyProperty contentView = KotterKnifeKt.bindView(this, R.id.content);
    public final ReadOnlyProperty backgroundView = KotterKnifeKt.bindView(this, R.id.background);
    public final ReadOnlyProperty confettiView = KotterKnifeKt.bindView(this, R.id.confetti);
    public final ReadOnlyProperty avatarView = KotterKnifeKt.bindView(this, R.id.avatar);
    public final ReadOnlyProperty giftImageView = KotterKnifeKt.bindView(this, R.id.giftImage);
    public final ReadOnlyProperty textView = KotterKnifeKt.bindView(this, R.id.text);

    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Default tension gives a smaller swing than the multi-user screen's tension of 2, used here
     * for the gift rotation.
     */
    public final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();

    public final boolean confettiEnabled = true;
    /**
     * Pixel distance below its place from which the avatar slides up; it is read once on first
     * use, on the main thread.
     */
    public final Lazy translationOffset = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> Integer.valueOf(getResources().getDimensionPixelSize(R.dimen.gift_confetti_single_avatar_transition)));

    @Override
    public final boolean isSlideInEnabled() {
        return confettiEnabled;
    }


    public final LottieAnimationView getConfettiView() {
        return (LottieAnimationView) confettiView.getValue(this, propertyReferences[2]);
    }

    public final GiftImageView getGiftImageView() {
        return (GiftImageView) giftImageView.getValue(this, propertyReferences[4]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_gift_confetti);
        hideToolbarWrapper();

        // getClass() throws at once if either extra is missing.
        Gift gift = getIntent().getParcelableExtra("ARG_GIFT");
        gift.getClass();
        User user = getIntent().getParcelableExtra("ARG_USER");
        user.getClass();
        getGiftImageView().showGift(gift, GiftImageSize.SMALL, false);

        AvatarUtils.setMediumUserImage((SimpleDraweeView) avatarView.getValue(this, propertyReferences[3]), user, false);

        // The pivot sets the point the gift rotates about during its swing.
        getGiftImageView().setPivotX(getResources().getDimensionPixelSize(R.dimen.gift_confetti_single_gift_pivot_x));
        // The gift's fade waits 350 ms in total (100 ms for the outer set plus 250 ms for its own
        // delay). Starting at alpha 0 keeps it from showing fully opaque during that wait.
        getGiftImageView().setAlpha(0.0F);

        // Stops any set still held in the field before a new one replaces it.
        Animator previousAnimator = animatorSet;
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }

        animatorSet = null;

        AnimatorSet playTogether = new AnimatorSet();

        Animator backgroundAnimator = ObjectAnimator.ofFloat((View) backgroundView.getValue(this, propertyReferences[1]), "alpha", new float[]{0.0F, 1.0F});
        backgroundAnimator.setInterpolator(decelerateInterpolator);
        backgroundAnimator.setDuration(250L);

        ObjectAnimator textAnimator = ObjectAnimator.ofFloat((TextView) textView.getValue(this, propertyReferences[5]), "alpha", new float[]{0.0F, 1.0F});
        textAnimator.setInterpolator(decelerateInterpolator);
        textAnimator.setDuration(250L);

        ObjectAnimator avatarAlphaAnimator = ObjectAnimator.ofFloat((SimpleDraweeView) avatarView.getValue(this, propertyReferences[3]), "alpha", new float[]{0.0F, 1.0F});
        avatarAlphaAnimator.setInterpolator(decelerateInterpolator);
        avatarAlphaAnimator.setDuration(350L);

        // The avatar rises from the offset into place while fading in, both over 350 ms.
        ObjectAnimator avatarTranslationAnimator = ObjectAnimator.ofFloat((SimpleDraweeView) avatarView.getValue(this, propertyReferences[3]), "translationY", new float[]{((Number) translationOffset.getValue()).intValue(), 0.0F});
        avatarTranslationAnimator.setInterpolator(decelerateInterpolator);
        avatarTranslationAnimator.setDuration(350L);

        AnimatorSet avatarSet = new AnimatorSet();
        avatarSet.playTogether(new Animator[]{avatarAlphaAnimator, avatarTranslationAnimator});

        ObjectAnimator giftAlphaAnimator = ObjectAnimator.ofFloat(getGiftImageView(), "alpha", new float[]{0.0F, 1.0F});
        giftAlphaAnimator.setInterpolator(decelerateInterpolator);
        giftAlphaAnimator.setDuration(250L);

        // The gift swings from -20 to 20 degrees, mirrored for RTL, and the overshoot carries it
        // past the end angle before it settles.
        ObjectAnimator giftRotationAnimator = ObjectAnimator.ofFloat(getGiftImageView(), "rotation", new float[]{isRtl() ? 20f : -20f, isRtl() ? -20f : 20f});
        giftRotationAnimator.setInterpolator(overshootInterpolator);
        giftRotationAnimator.setDuration(350L);

        AnimatorSet giftSet = new AnimatorSet();
        giftSet.playTogether(new Animator[]{giftAlphaAnimator, giftRotationAnimator});
        // The gift appears only after the background and text have faded in over their 250 ms.
        giftSet.setStartDelay(250L);

        playTogether.playTogether(new Animator[]{backgroundAnimator, textAnimator, avatarSet, giftSet});
        // The listener fires after the longest child ends, 600 ms after the outer delay (a 250 ms
        // delay plus a 350 ms rotation). Android also calls end listeners when a set is cancelled,
        // as onDestroy does.
        // Then the confetti plays, and once it has had its time the screen fades out and closes.
        playTogether.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The confetti starts only when the entrance has finished, not on a fixed timer.
                getConfettiView().playAnimation();
                // The single tick is moved to the main thread before hide, because hide builds
                // animators on views.
                confettiSubscription = Observable.interval(2100L, 2100L, TimeUnit.MILLISECONDS, Schedulers.computation()).take(1).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> hide());
            }
        });
        playTogether.setStartDelay(100L);
        playTogether.start();
        this.animatorSet = playTogether;
    }

    /**
     * The target-only animators start from the current values, so the exit works even if the
     * entrance was cut short.
     */
    public final void hide() {
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        hideAnimator = null;
        // With one value the animator fades from the background's current alpha down to 0.
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat((View) backgroundView.getValue(this, propertyReferences[1]), "alpha", new float[]{0.0F});
        fadeAnimator.setInterpolator(decelerateInterpolator);
        fadeAnimator.setDuration(250L);
        // The gift shrinks to nothing on both axes over the same 250 ms as the fade.
        ObjectAnimator giftScaleXAnimator = ObjectAnimator.ofFloat(getGiftImageView(), "scaleX", new float[]{0.0F});
        giftScaleXAnimator.setInterpolator(decelerateInterpolator);
        giftScaleXAnimator.setDuration(250L);
        ObjectAnimator giftScaleYAnimator = ObjectAnimator.ofFloat(getGiftImageView(), "scaleY", new float[]{0.0F});
        giftScaleYAnimator.setInterpolator(decelerateInterpolator);
        giftScaleYAnimator.setDuration(250L);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{fadeAnimator, giftScaleXAnimator, giftScaleYAnimator});
        // The activity closes only after the exit animation ends, and overridePendingTransition(0,
        // 0) skips the window animation.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        set.start();
        hideAnimator = set;
    }

    @Override
    public final void onDestroy() {
        // Cancel comes before unsubscribe for a reason. Cancelling runs the entrance end listener,
        // which plays the confetti and stores a new confettiSubscription. Unsubscribing afterwards
        // then stops that new timer too, so hide is not called on a destroyed activity.
        Animator currentAnimator = this.animatorSet;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

        this.animatorSet = null;
        if (this.confettiSubscription != null) {
            this.confettiSubscription.unsubscribe();
        }

        super.onDestroy();
    }
}
