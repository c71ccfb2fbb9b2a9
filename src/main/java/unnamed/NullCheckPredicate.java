/*
 * Predicate that returns false in every mode, so it rejects all inputs; a non-null input also
 * calls Checks.reportUnexpected.
 */
package unnamed;

import java.util.function.Predicate;

public final class NullCheckPredicate implements Predicate {
    public final int mode;

    /**
     * Mode picks a branch in test, but modes 0, 1 and all other values give the same false result.
     */
    public NullCheckPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object obj) {
        switch (mode) {
            case 0:
                if (obj != null) {
                    Checks.reportUnexpected();
                } else {
                    int level = LogUtil.level;
                }
                return false;
            case 1:
                if (obj != null) {
                    Checks.reportUnexpected();
                } else {
                    int level = LogUtil.level;
                }
                return false;
            // Any mode other than 0 or 1 lands here; a null input only returns false.
            default:
                if (obj != null) {
                    Checks.reportUnexpected();
                }
                return false;
        }
    }
}
