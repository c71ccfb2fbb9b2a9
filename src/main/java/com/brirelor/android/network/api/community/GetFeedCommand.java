/*
 * Loads the feed, then processResult drops hidden or untyped topics and cuts the caller's name out
 * of the title of each peak-hour topic's special block, using a pattern compiled once in the
 * constructor.
 */
package com.brirelor.android.network.api.community;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.model.community.TopicType;
import com.brirelor.android.model.requests.FeedRequest;
import com.brirelor.android.model.requests.FeedResponse;
import com.brirelor.android.network.api.BrirelorCommand;
import com.brirelor.android.util.Strings;

import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

public class GetFeedCommand extends BrirelorCommand<FeedResponse> {

    private final FeedRequest request;
    private final Pattern namePattern;

    public GetFeedCommand(FeedRequest request, String name) {
        super(FeedResponse.class);
        this.request = request;
        // Quoting makes the name literal, and the three alternatives match it first before ", ",
        // last after ", ", or between two commas. With the name Ann, "Ann, Bob" becomes "Bob" and
        // "Bob, Ann, Cid" becomes "Bob, Cid", while a title of just "Ann" is left as is.
        namePattern = Pattern.compile(String.format(Locale.US, "^%1$s, |, %1$s$|(?<=,) %1$s,", Pattern.quote(name)));
    }

    @Override
    protected BrirelorResponse<FeedResponse> fetchResponse() {
        return getService().getFeed(request);
    }

    @Override
    protected FeedResponse processResult(FeedResponse result) {
        Iterator<Topic> topicIterator = result.getItems().iterator();
        while (topicIterator.hasNext()) {
            Topic topic = topicIterator.next();
            if (topic.isHidden() || topic.getType() == null) {
                // Removing through the iterator rather than the list keeps the loop valid while
                // items are dropped.
                topicIterator.remove();
            } else if (topic.getType() == TopicType.PEAK_HOUR && topic.getSpecial() != null) {
                // уберём переданное имя из заголовка
                final String oldTitle = Strings.nullToEmpty(topic.getSpecial().getTitle());
                final String newTitle = namePattern.matcher(oldTitle).replaceFirst("");
                topic.getSpecial().setTitle(newTitle);
            }
        }
        return result;
    }
}
