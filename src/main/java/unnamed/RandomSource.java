/*
 * Adapts a java.util.Random supplied by subclasses to RandomGenerator, and every method draws from
 * getRandom().
 */
package unnamed;

import java.util.Random;

public abstract class RandomSource extends RandomGenerator {
    public RandomSource() {
        super(0);
    }

    public RandomSource(int ignored) {
        super(0);
    }

    @Override
    public final int nextBits(int bitCount) {
        // Parses as (nextInt() >>> (32 - bitCount)) & ((-bitCount) >> 31). bitCount 8 keeps the
        // top 8 bits, masked by -1, while bitCount 0 is masked by 0, giving 0.
        return getRandom().nextInt() >>> 32 - bitCount & -bitCount >> 0x1F;
    }

    @Override
    public final int nextBoundedInt(int n) {
        return getRandom().nextInt(n);
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }

    public abstract Random getRandom();
}
