/*
 * Two-argument callback whose action depends on kind. Kind 0 takes the first argument as a dialog
 * and opens the system application-details settings screen for this app. Any other kind scales the
 * activity's two badge views to match the avatar's measured size. Both paths return Unit.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.activity.topic.CarouselCardCreateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public final class CarouselCardCreateHandler implements Function2 {

    public final CarouselCardCreateActivity activity;
    public final int kind;

    public CarouselCardCreateHandler(CarouselCardCreateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        CarouselCardCreateActivity activity = this.activity;
        DialogInterface dialog;
        switch (kind) {
            case 0:
                dialog = (DialogInterface) first;
                KProperty[] props = CarouselCardCreateActivity.PROPERTIES;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package-scheme URI with this app's package name tells settings which app's
                // details page to open.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            default:
                KProperty[] prop = CarouselCardCreateActivity.PROPERTIES;
                int width = activity.getUserAvatarView2().getMeasuredWidth();
                int height = activity.getUserAvatarView2().getMeasuredHeight();
                // Before the avatar has been measured its width or height is 0, so nothing is
                // resized.
                if (width != 0 && height != 0) {
                    // Only a square avatar scales the badges; a non-square size leaves them
                    // unchanged.
                    if (width == height) {
                        int resizeImages = activity.getResources().getDimensionPixelSize(R.dimen.carousel_card_topic_avatar_max_height);
                        // Height is cast to float before dividing, so the ratio keeps its
                        // fraction: a 96 px avatar with a 64 px maximum gives 1.5.
                        float maxHeight = (float) height / resizeImages;
                        ViewProperty property = activity.primaryBadgeView;
                        SimpleDraweeView primaryBadge = (SimpleDraweeView) property.resolveFor(prop[11], activity);
                        activity.applyBadgeSize(primaryBadge, maxHeight);
                        property = activity.secondaryBadgeView;
                        SimpleDraweeView secondaryBadge = (SimpleDraweeView) property.resolveFor(prop[12], activity);
                        activity.applyBadgeSize(secondaryBadge, maxHeight);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
