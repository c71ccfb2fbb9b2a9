/*
 * Routes a DeferredSubscription to one of seven targets chosen by kind, wiring an event source to
 * it. Most cases attach a listener, either a ScrollHandler on a recycler view or an
 * EditableTextWatcher on a text input, and then set the subscription's disposable to a
 * DisposableAction around a CleanupAction that holds the target, a numeric code and that same
 * listener. The two presenter cases instead store the subscription on the presenter, call start(),
 * and pass the subscription itself to the CleanupAction. The target's runtime type must match the
 * kind given at construction.
 */
package unnamed;

import com.brirelor.wakiex.presentation.ui.activity.topic.CarouselCardCreateActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity;
import kotlin.reflect.KProperty;

public final class Consumer implements Consumer2 {
    /**
     * Picks the branch in accept, so it must agree with the runtime type of target or accept's
     * cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public Consumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        DeferredSubscription subscription;
        AbstractFeedFragment feedFragment;
        // Kinds 0 to 5 have their own cases, and any other value, negative ones included, falls to
        // the TopicCreateActivity branch.
        switch (kind) {
            case 0:
                feedFragment = (AbstractFeedFragment) this.target;
                subscription = (DeferredSubscription) value;
                KProperty[] feedDelegates = AbstractFeedFragment.delegatedProperties;
                ScrollHandler feedScrollHandler = new ScrollHandler(feedFragment, subscription);
                feedFragment.getRecyclerView5().addOnScrollListener(feedScrollHandler);
                CleanupAction feedAction = new CleanupAction(feedFragment, 0, feedScrollHandler);
                // The disposable is set only after the listener is attached, so the cleanup action
                // holds the very handler instance that was registered.
                subscription.setDisposable(new DisposableAction(feedAction));
                return;
            case 1:
                CarouselCardCreateActivity carouselActivity = (CarouselCardCreateActivity) this.target;
                subscription = (DeferredSubscription) value;
                KProperty[] carouselDelegates = CarouselCardCreateActivity.propertyDelegates;
                // The watcher is attached to getTextInput2, and the cleanup action holds that same
                // watcher object.
                EditableTextWatcher carouselWatcher = new EditableTextWatcher(subscription, 0);
                carouselActivity.getTextInput2().addTextChangedListener(carouselWatcher);
                CleanupAction carouselAction = new CleanupAction(carouselActivity, 1, carouselWatcher);
                subscription.setDisposable(new DisposableAction(carouselAction));
                return;
            case 2:
                // The target must be a ClubChatFragment, but it is used through
                // AbstractListFragment, whose getRecyclerView5 receives the scroll listener.
                AbstractListFragment listFragment = (ClubChatFragment) this.target;
                subscription = (DeferredSubscription) value;
                KProperty[] chatDelegates = ClubChatFragment.delegates;
                ScrollHandler listScrollHandler = new ScrollHandler(subscription, 2, listFragment);
                listFragment.getRecyclerView5().addOnScrollListener(listScrollHandler);
                CleanupAction listAction = new CleanupAction(listFragment, 4, listScrollHandler);
                subscription.setDisposable(new DisposableAction(listAction));
                return;
            case 3:
                SurveyPopupPresenter surveyPresenter = (SurveyPopupPresenter) this.target;
                subscription = (DeferredSubscription) value;
                // The subscription is stored on the presenter before start() runs, so it is
                // already in place during start.
                surveyPresenter.subscription = subscription;
                surveyPresenter.start();
                // Here the cleanup action holds the subscription rather than a listener, since no
                // listener is attached in this case.
                CleanupAction surveyAction = new CleanupAction(surveyPresenter, 9, subscription);
                subscription.setDisposable(new DisposableAction(surveyAction));
                return;
            case 4:
                TalkRequestNotificationPresenter notificationPresenter = (TalkRequestNotificationPresenter) this.target;
                subscription = (DeferredSubscription) value;
                // Same order as the survey case: the presenter's notificationView field gets the
                // subscription before start() is called.
                notificationPresenter.notificationView = subscription;
                notificationPresenter.start();
                CleanupAction notificationAction = new CleanupAction(notificationPresenter, 10, subscription);
                subscription.setDisposable(new DisposableAction(notificationAction));
                return;
            case 5:
                TopicActivity topicActivity = (TopicActivity) this.target;
                subscription = (DeferredSubscription) value;
                TalkAppHelper insetConfig = TopicActivity.insetConfig;
                ScrollHandler topicScrollHandler = new ScrollHandler(subscription, 5, topicActivity);
                // The topic screen takes its listener on getRecyclerView4, not getRecyclerView5 as
                // the fragment cases do.
                topicActivity.getRecyclerView4().addOnScrollListener(topicScrollHandler);
                CleanupAction topicAction = new CleanupAction(topicActivity, 11, topicScrollHandler);
                subscription.setDisposable(new DisposableAction(topicAction));
                return;
            default:
                // Every kind other than 0 to 5 lands here, so the target must be a
                // TopicCreateActivity.
                TopicCreateActivity createActivity = (TopicCreateActivity) this.target;
                subscription = (DeferredSubscription) value;
                ViewHelper factory = TopicCreateActivity.FACTORY;
                EditableTextWatcher createWatcher = new EditableTextWatcher(subscription, 1);
                createActivity.getTextInput4().addTextChangedListener(createWatcher);
                CleanupAction createAction = new CleanupAction(createActivity, 12, createWatcher);
                subscription.setDisposable(new DisposableAction(createAction));
        }
    }
}
