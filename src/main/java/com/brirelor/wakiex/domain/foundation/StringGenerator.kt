package com.brirelor.wakiex.domain.foundation

import java.util.Random

/**
 * Generates a random alphanumeric string of specified length from [0-9][a-z][A-Z].
 *
 * @param length length of required string. [length] must be equal or greater than 1.
 *
 * @throws IllegalArgumentException when [length] is less than 1.
 */
class StringGenerator(length: Int) {
    private val random = Random()
    /**
     * The buffer is reused by every call, so one instance must not serve concurrent nextString
     * calls.
     */
    private val buf = CharArray(length)

    init {
        require(length >= 1) { "length < 1: $length" }
    }

    /**
     * Returns a random string of length specified through [length] of [StringGenerator].
     */
    fun nextString(): String {
        for (idx in buf.indices) {
            buf[idx] = symbols[random.nextInt(symbols.size)]
        }
        return String(buf)
    }

    companion object {
        /**
         * There are 62 symbols: 10 digits, 26 lowercase and 26 uppercase letters, each picked
         * uniformly.
         */
        private val symbols = buildString {
            for (i in 0..9) append(i)
            for (i in 'a'..'z') append(i)
            for (i in 'A'..'Z') append(i)
        }.toCharArray()
    }
}
