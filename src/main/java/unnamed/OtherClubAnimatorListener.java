/*
 * Animator listener for OtherClubMessageItemView that removes the color filter from the bubble
 * background when an animation stops. The mode decides the trigger: mode 0 clears the filter in
 * onAnimationCancel, and any other mode clears it in onAnimationEnd. The start and repeat
 * callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;

import com.brirelor.wakiex.presentation.ui.widget.club.chat.OtherClubMessageItemView;

public final class OtherClubAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final OtherClubMessageItemView bubbleOwner;

    public OtherClubAnimatorListener(OtherClubMessageItemView view, int mode) {
        this.mode = mode;
        this.bubbleOwner = view;
    }

    private final void ignoreStart(Animator animation) {}

    private final void ignoreEnd(Animator animation) {}

    private final void ignoreCancel(Animator animation) {}

    private final void ignoreRepeat(Animator animation) {}

    private final void ignorePause(Animator animation) {}

    private final void ignoreResume(Animator animation) {}

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            default:
                // Standard Android animators call onAnimationEnd after onAnimationCancel, so in
                // this mode a cancelled animation also gets its filter cleared.
                bubbleOwner.getBubbleView().getBackground().clearColorFilter();
                break;
            case 0:
                break;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (mode) {
            default:
                break;
            case 0:
                // In mode 0 a normal completion keeps the filter, and only a cancel clears it.
                bubbleOwner.getBubbleView().getBackground().clearColorFilter();
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (mode) {
        }
    }
}
