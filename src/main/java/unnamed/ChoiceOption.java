/*
 * Three distinct singleton instances of a PerfCollectionBase subtype. They add no state of their
 * own, so only their identity tells them apart.
 */
package unnamed;

public final class ChoiceOption extends PerfCollectionBase {

    public static final ChoiceOption FIRST = new ChoiceOption();
    public static final ChoiceOption SECOND = new ChoiceOption();
    public static final ChoiceOption THIRD = new ChoiceOption();
}
