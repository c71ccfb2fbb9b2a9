/*
 * Offers one shared random generator that hands every draw except nextLongRaw to
 * RandomGenerator.platformRandom. Java serialization writes SerializableSingleton in its place and
 * refuses to read this object directly.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

object DefaultRandom : RandomGenerator(0), Serializable {

    override fun nextBits(bitCount: Int): Int = RandomGenerator.platformRandom.nextBits(bitCount)
    override fun nextInt(): Int = RandomGenerator.platformRandom.nextInt()
    override fun nextIntUntil(until: Int): Int = RandomGenerator.platformRandom.nextIntUntil(until)
    override fun nextIntBetween(from: Int, until: Int): Int = RandomGenerator.platformRandom.nextIntBetween(from, until)
    override fun nextLong(): Long = RandomGenerator.platformRandom.nextLong()
    override fun nextLongRaw(): Long = throw NullPointerException()
    override fun nextLongValue(): Long = RandomGenerator.platformRandom.nextLongValue()

    /**
     * Java serialization calls this, so the stream holds SerializableSingleton instead of this
     * object's fields.
     */
    private fun writeReplace(): Any = SerializableSingleton

    /**
     * Throws on any direct read, so only the replacement written by writeReplace can come back
     * from a stream.
     */
    private fun readObject(`is`: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }
}
