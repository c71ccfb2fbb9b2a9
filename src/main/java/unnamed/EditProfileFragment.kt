/*
 * Profile edit screen that puts a save action in the options menu and, on save, sends the
 * presenter's edited data through up to two confirmation dialogs before saving. The presenter is
 * built from the component's resource provider, string utils, profile holder and global
 * preferences. On save, input is validated first. A changed name then shows the change-name
 * dialog; otherwise an age below the stored minimum shows the age dialog. Only when neither
 * applies is saveProfile called directly. Dialog buttons use ProfileDialogClickListener with codes
 * 0 and 1, and the shown dialog is kept so that onDestroy can dismiss it.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.brirelor.android.R
import java.util.Calendar
import kotterknife.bindView

class EditProfileFragment :
        ProfileFormFragment<EditProfileFragment, EditProfilePresenter>() {

    private val layoutId: Int = R.layout.fragment_edit_profile

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun createView(): EditProfileFragment = this

    override fun createPresenter(): EditProfilePresenter {
        return EditProfilePresenter(component.resProvider(),
                component.stringUtils(),
                component.profileHolder(),
                component.getGlobalPreferences())
    }


    private var dialog: AlertDialog? = null
    private val nameOverlay by bindView<View>(R.id.name_overlay)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both the change-name and age confirmation dialogs are kept in this field and dismissed here.
        dialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_save) {
            if (validateInput()) {
                // If the presenter is null, the tap is still consumed but nothing is saved.
                val presenter = mvpDelegate.presenter
                presenter?.let {
                    val birthday = it.birthday
                    val age: Int
                    if (birthday != null) {
                        val birthdayCal = Calendar.getInstance()
                        birthdayCal.set(birthday.year, birthday.month, birthday.monthDay)

                        val nowCal = Calendar.getInstance()
                        // Whole years, minus one if this year's birthday hasn't come yet. Example:
                        // the year difference is 30, but today's month and day come before the
                        // birthday's, so age is 29.
                        age = nowCal.get(Calendar.YEAR) - birthdayCal.get(Calendar.YEAR) -
                                when {
                                    nowCal.get(Calendar.MONTH) < birthdayCal.get(Calendar.MONTH) ||
                                            (nowCal.get(Calendar.MONTH) == birthdayCal.get(Calendar.MONTH) &&
                                                    nowCal.get(Calendar.DAY_OF_MONTH) < birthdayCal.get(Calendar.DAY_OF_MONTH)) -> 1
                                    else -> 0
                                }
                    } else {
                        // A missing birthday counts as age 0, so the age dialog appears only when
                        // the stored min_age is above 0.
                        age = 0
                    }

                    val name: String? = it.name
                    // The name check runs first, so a renamed profile never reaches the age check
                    // on the same tap.
                    if (name != it.profile.nonEmptyName) {
                        (it.value as EditProfileFragment?)?.showChangeNameDialog()

                    } else if (age < it.preferences.sharedPreferences.getInt("min_age", 0)) {
                        (it.value as EditProfileFragment?)?.showAgeConfirmationDialog(age)

                    } else {
                        it.saveProfile()
                    }
                }
            }

            // Returns true for save even when validation fails, so the event is not passed on to
            // other handlers.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        actionBar?.setTitle(R.string.edit_profile)
    }

    private fun showChangeNameDialog() {
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(R.string.dialog_change_name_title)
        builder.setMessage(R.string.dialog_change_name_message)
        builder.setPositiveButton(R.string.dialog_change_name_button, ProfileDialogClickListener(this, 0))
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.setCancelable(true)
        // show() both builds and displays the dialog; keeping the reference lets onDestroy dismiss
        // it so the window does not outlive the fragment.
        dialog = builder.show()
    }

    fun showAgeConfirmationDialog(age: Int) {
        val builder = AlertDialogBuilder(requireContext())
        // Age picks the plural form and is also the format argument, so the title shows the
        // number.
        builder.setTitle(resources.getQuantityString(R.plurals.sign_up_age_confirmation_dialog_title, age, age))
        builder.setMessage(R.string.sign_up_age_confirmation_dialog_message_new)
        builder.setPositiveButton(R.string.sign_up_age_confirmation_dialog_button, ProfileDialogClickListener(this, 1))
        builder.setNegativeButton(android.R.string.cancel, null)
        dialog = builder.show()
    }

    companion object {

        val factory = PreviewLauncher(12)
    }
}
