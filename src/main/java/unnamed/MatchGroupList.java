/*
 * Read-only list view over a regex match. Index 0 is the whole match and indexes 1 up to
 * groupCount are the capture groups. Search methods return false or -1 for anything that is not a
 * String.
 */
package unnamed;

public final class MatchGroupList extends AbstractReadOnlyList {
    public final MatchResultHolder matchResult;

    public MatchGroupList(MatchResultHolder matchResultHolder) {
        super(0);
        this.matchResult = matchResultHolder;
    }

    @Override
    public final int getSize() {
        // The extra one counts the whole match; pattern "(a)(b)?" gives size 3.
        return this.matchResult.result.groupCount() + 1;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof String)) {
            return false;
        }
        return super.contains((String) element);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.indexOf((String) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) element);
    }

    @Override
    public final Object get(int i) {
        String group = this.matchResult.result.group(i);
        // A group that took no part in the match reads as an empty string, never as null.
        return group == null ? "" : group;
    }
}
