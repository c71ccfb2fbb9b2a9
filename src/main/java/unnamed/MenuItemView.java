/*
 * Contract for a view that is bound to a MenuItemData and can hand it back.
 */
package unnamed;

public interface MenuItemView {
    void bindItemData(MenuItemData itemData);

    MenuItemData getItemData();
}
