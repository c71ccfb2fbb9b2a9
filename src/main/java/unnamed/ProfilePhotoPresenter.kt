/*
 * Drives the profile-photo screen: on view creation it loads the profile, listens for profile
 * updates, shows the photo and name field, then sets editing, button and menu visibility from the
 * chosen photo, the name and the own-profile flag. Profile results return through
 * ProfileEventHandler objects bound to this presenter. The lateinit profile must be set before
 * updateViews compares a non-null name with it, and before showPhoto shows an own profile with no
 * file. Every view access goes through the nullable view, so calls with no fragment attached
 * change nothing on screen.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import java.io.File
import rx.Subscription

class ProfilePhotoPresenter(
        val userSession: DataRepository,
        val preferences: AppPreferences,
        val navigator: AnalyticsTracker2,
        var name: String?,
        var photoFile: File?,
        val editable: Boolean) : BasePresenter<ProfilePhotoFragment>() {

    var subscription: Subscription? = null
    lateinit var profile: Profile
    var isOwnProfile: Boolean = false
    var isLoading: Boolean = false
    val shouldLoadProfile: Boolean = true

    override fun onViewCreated() {
        if (shouldLoadProfile) {
            loadProfile()

            // The update subscription goes to Subscriptions, apart from the subscription field
            // that onDestroy cancels.
            Subscriptions.addAll(userSession.profileUpdates.subscribeSafe(ProfileEventHandler(this, 0)))
        }

        showPhoto()
        view?.let { fragment ->
            val name = name
            fragment.isNameVisible = name != null
            if (name == null) {
                fragment.nameInput.visibility = View.GONE
            } else {
                fragment.nameInput.visibility = View.VISIBLE
                fragment.nameInput.setText(name)
            }
            // Cursor moves to the end of the current text, or to 0 when the field is empty.
            fragment.nameInput.setSelection(fragment.nameInput.text.length)
        }
        updateViews()
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
        super.onDestroy()
    }

    fun loadProfile() {
        userSession.api.getProfile().subscribeSafe(ProfileEventHandler(this, 2), silent = true)
    }

    fun showPhotoPickerDialog() {
        // Any pending subscription is cancelled before the picker opens.
        subscription?.unsubscribe()
        view?.let { fragment ->
            val dialogClickListener = DialogInterface.OnClickListener { _, which ->
                when (which) {
                    // Positions 0, 1 and 2 pick gallery, camera and photo removal; other positions
                    // do nothing.
                    0 -> fragment.startGallery()
                    1 -> fragment.startCamera()
                    2 -> fragment.removePhoto()
                }
            }

            // The delete option is offered only when there is a photo to delete
            val optimizedItems = if (isOwnProfile || photoFile != null) {
                fragment.resources.getStringArray(R.array.photo_picker_items)
                        .plus(fragment.getString(R.string.input_required_photo_delete_photo))
            } else fragment.resources.getStringArray(R.array.photo_picker_items)
            val dialogBuilder = DialogBuilder(fragment.context)
            dialogBuilder.setItems(optimizedItems, dialogClickListener)
            dialogBuilder.params.cancelable = true
            fragment.alertDialog = dialogBuilder.create()
        }
    }

    fun updateViews() {
        // E.g. no file, not own profile and a name equal to profile.name disables continue;
        // picking a photo or changing the name enables it.
        val disabled = photoFile == null && !isOwnProfile && (name == null || name == profile.name)
        // A null name counts as set, an empty one does not.
        val nameSet = !disabled && (name?.isNotEmpty() ?: true)
        val isPhotoRequestAvailable = photoFile != null || isOwnProfile

        view?.let { fragment ->
            fragment.editPhotoView.visibility = if (isPhotoRequestAvailable) View.VISIBLE else View.GONE
        }

        view?.let { fragment ->
            fragment.continueButtonDisabled = disabled
            fragment.skipMenuItem?.isVisible = disabled
        }

        view?.let { fragment ->
            fragment.submitButton.visibility = if (nameSet) View.VISIBLE else View.GONE
        }

        view?.let { fragment ->
            fragment.editingEnabled = editable
            fragment.findAppBar()?.setBackEnabled(fragment.editingEnabled)
        }
    }

    fun showPhoto() {
        val photoFile = photoFile
        // Own profile with no new file shows the stored avatar, with the placeholder only when it
        // has none; otherwise setAvatar receives the file, which may be null.
        if (photoFile == null && isOwnProfile) {
            view?.let { fragment ->
                val profile = profile
                ImageBinder.bind(fragment.avatarView, profile)
                fragment.placeholderView.visibility = if (profile.avatar == null) View.VISIBLE else View.GONE
                fragment.avatarView.visibility =
                        if (fragment.placeholderView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
        } else {
            view?.setAvatar(photoFile)
        }
    }
}
