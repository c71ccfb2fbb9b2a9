/*
 * Sets up a splash screen whose mill image plays an animated drawable and counts finger releases
 * on it; the fifth release starts a walk animation over two other views. Subclasses supply the
 * layout, which must contain all three bound views. The release counter is shared between the
 * touch listener and the animation's finish callback, which resets it to zero. The running
 * animator is kept so onDestroy can cancel it.
 */
package com.brirelor.wakiex.presentation.activity.base;

import android.animation.Animator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.animator.GodzillaWalkAnimator;
import com.brirelor.wakiex.presentation.ui.drawable.MillDrawable;

import kotlin.Unit;

public abstract class BaseSplashActivity<PRESENTER> extends BasePresentedActivity<PRESENTER> {

    @BindView(R.id.mill_image) View mill;
    @BindView(R.id.godzilla) View godzilla;
    @BindView(R.id.godzilla_breath) View godzillaBreath;

    private int clicksCount;

    private Animator godzillaAnimator;

    @Override
    protected boolean isScreenAuthenticated() {
        return false;
    }

    @Override
    protected boolean isOverlayActionBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());
        getSupportActionBar().hide();
        showToolbarShadow(false);

        MillDrawable drawable = new MillDrawable(this);
        mill.setBackground(drawable);
        drawable.start();
        // Returning true for every event, ACTION_DOWN included, is what keeps the later ACTION_UP
        // events coming to this listener.
        mill.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clicksCount++;
                // Exact equality means releases past five during a walk start no second one;
                // counting only re-arms when the callback sets it back to zero.
                if (clicksCount == 5) {
                    releaseTheGodzilla();
                }
            }

            return true;
        });
    }

    private void releaseTheGodzilla() {
        godzillaAnimator = new GodzillaWalkAnimator(godzilla, godzillaBreath, () -> {
            clicksCount = 0;
            return Unit.INSTANCE;
        }).releaseTheGodzilla();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (godzillaAnimator != null) godzillaAnimator.cancel();
    }

    protected abstract int getLayoutResId();
}
