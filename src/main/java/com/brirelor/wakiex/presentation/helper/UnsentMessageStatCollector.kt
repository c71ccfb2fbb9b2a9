/*
 * Counts messages that could not be sent, per message type, and keeps the counts as JSON in shared
 * preferences so they outlast restarts. The constructor loads the stored counts, and each
 * addUnsentMessage call increments a count and rewrites the stored map. When the socket connects,
 * storage is emptied and the counts go to the send use case; on a network error they are merged
 * back and saved.
 */
package com.brirelor.wakiex.presentation.helper

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.interactor.tools.SendUnsentMessageStatUseCase
import com.brirelor.wakiex.domain.model.UnsentMessageStat
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy

class UnsentMessageStatCollector(
        private val context: Context,
        private val gson: Gson,
        private val sendUnsentMessageStatUseCase: SendUnsentMessageStatUseCase
) {

    private val prefs: SharedPreferences = context.getSharedPreferences("messageStatPrefs", Context.MODE_PRIVATE)
    private var statsStorage: MutableMap<MessageType, Int> = mutableMapOf()

    init {
        initFromPrefs()
    }

    fun addUnsentMessage(messageType: MessageType) {
        // A type with no entry counts as 0, so its first unsent message stores 1.
        statsStorage[messageType] = (statsStorage[messageType] ?: 0) + 1
        saveToPrefs()
    }

    fun onSocketConnected() {
        // skip method if no messages to send
        if (statsStorage.values.sum() == 0) return

        // clear storage, so that all new statistics will be only if messages not sent for this time
        val statsToSend = statsStorage
        // Replacing the map instead of clearing it leaves statsToSend intact for re-adding on
        // failure.
        statsStorage = mutableMapOf()
        prefs.edit().clear().apply()

        // Zero counts are dropped, e.g. {CHAT_MESSAGE=2, CLUB_MESSAGE=0} yields one stat
        // ("chat.message.send", 2).
        val unsentMessageStats = statsToSend
                .filter { it.value > 0 }
                .map { entry -> UnsentMessageStat(entry.key.apiActionName, entry.value) }
        sendUnsentMessageStatUseCase.init(unsentMessageStats)
        sendUnsentMessageStatUseCase.executeBy(
                onNext = { },
                onError = {
                    if ((it as? ApiErrorException)?.apiError?.error == "network_error") {
                        // if message send failed because of no connection to the api,
                        // then add it back to storage
                        addStats(statsToSend)
                        // Counts added while the request ran are summed with the returned ones,
                        // e.g. 2 returned plus 1 new gives 3.
                        saveToPrefs()
                    }
                },
                handleErrors = false
        )
    }

    private fun saveToPrefs() {
        prefs.edit().putString("stats", gson.toJson(statsStorage)).apply()
    }

    private fun initFromPrefs() {
        val mapType = object : TypeToken<Map<MessageType, Int>>() {}.type
        // The "{}" default yields an empty map when nothing is stored yet.
        val statsFromPrefs = gson.fromJson<Map<MessageType, Int>>(
                prefs.getString("stats", "{}") as String,
                mapType
        )

        addStats(statsFromPrefs)
    }

    private fun addStats(statsToAdd: Map<MessageType, Int>) {
        // Looping over every enum value gives each type a key, zero if absent from statsToAdd.
        for (messageType in MessageType.values()) {
            statsStorage[messageType] = (statsStorage[messageType] ?: 0) +
                    (statsToAdd[messageType] ?: 0)
        }
    }

    companion object {}

    enum class MessageType(val apiActionName: String) {
        CHAT_MESSAGE("chat.message.send"),
        CLUB_MESSAGE("club.chat.message_send"),
        TOPIC_COMMENT("topic.comment.create")
    }
}
