/*
 * Holds a count and a weight, which setValues sets together and which are also readable as public
 * fields.
 */
package unnamed;

public class WeightedCounter {
    public int count;
    public double weight;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // No-op in this class.
    }

    public void setValues(int count, double weight) {
        this.count = count;
        this.weight = weight;
    }

}
