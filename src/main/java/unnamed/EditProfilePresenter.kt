/*
 * Drives the edit-profile screen. On the first bind it requests the profile and opens an analytics
 * section under a random 12-character id. On every bind it fills the view's name, gender and
 * birthday and decides whether the name may be edited. A gender change is accepted directly only
 * while no gender is set or the same value is picked; otherwise the view is reset and a dialog
 * either warns or refuses. saveProfile sends the current name, birthday and gender as base fields,
 * and onDestroy closes the analytics section.
 */
package unnamed

import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.data.repository.UserRepository
import kotterknife.bindView

class EditProfilePresenter(
    private val userRepository: UserRepository,
    private val analytics: Analytics,
    internal val preferences: AppPreferences
) : BasePresenter<EditProfileView>() {

    private val requestId = RandomStrings.generate(12)

    /**
     * Guards the one-time profile request and analytics registration, so rebinding the view
     * doesn't repeat them.
     */
    private var firstLoad = true
    /**
     * bindView and onGenderChanged both read this, and reading a lateinit property before it is
     * assigned throws.
     */
    lateinit var profile: Profile

    override fun bindView() {

        if (firstLoad) {
            firstLoad = false

            RequestExecutor.n(
                userRepository.profileSource.getProfile(),
                EditProfileCallback(this, 2),
                null, null, false, false, true
            )

            analytics.addSingleItem(requestId, requestId, "edit_profile")
        }

        val boundView = view
        if (boundView != null) {
            val currentName = name
            val currentGender = gender
            val currentBirthday = birthday
            val isNameHidden = profile.isNameHidden
            with(boundView) {
                // The name is asserted non-null, so binding while it is unset throws.
                nameEdit.setText(currentName!!)
                currentGender?.let { updateGender(it) }
                updateBirthday(currentBirthday)
                genderGroup.setOnCheckedChangeListener(
                    genderSelectListener
                )
                if (isNameHidden) {
                    nameEdit.setHint(R.string.profile_username_hidden)
                }
            }
        }

        val editView = view
        if (editView != null) {
            with(editView) {
                // The name is locked while allowEditNameDate lies after now; missing params or a
                // missing date leave it editable. For example, a date one day ahead disables the
                // field and shows the overlay.
                val wasAlreadyUsed = profile.params?.allowEditNameDate?.after(WDateTime()) ?: false
                nameEdit.setEnabled(!wasAlreadyUsed)
                nameEditOverlay.setVisibility(if (!wasAlreadyUsed) View.GONE else View.VISIBLE)
                if (!wasAlreadyUsed) {
                    nameEditOverlay.setOnClickListener(null)
                } else {
                    // Only in the locked state does the overlay become visible and get a click
                    // listener.
                    nameEditOverlay.setOnClickListener(EditProfileFragmentDispatchingClickListener19(19, this))
                }
            }
        }
    }

    override fun onDestroy() {
        analytics.removeSection(requestId)
        super.onDestroy()
    }

    override fun onGenderChanged(newGender: Gender) {
        // For example, a stored MALE with a new FEMALE takes the dialog branch, while a stored
        // null or MALE with MALE is simply kept.
        if (profile.gender == null || profile.gender == newGender) {
            gender = newGender
        } else {
            // Resets the view's selection to the current gender, so the pending choice isn't shown
            // as selected while the dialog is open.
            view?.updateGender(gender!!)

            // params is asserted non-null at this point.
            if (profile.params!!.allowEditGender()) {
                view?.let {
                    it.dialog = AlertDialogBuilder(it.context).apply {
                        setTitle(R.string.dialog_gender_change_attention_title)
                        setMessage(R.string.dialog_gender_change_attention_message)
                        setPositiveButton(
                            if (newGender == Gender.MALE) R.string.dialog_gender_change_attention_button_male else R.string.dialog_gender_change_attention_button_female,
                            EditProfileDialogListener(it, 2)
                        )
                        setNegativeButton(android.R.string.cancel, null)
                        setCancelable(true)
                    }.show()
                }
            } else {
                view?.let {
                    it.dialog = AlertDialogBuilder(it.context).apply {
                        setMessage(R.string.dialog_gender_change_impossible_message)
                        setNegativeButton(android.R.string.ok, null)
                        setCancelable(true)
                    }.show()
                }
            }
        }
    }

    fun saveProfile() {
        // Updates the view before the request starts, and two EditProfileCallback variants receive
        // the outcome.
        view?.updateVisibility(true)
        val baseFields = ProfileBaseFields(name = name, birthday = birthday, gender = gender)
        RequestExecutor.n(userRepository.updateProfile(baseFields),
            EditProfileCallback(this, 0),
            EditProfileCallback(this, 1),
            null,
            false, false, false)
    }
}
