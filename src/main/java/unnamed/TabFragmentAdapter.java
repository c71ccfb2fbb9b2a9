/*
 * TabFragmentBase subtype that only passes a fragment manager and tag to the base class.
 */
package unnamed;

public final class TabFragmentAdapter extends TabFragmentBase {
    public TabFragmentAdapter(androidx.fragment.app.o fragmentManager, String tag) {
        super(fragmentManager, tag);
    }
}
