/*
 * Wraps an AiTalkData value as a kind of MinimizedTalk.
 */
package unnamed

data class AiBotTalk(
    val aiTalkData: AiTalkData
) : MinimizedTalk()
