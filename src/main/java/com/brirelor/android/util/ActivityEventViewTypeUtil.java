package com.brirelor.android.util;

import android.util.Pair;
import android.widget.AdapterView;

import com.brirelor.android.R;
import com.brirelor.android.model.activity.ActivityEventType;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps activity event types to an adapter view type (0 to 2, ActivityAdapter has three) and the
 * row layout, whose root is the event's view. Voicemail rows are not recycled.
 */
public class ActivityEventViewTypeUtil {

    // event type -> (view type, layout resource id)
    private static Map<ActivityEventType, Pair<Integer, Integer>> viewTypeAndLayout = new HashMap<>();

    static {
        viewTypeAndLayout.put(ActivityEventType.GREETING, new Pair<>(0, R.layout.list_item_activity_greeting));
        viewTypeAndLayout.put(ActivityEventType.TOPIC_COMMENT, new Pair<>(1, R.layout.list_item_activity_comment));
        viewTypeAndLayout.put(ActivityEventType.RATING, new Pair<>(2, R.layout.list_item_activity_rating));
        viewTypeAndLayout.put(ActivityEventType.VOICEMAIL,
                new Pair<>(AdapterView.ITEM_VIEW_TYPE_IGNORE, R.layout.list_item_activity_voicemail));
    }

    public static int getViewType(ActivityEventType type) {
        Pair<Integer, Integer> pair = viewTypeAndLayout.get(type);
        return pair != null ? pair.first : AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    public static int getLayoutResId(ActivityEventType type) {
        Pair<Integer, Integer> pair = viewTypeAndLayout.get(type);
        return pair != null ? pair.second : R.layout.list_item_activity_voicemail;
    }
}
