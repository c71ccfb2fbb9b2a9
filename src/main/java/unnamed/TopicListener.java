/*
 * Single-method callback that receives a Topic through onTopicSelected.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.topic.Topic;

public interface TopicListener {

    void onTopicSelected(Topic topic);
}
