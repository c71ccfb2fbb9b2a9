package unnamed;

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter;

/**
 * A screen that can show or hide a loading state and display items.
 */
public interface ListScreen extends IMvpPresenter {

    void showLoading();

    void hideLoading();

    void showItems(Object items);
}
