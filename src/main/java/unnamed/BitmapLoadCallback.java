/*
 * Turns a loaded bitmap into a small drawable combined with a text through
 * SpanUtils.prependDrawable, for one of three targets chosen by kind. Kind 0 stores the result on
 * a BaseProfileFragment, kind 1 sets it on a ProfileBaseInfoView's badge TextView, and any other
 * kind stores it on a UserProfileFragment. In every branch the bitmap is copied immutably and
 * sized to a square of the spacing_large dimension. Load start and the private before-load, failed
 * and placeholder hooks do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.ProfileBadge;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBaseInfoView;

public final class BitmapLoadCallback extends ImageLoadTarget {
    /**
     * target and text must match kind. Kind 0 needs a BaseProfileFragment and a String, kind 1 a
     * ProfileBaseInfoView and a ProfileBadge, and others a UserProfileFragment and a String. A
     * mismatch raises ClassCastException when the bitmap arrives.
     */
    public BitmapLoadCallback(Object target, int kind, Object text) {
        super();
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    private final void onBeforeLoad(LoadRequest request) {
    }

    private final void onLoadFailed(LoadRequest request) {
    }

    private final void onPlaceholder(LoadRequest request) {
    }

    @Override
    public final void onLoadStarted(LoadRequest placeholder) {
        final int i = this.kind;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        final int i = this.kind;
        Object text = this.text;
        Object target = this.target;
        switch (i) {
            case 0: {
                BaseProfileFragment fragment = (BaseProfileFragment) target;
                Context context = fragment.getActivity();
                // If the fragment has no activity, getActivity returns null and nothing is
                // changed, so a load finishing after detach is dropped.
                if (context != null) {
                    Resources activityResources = context.getResources();
                    if (activityResources != null) {
                        int spacing = activityResources.getDimensionPixelSize(R.dimen.spacing_large);
                        // A null bitmap leaves the current label untouched.
                        if (bitmap != null) {
                            String text2 = (String) text;
                            // These getClass() calls act as null checks: a null text or a null
                            // bitmap config throws NullPointerException here.
                            text2.getClass();
                            Resources resources = fragment.getContext().getResources();
                            Bitmap.Config config = bitmap.getConfig();
                            config.getClass();
                            // copy(config, false) makes a new immutable bitmap, so the drawable
                            // does not hold the loader's instance.
                            Drawable drawable = new BitmapDrawable(resources, bitmap.copy(config, false));
                            // Bounds fix the drawn size to a square spacing_large pixels wide, so
                            // a 24 px dimension gives a 24x24 icon whatever the bitmap's own size.
                            drawable.setBounds(0, 0, spacing, spacing);
                            // This branch and the default one differ only in the fragment type and
                            // in the final call, updateTexts here and updateTitles there.
                            fragment.badgeLabel = SpanUtils.prependDrawable(text2, drawable);
                            fragment.updateTexts();
                        }
                    }
                }
                break;
            }
            case 1: {
                ProfileBaseInfoView view = (ProfileBaseInfoView) target;
                // Unlike the fragment branches, this branch reads the dimension straight from the
                // view, with no null checks on context or resources.
                int spacing = view.getResources().getDimensionPixelSize(R.dimen.spacing_large);
                if (bitmap != null) {
                    TextView textView = ProfileBaseInfoView.getBadgeTextView(view);
                    // Here the text object is a ProfileBadge, and its title is used.
                    String title = ((ProfileBadge) text).getTitle();
                    Resources resources = view.getContext().getResources();
                    Bitmap.Config config = bitmap.getConfig();
                    config.getClass();
                    Drawable drawable = new BitmapDrawable(resources, bitmap.copy(config, false));
                    drawable.setBounds(0, 0, spacing, spacing);
                    textView.setText(SpanUtils.prependDrawable(title, drawable));
                }
                break;
            }
            default: {
                UserProfileFragment fragment = (UserProfileFragment) target;
                Context context = fragment.getActivity();
                if (context != null) {
                    Resources activityResources = context.getResources();
                    if (activityResources != null) {
                        int spacing = activityResources.getDimensionPixelSize(R.dimen.spacing_large);
                        if (bitmap != null) {
                            String text2 = (String) text;
                            text2.getClass();
                            Resources resources = fragment.getContext().getResources();
                            Bitmap.Config config = bitmap.getConfig();
                            config.getClass();
                            Drawable drawable = new BitmapDrawable(resources, bitmap.copy(config, false));
                            drawable.setBounds(0, 0, spacing, spacing);
                            fragment.badgeLabel = SpanUtils.prependDrawable(text2, drawable);
                            fragment.updateTitles();
                        }
                    }
                }
                break;
            }
        }

    }

    public final int kind;
    public final Object target;
    public final Object text;
}
