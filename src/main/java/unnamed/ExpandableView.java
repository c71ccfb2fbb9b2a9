/*
 * A menu item view that can be told whether it is expanded and whether it shows only while
 * expanded.
 */
package unnamed;

public interface ExpandableView extends MenuItemView {

    void setExpanded(boolean expanded);

    void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded);
}
