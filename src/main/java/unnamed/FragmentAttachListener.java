/*
 * Single-method callback that receives an androidx.fragment.app.o value through
 * onFragmentAttached.
 */
package unnamed;

public interface FragmentAttachListener {
    void onFragmentAttached(androidx.fragment.app.o fragment);
}
