/*
 * Click handler for the two gender buttons of InputRequiredGenderFragment: genderIndex 0 picks
 * male and any other value picks female. A click reports the choice to the GenderPresenter if one
 * is attached and marks the chosen button activated. It then removes the listeners from both
 * buttons, so only the first click counts. Finally it plays a sequence that fades the other button
 * out over 250 ms and then slides the chosen button horizontally over 300 ms, and it stores the
 * AnimatorSet on the fragment.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.brirelor.wakiex.domain.model.users.Gender;

public final class GenderSelectListener implements View.OnClickListener {
    public final int genderIndex;
    public final InputRequiredGenderFragment host;

    public GenderSelectListener(InputRequiredGenderFragment host, int genderIndex) {
        this.genderIndex = genderIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (genderIndex) {
            default: {
                GenderFragmentCompanion companion = InputRequiredGenderFragment.Companion;

                GenderPresenter presenter = (GenderPresenter) host.getMvpDelegate().presenter;
                if (presenter != null) {
                    presenter.selectGender(Gender.FEMALE);
                }

                // Removing both listeners stops a second tap from reporting another gender or
                // starting an overlapping animation.
                host.getFemaleButton().setActivated(true);
                host.getMaleButton().setOnClickListener(null);
                host.getFemaleButton().setOnClickListener(null);

                AnimatorSet animatorSet = new AnimatorSet();

                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(host.getMaleButton(), "alpha", new float[]{0.0f});
                fadeOut.setDuration(250);
                fadeOut.setInterpolator(host.accelerateInterpolator);

                // The slide distance is half the button width plus its right margin. For example,
                // width 200 and margin 16 give 116. In LTR the female button gets a negative
                // translation, and in RTL a positive one.
                ObjectAnimator slideAway = ObjectAnimator.ofFloat(
                        host.getFemaleButton(),
                        "translationX",
                        ((Boolean) host.isRtl.getValue()).booleanValue()
                                ? (host.getFemaleButton().getWidth() / 2.0f) + ((ViewGroup.MarginLayoutParams) host.getFemaleButton().getLayoutParams()).rightMargin
                                : -(((ViewGroup.MarginLayoutParams) host.getFemaleButton().getLayoutParams()).rightMargin + (host.getFemaleButton().getWidth() / 2.0f))
                );
                slideAway.setDuration(300);
                slideAway.setInterpolator(host.decelerateInterpolator);

                // playSequentially starts the slide only after the fade ends, so the whole
                // sequence takes 550 ms.
                animatorSet.playSequentially(fadeOut, slideAway);
                animatorSet.start();
                host.animatorSet = animatorSet;
                return;
            }
            case 0: {
                GenderFragmentCompanion companion = InputRequiredGenderFragment.Companion;

                GenderPresenter presenter = (GenderPresenter) host.getMvpDelegate().presenter;
                if (presenter != null) {
                    presenter.selectGender(Gender.MALE);
                }

                host.getMaleButton().setActivated(true);
                host.getMaleButton().setOnClickListener(null);
                host.getFemaleButton().setOnClickListener(null);

                AnimatorSet animatorSet = new AnimatorSet();

                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(host.getFemaleButton(), "alpha", new float[]{0.0f});
                fadeOut.setDuration(250);
                fadeOut.setInterpolator(host.accelerateInterpolator);

                // The signs mirror the female branch: in LTR the male button gets a positive
                // translation of half its width plus its right margin, and in RTL a negative one.
                ObjectAnimator slideAway = ObjectAnimator.ofFloat(
                        host.getMaleButton(),
                        "translationX",
                        ((Boolean) host.isRtl.getValue()).booleanValue()
                                ? -(((ViewGroup.MarginLayoutParams) host.getMaleButton().getLayoutParams()).rightMargin + (host.getMaleButton().getWidth() / 2.0f))
                                : (host.getMaleButton().getWidth() / 2.0f) + ((ViewGroup.MarginLayoutParams) host.getMaleButton().getLayoutParams()).rightMargin
                );
                slideAway.setDuration(300);
                slideAway.setInterpolator(host.decelerateInterpolator);

                animatorSet.playSequentially(fadeOut, slideAway);
                animatorSet.start();
                host.animatorSet = animatorSet;
                return;
            }
        }
    }
}
