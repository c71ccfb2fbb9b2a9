package unnamed

import android.net.Uri
import android.os.Bundle
import org.json.JSONArray
import java.security.MessageDigest

/**
 * Small static helpers the codeless view matching and the dialog and config loaders share:
 * SHA-256 of a text in lowercase hex, a JSON array of strings as a set, and an https URI with
 * the String values of a bundle as query parameters.
 */
object ViewUtils {

    @JvmStatic
    fun digest(text: String?): ByteArray? =
        text?.let { MessageDigest.getInstance("SHA-256").digest(it.toByteArray()) }

    @JvmStatic
    fun encode(bytes: ByteArray?): String? =
        bytes?.joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun toHashSet(array: JSONArray): HashSet<String> {
        val set = HashSet<String>()
        for (i in 0 until array.length()) {
            set.add(array.getString(i))
        }
        return set
    }

    @JvmStatic
    fun buildUri(authority: String?, path: String?, parameters: Bundle?): Uri {
        val builder = Uri.Builder().scheme("https").authority(authority).path(path)
        if (parameters != null) {
            for (key in parameters.keySet()) {
                val value = parameters.get(key)
                if (value is String) {
                    builder.appendQueryParameter(key, value)
                }
            }
        }
        return builder.build()
    }
}
