/*
 * Holds a point in time as whole seconds plus a nanosecond part. Instances are compared, tested
 * for equality and hashed on exactly those two fields, with seconds checked first. toString turns
 * the seconds into a Gregorian UTC date and time, printed in ISO-8601 form with a trailing Z. Java
 * serialization goes through InstantSerializationProxy: writeReplace swaps the proxy in, and
 * readObject rejects stream data for Instant itself.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import kotlin.math.abs

class Instant : Comparable<Instant>, Serializable {
    val nanos: Int
    val seconds: Long

    /**
     * Only seconds is range-checked, inclusive at the lower bound and exclusive at the upper
     * bound. Both fields are assigned before ErrorReporter.fail is reached.
     */
    constructor(nanos: Int, seconds: Long) {
        this.seconds = seconds
        this.nanos = nanos

        if (seconds < -31557014167219200L || seconds >= 31556889864403200L) {
            ErrorReporter.fail("Instant exceeds minimum or maximum instant")
        }
    }

    override fun compareTo(other: Instant): Int {
        val bySeconds = seconds.compareTo(other.seconds)
        if (bySeconds != 0) {
            return bySeconds
        }
        return nanos.compareTo(other.nanos)
    }

    override fun equals(other: Any?): Boolean =
            this === other ||
                    ((other is Instant) && seconds == other.seconds && nanos == other.nanos)

    override fun hashCode(): Int = seconds.hashCode() + nanos * 51

    override fun toString(): String {
        val builder = StringBuilder()
        val seconds = this.seconds
        // Split into whole days since the epoch and the second within the day
        val days = seconds.floorDiv(86400L)
        // floorDiv and mod round toward negative infinity, so seconds = -1 gives day -1 and
        // second-of-day 86399, which prints as 23:59:59 of the prior day.
        val secondOfDay = seconds.mod(86400L).toInt()

        // Civil date from the day count, using years that start on March 1st
        var zeroDay = days + 719468L
        var adjust = 0L
        // A negative zeroDay is lifted by whole 400-year cycles of 146097 days, and adjust
        // subtracts the same number of years again at the end.
        if (zeroDay < 0L) {
            val adjustCycles = (days + 719469L) / 146097L - 1L
            adjust = adjustCycles * 400L
            zeroDay += -adjustCycles * 146097L
        }
        // The year guess can be one too high, which shows up as a negative day of year and is
        // corrected once. For seconds = 0, zeroDay is 719468, the guess is 1969 and the day of
        // year is 306, which maps to month 1, day 1, year 1970.
        var yearEstimate = (400L * zeroDay + 591L) / 146097L
        var dayOfYearEstimate = zeroDay - (365L * yearEstimate + yearEstimate / 4L - yearEstimate / 100L + yearEstimate / 400L)
        if (dayOfYearEstimate < 0L) {
            yearEstimate--
            dayOfYearEstimate = zeroDay - (365L * yearEstimate + yearEstimate / 4L - yearEstimate / 100L + yearEstimate / 400L)
        }
        yearEstimate += adjust
        val marchDayOfYear = dayOfYearEstimate.toInt()
        // marchMonth runs from 0 for March to 11 for February. Values 10 and 11 fall in the next
        // calendar year, hence marchMonth / 10 is added to the year.
        val marchMonth = (marchDayOfYear * 5 + 2) / 153
        val month = (marchMonth + 2) % 12 + 1
        val dayOfMonth = marchDayOfYear - (marchMonth * 306 + 5) / 10 + 1
        val year = (yearEstimate + marchMonth / 10).toInt()

        val hour = secondOfDay / 3600
        val secondOfHour = secondOfDay - hour * 3600
        val minute = secondOfHour / 60
        val second = secondOfHour - minute * 60

        // Years below 1000 are zero-padded to four digits, years above 9999 get a '+' sign
        if (abs(year) < 1000) {
            // Adding or subtracting 10000 forces leading zeros: 5 becomes 10005 and then 0005, and
            // -5 becomes -10005 and then -0005.
            val yearBuilder = StringBuilder()
            if (year >= 0) {
                yearBuilder.append(year + 10000)
                yearBuilder.deleteCharAt(0)
            } else {
                yearBuilder.append(year - 10000)
                yearBuilder.deleteCharAt(1)
            }
            builder.append(yearBuilder)
        } else {
            if (year >= 10000) {
                builder.append('+')
            }
            builder.append(year)
        }
        builder.append('-')
        append2d(builder, builder, month)
        builder.append('-')
        append2d(builder, builder, dayOfMonth)
        builder.append('T')
        append2d(builder, builder, hour)
        builder.append(':')
        append2d(builder, builder, minute)
        builder.append(':')
        append2d(builder, builder, second)
        val nanos = this.nanos
        if (nanos != 0) {
            builder.append('.')
            // Drop trailing zeros in groups of three digits
            var trailingZeros = 0
            while (nanos % POWERS_OF_TEN[trailingZeros + 1] == 0) {
                trailingZeros++
            }
            // The trailing-zero count is rounded down to a multiple of three. Adding the next
            // power of ten before dropping the first digit keeps the leading zeros, so 500000000
            // prints as 500 and 1000 prints as 000001.
            val dropped = trailingZeros - trailingZeros % 3
            val fraction = (nanos / POWERS_OF_TEN[dropped] + POWERS_OF_TEN[9 - dropped]).toString()
            builder.append(fraction.substring(1))
        }
        return builder.append('Z').toString()
    }

    @Throws(InvalidObjectException::class)
    private fun readObject(stream: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    companion object {

        /**
         * MIN sits at the lowest seconds value the constructor accepts. MAX sits one below the
         * exclusive upper bound and carries the largest nanos value.
         */
        val MIN = Instant(0, -31557014167219200L)
        val MAX = Instant(999999999, 31556889864403199L)
    }

    private fun writeReplace(): Any {
        val proxy = InstantSerializationProxy()
        proxy.seconds = seconds
        proxy.nanos = nanos
        return proxy
    }

}
