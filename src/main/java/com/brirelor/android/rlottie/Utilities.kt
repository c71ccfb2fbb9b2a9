package com.brirelor.android.rlottie

import java.security.MessageDigest

object Utilities {

    /**
     * Lowercase hex MD5 of the UTF-8 bytes, used to name cache files after their URL.
     */
    @JvmStatic
    fun MD5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
                    .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
