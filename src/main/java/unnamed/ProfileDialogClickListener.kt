/*
 * Handles a button press in an edit-profile dialog, branching on the action code and ignoring
 * which button was pressed. Code 0 checks the user's age against a stored minimum and either asks
 * for confirmation or saves. Code 1 saves directly. Any other code swaps the gender between MALE
 * and FEMALE and asks the view to confirm the change.
 */
package unnamed

import android.content.DialogInterface
import android.text.format.Time

import com.brirelor.wakiex.domain.model.users.Gender

import java.util.Calendar

class ProfileDialogClickListener(
        @JvmField val fragment: EditProfileFragment,
        @JvmField val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val presenter = fragment.mvpDelegate.presenter as EditProfilePresenter?
                if (presenter != null) {
                    // Time uses a 0-based month like Calendar, so year, month and monthDay pass
                    // straight to Calendar.set.
                    val birthday: Time? = presenter.birthday
                    val age: Int
                    if (birthday != null) {
                        val birthDate = Calendar.getInstance()
                        birthDate.set(birthday.year, birthday.month, birthday.monthDay)
                        val today = Calendar.getInstance()
                        // Year difference, one less if this year's birthday has not come yet.
                        var years = today.get(1) - birthDate.get(1)
                        // Field 1 is Calendar.YEAR; month and day of month are compared. Example: born
                        // in year Y, today in Y+24 before the birthday gives 23.
                        val todayMonth = today.get(Calendar.MONTH)
                        val birthMonth = birthDate.get(Calendar.MONTH)
                        if (todayMonth < birthMonth || (todayMonth == birthMonth &&
                                today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH))) {
                            years--
                        }
                        age = years
                    } else {
                        // With no birthday the age is 0, which is below any positive min_age, so
                        // the confirmation dialog appears instead of a save.
                        age = 0
                    }
                    // min_age is read from prefs and defaults to 0. Example: with min_age 18, an
                    // age of 17 shows the dialog with 17, while an age of 18 saves.
                    if (age < presenter.preferences.prefs.getInt("min_age", 0)) {
                        val view = presenter.view as EditProfileFragment?
                        view?.showAgeConfirmationDialog(age)
                    } else {
                        presenter.saveProfile()
                    }
                }
            }
            1 -> {
                val presenter = fragment.mvpDelegate.presenter as EditProfilePresenter?
                presenter?.saveProfile()
            }
            else -> {
                val presenter = fragment.mvpDelegate.presenter as EditProfilePresenter?
                if (presenter != null) {
                    val currentGender = presenter.profile.gender
                    // FEMALE or any other value becomes MALE; only MALE becomes FEMALE.
                    var newGender = Gender.MALE
                    if (currentGender == newGender) {
                        newGender = Gender.FEMALE
                    }
                    // The choice is stored on the presenter, and profile.gender is left unchanged
                    // here.
                    presenter.selectedGender = newGender
                    val view = presenter.view as EditProfileFragment?
                    view?.showGenderConfirmation(newGender)
                }
            }
        }
    }
}
