/*
 * Shows and edits the feed filter settings for languages, gender, countries and ratings, using a
 * view–presenter split. onCreate connects each control to a presenter call. The presenter sends
 * state back through the IFeedSettingsView overrides, which pass it to the populate and update
 * helpers. Languages and countries are edited in separate screens started for a result, and
 * onActivityResult routes their replies to the presenter by request code. Paid filter prompts open
 * one of two popup activities, and window insets keep the content above the system bars or the
 * keyboard.
 */
package com.brirelor.wakiex.presentation.ui.activity.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.flexbox.FlexboxLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountries
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterCountriesSelectType
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterGender
import com.brirelor.wakiex.domain.model.users.profile.FeedFilterRating
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.widget.CheckableLinearLayout
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout
import com.brirelor.wakiex.presentation.ui.widget.pay.hints.FeatureHintItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.resub.RestoreSubBannerItemView
import kotlin.math.max
import androidx.core.view.ViewCompat
import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.presentation.dagger.component.feed.DaggerFeedSettingsComponent
import com.brirelor.wakiex.presentation.dagger.module.feed.FeedSettingsModule
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedSettingsContract.IFeedSettingsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedSettingsContract.IFeedSettingsView
import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract.FilterType
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.SelectCountriesActivity
import kotterknife.bindView

class FeedSettingsActivity : BaseActivity<IFeedSettingsView, IFeedSettingsPresenter>(), IFeedSettingsView {

    companion object {
        /**
         * Each request code links a startActivityForResult call to its branch in onActivityResult,
         * so the three values must stay distinct. Results for REQUEST_EXTENDED_FILTER have no
         * branch there and only reach the superclass.
         */
        private const val REQUEST_LANGUAGES = 13
        private const val REQUEST_COUNTRIES = 17
        private const val REQUEST_EXTENDED_FILTER = 23

        /**
         * A null context returns without starting anything.
         */
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, FeedSettingsActivity::class.java))
        }
    }

    /**
     * bindView fields look up their views lazily on first access, so none of them may be touched
     * before setContentView runs in onCreate.
     */
    private val contentLayoutView: View by bindView(R.id.contentLayout)
    val languagesLayout: FlexboxLayout by bindView(R.id.languages_layout)
    private val editLanguagesView: View by bindView(R.id.edit_languages)
    private val extendedFiltersView: View by bindView(R.id.extended_filters)

    private val genderTitleView: TextView by bindView(R.id.gender_title)
    private val genderMaleView: CheckedTextView by bindView(R.id.gender_male)
    private val genderFemaleView: CheckedTextView by bindView(R.id.gender_female)
    private val genderBothView: CheckedTextView by bindView(R.id.gender_both)

    private val countriesTitleView: TextView by bindView(R.id.countries_title)
    private val countriesView: CheckableRelativeLayout by bindView(R.id.countries)
    private val countryListView: TextView by bindView(R.id.country_list)
    private val countriesEditView: View by bindView(R.id.countries_edit)
    private val hidePlanetEarthView: CheckedTextView by bindView(R.id.hide_planet_earth)

    private val ratingTitleView: TextView by bindView(R.id.rating_title)
    private val rating3View: CheckableLinearLayout by bindView(R.id.rating_3)
    private val rating4View: CheckableLinearLayout by bindView(R.id.rating_4)
    private val hideWoRatingView: CheckedTextView by bindView(R.id.hide_wo_rating)

    private val featureHintView: FeatureHintItemView by bindView(R.id.feature_hint)
    val restoreSubBannerView: RestoreSubBannerItemView by bindView(R.id.restore_sub_banner)

    /**
     * Assigned in onCreateOptionsMenu and null until the menu is inflated, so a setInProgress call
     * that comes first leaves the done action untouched.
     */
    private var doneMenuItem: MenuItem? = null

    // Bottom padding of the content layout before any insets are applied
    private val initialBottomPadding: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Read lazily on the first applyInsets call, before updatePadding has changed it, and kept
        // from then on. Later inset dispatches therefore add to the original padding instead of
        // stacking onto padding already added.
        contentLayoutView.paddingBottom
    }

    override fun initializePresenter(): IFeedSettingsPresenter {
        // A missing extra yields null, which is passed into the module unchanged.
        val promoJson = intent.getStringExtra("ARG_PROMO_JSON")
        return DaggerFeedSettingsComponent.builder()
            .appComponent(appComponent)
            .feedSettingsModule(FeedSettingsModule(promoJson))
            .build()
            .getPresenter()
    }

    override fun provideView(): IFeedSettingsView = this

    /**
     * Uses the larger bottom inset rather than the sum of the two. Example: with original padding
     * 16, navigation bar 48 and keyboard 300, the padding becomes 316; once the keyboard hides, it
     * becomes 64.
     */
    private fun applyInsets(insets: WindowInsetsCompat) {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val bottomInset = max(systemBarsInsets.bottom, imeInsets.bottom)
        contentLayoutView.updatePadding(bottom = initialBottomPadding + bottomInset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feed_settings)
        showToolbarShadow(false)
        // The insets are returned without being consumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayoutView) { _, insets ->
            applyInsets(insets)
            insets
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.feed_settings_title_new)

        editLanguagesView.setOnClickListener { presenter?.editLanguagesClicked() }

        // Each title string is expected to contain a "%s" placeholder, which buildTitleWithIcon
        // covers with the lock icon.
        genderTitleView.setText(buildTitleWithIcon(R.string.feed_settings_gender_title))
        countriesTitleView.setText(buildTitleWithIcon(R.string.feed_settings_countries_title))
        ratingTitleView.setText(buildTitleWithIcon(R.string.feed_settings_rating_title))

        // These checked views are not toggled here. The presenter decides the new value and calls
        // setGenderSettings, which redraws all three options.
        genderMaleView.setOnClickListener { presenter?.genderClicked(FeedFilterGender.MALE) }
        genderFemaleView.setOnClickListener { presenter?.genderClicked(FeedFilterGender.FEMALE) }
        genderBothView.setOnClickListener { presenter?.genderClicked(FeedFilterGender.ANY) }

        countriesView.setOnClickListener { presenter?.countriesEditClicked() }

        hidePlanetEarthView.setOnClickListener { presenter?.hidePlanetEarthClicked() }

        rating3View.setOnClickListener { presenter?.ratingClicked(FeedFilterRating.THREE) }
        rating4View.setOnClickListener { presenter?.ratingClicked(FeedFilterRating.FOUR) }
        hideWoRatingView.setOnClickListener { presenter?.ratingClicked(FeedFilterRating.HIDE_NONE) }

        // The hint is bound to the FILTER feature, and its close callback and the banner callbacks
        // below only forward to the presenter.
        featureHintView.bindFeature(FeatureName.FILTER)
        featureHintView.closeClicked = { presenter?.featureHintCloseClicked() }

        restoreSubBannerView.changePlanClicked = { presenter?.changePlanClicked() }
        restoreSubBannerView.resubClicked = { presenter?.restoreSubClicked() }
        restoreSubBannerView.closeClicked = { presenter?.restoreBannerCloseClicked() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        doneMenuItem = menu.findItem(R.id.action_done)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation does the same as the back button.
            android.R.id.home -> { onBackPressed(); true }
            R.id.action_done -> {
                presenter?.onDoneClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * For languages, no data is read; the presenter is only told that the list changed. For
     * countries, an OK result with data must carry both the country list and the select type,
     * because both reads are asserted non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_LANGUAGES -> {
                if (resultCode == RESULT_OK) {
                    presenter?.languageListChanged()
                }
            }
            REQUEST_COUNTRIES -> {
                if (resultCode == RESULT_OK && data != null) {
                    val countries = data.getParcelableArrayListExtra<Country>(SelectCountriesActivity.RESULT_COUNTRIES)!!
                    val selectType = data.getSerializableExtra(SelectCountriesActivity.RESULT_SELECT_TYPE)!! as FeedFilterCountriesSelectType
                    presenter?.countryListUpdated(countries, selectType)
                }
            }
        }
        // The superclass is called for every request code, including the handled ones.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Finds the first "%s" in the string and draws the lock drawable over those two characters,
     * sized to its intrinsic bounds and aligned to the text bottom. The text itself still contains
     * "%s"; only its rendering changes. The string must contain the placeholder.
     */
    fun buildTitleWithIcon(@StringRes textRes: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder(getString(textRes))
        val index = builder.indexOf("%s")
        val icon = resources.getDrawable(R.drawable.ic_lock_on_16dp).apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        builder.setSpan(ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), index, index + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * While work is in progress, the languages container, the extended filters block and the done
     * action are disabled; they are enabled again when it ends.
     */
    override fun setInProgress(isInProgress: Boolean) {
        setActionBarProgressBarVisibility(isInProgress)
        languagesLayout.isEnabled = !isInProgress
        extendedFiltersView.isEnabled = !isInProgress
        doneMenuItem?.isEnabled = !isInProgress
    }

    /**
     * ALL unchecks the row and shows the "all countries" text. Any other select type checks the
     * row and builds a summary of at most two names. Examples: [A] gives "A"; [A, B] gives A, then
     * the "and" string, then B; [A, B, C, D] gives "A, B" and passes it to the "many" string with
     * the remaining count of 2. EXCLUDE then wraps the summary in the exclude text.
     */
    fun updateCountriesView(countries: FeedFilterCountries) {
        when (countries.selectType) {
            FeedFilterCountriesSelectType.ALL -> {
                countriesView.isChecked = false
                countryListView.setText(R.string.feed_settings_countries_all)
            }
            else -> {
                countriesView.isChecked = true

                val countriesList = countries.list
                val builder = StringBuilder()

                // Only indexes 0 and 1 add a name; later iterations do nothing.
                for (i in 0 .. countriesList.lastIndex) {
                    if (i < 2) {
                        if (builder.isNotEmpty()) {
                            // The "and" joiner is used only when the second name is also the last
                            // one. Otherwise a comma separates the two names and the rest are
                            // counted.
                            if (i == countriesList.size - 1) {
                                builder.append(getString(R.string.profile_languages_and))
                            } else {
                                builder.append(", ")
                            }
                        }

                        builder.append(countriesList[i].title)
                    }
                }

                var str = builder.toString()

                if (countriesList.size > 2) {
                    str = getString(R.string.profile_languages_many, str, countriesList.size - 2)
                }

                if (countries.selectType == FeedFilterCountriesSelectType.EXCLUDE) {
                    str = getString(R.string.feed_settings_countries_exclude, str)
                }

                countryListView.text = str
            }
        }
        // Applied for every select type, including ALL; the box shows the inverse of
        // isPlanetEarth.
        hidePlanetEarthView.isChecked = !countries.isPlanetEarth
    }

    fun updateGenderViews(gender: FeedFilterGender) {
        // Compares the enum by identity, so each box is checked only for its own value.
        genderMaleView.isChecked = gender === FeedFilterGender.MALE
        genderFemaleView.isChecked = gender === FeedFilterGender.FEMALE
        genderBothView.isChecked = gender === FeedFilterGender.ANY
    }

    fun populateLanguages(languages: List<UserLanguage>, checked: List<String>) {
        // The last child of the layout is kept. All earlier children, the language views from a
        // previous call, are removed. New views are inserted just before the kept child, so it
        // always stays last.
        if (languagesLayout.childCount > 1) {
            languagesLayout.removeViews(0, languagesLayout.childCount - 1)
        }

        languages.forEach { language ->
            val isChecked = checked.contains(language.code)
            val view = layoutInflater.inflate(R.layout.list_item_language_dark, languagesLayout, false) as CheckedTextView
            view.text = language.title
            view.tag = language
            view.isChecked = isChecked
            // toggle flips the check first, then the new state is reported along with the language
            // read from the view's tag.
            view.setOnClickListener {
                view.toggle()
                presenter?.languageCheckedStateChanged(it.tag as UserLanguage, view.isChecked)
            }
            languagesLayout.addView(view, languagesLayout.childCount - 1)
        }
    }

    /**
     * Each option is checked when its value is in the list, so an empty list unchecks all three.
     */
    fun updateRatingViews(rating: List<FeedFilterRating>) {
        rating3View.isChecked = rating.contains(FeedFilterRating.THREE)
        rating4View.isChecked = rating.contains(FeedFilterRating.FOUR)
        hideWoRatingView.isChecked = rating.contains(FeedFilterRating.HIDE_NONE)
    }

    /**
     * With htmlPopup set, the filter type becomes a scenario id string for the HTML popup;
     * otherwise the type itself goes to the native popup. Both paths send the same popup type and
     * action and start for REQUEST_EXTENDED_FILTER. The when expression must cover every
     * FilterType, so adding a type requires a new branch here.
     */
    fun openExtendedFilterPopup(htmlPopup: Boolean, action: SubscriptionAction, type: FilterType) {
        if (htmlPopup) {
            val paywallId = when (type) {
                FilterType.FILTER_GENDER -> "filter_gender"
                FilterType.FILTER_COUNTRY -> "filter_country"
                FilterType.FILTER_RATING -> "filter_rating"
                FilterType.FILTER_RESTORE -> "filter_restore"
            }
            startActivityForResult(
                Intent(this, HtmlSubscriptionPayPopupActivity::class.java)
                    .putExtra("ARG_TYPE", PopupType.EXTENDED_FEED_FILTER)
                    .putExtra("ARG_ACTION", action)
                    .putExtra("ARG_SCENARIO", paywallId),
                REQUEST_EXTENDED_FILTER
            )
        } else {
            val intent = Intent(this, SubscriptionPayPopupActivity::class.java)
                .putExtra("ARG_TYPE", PopupType.EXTENDED_FEED_FILTER)
                .putExtra("ARG_ACTION", action)
                .putExtra("ARG_FILTER_POPUP_TYPE", type)
            startActivityForResult(intent, REQUEST_EXTENDED_FILTER)
        }
    }

    // <editor-fold desc="IFeedSettingsView">

    /**
     * The presenter's third argument says whether planet earth is offered in the list.
     */
    override fun openSelectCountriesScreen(selectedCountries: List<Country>, type: FeedFilterCountriesSelectType, showExitPopup: Boolean) {
        // The selection is copied into a new ArrayList for the parcelable extra, and showExitPopup
        // is sent as ARG_INC_PLANET_EARTH. The reply comes back under REQUEST_COUNTRIES.
        startActivityForResult(
            Intent(this, SelectCountriesActivity::class.java)
                .putParcelableArrayListExtra(SelectCountriesActivity.ARG_COUNTRIES, ArrayList(selectedCountries))
                .putExtra(SelectCountriesActivity.ARG_SELECT_TYPE, type)
                .putExtra(SelectCountriesActivity.ARG_INC_PLANET_EARTH, showExitPopup),
            REQUEST_COUNTRIES
        )
    }

    override fun openEditLanguagesScreen() {
        // The reply comes back under REQUEST_LANGUAGES and only triggers languageListChanged.
        InputUserInfoActivity.startEditLanguages(this, REQUEST_LANGUAGES)
    }

    /**
     * The presenter's first argument chooses the HTML popup.
     */
    override fun showExtendedFiltersPopup(subsNotAllowed: Boolean, action: SubscriptionAction, filterType: FilterType) {
        // subsNotAllowed is passed on as the htmlPopup flag.
        openExtendedFilterPopup(subsNotAllowed, action, filterType)
    }

    override fun setLanguagesSettings(languages: List<UserLanguage>, whitelist: List<String>) {
        populateLanguages(languages, whitelist)
    }

    override fun setGenderSettings(selectedGender: FeedFilterGender) {
        updateGenderViews(selectedGender)
    }

    override fun setRatingSetting(selectedRatings: List<FeedFilterRating?>) {
        // Null entries are dropped before the rating views are updated.
        updateRatingViews(selectedRatings.filterNotNull())
    }

    override fun setCountriesSetting(settings: FeedFilterCountries) {
        updateCountriesView(settings)
    }

    override fun showFeatureHint(show: Boolean) {
        featureHintView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showRestoreSubBanner(noSubs: ActiveSub?) {
        // A null argument hides the banner. Otherwise the banner is bound to the FILTER feature
        // before it is shown.
        if (noSubs == null) {
            restoreSubBannerView.visibility = View.GONE
        } else {
            restoreSubBannerView.bindSub(FeatureName.FILTER, noSubs)
            restoreSubBannerView.visibility = View.VISIBLE
        }
    }

    override fun notifyFeedSettingsChanged() {
        // Only sets the result for the caller; the screen stays open.
        setResult(RESULT_OK)
    }

    override fun showExtendedFeedFilter(show: Boolean) {
        extendedFiltersView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showUnselectedLanguageError() {
        // Shows a long toast and nothing else; no state changes here.
        Toast.makeText(this, R.string.toast_feed_settings_error_languaged_unselected, Toast.LENGTH_LONG).show()
    }

    // </editor-fold>
}
