@file:JvmName("g")

package kotlin.text

/**
 * Values above 255 make the inner result null, so they fail the same way as malformed input.
 */
fun a(s: String): UByte = c(s)?.let {
    if (it.compareTo(UByte.MAX_VALUE) <= 0) it.toUByte() else null
} ?: numberFormatError(s)

fun b(s: String): UInt = c(s) ?: numberFormatError(s)

/**
 * Parses the string as a decimal unsigned Int number, accepting an optional leading plus sign.
 * Returns null if the string is not a valid number or the value does not fit into UInt.
 */
fun c(s: String): UInt? {
    // Only decimal is parsed, and the limits below are for radix 10.
    checkRadix(10)
    val length = s.length
    if (length == 0) return null

    // safe limit for any radix; once exceeded, the exact radix 10 limit is checked
    val limitForMaxRadix = 119304647u
    var limitBeforeMul = limitForMaxRadix
    var result = 0u

    val start = when {
        // Characters below '0' include both signs. A leading '-' is rejected, so "-0" fails as
        // well.
        s[0] < '0' -> {            // only valid with sign
            if (length == 1) return null // no digits after sign
            // only plus(+) is allowed in unsigned Int in this path
            if (s[0] != '+')
                return null
            1
        }
        else ->
            0
    }


    for (i in start until length) {
        // A non-digit anywhere after the optional sign, including a second sign, makes the whole
        // parse fail.
        val currentValue = s[i].digitToIntOrNull()
        if (currentValue == null) return null
        // The check runs before multiplying. While result stays at or below 119304647, times 10
        // cannot overflow. The first time it is exceeded, the bound tightens to UInt.MAX_VALUE /
        // 10 = 429496729. A second excess means overflow.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = UInt.MAX_VALUE / 10u
            if (result > limitBeforeMul) return null
        }

        result *= 10u
        val beforeAdding = result
        result += currentValue.toUInt()
        // overflow on adding the digit
        if (result < beforeAdding)
            return null
    }

    return result
}

fun d(s: String): ULong {
    return e(s) ?: numberFormatError(s)
}

/**
 * Parses the string as a decimal unsigned Long number, accepting an optional leading plus sign.
 * Returns null if the string is not a valid number or the value does not fit into ULong.
 */
fun e(s: String): ULong? {
    checkRadix(10)
    val length = s.length
    if (length == 0) return null

    // safe limit for any radix; once exceeded, the exact radix 10 limit is checked
    val limitForMaxRadix = 512409557603043100uL
    var limitBeforeMul = limitForMaxRadix
    var result = 0uL

    var start = 0
    when {
        s[0] < '0' -> {            // only valid with sign
            if (length == 1) return null // no digits after sign
            if (s[0] != '+')
                return null
            else
                start++
        }
        else -> {}
    }


    for (i in start until length) {
        val currentValue = s[i].digitToIntOrNull()
            ?: return null

        // This is the same two-step bound as the UInt parser. It moves from 512409557603043100 to
        // ULong.MAX_VALUE / 10 = 1844674407370955161.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = ULong.MAX_VALUE / 10uL
            if (result > limitBeforeMul) return null
        }

        result *= 10uL
        val beforeAdding = result
        result += currentValue.toUInt()
        // overflow on adding the digit
        if (result < beforeAdding)
            return null
    }

    return result
}

/**
 * Values above 65535 are rejected just like invalid text.
 */
fun f(s: String): UShort = c(s)?.let {
    if (it.compareTo(UShort.MAX_VALUE) <= 0) it.toUShort() else null
} ?: numberFormatError(s)
