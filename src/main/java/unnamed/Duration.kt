/*
 * Performs arithmetic on durations packed into one Long, and most companion functions take and
 * return these raw values. plus and addMillisAndNanos switch to the nanosecond encoding whenever a
 * millisecond total lies in ±4611686018426 ms. toLong reads the unit bit and hands the amount to
 * TimeUnit.convert, mapping the two infinite raws to Long.MAX_VALUE and Long.MIN_VALUE. format
 * builds a day-to-nanosecond string from toLong and nanosecondsComponent, and appendFractional
 * writes the decimals.
 */
package unnamed

/**
 * A time interval kept in a single raw value: the lowest bit tells whether the
 * remaining bits hold nanoseconds (0) or milliseconds (1).
 */
class Duration(@JvmField val rawValue: Long) : Comparable<Duration> {

    /**
     * Delegates to compare, so a millisecond value and a nanosecond value of the same sign are
     * ordered by unit, not by raw bits.
     */
    override fun compareTo(other: Duration): Int = compare(rawValue, other.rawValue)

    override fun equals(other: Any?): Boolean =
        other is Duration && rawValue == other.rawValue

    override fun hashCode(): Int =
        rawValue.hashCode()

    override fun toString(): String =
        format(rawValue)

    companion object {
        // isInfinite, toLong and format test these two raws by exact equality.
        @JvmField
        val INFINITE_RAW: Long = ColorLerp.fromMillis(4611686018427387903L)

        @JvmField
        val NEGATIVE_INFINITE_RAW: Long = ColorLerp.fromMillis(-4611686018427387903L)

        @JvmField
        val UNDEFINED_SUM: Long = 9223372036854759646L

        /** Adds nanoseconds to milliseconds, keeping nanosecond precision while the result fits. */
        @JvmStatic
        fun addMillisAndNanos(millis: Long, nanos: Long): Long {
            // Division truncates toward zero. For millis 5 and nanos 2500000, this gives 2, the
            // total is 7 ms, and the 500000 ns left over is added back as fromNanos(7500000).
            // Outside the range the leftover is dropped.
            val nanosAsMillis = nanos / 1000000L
            val totalMillis = ColorLerp.addMillis(millis, nanosAsMillis)
            if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
                return ColorLerp.fromNanos(totalMillis * 1000000L + (nanos - nanosAsMillis * 1000000L))
            }
            return ColorLerp.fromMillis(totalMillis)
        }

        @JvmStatic
        fun appendFractional(
            builder: StringBuilder,
            whole: Int,
            fraction: Int,
            fractionDigits: Int,
            unit: String,
            isoZeroes: Boolean
        ) {
            builder.append(whole)
            if (fraction != 0) {
                builder.append('.')
                // Padding restores leading zeros. Fraction 5000 with 6 digits becomes 005000, so
                // it prints 1.005, not 1.5. Fraction 500000 has one significant digit, so it
                // prints 1.5. Fraction 123400 has four, so six digits print: 1.123400.
                val fractionString = fraction.toString().padStart(fractionDigits, '0')
                val lastNonZero = fractionString.indexOfLast { it != '0' }
                val significantDigits = lastNonZero + 1
                if (!isoZeroes && significantDigits < 3) {
                    builder.append(fractionString, 0, significantDigits)
                } else {
                    // show the digits in whole groups of three
                    builder.append(fractionString, 0, (lastNonZero + 3) / 3 * 3)
                }
            }
            builder.append(unit)
        }

        @JvmStatic
        fun compare(value: Long, other: Long): Int {
            // A non-negative xor means equal signs, and a set low bit means different units. Only
            // then does raw order fail, and the millisecond value is ranked larger: positive
            // millis against positive nanos gives 1, both negative gives -1.
            val xor = value xor other
            if (xor >= 0L && (xor.toInt() and 1) != 0) {
                val unitDifference = (value.toInt() and 1) - (other.toInt() and 1)
                if (value < 0L) {
                    return -unitDifference
                }
                return unitDifference
            }
            return value.compareTo(other)
        }

        @JvmStatic
        fun inWholeMilliseconds(value: Long): Long {
            // Millisecond amounts are returned directly. Nanosecond amounts go through toLong,
            // where TimeUnit.convert truncates, so 1999999 ns gives 1.
            if ((value.toInt() and 1) == 1 && !isInfinite(value)) {
                return value shr 1
            }
            return toLong(value, DurationUnit.MILLISECONDS)
        }

        @JvmStatic
        fun nanosecondsComponent(value: Long): Int {
            if (isInfinite(value)) {
                return 0
            }
            // Returns the sub-second part in nanoseconds. Millis amount 2345 gives 345000000, and
            // nanos amount 1500000123 gives 500000123. A negative amount yields a negative
            // remainder, so format makes the value positive first.
            return (if ((value.toInt() and 1) == 1) (value shr 1) % 1000L * 1000000L
            else (value shr 1) % 1000000000L).toInt()
        }

        @JvmStatic
        fun isInfinite(value: Long): Boolean =
            value == INFINITE_RAW || value == NEGATIVE_INFINITE_RAW

        @JvmStatic
        fun plus(value: Long, other: Long): Long {
            val unitBit = value.toInt() and 1
            if (unitBit == (other.toInt() and 1)) {
                if (unitBit == 0) {
                    // Each amount is the raw value shifted right by one, so adding two of them
                    // cannot overflow a Long. Outside the nanosecond range the sum is truncated to
                    // milliseconds.
                    val sum = (value shr 1) + (other shr 1)
                    if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                        return ColorLerp.fromNanos(sum)
                    }
                    return ColorLerp.fromMillis(sum / 1000000L)
                }
                // A sum equal to UNDEFINED_SUM goes to Errors.illegalArgument, and 0L is returned
                // only if that call returns. The infinite amounts are re-encoded unchanged. Small
                // sums become nanoseconds, and the rest pass through DurationMath.clampMillis.
                val sum = ColorLerp.addMillis(value shr 1, other shr 1)
                if (sum != 9223372036854759646L) {
                    if (sum != 4611686018427387903L && sum != -4611686018427387903L) {
                        if (-4611686018426L <= sum && sum < 4611686018427L) {
                            return ColorLerp.fromNanos(sum * 1000000L)
                        }
                        return ColorLerp.fromMillis(DurationMath.clampMillis(sum))
                    }
                    return ColorLerp.fromMillis(sum)
                }
                Errors.illegalArgument("Summing infinite durations of different signs yields an undefined result.")
                return 0L
            }
            // With mixed units, the millisecond operand is always passed as the millis argument,
            // so the operand order does not change the result.
            if (unitBit == 1) {
                return addMillisAndNanos(value shr 1, other shr 1)
            }
            return addMillisAndNanos(other shr 1, value shr 1)
        }

        @JvmStatic
        fun toLong(value: Long, unit: DurationUnit): Long {
            if (value == INFINITE_RAW) {
                return Long.MAX_VALUE
            }
            if (value == NEGATIVE_INFINITE_RAW) {
                return Long.MIN_VALUE
            }
            val amount = value shr 1
            val sourceUnit = if ((value.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
            // TimeUnit.convert saturates at Long.MAX_VALUE or Long.MIN_VALUE on overflow.
            return unit.timeUnit.convert(amount, sourceUnit.timeUnit)
        }

        @JvmStatic
        fun format(value: Long): String {
            var rawValue = value
            if (rawValue == 0L) {
                return "0s"
            }
            if (rawValue == INFINITE_RAW) {
                return "Infinity"
            }
            if (rawValue == NEGATIVE_INFINITE_RAW) {
                return "-Infinity"
            }
            var components = 0
            val isNegative = rawValue < 0L
            val builder = StringBuilder()
            if (isNegative) {
                builder.append('-')
            }
            if (rawValue < 0L) {
                // absolute value: negate the stored amount, keep the unit bit
                rawValue = (-(rawValue shr 1) shl 1) + (rawValue.toInt() and 1)
            }
            // Days are truncated, and the other fields are remainders within their next unit. For
            // example, 90.25 s gives 0 d, 0 h, 1 m, 30 s and 250000000 ns.
            val days = toLong(rawValue, DurationUnit.DAYS)
            val hours = if (isInfinite(rawValue)) 0 else (toLong(rawValue, DurationUnit.HOURS) % 24L).toInt()
            val minutes = if (isInfinite(rawValue)) 0 else (toLong(rawValue, DurationUnit.MINUTES) % 60L).toInt()
            val seconds = if (isInfinite(rawValue)) 0 else (toLong(rawValue, DurationUnit.SECONDS) % 60L).toInt()
            val nanoseconds = nanosecondsComponent(rawValue)
            val hasDays = days != 0L
            val hasHours = hours != 0
            val hasMinutes = minutes != 0
            val hasSeconds = seconds != 0 || nanoseconds != 0
            if (hasDays) {
                builder.append(days)
                builder.append('d')
                components = 1
            }
            // Zero middle units still print between non-zero outer ones, so a day plus 30 s reads
            // 1d 0h 0m 30s. components++ puts a space before every part except the first.
            if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
                if (components++ > 0) {
                    builder.append(' ')
                }
                builder.append(hours)
                builder.append('h')
            }
            if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
                if (components++ > 0) {
                    builder.append(' ')
                }
                builder.append(minutes)
                builder.append('m')
            }
            if (hasSeconds) {
                if (components++ > 0) {
                    builder.append(' ')
                }
                // Values under one second use the largest unit with a non-zero whole part: 1500000
                // ns prints 1.5ms and 999 ns prints 999ns. Otherwise the seconds carry a
                // nine-digit fraction, as in 30.25s.
                if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                    if (nanoseconds >= 1000000) {
                        appendFractional(builder, nanoseconds / 1000000, nanoseconds % 1000000, 6, "ms", false)
                    } else if (nanoseconds >= 1000) {
                        appendFractional(builder, nanoseconds / 1000, nanoseconds % 1000, 3, "us", false)
                    } else {
                        builder.append(nanoseconds)
                        builder.append("ns")
                    }
                } else {
                    appendFractional(builder, seconds, nanoseconds, 9, "s", false)
                }
            }
            // Wraps negatives with more than one part after the minus sign, as in -(1m 30.25s),
            // while -5s stays unwrapped.
            if (isNegative && components > 1) {
                builder.insert(1, '(').append(')')
            }
            return builder.toString()
        }
    }
}
