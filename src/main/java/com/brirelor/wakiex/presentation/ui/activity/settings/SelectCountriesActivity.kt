package com.brirelor.wakiex.presentation.ui.activity.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountriesSelectType

import unnamed.ArgumentsModule
import unnamed.BaseListFragment
import unnamed.BasePresenter
import unnamed.CachingProvider
import unnamed.ComponentServiceProvider
import unnamed.CountriesAdapter
import unnamed.CountriesMode
import unnamed.CountriesPresenter
import unnamed.InsetsState
import unnamed.ListAdapter2
import unnamed.ModuleProviderFactory
import kotterknife.bindView
import unnamed.insetsForType
import unnamed.obtainAppComponent

class SelectCountriesActivity :
    BaseListFragment() {

    override fun createPresenter(): BasePresenter {
        // Both extras are required. A missing one throws NullPointerException while the presenter
        // is created.
        val countries = intent.getParcelableArrayListExtra<Country>(ARG_COUNTRIES)!!
        val selectType = intent.getSerializableExtra(ARG_SELECT_TYPE)!! as FeedFilterCountriesSelectType
        val appComponent = obtainAppComponent()
        val module = ArgumentsModule(countries, 21, selectType)
        val serviceProvider = ComponentServiceProvider(appComponent, 23)
        return (CachingProvider.wrap(ModuleProviderFactory(module, serviceProvider, 25)) as CachingProvider).get() as CountriesPresenter
    }

    override fun getPresenterView(): Any = this

    override fun isProfileAllowed(): Boolean = false

    // region Views

    override fun getLayoutResId(): Int = R.layout.activity_select_countries

    private val retryText: TextView by bindView(R.id.retry_text)

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseListFragment>.onCreate(savedInstanceState)

        // Toolbar
        supportActionBar?.setTitle(R.string.select_countries_screen_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Views
        retryText.text = getString(R.string.placeholder_error_content, String(Character.toChars(0x1F634)))
    }

    override fun createAdapter(): ListAdapter2 {
        // If the extra is missing, the plain country list is used.
        val supportPlanetEarth = intent.getBooleanExtra(ARG_INC_PLANET_EARTH, false)
        val mode = if (supportPlanetEarth) {
            CountriesMode.SELECT_COUNTRIES_W_PLANET_EARTH
        } else {
            CountriesMode.SELECT_COUNTRIES
        }
        return CountriesAdapter(recyclerView, mode)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }

    /**
     * Uses the same bottom padding as elsewhere: the larger of the system-bar and keyboard insets.
     * Each state view gets it so none sits under the bar or keyboard.
     */
    override fun onApplyInsets(insets: InsetsState, initialPadding: Float?) {
        // Keep list, loading, empty and error views above system bars and the keyboard
        val impl = insets.impl
        val systemInsets = impl.getInsets(519)
        val imeInsets = insetsForType(systemInsets, impl, 8)
        val padding = Math.max(systemInsets.bottom, imeInsets.bottom)
        val recycler = recyclerView
        recycler.setPadding(recycler.paddingLeft, recycler.paddingTop, recycler.paddingRight, padding)
        val loading = loadingView
        loading.setPadding(loading.paddingLeft, loading.paddingTop, loading.paddingRight, padding)
        val empty = emptyView
        // The empty view is optional in this layout. The others are treated as always present.
        if (empty != null) {
            empty.setPadding(empty.paddingLeft, empty.paddingTop, empty.paddingRight, padding)
        }
        val error = errorView
        error.setPadding(error.paddingLeft, error.paddingTop, error.paddingRight, padding)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_select_countries, menu)
        return super<BaseListFragment>.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.action_done -> {
                val presenter = presenterDelegate.presenter as CountriesPresenter? ?: return true
                val selectedCountries = presenter.selectedCountries
                val allCountries = presenter.allCountries
                // With no countries loaded there is nothing to return, so the screen stays open.
                if (allCountries.isEmpty()) {
                    return true
                }
                // An empty selection is refused with a toast rather than returned.
                if (selectedCountries.isEmpty()) {
                    val activity = presenter.activity as SelectCountriesActivity? ?: return true
                    Toast.makeText(activity, R.string.toast_countries_nothing_selected, Toast.LENGTH_SHORT).show()
                    return true
                } else {
                    val resultCountries: ArrayList<Country>
                    val resultSelectType: FeedFilterCountriesSelectType
                    // The result is encoded in whichever form lists fewer countries. For example,
                    // with 200 countries: 200 selected gives ALL with an empty list. 150 selected
                    // gives EXCLUDE with the 50 unselected. 100 selected gives INCLUDE with those
                    // 100, since it is not more than half.
                    if (selectedCountries.size == allCountries.size) {
                        resultSelectType = FeedFilterCountriesSelectType.ALL
                        resultCountries = ArrayList()
                    } else if (selectedCountries.size > allCountries.size / 2) {
                        resultSelectType = FeedFilterCountriesSelectType.EXCLUDE
                        resultCountries = allCountries
                                .filter { selectedCountries.none { country -> country.code == it.code } }
                                .mapTo(ArrayList()) { it }
                    } else {
                        resultSelectType = FeedFilterCountriesSelectType.INCLUDE
                        resultCountries = allCountries
                                .filter { selectedCountries.any { country -> country.code == it.code } }
                                .mapTo(ArrayList()) { it }
                    }
                    val activity = presenter.activity as SelectCountriesActivity? ?: return true
                    val data = Intent().apply {
                        putParcelableArrayListExtra(RESULT_COUNTRIES, resultCountries)
                        putExtra(RESULT_SELECT_TYPE, resultSelectType)
                    }
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                    return true
                }
            }

            R.id.action_select_all -> {
                val adapter = this.adapter as CountriesAdapter
                val allCountries = adapter.items
                // Selecting or clearing is skipped while the item list is null or empty.
                if (allCountries.isNullOrEmpty()) {
                    return true
                }
                adapter.selected.clear()
                adapter.selected.addAll(adapter.items!!)
                // The whole list is rebound so every row's check state follows the new selection.
                adapter.notifyDataSetChanged()
                return true
            }

            R.id.action_clear_all -> {
                val adapter = this.adapter as CountriesAdapter
                val allCountries = adapter.items
                if (allCountries.isNullOrEmpty()) {
                    return true
                }
                adapter.selected.clear()
                adapter.notifyDataSetChanged()
                return true
            }

        }

        return super<BaseListFragment>.onOptionsItemSelected(item)
    }

    // endregion

    // region Constants

    companion object {

        const val ARG_COUNTRIES = "ARG_COUNTRIES"
        const val ARG_INC_PLANET_EARTH = "ARG_INC_PLANET_EARTH"
        const val ARG_SELECT_TYPE = "ARG_SELECT_TYPE"

        const val RESULT_COUNTRIES = "RESULT_COUNTRIES"
        const val RESULT_SELECT_TYPE = "RESULT_SELECT_TYPE"
    }

    // endregion
}
