/*
 * Mutable holder of seven public long fields, each starting at zero.
 */
package unnamed;

public final class TimingStats {

    public long first;
    public long second;
    public long third;
    public long fourth;
    public long fifth;
    public long sixth;
    public long seventh;

}
