/*
 * Forwards a topic callback from an expanded carousel profile card to one of that view's two click
 * callbacks: kind 0 goes to onRequestClick and any other kind to onChooseGiftClick. The chosen
 * callback gets the topic captured at construction, not the invoked argument. Nothing happens when
 * that callback is null, and Unit is always returned so the class fits Kotlin's Function1.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.ui.widget.profile.ExpandedCarouselProfileCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CarouselTopicCallback implements Function1 {

    public final int kind;
    public final ExpandedCarouselProfileCardView view;
    public final Topic topic;

    public CarouselTopicCallback(ExpandedCarouselProfileCardView view, Topic topic, int kind) {
        this.kind = kind;
        this.view = view;
        this.topic = topic;
    }

    @Override
    public final Object invoke(Object value) {
        DelegatedProperty[] properties;
        int kind = this.kind;
        Topic topic = this.topic;
        ExpandedCarouselProfileCardView view = this.view;
        // The cast throws ClassCastException for a non-Topic argument, and the getClass calls
        // below throw NullPointerException when it is null.
        Topic receivedTopic = (Topic) value;
        switch (kind) {
            case 0:
                properties = ExpandedCarouselProfileCardView.viewProperties;
                receivedTopic.getClass();
                Function1 callback = view.onRequestClick;
                if (callback != null) {
                    callback.invoke(topic);
                }
                break;
            default:
                properties = ExpandedCarouselProfileCardView.viewProperties;
                receivedTopic.getClass();
                callback = view.onChooseGiftClick;
                if (callback != null) {
                    callback.invoke(topic);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
