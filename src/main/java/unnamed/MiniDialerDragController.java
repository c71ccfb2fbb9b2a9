/*
 * Positions a floating view inside its parent. The view is kept at the left or right edge within
 * the system insets and moved there with one spring per axis. Its position is persisted in the
 * "mini_dialer" preferences. Saved coordinates are relative to the left and top insets, so
 * loadPosition adds back what savePosition subtracts. restorePosition ties these together by
 * loading when no position is known, clamping, then springing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.util.ArrayList;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

public final class MiniDialerDragController {
    public Dispatcher2 positionListener;
    public final View view;

    public VelocityTracker velocityTracker;
    public PointF downPosition;
    public PointF position;
    public PointF offsetPosition;

    public r16 xSpring;
    public r16 ySpring;
    public TimerCallback timerCallback;

    public boolean dragging;

    public final int touchSlop;
    public final int maxFlingVelocity;
    public final p93 positionLazy;

    public static final int tapTimeout = ViewConfiguration.getTapTimeout();

    /**
     * Shared by every instance and opened lazily on the first load or save.
     */
    public static SharedPreferences prefs;

    public MiniDialerDragController(View view) {
        this.view = view;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.maxFlingVelocity = ViewConfiguration.get(view.getContext()).getScaledMaximumFlingVelocity();

        this.downPosition = new PointF();
        // (-1, -1) marks that no position is known yet, so the first restorePosition loads one.
        this.position = new PointF(-1.0F, -1.0F);
        this.offsetPosition = new PointF();

        this.positionLazy = s93.a(y93.NONE, new LuhnDispatcher(5, this));
    }

    /**
     * The first call for each axis creates and starts the animation object, configured with 0.5
     * and 50, with an AxisSpringListener added once. Later calls only pass the new target to a().
     */
    public final void springTo(PointF pos) {
        s16 spring;

        r16 xSpring = this.xSpring;
        if (xSpring == null) {
            xSpring = new r16(this.view, r16.p, pos.x);
            spring = xSpring.m;
            spring.a(0.5f);
            spring.b(50.0f);
            AxisSpringListener xListener = new AxisSpringListener(0, this);
            ArrayList xEndListeners = xSpring.k;
            if (!xEndListeners.contains(xListener)) {
                xEndListeners.add(xListener);
            }
            xSpring.g();
            this.xSpring = xSpring;
        } else {
            xSpring.a(pos.x);
        }

        r16 ySpring = this.ySpring;
        if (ySpring == null) {
            ySpring = new r16(this.view, r16.q, pos.y);
            spring = ySpring.m;
            spring.a(0.5f);
            spring.b(50.0f);
            AxisSpringListener yListener = new AxisSpringListener(1, this);
            ArrayList yEndListeners = ySpring.k;
            if (!yEndListeners.contains(yListener)) {
                yEndListeners.add(yListener);
            }
            ySpring.g();
            this.ySpring = ySpring;
        } else {
            ySpring.a(pos.y);
        }
    }

    public final PointF clampToParent(PointF p) {
        View view = this.view;
        ViewParent parent = view.getParent();
        View parentView = (View) parent;
        Insets bars = WindowInsetsCompat.toWindowInsetsCompat(parentView.getRootWindowInsets(), null).getInsets(527);
        int rightLimit = parentView.getWidth() - view.getWidth() - bars.right;
        int leftLimit = bars.left;
        int bottomLimit = parentView.getHeight() - view.getHeight() - bars.bottom;
        // x snaps to whichever edge is nearer. With a 1080 px parent, a 200 px view and no side
        // insets, the limits are 0 and 880 and the midpoint is 440, so x 500 goes to 880 and x 300
        // to 0. The midpoint uses integer division before the float cast.
        float newX = p.x > ((float) ((rightLimit + leftLimit) / 2)) ? (float) rightLimit : (float) leftLimit;
        float newY = Math.min(bottomLimit, p.y);
        // y is held between the top inset and bottomLimit; if bottomLimit is below the top inset,
        // the top inset wins.
        float newY2 = Math.max(newY, bars.top);
        return new PointF(newX, newY2);
    }

    public final PointF loadPosition() {
        float defaultX;
        float defaultY;

        View view = this.view;
        Context context = view.getContext();
        if (prefs == null) {
            prefs = context.getSharedPreferences("mini_dialer", Context.MODE_PRIVATE);
        }
        SharedPreferences prefs = MiniDialerDragController.prefs;

        defaultX = prefs.getFloat("position_x_1", -1.0f);
        defaultY = prefs.getFloat("position_y_1", -1.0f);

        PointF pointF;
        // A negative coordinate, including the -1 default when nothing was saved, means no stored
        // position. The default is the right edge at mid-height, and it is saved at once.
        if ((defaultX < 0.0f) || (defaultY < 0.0f)) {
            ViewParent parent = view.getParent();
            View parentView = (View) parent;
            float defaultX2 = parentView.getWidth() - view.getWidth();
            int middleY = (parentView.getHeight() - view.getHeight()) / 2;
            pointF = new PointF(defaultX2, (float) middleY);
            savePosition(pointF);
        } else {
            pointF = new PointF(defaultX, defaultY);
        }

        ViewParent parent2 = view.getParent();
        Insets systemInsets = WindowInsetsCompat.toWindowInsetsCompat(((View) parent2).getRootWindowInsets(), null).getInsets(527);
        // Stored values are inset-relative, so the current left and top insets are added back
        // before clamping.
        float newX = pointF.x + systemInsets.left;
        float newY = pointF.y + systemInsets.top;
        return clampToParent(new PointF(newX, newY));
    }

    public final void applyTranslation(PointF offset) {
        this.view.setTranslationX(offset.x);
        this.view.setTranslationY(offset.y);
    }

    public final void restorePosition() {
        if ((this.position.x < 0.0f) || (this.position.y < 0.0f)) {
            PointF loaded = loadPosition();
            this.position = loaded;
        }
        // Clamping again snaps a remembered position onto the current edges if the parent or
        // insets changed.
        PointF clamped = clampToParent(this.position);
        springTo(clamped);
    }

    public final void savePosition(PointF position) {
        SharedPreferences.Editor edit;
        View view = this.view;
        ViewParent parent = view.getParent();
        Insets systemInsets = WindowInsetsCompat.toWindowInsetsCompat(((View) parent).getRootWindowInsets(), null).getInsets(527);
        Context context = view.getContext();
        if (prefs == null) {
            prefs = context.getSharedPreferences("mini_dialer", Context.MODE_PRIVATE);
        }
        SharedPreferences prefs = MiniDialerDragController.prefs;
        edit = prefs.edit();
        edit.putFloat("position_x_1", position.x - systemInsets.left);
        edit.putFloat("position_y_1", position.y - systemInsets.top);
        // apply() writes in the background without blocking the caller.
        edit.apply();
        // The listener runs after every save, including the default saved inside loadPosition.
        Dispatcher2 dispatcher = this.positionListener;
        if (dispatcher != null) {
            dispatcher.invoke();
        }
    }
}
