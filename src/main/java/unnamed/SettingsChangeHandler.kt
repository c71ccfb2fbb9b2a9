/*
 * Reacts to a changed value by posting an event to settings.dispatcher at settings.eventPriority.
 * The value kind and the event are chosen by the type given at construction, and each branch posts
 * only when the old and new values differ.
 */
package unnamed

import java.util.Date

internal class SettingsChangeHandler(private val settings: TrackListener, private val type: Int) : (Any?, Any?) -> Unit {

    override fun invoke(oldValue: Any?, newValue: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val oldFields = oldValue as Map<String, String>
                @Suppress("UNCHECKED_CAST")
                val newFields = newValue as Map<String, String>
                if (oldFields != newFields) {
                    // collect all keys in one for the complete union
                    val keys = oldFields.keys.union(newFields.keys)

                    // find all keys with different values
                    val result = mutableMapOf<String, String>()
                    keys.forEach {
                        if (oldFields[it] != newFields[it]) {
                            // Each differing key maps to its old value, or to an empty string when
                            // the key is new in the new map. For example, old {a=1, b=2} and new
                            // {a=1, b=3, c=4} give {b=2, c=}.
                            result[it] = oldFields[it] ?: ""
                        }
                    }

                    if (result.isNotEmpty()) {
                        settings.dispatcher.post(DiagnosticsFieldsEvent(settings, result, newFields), settings.eventPriority)
                    }
                }
            }

            1 -> {
                // Both casts throw on a null or non-Boolean value.
                val old = oldValue as Boolean
                if (old != newValue as Boolean) {
                    settings.dispatcher.post(TrackingBooleanEvent(settings), settings.eventPriority)
                    // startTime is reset to the current time in milliseconds only when the value
                    // changes from true to false.
                    if (old) {
                        settings.startTime = Date().time
                    }
                }
            }

            2 -> {
                // Types 2 to 4 compare with equals, so values of any type, including null, are
                // accepted.
                if (oldValue != newValue) {
                    settings.dispatcher.post(RetryEvent(settings), settings.eventPriority)
                }
            }

            3 -> {
                if (oldValue != newValue) {
                    settings.dispatcher.post(TimeoutEvent(settings), settings.eventPriority)
                }
            }

            4 -> {
                if (oldValue != newValue) {
                    settings.dispatcher.post(IdleEvent(settings), settings.eventPriority)
                }
            }

            else -> {
                val oldReason = oldValue as CloseReason
                val newReason = newValue as CloseReason
                // Reasons are compared by identity, so two distinct but equal CloseReason objects
                // still post an event.
                if (oldReason !== newReason) {
                    settings.dispatcher.post(
                        ClosedEvent(settings, oldCloseReason = oldReason,
                            newCloseReason = newReason), settings.eventPriority
                    )
                }
            }
        }
    }

}
