/*
 * Three int tallies; both constructors leave them zero, the int one ignoring its argument.
 */
package unnamed;

public final class Counters {
    public int retries;
    public int failures;
    public int timeouts;

    public Counters() {
        int val = 0;
        retries = val;
        failures = val;
        timeouts = val;
    }

    public Counters(int i) {}
}
