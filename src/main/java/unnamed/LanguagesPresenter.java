/*
 * Drives a language picker screen. It fetches all languages through the repository's API client
 * and tracks loading and loaded flags. Each time the view attaches, it shows the list and then the
 * content, a loading placeholder or an error placeholder. The first attach starts the load and, in
 * add mode, registers a filter section that destroy removes again. Picking an item returns it to
 * the calling activity as its result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.brirelor.utils.model.Language;
import com.brirelor.wakiex.data.datastore.LanguagesDataStoreImpl$getAllLanguages$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity;

import java.util.ArrayList;
import com.brirelor.wakiex.data.model.ApiAction;
import com.brirelor.wakiex.data.repository.LanguagesRepository;

public final class LanguagesPresenter extends BaseLoadableState implements ListItemListener {
    public final LanguagesRepository repository;
    public final FilterListController filterListController;
    public final ArrayList selectedLanguages;
    public final boolean addLanguageMode;
    public boolean loading;
    public boolean loaded;
    public boolean firstAttach;
    public final ArrayList languages;
    /**
     * Random id used as both the section key and the item key in the filter controller, so adding
     * and removing target the same section.
     */
    public final String sectionId;

    public LanguagesPresenter(LanguagesRepository repository, FilterListController filterListController,
            ArrayList selectedLanguages, boolean addLanguageMode) {
        this.repository = repository;
        this.filterListController = filterListController;
        this.selectedLanguages = selectedLanguages;
        this.addLanguageMode = addLanguageMode;
        this.firstAttach = true;
        this.languages = new ArrayList<>();
        this.sectionId = RandomUtils.randomString(12);
    }

    @Override
    public final void onViewAttached() {
        // The current list is shown on every attach before the state checks run, even when it is
        // empty.
        LanguagesView view = (LanguagesActivity) getView();
        ArrayList languages = this.languages;
        if (view != null) {
            view.showLanguages(languages, false);
        }
        if (this.firstAttach) {
            // Cleared before loading, so later attaches only restore the view state.
            this.firstAttach = false;
            loadLanguages();
            if (this.addLanguageMode) {
                this.filterListController.addSingleItem(this.sectionId, this.sectionId, "add_language");
                return;
            }
        } else if (this.loading && languages.isEmpty()) {
            // Still loading and nothing to show yet
            LanguagesView loadingView = (LanguagesActivity) getView();
            if (loadingView != null) {
                loadingView.showPlaceholder(false);
                return;
            }
        } else {
            // Reached when not loading, or when loading with items already present. loaded then
            // picks the content, and otherwise the error placeholder.
            boolean loaded = this.loaded;
            Object currentView = getView();
            if (loaded) {
                LanguagesView contentView = (LanguagesActivity) currentView;
                if (contentView != null) {
                    contentView.showContent();
                    return;
                }
            } else {
                LanguagesView errorView = (LanguagesActivity) currentView;
                if (errorView != null) {
                    errorView.showPlaceholder(true);
                }
            }
        }
    }

    @Override
    public final void retry() {
        loadLanguages();
    }

    @Override
    public final void destroy() {
        // Only add mode registered the section, so only add mode removes it.
        if (this.addLanguageMode) {
            this.filterListController.removeSection(this.sectionId);
        }
        super.destroy();
    }

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onItemClick(Object item) {
        Language language = (Language) item;
        // Does nothing if the view is detached. Otherwise it returns the language under
        // EXTRA_LANGUAGE with result code -1 (RESULT_OK) and closes the screen.
        Activity activity = (LanguagesActivity) getView();
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra(LanguagesActivity.EXTRA_LANGUAGE, language);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    public final void loadLanguages() {
        // While loading is true, calls here and through retry return at once, so requests never
        // overlap.
        if (this.loading) {
            return;
        }
        this.loading = true;
        this.loaded = false;
        LanguagesView view = (LanguagesActivity) getView();
        if (view != null) {
            view.showPlaceholder(false);
        }
        // Two LanguagesLoadCallback instances, indexed 0 and 1, receive the request's outcomes,
        // and the remaining arguments are passed as fixed values.
        ApiRequestExecutor.execute(this.repository.dataStore.apiClient.sendRequest(ApiAction.GET_ALL_LANGUAGES,
                new Object(), true, new LanguagesDataStoreImpl$getAllLanguages$$inlined$executeRequest$default$1()),
                new LanguagesLoadCallback(this, 0), new LanguagesLoadCallback(this, 1), null, false, false, false, 124);
    }
}
