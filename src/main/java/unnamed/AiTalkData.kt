/*
 * Parcelable pairing of a partner agent user with a talk id; the one-argument constructor makes a
 * random 24-character id.
 */
package unnamed

import android.os.Parcelable
import com.brirelor.wakiex.domain.model.users.User
import kotlinx.parcelize.Parcelize

@Parcelize
data class AiTalkData(
    val partnerAgent: User,
    val id: String
) : Parcelable {
    constructor(partnerAgent: User) : this(partnerAgent, StringUtils.randomString(24))
}
