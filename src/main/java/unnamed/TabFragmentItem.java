/*
 * Titled tab page that passes its fragment manager and title to TabFragmentBase.
 */
package unnamed;

public final class TabFragmentItem extends TabFragmentBase {
    public TabFragmentItem(androidx.fragment.app.o fm, String title) {
        super(fm, title);
    }
}
