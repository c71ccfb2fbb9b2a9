/*
 * Handles the result of a country list load for CountriesPresenter, with index choosing the
 * branch: index 0 receives the loaded countries, and any other index receives an error. On success
 * it marks the countries matched by the presenter's filter type as selected, moves them to the
 * front of allCountries and refreshes the whole range on the activity. On failure it sets the
 * error flag and shows the error.
 */
package unnamed

import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountriesSelectType
import com.brirelor.wakiex.presentation.ui.activity.settings.SelectCountriesActivity

class CountriesFilterCallback(
    private val presenter: CountriesPresenter,
    private val index: Int
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(result: Any?) {
        when (index) {
            0 -> {
                val countries = result as List<Country>

                presenter.isLoading = false

                val filterCountries = presenter.filterCountries
                val allCountries = presenter.allCountries
                val selectedCountries = presenter.selectedCountries

                // Countries are matched by code only. ALL selects every country, INCLUDE those
                // whose code is in filterCountries and EXCLUDE those whose code is not, so an
                // empty filterCountries selects nothing for INCLUDE and everything for EXCLUDE.
                val filteredCountries = when (presenter.filterType) {
                    FeedFilterCountriesSelectType.ALL ->
                        countries
                    FeedFilterCountriesSelectType.INCLUDE ->
                        countries.filter { country -> filterCountries.any { it.code == country.code } }
                    FeedFilterCountriesSelectType.EXCLUDE ->
                        countries.filterNot { country -> filterCountries.any { it.code == country.code } }
                }

                selectedCountries.addAll(filteredCountries)

                // Moves the selected countries to the front. For example, loaded [A, B, C] with
                // INCLUDE and filter [C] gives selected [C]; allCountries becomes [A, B, C], then
                // [A, B] after C is removed, then [C, A, B]. The lists are only added to, so any
                // earlier entries are kept.
                allCountries.addAll(countries)
                allCountries.removeAll(selectedCountries)
                allCountries.addAll(0, selectedCountries)

                (presenter.view as SelectCountriesActivity?)?.setLoadingVisible(true)
                (presenter.view as SelectCountriesActivity?)?.updateItemsRange(0, allCountries.size, false)
            }
            else -> {
                // The cast only asserts the type; a result that is not a Throwable throws
                // ClassCastException.
                result as Throwable

                presenter.isLoading = false
                presenter.hasError = true

                (presenter.view as SelectCountriesActivity?)?.showError()
            }
        }
    }
}
