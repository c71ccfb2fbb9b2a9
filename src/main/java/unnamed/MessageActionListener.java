/*
 * Callback that receives a chat message and whether it is selected.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.chat.message.Message;

public interface MessageActionListener {
    void onMessageAction(Message message, boolean isSelected);
}
