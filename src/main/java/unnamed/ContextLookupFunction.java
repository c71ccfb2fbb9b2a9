/*
 * Lazily produces context-bound values for many UI widgets and services, chosen by an integer id
 * fixed at construction. invoke switches on that id and computes the value from the stored Context
 * on each call. The values are drawables, instances from the app component, pixel dimensions from
 * theme attributes, right-to-left flags, data-store files, shared preferences, a vibrator service
 * and the touch slop. Ids 0 to 23 have their own branches and every other id falls to the default
 * branch. Instances hold only the id and the context, so any caching of results is up to the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.drawable.AnimatedBoostedDrawable;
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable;
import com.brirelor.wakiex.presentation.ui.widget.SwipeRevealLayout;
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.NavigationRequestButton;
import com.brirelor.wakiex.presentation.ui.widget.chat.ChatItemView;
import com.brirelor.wakiex.presentation.ui.widget.chat.RecordVoiceMessageView;
import com.brirelor.wakiex.presentation.ui.widget.comment.LikeReactionsPopupView;
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.ClubsPromoItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.GiftGotItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.GiftWishItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.UsualTopicItemView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBotPromoItemView;
import com.brirelor.wakiex.presentation.ui.widget.profile.UserFavView;
import com.brirelor.wakiex.presentation.ui.widget.topic.BoostingHintView;
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicLikeButton;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class ContextLookupFunction implements Function0 {

    /**
     * Selects the invoke branch; ids outside 0 to 23 reach the default case.
     */
    public final int classId;
    public final Context context;

    public ContextLookupFunction(Context context, int classId) {
        this.classId = classId;
        this.context = context;
    }

    /**
     * The view argument is not stored; this form always uses id 15, the dropdown item height
     * lookup.
     */
    public ContextLookupFunction(LikeReactionsPopupView likeReactionsPopupView, Context context) {
        this.classId = 15;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z;
        switch (this.classId) {
            case 0:
                return new BoostedDrawable(this.context);
            case 1:
                // Ids 1, 2, 4 and 22 all return the app component's provideInstance result for
                // this context.
                return MiscUtils.getAppComponent(this.context).provideInstance();
            case 2:
                return MiscUtils.getAppComponent(this.context).provideInstance();
            case 3:
                return new BoostedDrawable(this.context);
            case 4:
                return MiscUtils.getAppComponent(this.context).provideInstance();
            case 5:
                return new BoostedDrawable(this.context);
            case 6:
                TypedValue typedValue = new TypedValue();
                // complexToDimensionPixelSize converts the packed theme dimension into whole
                // pixels using the current display metrics.
                this.context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
                return Integer.valueOf(TypedValue.complexToDimensionPixelSize(typedValue.data, this.context.getResources().getDisplayMetrics()));
            case 7:
                DelegatedProperty[] boostingHintProperties = BoostingHintView.viewProperties;
                return new BoostedDrawable(this.context);
            case 8:
                DelegatedProperty[] carouselPromoProperties = CarouselPromoItemView.viewProperties;
                // 1 is View.LAYOUT_DIRECTION_RTL, so this returns true for right-to-left
                // configurations; ids 8, 10 and 19 share the same check.
                if (this.context.getResources().getConfiguration().getLayoutDirection() != 1) {
                    z = false;
                } else {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 9:
                DelegatedProperty[] chatItemProperties = ChatItemView.properties;
                return new BoostedDrawable(this.context);
            case 10:
                DelegatedProperty[] clubsPromoProperties = ClubsPromoItemView.delegatedProperties;
                if (this.context.getResources().getConfiguration().getLayoutDirection() != 1) {
                    z = false;
                } else {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 11:
                // The resolved file is passed to FileChecks.ensureParentDirectory before it is
                // returned, so callers receive it only after that step has run.
                File sessionConfigsFile = RequestExecutor.resolveFile(this.context, "firebaseSessions/sessionConfigsDataStore.data");
                FileChecks.ensureParentDirectory(sessionConfigsFile);
                return sessionConfigsFile;
            case 12:
                // Same sequence as id 11, for the session data store file.
                File sessionFile = RequestExecutor.resolveFile(this.context, "firebaseSessions/sessionDataStore.data");
                FileChecks.ensureParentDirectory(sessionFile);
                return sessionFile;
            case 13:
                DelegatedProperty[] giftGotProperties = GiftGotItemView.delegatedProperties;
                return new BoostedDrawable(this.context);
            case 14:
                DelegatedProperty[] giftWishProperties = GiftWishItemView.viewProperties;
                return new BoostedDrawable(this.context);
            case 15:
                DelegatedProperty[] likeReactionsProperties = LikeReactionsPopupView.properties;
                // Reads a single theme attribute, giving 0 pixels when it is absent; the
                // TypedArray is recycled before returning because only the int is kept.
                TypedArray obtainStyledAttributes = this.context.obtainStyledAttributes(new int[]{R.attr.dropdownListPreferredItemHeight});
                int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, 0);
                obtainStyledAttributes.recycle();
                return Integer.valueOf(dimensionPixelSize);
            case 16:
                DelegatedProperty[] requestButtonProperties = NavigationRequestButton.properties;
                return new BoostedDrawable(this.context);
            case 17:
                DelegatedProperty[] animatedButtonProperties = NavigationRequestButton.properties;
                // Id 17 returns the animated variant, whereas id 16 returns the static drawable.
                return new AnimatedBoostedDrawable(this.context);
            case 18:
                // Opens the private-mode preferences file from this context.
                return this.context.getSharedPreferences("network_prefs", Context.MODE_PRIVATE);
            case 19:
                DelegatedProperty[] botPromoProperties = ProfileBotPromoItemView.properties;
                if (this.context.getResources().getConfiguration().getLayoutDirection() != 1) {
                    z = false;
                } else {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 20:
                DelegatedProperty[] recordVoiceProperties = RecordVoiceMessageView.viewProperties;
                // Looked up by the platform service name and cast to Vibrator.
                Object systemService = this.context.getSystemService("vibrator");
                return (Vibrator) systemService;
            case 21:
                int i = SwipeRevealLayout.sizeIndex;
                // Touch slop comes scaled for this context's display density.
                return Integer.valueOf(ViewConfiguration.get(this.context).getScaledTouchSlop());
            case 22:
                Log2 topicLikeCache = TopicLikeButton.cache;
                return MiscUtils.getAppComponent(this.context).provideInstance();
            case 23:
                DelegatedProperty[] userFavProperties = UserFavView.viewDelegates;
                return new BoostedDrawable(this.context);
            default:
                DelegatedProperty[] usualTopicProperties = UsualTopicItemView.viewProperties3;
                // Catch-all for any other id, including negative values.
                return new FallbackView(this.context);
        }
    }
}
