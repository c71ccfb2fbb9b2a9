/*
 * Runs a test or an action chosen by kind against the target string. Most kinds cast the argument
 * to a model type and compare one of its fields with the target; kinds 0 and 1 do the same thing.
 * Kind 4 writes the argument to a cache file instead. Any kind outside 0 to 8 compares the id of a
 * DownloadingFile. Null arguments throw on the non-null casts.
 */
package unnamed

import com.brirelor.wakiex.domain.model.SavedUserToken
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubRequestCounterEvent
import com.brirelor.wakiex.domain.model.event.TopicParticipantsUpdatedEvent

import java.io.File

class IdMatcher(private val target: String, private val kind: Int) : Function1<Any?, Any?> {

    // The cache owner is not used; this form always writes the JSON cache file.
    constructor(owner: JsonFileCache, target: String) : this(target, 4)

    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {val u = p as UserAir
                u.id == target}
            1 -> {val u = p as UserAir
                u.id == target}
            2 -> {val m = p as ClubChatMessage
                m.id == target}
            3 -> {val v = p as ClubRequestCounterEvent
                v.clubId == target}
            4 -> {val json = p as String
                // The file is placed in FileDirs.getCacheDir() and named from the sanitized target
                // plus ".json". The input string is returned unchanged.
                FileWriter2.write(File(FileDirs.getCacheDir(), Sanitizer.sanitize(target) + ".json"), json)
                json}
            5 -> {val record = p as AirUserRecord
                record.userId == target}
            6 -> {val token = p as SavedUserToken
                token.userId == target}
            // Unlike kind 6, this compares the token's authToken, not its userId, with the target.
            7 -> {val token = p as SavedUserToken
                token.authToken == target}
            8 -> {val v = p as TopicParticipantsUpdatedEvent
                v.topicId == target}
            else -> {val v = p as DownloadingFile
                v.id == target}
        }
    }

}
