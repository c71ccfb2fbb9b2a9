/*
 * Page change listener whose page selection callback does nothing.
 */
package unnamed;

public final class NoOpPageListener extends PageChangeListenerBase {

    @Override
    public void onPageSelected(int position) {
    }

}
