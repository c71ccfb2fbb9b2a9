/*
 * Runs a screen where the user picks native languages and sets a level for each, as one step of
 * filling in required fields. User actions go to a presenter built by Dagger from the fragment
 * arguments, and the presenter calls back the view methods to show a picker, enable navigation or
 * finish. Two RequiredLanguageLevelView instances take turns: the next screen is filled into the
 * hidden one, slid in over the visible one, and then the two references are swapped. Finished or
 * cancelled results go to the host activity, and adding a language round-trips through
 * LanguagesActivity.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputRequiredLanguagesComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredLanguagesModule
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.IInputRequiredFieldsView
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredLanguagesContract.IInputRequiredLanguagesPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredLanguagesContract.IInputRequiredLanguagesView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.BackPressable
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment
import com.brirelor.wakiex.presentation.ui.widget.language.RequiredLanguageLevelView
import kotterknife.bindView

class InputRequiredLanguagesFragment : BaseFragment<IInputRequiredLanguagesView, IInputRequiredLanguagesPresenter>(),
        IInputRequiredLanguagesView, BackPressable {

    companion object {
        private const val ARG_LANGUAGES = "ARG_LANGUAGES"
        private const val ARG_CANCEL_AVAILABLE = "ARG_CANCEL_AVAILABLE"
        private const val REQUEST_CODE_ADD_LANGUAGE = 123

        /**
         * The cast means the list passed in must be an ArrayList at runtime, or building the
         * arguments fails with a ClassCastException.
         */
        fun newInstance(userLanguages: List<UserLanguage>, isCancelAvailable: Boolean): InputRequiredLanguagesFragment {
            return InputRequiredLanguagesFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_LANGUAGES, userLanguages as ArrayList<UserLanguage>)
                    putBoolean(ARG_CANCEL_AVAILABLE, isCancelAvailable)
                }
            }
        }
    }

    /**
     * Holds the view currently on screen; tempLanguageView is the spare one that the next picker
     * is built into before they trade places.
     */
    private lateinit var currentLanguageView: RequiredLanguageLevelView
    private lateinit var tempLanguageView: RequiredLanguageLevelView
    private val containerView: ViewGroup by bindView(R.id.container)
    /**
     * These flags keep the wanted visibility, because the presenter may call setNextEnabled or
     * setPrevEnabled before the options menu exists.
     */
    private var isPrevMenuItemVisible = false
    private var isNextMenuItemVisible = false
    /**
     * Stays null until onCreateOptionsMenu runs.
     */
    private var nextMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_am_white_38p_24dp)
        setHasOptionsMenu(true)
        // The flag is still false here, so the up arrow starts hidden until the presenter enables
        // it.
        changePrevMenuItemVisibility()
    }

    override fun onResume() {
        super.onResume()
        setTitle("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflateChild(R.layout.fragment_input_required_languages)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views start hidden and stacked in the same container, so only the one a picker
        // reveals or slides in is seen.
        currentLanguageView = containerView.inflateChild(R.layout.required_language_level)
        tempLanguageView = containerView.inflateChild(R.layout.required_language_level)

        currentLanguageView.visibility = View.GONE
        tempLanguageView.visibility = View.GONE
        containerView.addView(currentLanguageView)
        containerView.addView(tempLanguageView)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_required_languages, menu)
        nextMenuItem = menu.findItem(R.id.action_next)
        // Applies any Next visibility the presenter set before the menu was created.
        changeNextMenuItemVisibility()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_next -> {
                presenter?.nextClicked()
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A missing languages argument throws IllegalArgumentException, while a missing cancel flag
     * falls back to false.
     */
    override fun initializePresenter(): IInputRequiredLanguagesPresenter =
            DaggerInputRequiredLanguagesComponent.builder()
                    .appComponent(appComponent)
                    .inputRequiredLanguagesModule(InputRequiredLanguagesModule(
                            userLanguages = arguments?.getParcelableArrayList(ARG_LANGUAGES)
                                    ?: throw IllegalArgumentException(),
                            cancelAvailable = arguments?.getBoolean(ARG_CANCEL_AVAILABLE) ?: false
                    ))
                    .build()
                    .presenter

    /**
     * The spare view gets the new list first. A null slideLeft means no animation, so the old view
     * is just hidden. Then the swap makes the filled view current for later calls such as
     * languageChanged.
     */
    override fun showNativePicker(languages: MutableList<UserLanguage>, slideLeft: Boolean?) {
        tempLanguageView.showNativePicker(
                nativeLanguages = languages,
                addCallback = { presenter?.addLanguageClicked() },
                itemClickedCallback = { presenter?.nativeLanguagePicked(it) }
        )

        if (slideLeft == null) {
            currentLanguageView.visibility = View.GONE
        } else {
            tempLanguageView.animateSlideIn(slideLeft)
            currentLanguageView.animateSlideOut(slideLeft)
        }
        swapLanguageViews()
    }

    /**
     * Same pattern as showNativePicker: fill the spare view, animate or hide the old one, then
     * swap.
     */
    override fun showLevelPicker(userLanguage: UserLanguage, slideLeft: Boolean?) {
        tempLanguageView.showLevelPicker(userLanguage) { presenter?.languageLevelChanged(it) }

        if (slideLeft == null) {
            currentLanguageView.visibility = View.GONE
        } else {
            tempLanguageView.animateSlideIn(slideLeft)
            currentLanguageView.animateSlideOut(slideLeft)
        }
        swapLanguageViews()
    }

    override fun setNextEnabled(enabled: Boolean) {
        isNextMenuItemVisible = enabled
        changeNextMenuItemVisibility()
    }

    override fun setPrevEnabled(enabled: Boolean) {
        isPrevMenuItemVisible = enabled
        changePrevMenuItemVisibility()
    }

    /**
     * Goes to currentLanguageView, which after the last swap is the one that shows the list.
     */
    override fun languageChanged(position: Int) {
        currentLanguageView.languageChanged(position)
    }

    override fun languageInserted(position: Int) {
        currentLanguageView.languageInserted(position)
    }

    /**
     * If the host activity does not implement IInputRequiredFieldsView, nothing happens.
     */
    override fun editSuccess(userLanguages: List<UserLanguage>) {
        (activity as? IInputRequiredFieldsView)?.editLanguagesFinished(true, userLanguages)
    }

    override fun editCancelled(userLanguages: List<UserLanguage>) {
        (activity as? IInputRequiredFieldsView)?.editLanguagesFinished(false, userLanguages)
    }

    /**
     * The codes passed in are excluded from the picker, so languages already chosen are not
     * offered again.
     */
    override fun openAddLanguageScreen(exceptLanguageCodes: List<String>) {
        LanguagesActivity.startForResult(this, REQUEST_CODE_ADD_LANGUAGE, exceptLanguageCodes, false)
    }

    /**
     * The system Back key and the home arrow both end up here, and the presenter decides what
     * going back means.
     */
    override fun onBackPressed() {
        presenter?.prevClicked()
    }

    override fun provideView(): IInputRequiredLanguagesView = this

    /**
     * Only a RESULT_OK reply to REQUEST_CODE_ADD_LANGUAGE is handled; other results are ignored.
     * An OK result with no language extra throws IllegalArgumentException.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            resultCode == Activity.RESULT_OK
                    && requestCode == REQUEST_CODE_ADD_LANGUAGE -> {
                val language = data?.getParcelableExtra<Language>(LanguagesActivity.RESULT_LANGUAGE)
                        ?: throw IllegalArgumentException()
                presenter?.newLanguagePicked(language)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Before the menu exists this returns early, and the stored flag is applied later in
     * onCreateOptionsMenu.
     */
    private fun changeNextMenuItemVisibility() {
        nextMenuItem ?: return
        nextMenuItem!!.isVisible = isNextMenuItemVisible
    }

    private fun changePrevMenuItemVisibility() {
        supportActionBar?.setDisplayHomeAsUpEnabled(isPrevMenuItemVisible)
    }

    /**
     * Exchanges the two references after every picker change, so each view alternates between the
     * shown and the spare role.
     */
    private fun swapLanguageViews() {
        val t = tempLanguageView
        tempLanguageView = currentLanguageView
        currentLanguageView = t
    }
}
