package com.brirelor.wakiex.presentation;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test helper: finding what a screen shows (the job tests' views and texts) in the screen's own window. */
public final class Views {
    private Views() {}

    // the screens of the profile and settings jobs: waiting for a view or a text to show
    public static View shownView(Activity activity, int id) throws InterruptedException {
        View[] found = new View[1];
        AppRun.waitFor("view " + activity.getResources().getResourceEntryName(id) + " on " + activity.getClass().getSimpleName(), () -> {
            found[0] = find(layout(activity), v -> v.getId() == id && v.isShown());
            return found[0] != null;
        });
        return found[0];
    }

    // a view in a list's rows, the list scrolled row by row as a person scrolls to it
    public static View scrolledTo(Activity activity, int listId, int id) throws InterruptedException {
        View[] found = new View[1];
        AppRun.waitFor("view " + activity.getResources().getResourceEntryName(id) + " on " + activity.getClass().getSimpleName(), () -> {
            RecyclerView list = (RecyclerView) find(layout(activity), v -> v.getId() == listId && v.isShown() && v instanceof RecyclerView);
            int rows = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int row = 0; row < rows && found[0] == null; row++) {
                list.scrollToPosition(row);
                layout(activity);
                found[0] = find(list, v -> v.getId() == id && v.isShown());
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static void shownText(Activity activity, String text) throws InterruptedException {
        java.util.List<String> shown = new java.util.ArrayList<>();
        try {
            AppRun.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> find(layout(activity), v -> {
                if (v instanceof TextView && v.isShown()) shown.add(((TextView) v).getText().toString());
                return v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text);
            }) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + shown.subList(Math.max(0, shown.size() - 40), shown.size()));
        }
    }

    public static View layout(Activity activity) {
        // a frame passes: the window and its lists lay out their changes on the next animation frame
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return activity.getWindow().getDecorView();
    }

    public static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), test);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    // the screens of the chat jobs: a text in the window, list rows scrolled to one by one
    public static TextView textView(Activity activity, String text) {
        return find(layout(activity), text);
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof RecyclerView) { // each row, scrolled to as a person scrolls
            RecyclerView list = (RecyclerView) view;
            int rows = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int row = 0; row < rows; row++) {
                list.scrollToPosition(row);
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView found = find(list.getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view's top in its window. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The colour a theme attribute gives in this context (a colour or a colour list's default). */
    public static int themeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getColorStateList(value.resourceId).getDefaultColor() : value.data;
    }

    /** Whether a boosted ring view shows around its avatar: larger than it and centred on it. */
    public static boolean ringAround(View ring, View avatar) {
        return ring.isShown() && ring.getWidth() > avatar.getWidth() && ring.getLeft() + ring.getRight() == avatar.getLeft() + avatar.getRight()
                && ring.getTop() + ring.getBottom() == avatar.getTop() + avatar.getBottom();
    }

    public static View row(View view) {
        View row = view;
        for (ViewParent p = view.getParent(); !(p instanceof RecyclerView); p = p.getParent()) row = (View) p;
        return row;
    }

    /**
     * A row's reaction reads as one small row (its icon beside its count or avatars), not a block: the row (found
     * again at each look, as the list binds the like's updates) shows one reaction, small, its icon shown.
     */
    public static View assertSmallReaction(Activity activity, java.util.function.Supplier<View> row) throws InterruptedException {
        float dp = activity.getResources().getDisplayMetrics().density;
        View[] reaction = new View[1];
        String[] seen = {"no row"};
        try {
            AppRun.waitFor("one small reaction", () -> {
                layout(activity);
                java.util.List<View> shown = new java.util.ArrayList<>();
                find(row.get(), v -> {
                    if (v instanceof ReactionButton && v.isShown()) shown.add(v);
                    return false;
                });
                if (shown.size() != 1) return (seen[0] = shown.size() + " reactions") == null;
                View r = shown.get(0);
                ImageView icon = r.findViewById(R.id.reactionImage);
                seen[0] = r.getWidth() + "x" + r.getHeight() + " px, icon " + icon.getHeight() + " px";
                reaction[0] = r;
                return r.getHeight() > 0 && r.getHeight() <= 32 * dp && r.getWidth() <= 120 * dp && r.getWidth() > r.getHeight()
                        && icon.isShown() && icon.getDrawable() != null && icon.getHeight() <= 24 * dp;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last seen: " + seen[0]);
        }
        return reaction[0];
    }

    /** The colour of the first reaction the open reactions popup offers (its placeholder's fill). */
    public static int firstReactionOfThePopupColor() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return iconColor(((ViewGroup) popup.getContentView().findViewById(R.id.reactionWrapper)).getChildAt(0));
    }

    /** The fill of a reaction's placeholder icon (a shape). */
    public static int iconColor(View icon) {
        return ((GradientDrawable) ((ImageView) icon).getDrawable()).getColor().getDefaultColor();
    }

    /** How a reaction's shown count reads on the fill drawn behind it. */
    public static double countContrast(View reaction) {
        TextView count = reaction.findViewById(R.id.reactionText);
        assertTrue("the reaction's count shows", count.isShown());
        return ColorUtils.calculateContrast(count.getCurrentTextColor(), fillBehind(count));
    }

    /** The fill drawn behind a view: the nearest opaque background from the view up its parents, its tint where one is set. */
    public static int fillBehind(View view) {
        int fill = 0;
        for (View v = view; Color.alpha(fill) < 255 && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable back = v.getBackground();
            if (back == null) continue;
            if (v.getBackgroundTintList() != null) fill = v.getBackgroundTintList().getDefaultColor();
            else if (back instanceof ColorDrawable) fill = ((ColorDrawable) back).getColor();
            else if (back instanceof GradientDrawable && ((GradientDrawable) back).getColor() != null) fill = ((GradientDrawable) back).getColor().getDefaultColor();
        }
        return fill;
    }

    /** A list row's reaction shown as the viewer's own (chosen), or null. */
    public static View ownReaction(View row) {
        return find(row.findViewById(R.id.reactionContainer), v -> v instanceof ReactionButton && v.isShown() && v.isActivated());
    }

    /** The reactions popup a like control or a message's long press opened (the tutor at the first like): its first reaction picked. */
    public static void firstReactionOfThePopup() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        ((ViewGroup) popup.getContentView().findViewById(R.id.reactionWrapper)).getChildAt(0).performClick();
    }
}
