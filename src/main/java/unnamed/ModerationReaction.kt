/*
 * Carries one moderation decision about a piece of content: its type and id, the action taken, an
 * optional reason and clarification, and whether the content is old.
 */
package unnamed

import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason

data class ModerationReaction(
    val contentType: ModerationContentType,
    val contentId: String,
    val action: ModerationAction,
    val reason: ModerationReason?,
    val clarification: String?,
    val isOldContent: Boolean
) : ModerationDecision {
    /**
     * Labels the value "React" rather than the class name and lists the fields in declaration
     * order.
     */
    override fun toString(): String {
        return "React(contentType=" + contentType + ", contentId=" + contentId + ", action=" + action + ", reason=" + reason + ", clarification=" + clarification + ", isOldContent=" + isOldContent + ")"
    }
}
