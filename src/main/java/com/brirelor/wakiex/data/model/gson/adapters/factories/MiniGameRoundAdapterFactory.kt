/*
 * Gson factory that chooses the concrete content type of a MiniGameRound from its game field while
 * reading. For any type assignable to MiniGameRound it returns one adapter. That adapter reads the
 * JSON into a tree and converts game to a MiniGameType. It then looks up the matching
 * parameterized TypeToken and passes the tree to Gson's next adapter for that token, skipping this
 * factory. Writing always delegates with the wildcard base token.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.model.talk.MiniGameBlitzContent
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseAnswerContent
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseRightAnswerContent
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameContent
import com.brirelor.wakiex.domain.model.talk.MiniGameQuizContent
import com.brirelor.wakiex.domain.model.talk.MiniGameRound
import com.brirelor.wakiex.domain.model.talk.MiniGameTalkOneByOneContent
import com.brirelor.wakiex.domain.model.talk.MiniGameTalkTogetherContent
import com.brirelor.wakiex.domain.model.talk.MiniGameType
import timber.log.Timber

class MiniGameRoundAdapterFactory : TypeAdapterFactory {

    /**
     * Built on first use and shared by every adapter this factory creates.
     */
    private val supportedTypeMap: Map<MiniGameType, TypeToken<*>> by lazy { initSupportedTypeMap() }
    /**
     * Wildcard token used for writing and as the fallback when the game value is not recognized.
     */
    private val baseType = object : TypeToken<MiniGameRound<*>>() {}

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null lets Gson try its other factories for every type that is not a round.
        if (!MiniGameRound::class.java.isAssignableFrom(type.rawType)) return null

        // nullSafe maps JSON null to null and writes a null value as JSON null, so read and write
        // never receive null.
        return MiniGameTypeAdapter(gson).nullSafe() as TypeAdapter<T>
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun initSupportedTypeMap(): Map<MiniGameType, TypeToken<*>> {
        return mapOf(
                MiniGameType.TALK_TOGETHER to object : TypeToken<MiniGameRound<MiniGameTalkTogetherContent>>(){},
                MiniGameType.TALK_ONE_BY_ONE to object : TypeToken<MiniGameRound<MiniGameTalkOneByOneContent>>(){},
                MiniGameType.LONG_GAME to object : TypeToken<MiniGameRound<MiniGameLongGameContent>>(){},
                MiniGameType.CHOOSE_ANSWER to object : TypeToken<MiniGameRound<MiniGameChooseAnswerContent>>(){},
                MiniGameType.CHOOSE_RIGHT_ANSWER to object : TypeToken<MiniGameRound<MiniGameChooseRightAnswerContent>>(){},
                MiniGameType.QUIZ to object : TypeToken<MiniGameRound<MiniGameQuizContent>>(){},
                MiniGameType.BLITZ to object : TypeToken<MiniGameRound<MiniGameBlitzContent>>(){}
        )
    }

    private inner class MiniGameTypeAdapter(private val gson: Gson) : TypeAdapter<MiniGameRound<*>>() {

        override fun write(out: JsonWriter, value: MiniGameRound<*>) {
            // getDelegateAdapter skips this factory, so the call does not come back into this
            // adapter.
            gson.getDelegateAdapter(this@MiniGameRoundAdapterFactory, baseType).write(out, value)
        }

        override fun read(`in`: JsonReader): MiniGameRound<*> {
            // The whole object is read into a tree because game must be checked before choosing
            // the adapter that parses the rest.
            val jsonObject = gson.getAdapter(JsonElement::class.java).read(`in`).asJsonObject
            val game = jsonObject["game"]
            // Gson's enum adapter returns null for a name it does not know, which leads to the
            // logging and fallback below.
            val gameType = gson.getAdapter(MiniGameType::class.java).fromJsonTree(game)

            if (gameType == null) {
                val message = "Unsupported minigame content type: `$game`"
                Timber.w(message)
                CrashlyticsUtils.logException(RuntimeException(message))
            }

            val typeAdapter = when (gameType) {
                // The round is still parsed, with the wildcard base token.
                null -> gson.getDelegateAdapter(this@MiniGameRoundAdapterFactory, baseType)
                else -> supportedTypeMap[gameType]?.let {
                    gson.getDelegateAdapter(this@MiniGameRoundAdapterFactory, it)
                }
            }

            return typeAdapter!!.fromJsonTree(jsonObject) as MiniGameRound<*>
        }

    }

}
