/*
 * Two-argument Kotlin callbacks chosen by kind. Kind 0 forwards a rocket tap on a feed topic item
 * to that item's actions listener. Any other kind copies one header name and its values into a
 * HeaderCopier. target holds the object for the chosen kind and is cast in invoke, so kind and
 * target type must match.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.topic.RocketBackground;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.ui.widget.feed.UsualTopicItemView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicActionsListener;
import kotlin.reflect.KProperty;

public final class FeedActionHandler  implements Function2 {
    public final int kind;
    public final Object target;

    public FeedActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Unit state1;
        switch (this.kind) {
            case 0:
                UsualTopicItemView itemView = (UsualTopicItemView) this.target;
                RocketBackground rocket = (RocketBackground) obj;
                // obj1 must be a boxed Integer; unboxing throws if it is null.
                int size = (Integer) obj1;
                KProperty[] props = UsualTopicItemView.viewProperties3;
                // Nothing happens when the item has no listener; otherwise the item's current
                // topic is sent along with the rocket and size.
                FeedTopicActionsListener listener = itemView.getFeedTopicActionsListener();
                if (listener != null) {
                    Topic topic = itemView.getTopic();
                    listener.onTopicRocketClick(topic, rocket, size);
                }
                return Unit.INSTANCE;
            default:
                HeaderCopier headerCopier = (HeaderCopier) this.target;
                String key = (String) obj;
                List<String> values = (List) obj1;
                // Content-Length and Content-Type are dropped, so this callback never adds either
                // header.
                if ("Content-Length".equals(key)) {
                    state1 = Unit.INSTANCE;
                } else if ("Content-Type".equals(key)) {
                    state1 = Unit.INSTANCE;
                } else {
                    // Repeatable headers are added once per value, the rest are joined into one.
                    if (RepeatableHeaders.names.contains(key)) {
                        for (String value : values) {
                            headerCopier.addHeader(key, value);
                        }
                    } else {
                        // Non-repeatable values are joined into one header: values [a, b] give
                        // "a,b", while Cookie uses "; " and gives "a; b".
                        headerCopier.addHeader(key, CollectionsKt.D(values, "Cookie".equals(key) ? "; " : ",", null, null, null, 62));
                    }
                    state1 = Unit.INSTANCE;
                }
                return state1;
        }
    }
}
