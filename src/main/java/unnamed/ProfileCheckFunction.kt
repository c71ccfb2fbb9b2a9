package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.users.profile.Profile

class ProfileCheckFunction(val json: JsonObject, val mode: Int) : Function1<Any?, Any> {
    override fun invoke(o: Any?): Any {
        return when (mode) {
            // Mode 0 is a predicate that is true when the profile id equals the JSON "id" field.
            0 -> (o as Profile).id == json.get("id").asString
            else -> {
                // Any other mode expects a Throwable and throws ClassCastException otherwise. It
                // logs the JSON with the error and returns Unit.
                val error = RuntimeException("Error updating profile with json=" + json, o as Throwable)
                FirebaseCrashlytics.getInstance().recordException(error)
                Unit
            }
        }
    }
}
