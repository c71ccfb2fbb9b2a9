/*
 * Scales a base count by 4^(step/20), and step stays within -20..20, so the factor runs from one
 * quarter to four. setCount folds each reading into a clamped offset and adds 1000/weight to
 * elapsedMs. Once elapsedMs exceeds 3000, an offset beyond one eighth of count moves step and the
 * clock resets. setValues installs count and weight, and shrinks offset in proportion when the
 * count drops.
 */
package unnamed;

public final class AdaptiveDelayController extends WeightedCounter {
    public double offset;
    public double elapsedMs;
    public int step;

    @Override // unnamed.WeightedCounter
    public final int getCount() {
        return (int) (Math.pow(4.0d, ((double) this.step) / 20.0d) * ((double) this.count));
    }

    @Override // unnamed.WeightedCounter
    public final void setValues(int i, double d) {
        int i2 = this.count;
        if (i2 > 0 && i < i2) {
            this.offset = (this.offset * i) / i2;
        }
        this.count = i;
        this.weight = d;
    }

    @Override // unnamed.WeightedCounter
    public final void setCount(int i) {
        double d = this.weight;
        // A zero weight would divide by zero below, so the reading is ignored.
        if (d == 0.0d) {
            return;
        }
        int count = this.count;
        double next = i - count / 8.0d / d + this.offset;
        this.elapsedMs = (1000.0d / d) + this.elapsedMs;
        double d1 = count / 8.0d;
        // clamp the offset to three eighths of the count in either direction
        double dMax = Math.max(Math.min(next, 3.0d * d1), -(3.0d * d1));
        this.offset = dMax;
        if (this.elapsedMs <= 3000.0d) {
            return;
        }
        if (dMax > d1) {
            // Example: count 80 gives d1 10, and an offset of 25 lowers step by (int)(2.5+0.5)=3
            // and pulls the offset back to 10.
            this.step = Math.max(this.step - ((int) (dMax / d1 + 0.5d)), -20);
            this.offset = d1;
        } else if (dMax < -d1) {
            this.step = Math.min(this.step + ((int) (-dMax / d1 + 0.5d)), 20);
            this.offset = -d1;
        }
        this.elapsedMs = 0.0d;
    }
}
