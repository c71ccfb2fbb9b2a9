/*
 * Shows the user's profile for editing, with name, gender and birth date filled through the
 * inherited base fields, and passes user actions to a presenter built from a Dagger component. The
 * presenter drives the screen by calling these view methods. init fills the fields, the
 * show...Dialog methods open confirm or refuse dialogs whose buttons call back into the presenter,
 * and edited closes the host activity. Each dialog is stored in one alert field so that onDestroy
 * can dismiss it. A save reaches the presenter only from the menu, and only after validate passes.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.dagger.component.DaggerProfileEditComponent
import com.brirelor.wakiex.presentation.dagger.module.ProfileEditModule
import com.brirelor.wakiex.presentation.mvp.contract.auth.ProfileEditContract
import com.brirelor.wakiex.presentation.mvp.contract.auth.ProfileEditContract.IProfileEditView

import kotterknife.bindView

class ProfileEditFragment : BaseInputProfileInfoFragment<IProfileEditView, ProfileEditContract.IProfileEditPresenter>(), IProfileEditView {

    /**
     * Holds only the most recently shown dialog. Each show method overwrites it, so onDestroy
     * dismisses that last dialog and no earlier one.
     */
    private var alert: Dialog? = null
    /**
     * Looked up lazily from the inflated layout, so it must not be touched before the view exists.
     */
    private val nameEditOverlay by bindView<View>(R.id.name_overlay)

    override fun getLayoutResourceId(): Int = R.layout.fragment_edit_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, and the save action would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()
        supportActionBar?.setTitle(R.string.edit_profile)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog's window from outliving the fragment. It is a no-op
        // when no dialog was ever shown.
        alert?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            // The click is consumed even when validation fails, so a failed save does not fall
            // through to the superclass handler.
            if (validate()) { presenter?.submitClicked() }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initializePresenter(): ProfileEditContract.IProfileEditPresenter {
        return DaggerProfileEditComponent.builder()
                .appComponent(appComponent)
                .profileEditModule(ProfileEditModule())
                .build()
                .getPresenter()
    }

    override fun init(name: String, gender: Gender?, birthDate: WDate?, isUsernameHidden: Boolean) {
        initBaseFields(name, gender, birthDate)

        // Only the hint changes. The field is still filled from name by initBaseFields.
        if (isUsernameHidden) {
            nameEdit.setHint(R.string.profile_username_hidden)
        }
    }

    override fun showGenderChangeAttentionDialog(changeTo: Gender) {
        // Any value other than MALE gets the female button label. The presenter is told only when
        // the positive button is pressed, and cancel just closes the dialog.
        val resId = if (changeTo == Gender.MALE) R.string.dialog_gender_change_attention_button_male else R.string.dialog_gender_change_attention_button_female
        alert = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_gender_change_attention_title)
                .setMessage(R.string.dialog_gender_change_attention_message)
                .setPositiveButton(resId) { _, _ -> presenter?.genderChangeAttentionDialogChangeClicked() }
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(true)
                .show()
    }

    override fun showGenderChangeImpossibleDialog() {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_gender_change_impossible_message)
                .setNegativeButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }

    override fun showNameChangeAttentionDialog() {
        alert = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.dialog_change_name_title)
                .setMessage(R.string.dialog_change_name_message)
                .setPositiveButton(R.string.dialog_change_name_button) { _, _ -> presenter?.nameChangeConfirmed() }
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(true)
                .show()
    }

    override fun showNameChangeImpossibleDialog(availableAt: WDateTime) {
        val message1 = getString(R.string.dialog_change_name_unavailable_message_1_new)
        // The same instant is formatted twice, once as a date without the year and once as a time,
        // and the two are placed into the second message template.
        val message2 = resources.getString(
                R.string.dialog_change_name_unavailable_message_2_new,
                DateUtils.formatDateTime(context, availableAt.toMillis(false), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR),
                DateUtils.formatDateTime(context, availableAt.toMillis(false), DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_YEAR)
        )
        // The two messages are joined with a single space.
        alert = MaterialAlertDialogBuilder(context)
                .setMessage("$message1 $message2")
                .setNegativeButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }

    override fun setEditNameEnabled(editEnabled: Boolean) {
        nameEdit.isEnabled = editEnabled
        // When editing is locked, the overlay covers the disabled field, so taps reach the
        // presenter instead of being swallowed.
        nameEditOverlay.visibility = if (editEnabled) { View.GONE } else { View.VISIBLE }
        if (editEnabled) {
            // The listener is cleared when editing is enabled, so a hidden overlay keeps no stale
            // callback.
            nameEditOverlay.setOnClickListener(null)
        } else {
            nameEditOverlay.setOnClickListener { presenter?.nameEditClicked() }
        }
    }

    override fun changeGender(gender: Gender) {
        setGender(gender)
    }

    override fun showProgress(show: Boolean) = setUpdating(show)

    override fun edited() {
        // A finished edit closes the whole host activity rather than popping this fragment.
        activity?.finish()
    }

    override fun provideView(): IProfileEditView = this

    companion object {

        fun newInstance(): Fragment {
            // The fragment needs no arguments, but it gets an empty bundle.
            val args = Bundle()
            return ProfileEditFragment().apply {
                arguments = args
            }
        }
    }
}
