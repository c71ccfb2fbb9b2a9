/*
 * Display callbacks for a list screen: items, title, one entry, message.
 */
package unnamed;

import java.util.ArrayList;

public interface ListScreenView {
    void showItems(ArrayList items);

    void showTitle(String title);

    void showEntry(ListEntry entry);

    void showMessage(String message);
}
