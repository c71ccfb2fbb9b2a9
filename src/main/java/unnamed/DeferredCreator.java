/*
 * Implements a zero-argument function whose invoke picks a branch by kind, casts target to the
 * type that branch expects, and either builds and returns a value or performs a UI action and
 * returns Unit. The pairing of kind and target is set entirely by the caller; a target of the
 * wrong type fails with ClassCastException when invoke runs, not at construction. Kinds 0 to 28
 * have their own branches and every other value falls through to reading a supplier. Each invoke
 * repeats its work, so no result is cached.
 */
package unnamed;

import android.view.View;
import android.app.NotificationChannelGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.text.format.DateFormat;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.presentation.ui.activity.auth.AuthByOneTimeTokenActivity;
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashBaseActivity;
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubTopicCreateActivity;
import com.brirelor.wakiex.presentation.ui.activity.featuredfriend.ExcludedFeaturedFriendsActivity;
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity;
import com.brirelor.wakiex.presentation.ui.activity.settings.LeaveFeedbackActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.CarouselCardCreateActivity;
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable;
import com.brirelor.wakiex.presentation.ui.drawable.SplashDrawable;
import com.brirelor.wakiex.presentation.ui.widget.ConnectivityView;
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView;
import com.brirelor.wakiex.presentation.ui.widget.alarm.AlarmView;
import com.brirelor.wakiex.presentation.ui.widget.club.ClubItemView;
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseClubMessageItemView;
import com.brirelor.wakiex.presentation.ui.widget.comment.CommentItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoItemView;
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftForRequestView;
import com.brirelor.wakiex.presentation.ui.widget.topic.BoostingTopicItemView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;
import okhttp3.internal.http2.Http2Connection;

public final class DeferredCreator implements Function0 {
    /**
     * Selects the branch in invoke, and so decides which cast the target must survive.
     */
    public final int kind;
    public final Object target;

    public DeferredCreator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 5, so invoking it resets moderation state on the fragment's club presenter.
     */
    public DeferredCreator(AbstractFeedFragment abstractFeedFragment, ModerationDecision moderationDecision) {
        this.kind = 5;
        this.target = abstractFeedFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0: the target must be an Object array, returned wrapped in a new
                // ArrayIterator.
                return new ArrayIterator((Object[]) this.target);

            case 1:
                return new AudioSink(((AacDecoder) this.target).priming);

            case 2:
                // Kind 2: the target is an ActivityHolder whose activity may be null, in which
                // case no sign-up starts but Unit is still returned.
                AuthByOneTimeTokenActivity authByOneTimeTokenActivity = (AuthByOneTimeTokenActivity) ((ActivityHolder) this.target).activity;
                if (authByOneTimeTokenActivity != null) {
                    NoAuthSignUpNavigator.startNoAuthSignUp(authByOneTimeTokenActivity, false);
                }
                return Unit.INSTANCE;

            case 3:
                ProfileAvatarProcessor profileAvatarProcessor = (ProfileAvatarProcessor) this.target;
                // Kind 3: the string given to ImageRequest2 joins the processor's shape name and
                // spec, so shape name circle with spec 48 gives
                // ProfileAvatarPostProcessor:circle:48.
                StringBuilder sb = new StringBuilder();
                sb.append("ProfileAvatarPostProcessor:");
                sb.append(profileAvatarProcessor.shapeName);
                sb.append(":");
                sb.append(profileAvatarProcessor.shapeSpec);
                return new ImageRequest2(sb.toString());

            case 4:
                CommentItemView commentItemView = (CommentItemView) this.target;
                boolean isCommentRtl = false;
                // Kind 4: yields Boolean true only for a right-to-left layout direction in the
                // view's current configuration.
                if (commentItemView.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    isCommentRtl = true;
                }
                return Boolean.valueOf(isCommentRtl);

            case 5:
                // Kind 5: cancels the pending moderation timer if one exists and forgets the last
                // moderation action; without a presenter nothing changes.
                BaseClubPresenter baseClubPresenter = (BaseClubPresenter) ((AbstractFeedFragment) this.target).getMvpDelegate().presenter;
                if (baseClubPresenter != null) {
                    Subscription2 subscription2 = baseClubPresenter.moderationTimer;
                    if (subscription2 != null) {
                        subscription2.unsubscribe();
                    }
                    baseClubPresenter.lastModerationAction = null;
                }
                return Unit.INSTANCE;

            case 6:
                // Kind 6: the format comes from the fragment's activity context.
                return DateFormat.getLongDateFormat(((ProfileFormFragment) this.target).getActivity());

            case 7:
                return new SplashDrawable((SplashBaseActivity) this.target);

            case 8:
                // Kind 8: the same right-to-left test as kind 4, applied to a club message view.
                boolean isMessageRtl = ((BaseClubMessageItemView) this.target).getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                return Boolean.valueOf(isMessageRtl);

            case 9:
                // Kind 9: forwards to the view's close callback when one is set, and otherwise
                // does nothing.
                Function0 function0 = ((BoostingTopicItemView) this.target).onCloseClick;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;

            case 10:
                CarouselCardCreateActivity carouselCardCreateActivity = (CarouselCardCreateActivity) this.target;
                // Kind 10: pushes the alarm view's active flag into the presenter, then drops the
                // stored permission callback even when no presenter is attached.
                CarouselCardCreatePresenter carouselCardCreatePresenter = (CarouselCardCreatePresenter) carouselCardCreateActivity.getPresenterHolder().presenter;
                if (carouselCardCreatePresenter != null) {
                    AlarmView alarmView = carouselCardCreateActivity.alarmView;
                    boolean isActive = alarmView.isActive();
                    carouselCardCreatePresenter.setAlarmEnabled(isActive);
                }
                carouselCardCreateActivity.permissionCallback = null;
                return Unit.INSTANCE;

            case 11:
                CarouselPromoItemView carouselPromoItemView = (CarouselPromoItemView) this.target;
                // Kind 11: the card listener and the image loader both receive the same item view.
                CarouselPromoCardListener carouselPromoCardListener = new CarouselPromoCardListener(5, carouselPromoItemView);
                return new CarouselPromoAdapter(carouselPromoCardListener, new CarouselPromoImageLoader(9, carouselPromoItemView));

            case 12:
                // Kind 12: the group name is resolved from the channel's string resource through
                // the application context, not an activity context.
                String groupId = ((ChannelInfo) this.target).id;
                return new NotificationChannelGroup(groupId, AppContextHolder.getContext().getString(((ChannelInfo) this.target).nameRes));

            case 13:
                return new BoostedDrawable((ChatActivity) this.target);

            case 14:
                GiftListPresenter giftListPresenter = (GiftListPresenter) ((ChooseGiftFragment) this.target).getMvpDelegate().presenter;
                if (giftListPresenter != null) {
                    ChooseGiftFragment chooseGiftFragment = (ChooseGiftFragment) giftListPresenter.view;
                    if (chooseGiftFragment != null) {
                        Context context = chooseGiftFragment.getContext();
                        Intent intent = new Intent(context, LeaveFeedbackActivity.class).putExtra("ARG_TAB", LeaveFeedbackTab.COMPLIMENTS);
                        context.startActivity(intent);
                    }
                }
                return Unit.INSTANCE;

            case 15:
                // Kind 15: the pixel size of the large spacing dimension from the fragment's
                // resources, boxed as an Integer.
                return Integer.valueOf(((Fragment) this.target).getResources().getDimensionPixelSize(R.dimen.spacing_large));

            case 16:
                ClubItemView clubItemView = (ClubItemView) this.target;
                // Kind 16: the placeholder gets half the medium avatar size, so a 96 px avatar
                // gives 48, together with the white colour resource.
                int dimensionPixelSize = clubItemView.getResources().getDimensionPixelSize(R.dimen.size_avatar_medium) / 2;
                return new AvatarPlaceholder(dimensionPixelSize, clubItemView.getResources().getColor(R.color.white));

            case 17:
                ClubTopicCreateActivity clubTopicCreateActivity = (ClubTopicCreateActivity) this.target;
                // Kind 17: the input's Layout is null until its text has been laid out, and then
                // this step does nothing.
                Layout layout = clubTopicCreateActivity.getInputView3().getLayout();
                if (layout != null) {
                    int lineForOffset = layout.getLineForOffset(clubTopicCreateActivity.getInputView3().getSelectionStart());
                    // Only a cursor on the third line or lower causes a scroll. The target y is
                    // padding top plus the baseline plus the ascent of the line two above the
                    // cursor; ascent is negative, so a baseline of 150, padding of 16 and ascent
                    // of -30 give a target of 136.
                    if (lineForOffset >= 2) {
                        // Scroll down so that the line two above the cursor is at the top
                        int line = lineForOffset - 2;
                        int lineBaseline = layout.getLineBaseline(line);
                        int paddingTop = clubTopicCreateActivity.getInputView3().getPaddingTop() + lineBaseline;
                        int lineAscent = layout.getLineAscent(line) + paddingTop;
                        ScrollView scrollView2 = (ScrollView) clubTopicCreateActivity.scrollView.resolveFor(ClubTopicCreateActivity.viewProperties[1], clubTopicCreateActivity);
                        // Scrolls only downward: a scroll position already at or past the target
                        // is left alone.
                        if (scrollView2.getScrollY() < lineAscent) {
                            ScrollView scrollView3 = (ScrollView) clubTopicCreateActivity.scrollView.resolveFor(ClubTopicCreateActivity.viewProperties[1], clubTopicCreateActivity);
                            scrollView3.scrollTo(0, lineAscent);
                        }
                        // Posts a follow-up with the same layout to the input view's queue, so it
                        // runs after this call has returned.
                        clubTopicCreateActivity.getInputView3().post(new Scope2(clubTopicCreateActivity, 13, layout));
                    }
                }
                return Unit.INSTANCE;

            case 18:
                return ConnectPlan.b((Handshake) this.target);

            case 19:
                ConnectivityView connectivityView = (ConnectivityView) this.target;
                // Kind 19: the pixel height from the connectivity view's height dimension, boxed.
                return Integer.valueOf(connectivityView.getResources().getDimensionPixelSize(R.dimen.connectivity_view_height));

            case 20:
                // Kind 20: requireArguments throws IllegalStateException when the fragment has no
                // arguments; a missing key gives null.
                return ((Fragment) this.target).requireArguments().getString("ARG_PHONE");

            case 21:
                ExcludedFeaturedFriendsActivity excludedFeaturedFriendsActivity = (ExcludedFeaturedFriendsActivity) this.target;
                return new FriendListAdapter(new CarouselPromoImageLoader(25, excludedFeaturedFriendsActivity));

            case 22:
                Looper mainLooper = Looper.getMainLooper();
                // Kind 22: the TouchHandler receives the main looper, whichever thread calls
                // invoke.
                return new TouchHandler((ReactionTouchListener) this.target, mainLooper);

            case 23:
                // Kind 23: the pixel size is converted to a boxed Float.
                return Float.valueOf((float) ((FilterPromoView) this.target).getResources().getDimensionPixelSize(R.dimen.filter_promo_view_translation_x));

            case 24:
                // Kind 24: waits on the dependency's latch on the calling thread; anything await
                // throws, checked or not, is rethrown unchanged through sneakyThrow.
                try {
                    ((Dependency) this.target).latch.await();
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
                return Unit.INSTANCE;

            case 25:
                return Integer.valueOf(((GiftForRequestView) this.target).getResources().getDimensionPixelSize(R.dimen.spacing_micro));

            case 26:
                return Http2Connection.r((Http2Connection) this.target);

            case 27:
                // Kind 27: the presenter here is typed InputLanguageFragment; it or its view may
                // be null, and then nothing is launched.
                InputLanguageFragment inputLanguageFragment = (InputLanguageFragment) ((RequiredLanguagesFragment) this.target).getMvpDelegate().presenter;
                if (inputLanguageFragment != null) {
                    RequiredLanguagesFragment requiredLanguagesFragment = (RequiredLanguagesFragment) inputLanguageFragment.view;
                    if (requiredLanguagesFragment != null) {
                        ArrayList arrayList = inputLanguageFragment.languages;
                        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
                        int size = arrayList.size();
                        // Copies each language code, in list order, into the exclusion list handed
                        // to LanguagesActivity.
                        for (int index = 0; index < size; index++) {
                            arrayList2.add(((UserLanguage) arrayList.get(index)).getCode());
                        }
                        Context requireContext = requiredLanguagesFragment.requireContext();
                        Intent startIntent = new Intent(requireContext, LanguagesActivity.class)
                                .putExtra("ARG_EXCLUDE_LANGUAGES", arrayList2).putExtra("ARG_IS_EDIT", false);
                        // The result comes back to this fragment under request code 123.
                        requiredLanguagesFragment.startActivityForResult(startIntent, 123);
                    }
                }
                return Unit.INSTANCE;

            case 28:
                // Kind 28: starts from the default options for the fragment's context and caps
                // images at 1280 by 1280, with resizing on and both scales set to 1.
                ImageLoadOptions options = ImageOptionsFactory.createDefault(((InputRequiredPhotoFragment) this.target).getContext());
                options.resize = true;
                options.maxWidth = 1280;
                options.maxHeight = 1280;
                options.widthScale = 1;
                options.heightScale = 1;
                return options;

            default:
                // Every kind outside 0 to 28 lands here and reads from the holder's supplier, so
                // any unlisted kind takes this path.
                return ((SupplierHolder) this.target).supplier.get();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and T is inferred as RuntimeException at the call
        // site, so no throws clause is needed; the RuntimeException return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
