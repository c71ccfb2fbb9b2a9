/*
 * Acts as one no-argument function whose work is picked by the integer type fixed at construction.
 * invoke casts the payload to the class that type expects and derives a value from it: a fragment
 * argument, a boxed dimension in pixels, a placeholder or drag helper, or, for type 9, a scroll
 * adjustment that returns Unit. Type and payload must match, or the cast throws
 * ClassCastException. Every type outside 0 to 12 lands in the default branch.
 */
package unnamed;

import android.os.Parcelable;
import android.text.Layout;
import android.util.TypedValue;
import android.widget.ScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brirelor.android.voip.pjsip.SipCall;
import com.brirelor.android.voip.pjsip.SipEndpoint;
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;
import com.brirelor.wakiex.presentation.ui.activity.gifts.SingleGiftConfettiActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity;
import com.brirelor.wakiex.presentation.ui.widget.SurveyPopupView;
import com.brirelor.wakiex.presentation.ui.widget.SwipeRevealLayout;
import com.brirelor.wakiex.presentation.ui.widget.VisitorProfilePromoView;
import com.brirelor.wakiex.presentation.ui.widget.club.SuggestedClubAirItemView;
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView;
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicLikeButton;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ClosureFunction implements Function0 {
    /**
     * Selects the branch in invoke and stays fixed for the instance's life.
     */
    public final int type;
    /**
     * Object the chosen branch casts and reads; its class depends on type.
     */
    public final Object payload;

    public ClosureFunction(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object payload = this.payload;
        switch (type) {
            case 0:
                TokenArgFragment tokenArgFragment = (TokenArgFragment) payload;
                int i3 = TokenArgFragment.MODE_NONE;
                String string = tokenArgFragment.requireArguments().getString("ARG_PHONE");
                // getClass() throws NullPointerException when the argument is absent, so a missing
                // phone fails here instead of returning null.
                string.getClass();
                return string;
            case 1:
                SignUpDataFragment signUpDataFragment = (SignUpDataFragment) payload;
                int i4 = SignUpDataFragment.INITIAL_VALUE;
                Parcelable parcelable = signUpDataFragment.requireArguments().getParcelable("ARG_USER_DATA");
                // Same null check for the user data, before it is cast to SignUpUserData.
                parcelable.getClass();
                return ((SignUpUserData) parcelable).getUserInfo();
            case 2:
                SingleGiftConfettiActivity singleGiftConfettiActivity = (SingleGiftConfettiActivity) payload;
                MultiTypeHandler getLayoutItemHandler = SingleGiftConfettiActivity.companion;
                // Returns the confetti avatar transition size in pixels, boxed as an Integer.
                return Integer.valueOf(singleGiftConfettiActivity.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.gift_confetti_single_avatar_transition));
            case 3:
                return SipCall.createKeyframeSender((SipCall) payload);
            case 4:
                return SipEndpoint.createLogWriter((SipEndpoint) payload);
            case 5:
                SuggestedClubAirItemView suggestedClubAirItemView = (SuggestedClubAirItemView) payload;
                DelegatedProperty[] airItemViewProperties = SuggestedClubAirItemView.viewProperties;
                // The first argument is half the medium avatar size, so a 96 px avatar gives 48.
                return new CirclePlaceholder(suggestedClubAirItemView.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.size_avatar_medium) / 2, suggestedClubAirItemView.getResources().getColor(com.brirelor.android.R.color.white));
            case 6:
                SuggestedFaveView suggestedFaveView = (SuggestedFaveView) payload;
                CoroutineContextKey coroutineContextKey = SuggestedFaveView.companion;
                return BottomSheetBehavior.k(suggestedFaveView);
            case 7:
                SurveyPopupView surveyPopupView = (SurveyPopupView) payload;
                DelegatedProperty[] surveyViewDelegates = SurveyPopupView.surveyViewDelegates;
                return Float.valueOf((float) surveyPopupView.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.miniGameSurveyPopupTranslation));
            case 8:
                SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) payload;
                DragCallback swipeListener = swipeRevealLayout.dragCallback;
                // The helper is tied to this layout and to the layout's own drag callback.
                DragHelper swipeHelper = new DragHelper(swipeRevealLayout.getContext(), swipeRevealLayout, swipeListener);
                swipeHelper.touchSlop = (int) (swipeHelper.touchSlop * 1.0f);
                swipeHelper.trackingEdges = 15;
                return swipeHelper;
            case 9:
                TopicEditActivity topicEditActivity = (TopicEditActivity) payload;
                WeakScopedLazy weakScopedLazy = topicEditActivity.scrollViewDelegate;
                ItemField itemfield = TopicEditActivity.companion;
                // getLayout returns null before the text is laid out, and then nothing scrolls.
                Layout layout = topicEditActivity.getInputView6().getLayout();
                if (layout != null) {
                    int lineForOffset = layout.getLineForOffset(topicEditActivity.getInputView6().getSelectionStart());
                    // Keep two lines above the cursor visible in the scroll view.
                    if (lineForOffset >= 2) {
                        int visibleTopLine = lineForOffset - 2;
                        int lineBaseline = layout.getLineBaseline(visibleTopLine) + topicEditActivity.getInputView6().getPaddingTop();
                        // Ascent is negative, so this is the line's top: baseline 120 plus padding
                        // 8 gives 128, and an ascent of -30 gives 98.
                        int lineAscent = layout.getLineAscent(visibleTopLine) + lineBaseline;
                        DelegatedProperty[] topicViewProperties = TopicEditActivity.viewProperties;
                        // Scrolls only downward, to that top, when the current scroll offset is
                        // above it; it never scrolls back up here.
                        if (((ScrollView) weakScopedLazy.resolveFor(topicViewProperties[0], topicEditActivity)).getScrollY() < lineAscent) {
                            ((ScrollView) weakScopedLazy.resolveFor(topicViewProperties[0], topicEditActivity)).scrollTo(0, lineAscent);
                        }
                        // The follow-up runs later on the UI thread with the same layout, even
                        // when no scroll happened.
                        topicEditActivity.getInputView6().post(new RtcRunnable(topicEditActivity, 12, layout));
                    }
                }
                return Unit.INSTANCE;
            case 10:
                return TopicLikeButton.listReactionViews((TopicLikeButton) payload);
            case 11:
                // An empty list gives the shared empty list. The size check keeps the start at 0
                // for a one-element list, so the start never passes an end of size minus 1.
                ArrayList arrayList = (ArrayList) payload;
                // Drop a leading and a trailing empty entry.
                return arrayList.isEmpty() ? EmptyList.INSTANCE : arrayList.subList(((CharSequence) CollectionsKt.A(arrayList)).length() == 0 && arrayList.size() > 1 ? 1 : 0, ((CharSequence) CollectionsKt.E(arrayList)).length() == 0 ? arrayList.size() - 1 : arrayList.size());
            case 12:
                UserProfileActivity userProfileActivity = (UserProfileActivity) payload;
                ActivityNavigator activityNavigator = UserProfileActivity.companion;
                TypedValue typedValue = new TypedValue();
                // Resolves the theme's action bar height, following references because the last
                // argument is true, then converts that dimension to pixels with the display
                // metrics.
                userProfileActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
                return Integer.valueOf(TypedValue.complexToDimensionPixelSize(typedValue.data, userProfileActivity.getResources().getDisplayMetrics()));
            default:
                // Every type not listed above, including negatives, is treated as this view.
                VisitorProfilePromoView visitorProfilePromoView = (VisitorProfilePromoView) payload;
                ShareUtils videoCamerasViewPool = VisitorProfilePromoView.viewPool;
                return Float.valueOf((float) visitorProfilePromoView.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.filter_promo_view_translation_x));
        }
    }
}
