/*
 * Holds the content type, content id, user id and delete-and-ban option for a moderation decision
 * that deletes content and bans its user.
 */
package unnamed

import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption

data class DeleteAndBan(
        val contentType: ModerationContentType,
        val contentId: String,
        val userId: String,
        val deleteAndBanOption: DeleteAndBanOption,
) : ModerationDecision
