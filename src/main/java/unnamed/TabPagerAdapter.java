/*
 * Serves pages for a list of ChatTabType entries. The count is the list size, titles come from
 * each tab's titleRes string, and each page is created by class name from the tab's fragmentClass,
 * with a Bundle holding the screen and subscreen keys. The last object passed to q is kept as
 * currentFragment, and h maps an existing page object back to its tab position.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public final class TabPagerAdapter extends androidx.fragment.app.c0 {

    public final Context context;
    public final String screenKey;
    public final String subscreenKey;
    /**
     * Starts empty; positions given to i and v index straight into it, so an out-of-range position
     * throws IndexOutOfBoundsException.
     */
    public final ArrayList tabs;
    public androidx.fragment.app.o currentFragment;

    public TabPagerAdapter(Context context, androidx.fragment.app.y fm, String screenKey, String subscreenKey) {
        super(fm);
        fm.getClass();
        subscreenKey.getClass();
        this.context = context;
        this.screenKey = screenKey;
        this.subscreenKey = subscreenKey;
        this.tabs = new ArrayList();
    }

    @Override
    public final int g() {
        return this.tabs.size();
    }

    @Override
    public final void q(PagerView container, int position, Object object) {
        object.getClass();
        // Recorded before the superclass call; the cast throws ClassCastException for an object of
        // another type.
        this.currentFragment = (androidx.fragment.app.o) object;
        super.q(container, position, object);
    }

    @Override
    public final int h(Object object) {
        object.getClass();
        ArrayList tabs = this.tabs;
        int size = tabs.size();
        int index = 0;
        int i = 0;
        // Position of the first tab whose fragment class accepts the given page object
        while (true) {
            if (i >= size) {
                index = -1;
                break;
            }
            Object tab = tabs.get(i);
            i++;
            if (((ChatTabType) tab).fragmentClass.isAssignableFrom(object.getClass())) {
                break;
            }
            index++;
        }
        // The boxing reduces to: the tab index, or -2 (page gone) when no tab's fragment class matches.
        Integer indexOfFirst = index;
        // Example: with tabs whose fragment classes are A and B, an object of a subclass of B
        // gives 1, while an object matching neither gives -2.
        if (indexOfFirst.intValue() < 0) {
            indexOfFirst = null;
        }
        return indexOfFirst != null ? indexOfFirst.intValue() : -2;
    }

    @Override
    public final CharSequence i(int position) {
        String string = this.context.getString(((ChatTabType) this.tabs.get(position)).titleRes);
        string.getClass();
        return string;
    }

    @Override
    public final androidx.fragment.app.o v(int position) {
        ArrayList arrayList = this.tabs;
        Object value = arrayList.get(position);
        value.getClass();
        ChatTabType type = (ChatTabType) value;
        Bundle args = new Bundle();
        // Every page gets the same two keys; only its class differs per tab.
        args.putString("ARG_SCREEN_KEY", this.screenKey);
        args.putString("ARG_SUBSCREEN_KEY", this.subscreenKey);
        Context context = this.context;
        String className = type.fragmentClass.getName();
        androidx.fragment.app.o fragment = androidx.fragment.app.o.instantiate(context, className, args);
        fragment.getClass();
        return fragment;
    }

    public final int indexOfTab(ChatTabType chatTabType) {
        ArrayList arrayList = this.tabs;
        // Matching uses equals. An absent tab gives -1, which is reported as an error with the
        // list size and the index, and 0 is returned instead.
        int indexOf = arrayList.indexOf(chatTabType);
        if (indexOf < 0 || indexOf >= arrayList.size()) {
            ErrorThrowingAdapter.reportError(StringUtils.format("size: ", "; index: ", arrayList.size(), indexOf));
            return 0;
        }
        return indexOf;
    }
}
