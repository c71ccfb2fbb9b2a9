/*
 * Screen contract for showing or hiding a loading indicator and displaying loaded items.
 */
package unnamed;

public interface ListScreen {

    void showLoading();

    void hideLoading();

    void showItems(Object items);
}
