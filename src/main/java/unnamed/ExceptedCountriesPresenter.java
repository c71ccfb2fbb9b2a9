/*
 * Presenter for a country-exception list: each time the view is ready it gives the adapter the
 * selected countries and shows the pending items. The first time it also starts the countries
 * request, and later times it sets the loading state from the requested and retrying flags.
 * loadCountries sends at most one request while requested is set, and the view comes from the
 * inherited value field, which may be null.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.users.Country;
import com.brirelor.wakiex.presentation.ui.activity.settings.ExceptedCountriesActivity;

import java.util.ArrayList;
import com.brirelor.wakiex.data.model.ApiAction;
import com.brirelor.wakiex.presentation.ui.adapter.settings.CountriesAdapter;

public final class ExceptedCountriesPresenter extends PresenterRef implements ListScreen {

    public final ArrayList countries;
    public boolean firstLoad;
    public final LanguagesView languages;

    /**
     * Handed to the view on every onViewReady; the shown code never adds items to it.
     */
    public final ArrayList pendingItems = new ArrayList();
    public boolean requested;
    public boolean retrying;

    public ExceptedCountriesPresenter(LanguagesView languagesView, ArrayList countries) {
        this.languages = languagesView;
        this.countries = countries;
        // Starts true so that the first onViewReady clears it and triggers the one load.
        this.firstLoad = true;
    }

    @Override
    public final void onViewReady() {
        ExceptedCountriesActivity view = (ExceptedCountriesActivity) this.value;
        if (view != null) {
            ((CountriesAdapter) view.getAdapter()).selectedCountries = this.countries;
        }
        view = (ExceptedCountriesActivity) this.value;
        if (view != null) {
            view.setItems(this.pendingItems, false);
        }
        if (this.firstLoad) {
            this.firstLoad = false;
            loadCountries();
            return;
        }
        // With a request already sent the loading view is hidden; retrying is checked only when no
        // request is outstanding.
        if (this.requested) {
            view = (ExceptedCountriesActivity) this.value;
            if (view != null) {
                view.setLoadingVisible(false);
                return;
            }
            return;
        }
        if (this.retrying) {
            view = (ExceptedCountriesActivity) this.value;
            if (view != null) {
                view.resetViews();
                return;
            }
            return;
        }
        // Neither flag is set, so the loading view is shown.
        view = (ExceptedCountriesActivity) this.value;
        if (view != null) {
            view.setLoadingVisible(true);
        }
    }

    @Override
    public final void showLoading() {
        // Goes through the same guard, so it does nothing while a request is outstanding.
        loadCountries();
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showItems(Object obj) {
        ((Country) obj).getClass();
    }

    public final void loadCountries() {
        // Requested is set before the call, so any second call before it is cleared returns here
        // without a second request.
        if (this.requested) {
            return;
        }
        this.requested = true;
        this.retrying = false;
        ExceptedCountriesActivity view = (ExceptedCountriesActivity) this.value;
        if (view != null) {
            view.setLoadingVisible(false);
        }
        // Sends GET_ALL_COUNTRIES with an empty Object body and CountriesCallback instances tagged
        // 0 and 1 as the two handlers; the remaining arguments are passed as they are.
        ModuleLoader.execute(this.languages.dataStore.apiClient.executeRequest(ApiAction.GET_ALL_COUNTRIES, new Object(), true), new CountriesCallback(this, 0), new CountriesCallback(this, 1), null, false, false, false, 124);
    }
}
