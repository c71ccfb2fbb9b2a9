/*
 * State carrying optional icebreaker data, printed by toString as NotExist(...).
 */
package unnamed

import com.brirelor.wakiex.domain.model.chat.ChatIcebreakerData

data class IcebreakerNotExist(
    val icebreakerData: ChatIcebreakerData?
) : DelayUtils() {

    override fun toString(): String = "NotExist(icebreakerData=$icebreakerData)"
}
