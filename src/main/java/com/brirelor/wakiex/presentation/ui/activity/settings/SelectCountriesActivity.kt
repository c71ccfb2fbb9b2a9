package com.brirelor.wakiex.presentation.ui.activity.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountriesSelectType
import com.brirelor.wakiex.presentation.dagger.component.settings.DaggerSelectCountriesComponent
import com.brirelor.wakiex.presentation.dagger.module.settings.SelectCountriesModule
import com.brirelor.wakiex.presentation.mvp.contract.settings.SelectCountriesContract.ISelectCountriesPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.SelectCountriesContract.ISelectCountriesView
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.settings.CountriesAdapter
import kotterknife.bindView

class SelectCountriesActivity :
    EntityListActivity<Country, ISelectCountriesView, ISelectCountriesPresenter>(), ISelectCountriesView {

    override fun initializePresenter(): ISelectCountriesPresenter {
        // Both extras are required. A missing one throws NullPointerException while the presenter
        // is created.
        val countries = intent.getParcelableArrayListExtra<Country>(ARG_COUNTRIES)!!
        val selectType = intent.getSerializableExtra(ARG_SELECT_TYPE)!! as FeedFilterCountriesSelectType
        return DaggerSelectCountriesComponent.builder()
            .appComponent(appComponent)
            .selectCountriesModule(SelectCountriesModule(countries, selectType))
            .build()
            .getPresenter()
    }

    override fun provideView(): ISelectCountriesView = this

    // region Views

    override fun getLayoutResId(): Int = R.layout.activity_select_countries

    private val retryText: TextView by bindView(R.id.retry_text)

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Toolbar
        supportActionBar?.setTitle(R.string.select_countries_screen_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Views
        retryText.text = getString(R.string.placeholder_error_content, String(Character.toChars(0x1F634)))

        // Uses the same bottom padding as elsewhere: the larger of the system-bar and keyboard
        // insets, so the list does not sit under the bar or keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { _, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val padding = Math.max(systemInsets.bottom, imeInsets.bottom)
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, padding)
            insets
        }
    }

    override fun createAdapter(): EndlessRecyclerAdapter<Country, *> {
        // If the extra is missing, the plain country list is used.
        val supportPlanetEarth = intent.getBooleanExtra(ARG_INC_PLANET_EARTH, false)
        val mode = if (supportPlanetEarth) {
            CountriesAdapter.Type.SELECT_COUNTRIES_W_PLANET_EARTH
        } else {
            CountriesAdapter.Type.SELECT_COUNTRIES
        }
        return CountriesAdapter(recyclerView, mode)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_select_countries, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.action_done -> {
                presenter?.onDoneClick()
                return true
            }

            R.id.action_select_all -> {
                (adapter as CountriesAdapter).selectAll()
                return true
            }

            R.id.action_clear_all -> {
                (adapter as CountriesAdapter).deselectAll()
                return true
            }

        }

        return super.onOptionsItemSelected(item)
    }

    // endregion

    // region ISelectCountriesView

    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun setCheckedItems(countries: List<Country>) {
        (adapter as CountriesAdapter).checkedItems = countries.toMutableList()
        adapter.notifyDataSetChanged()
    }

    override fun returnResult(countries: List<Country>, selectType: FeedFilterCountriesSelectType) {
        val data = Intent().apply {
            putParcelableArrayListExtra(RESULT_COUNTRIES, ArrayList(countries))
            putExtra(RESULT_SELECT_TYPE, selectType)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * An empty selection is refused with a toast rather than returned.
     */
    override fun showNothingSelectedError() {
        Toast.makeText(this, R.string.toast_countries_nothing_selected, Toast.LENGTH_SHORT).show()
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
