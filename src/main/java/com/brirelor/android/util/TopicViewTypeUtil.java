/*
 * Maps each topic type to a list view type and a layout resource id, with fallbacks for types
 * missing from the table. The three BUDIST types share view type 0 and one layout.
 */
package com.brirelor.android.util;

import android.util.Pair;

import com.brirelor.android.model.community.TopicType;

import java.util.HashMap;
import java.util.Map;

public class TopicViewTypeUtil {

    // topic type -> (view type, layout resource id)
    private static Map<TopicType, Pair<Integer, Integer>> viewTypeAndLayout = new HashMap<>();

    static {
        viewTypeAndLayout.put(TopicType.BUDIST_OF_DAY, new Pair<>(0, 2130968649));
        viewTypeAndLayout.put(TopicType.BUDIST_OF_MONTH, new Pair<>(0, 2130968649));
        viewTypeAndLayout.put(TopicType.BUDIST_OF_WEEK, new Pair<>(0, 2130968649));
        viewTypeAndLayout.put(TopicType.USER_POST, new Pair<>(1, 2130968651));
        viewTypeAndLayout.put(TopicType.NEW_USER, new Pair<>(2, 2130968650));
        viewTypeAndLayout.put(TopicType.PEAK_HOUR, new Pair<>(3, 2130968652));
    }

   public static int getViewType(TopicType topicType) {
       Pair<Integer, Integer> pair = viewTypeAndLayout.get(topicType);
       // Any type not in the table, including null, gets view type 100.
       return pair != null ? pair.first : 100;
   }

    public static int getLayoutResId(TopicType topicType) {
        Pair<Integer, Integer> pair = viewTypeAndLayout.get(topicType);
        // The fallback layout is the same one USER_POST uses.
        return pair != null ? pair.second : 2130968651;
    }
}
