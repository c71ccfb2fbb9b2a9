/*
 * Drives the own-profile "more" tab. It builds an editable profile header, forwards menu and
 * header taps to a presenter built from the screen key argument, and opens whatever screens that
 * presenter asks for. Changing the avatar is a chain of steps: a tap sets photoAction,
 * checkPhotoPermissions asks for storage read access when needed, showPickImageDialog offers
 * library or camera, and onActivityResult sends the picked image to a cropper and the cropped file
 * back to the presenter. The visitors flag and count are cached in fields and drawn into the
 * options menu by refreshMenuItems whenever the menu or the data changes. Tab visibility is
 * reported to the presenter and, when the fragment is attached and visible, as a local broadcast.
 */
package com.brirelor.wakiex.presentation.ui.fragment.profile

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.stfalcon.frescoimageviewer.ImageViewer
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.model.users.profile.ProfileTextField
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.dagger.component.profile.DaggerMoreComponent
import com.brirelor.wakiex.presentation.dagger.module.profile.MoreModule
import com.brirelor.wakiex.presentation.foundation.ImagePickerUtils
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.images.PhotoViewerUtils
import com.brirelor.wakiex.presentation.mvp.contract.profile.MoreContract
import com.brirelor.wakiex.presentation.ui.activity.pay.TestBillingActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileDecorActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileEditActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileTextFieldsEditActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.visitors.VisitorsActivity
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState

import java.io.File

import kotterknife.bindView

import me.drakeet.support.toast.ToastCompat

import timber.log.Timber

/**
 * Acts as the MoreContract view for its own presenter; provideView returns this instance.
 */
class MoreFragment : BaseProfileFragment<MoreContract.IMoreView, MoreContract.IMorePresenter>(), MoreContract.IMoreView {

    private val debugInfoView: TextView by bindView(R.id.debug_info)
    @LayoutRes override val layoutResId = R.layout.fragment_more

    /**
     * Holds the full-screen viewer opened from the avatar preview tap.
     */
    private var imageViewer: ImageViewer? = null

    /**
     * Says which image the next pick is for. It is set before the permission check and read in
     * onActivityResult to choose the crop shape, and it is saved in the instance state so it
     * survives recreation while the picker or cropper activity is open.
     */
    internal var photoAction: PhotoAction? = null

    /**
     * Both menu item references stay null until onCreateOptionsMenu runs, and refreshMenuItems
     * skips any that are still null.
     */
    private var editProfileMenuItem: MenuItem? = null
    private var visitorsMenuItem: MenuItem? = null
    /**
     * Dialogs are kept here only so onDestroy can dismiss them.
     */
    private var storageDialog: AlertDialog? = null
    private var alert: Dialog? = null

    /**
     * The cached visitors state lets refreshMenuItems redraw the menu even when the presenter
     * reports before the menu exists.
     */
    private var visitorsCount: Int = 0
    private var visitorsEnabled: Boolean = false

    /**
     * The file currently being uploaded as the avatar, passed with fullUser to the avatar view;
     * null means no upload is in progress.
     */
    private var uploadingAvatar: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // Reports the current visibility hint right after creation, before any pager callback
        // changes it.
        notifyIsOnScreen()

        savedInstanceState?.let {
            // A missing key yields null, which leaves photoAction unset.
            photoAction = it.getSerializable(STATE_PHOTO_ACTION) as PhotoAction?
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the tab broadcast again on resume, so a visible tab is announced after returning
        // from another screen.
        sendIsOnScreenBroadcastIfNeeded()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still showing so it is not left attached once the fragment is gone.
        storageDialog?.dismiss()
        alert?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_PHOTO_ACTION, photoAction)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_more, menu)

        // These three actions are hidden on every menu build.
        menu.findItem(R.id.action_clear_image_cache).isVisible = false
        menu.findItem(R.id.action_copy_my_id).isVisible = false
        menu.findItem(R.id.action_billing_test).isVisible = false

        val visitorsMenuItem = menu.findItem(R.id.action_visitors)
        // The visitors item draws a custom action view, so taps on it are forwarded here to the
        // same handler as a normal item selection.
        visitorsMenuItem.actionView?.let {
            it.setOnClickListener { onOptionsItemSelected(visitorsMenuItem) }
        }

        this.visitorsMenuItem = visitorsMenuItem
        this.editProfileMenuItem = menu.findItem(R.id.action_edit)
        // Applies any visitors state that arrived before the menu was created.
        refreshMenuItems()

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_billing_test -> {
                TestBillingActivity.start(context)
            }
            R.id.action_clear_image_cache -> {
                Fresco.getImagePipeline().clearCaches()
            }
            R.id.action_copy_my_id -> presenter?.onCopyUserIdClick()
            R.id.action_edit -> presenter?.onEditProfileClick()
            R.id.action_visitors -> presenter?.onVisitorsClick()
            R.id.action_settings -> presenter?.onSettingsClick()
            else -> return super.onOptionsItemSelected(item)
        }

        // Every id handled above counts as consumed; unknown ids go to super instead.
        return true
    }

    override fun initializePresenter(): MoreContract.IMorePresenter {
        // The screen key is required, so a fragment created without the ARG_SCREEN_KEY argument
        // fails here when the presenter is first built.
        val screenKey = arguments?.getString("ARG_SCREEN_KEY") ?: throw IllegalArgumentException()
        return DaggerMoreComponent.builder()
                .appComponent(appComponent)
                .moreModule(MoreModule(screenKey))
                .build()
                .presenter
    }

    override fun setFullProfileState(state: FullProfileState, isNewProfile: Boolean) {
        super.setFullProfileState(state, isNewProfile)

        // The avatar is redrawn after each state update so that an in-progress upload file is
        // applied again to the new user data.
        updateAvatar()
    }

    override fun init(isInitial: Boolean) {
        // Own profile: editable header, no card, no moderation or decor button. The old view's
        // topic/like toggles and topics/clubs/faves/copy-id rows have no counterpart in it.
        profileView.initializeProfile(
                /*inCard =*/ false,
                /*editable =*/ true,
                /*fakePrivate =*/ false,
                /*canModerate =*/ false,
                /*profileDecorEnabled =*/ false,
                onAvatarClick = { presenter?.photoClicked() },
                onChangeAvatarClick = { presenter?.photoClicked() },
                onPreviewAvatarClick = {
                    if (fullUser?.avatarFullsize != null) {
                        // The preview is shown only when a full-size avatar URL exists; choosing a
                        // photo from the viewer starts the same avatar chain as
                        // pickImageForAvatar.
                        imageViewer = PhotoViewerUtils
                                .showProfilePhoto(requireActivity(), fullUser!!.avatarFullsize!!, object : PhotoViewerUtils.OnProfilePhotoActionListener {

                                    override fun choosePhoto() {
                                        photoAction = PhotoAction.AVATAR
                                        checkPhotoPermissions()
                                    }

                                    override fun savePhoto() {
                                        // Not implemented
                                    }
                                })
                    }
                },
                onEditClick = { presenter?.onEditAboutClick() },
                onGiftClick = { gift -> presenter?.onWishedGiftClick(gift) },
                onGiftLongClick = { userGift -> presenter?.onUserGiftClick(userGift) },
                onFavesClick = { presenter?.onFavesClick() },
                onFavedClick = { presenter?.onFavedClick() }
        )
    }

    override fun uploadingAvatarChanged(uploadingAvatar: File?) {
        this.uploadingAvatar = uploadingAvatar
        updateAvatar()
    }

    private fun updateAvatar() {
        // fullUser must already be set, because the !! throws if this runs before the profile
        // state arrives.
        profileView.setAvatarFullUser(fullUser!!, uploadingAvatar)
    }

    override fun showProgress(show: Boolean) {
        // Maps the presenter's progress flag onto the base fragment's updating indicator.
        setUpdating(show)
    }

    override fun openSettingsScreen() {
        SettingsActivity.start(context)
    }

    override fun openEditProfileScreen() {
        ProfileEditActivity.start(context)
    }

    override fun openEditAboutScreen() {
        ProfileTextFieldsEditActivity.start(context, ProfileTextField.ABOUT)
    }

    override fun openVisitorsScreen() {
        VisitorsActivity.start(context)
    }

    override fun setVisitorsEnabled(enabled: Boolean) {
        // Both visitors setters store the value first and then redraw the menu from the cached
        // fields.
        visitorsEnabled = enabled
        refreshMenuItems()
    }

    override fun visitorCounterChanged(counter: Int) {
        visitorsCount = counter
        refreshMenuItems()
    }

    override fun showPickImageError(error: Throwable) {
        // The error is logged to Crashlytics first, and its message is then shown to the user as a
        // short toast.
        CrashlyticsUtils.logException(error)
        ToastCompat.makeText(context, error.message, Toast.LENGTH_SHORT).show()
    }

    override fun pickImageForAvatar() {
        // Marks the pick as an avatar pick so onActivityResult uses the square oval crop.
        photoAction = PhotoAction.AVATAR

        checkPhotoPermissions()
    }

    override fun openProfileDecorScreen() {
        ProfileDecorActivity.start(context)
    }

    fun checkPhotoPermissions() {
        // The dialog path applies only below Android 12 (API 31) and only while read access is
        // missing. For example, on API 30 without the grant, the rationale check decides between
        // an explanatory dialog whose button requests access and a direct request; on API 31 or
        // when already granted, the picker opens at once.
        val showDialog = Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        if (showDialog) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Request code 13 is the one matched in onRequestPermissionsResult.
                storageDialog = PermissionDialogs.showStorageDialog(context) { _, _ -> requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 13) }
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 13)
            }
        } else {
            showPickImageDialog()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            13 -> {
                Timber.d("PERMISSION RESULT")
                // An empty result array, as when the request is interrupted, falls into the denied
                // branch.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                    showPickImageDialog()
                } else {
                    // After a denial, no rationale usually means the system will not ask again, so
                    // the dialog sends the user to this app's settings page instead; if a
                    // rationale is still allowed, nothing is shown.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        storageDialog = PermissionDialogs.showStorageDialog(context) { _, _ ->
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // Builds the package URI that the app-details settings screen needs to
                            // open this app's page.
                            val uri = Uri.fromParts("package", context?.packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The pager's visibility hint drives both the presenter notification and the tab
        // broadcast.
        notifyIsOnScreen()
        sendIsOnScreenBroadcastIfNeeded()
    }

    private fun sendIsOnScreenBroadcastIfNeeded() {
        // The broadcast is sent only while attached and visible, and it uses the application
        // context from App.
        if (activity != null && userVisibleHint) {
            LocalBroadcastManager.getInstance(App.get()).sendBroadcast(Intent("INTENT_TAB_ON_SCREEN").putExtra("INTENT_ARG_TAB", MainPager.Tab.MORE))
        }
    }

    private fun notifyIsOnScreen() {
        // Does nothing while the presenter is still null.
        presenter?.viewOnScreen(userVisibleHint)
    }

    enum class PhotoAction {
        AVATAR, BACKGROUND
    }

    private fun showPickImageDialog() {
        // Item index 0 opens the library and index 1 opens the camera; any other index does
        // nothing.
        alert = MaterialAlertDialogBuilder(context)
                .setItems(R.array.photo_picker_items) { dialog, which ->
                    if (which == 0) {
                        ImagePickerUtils.pickImageFromLibrary(this@MoreFragment)
                    } else if (which == 1) {
                        ImagePickerUtils.pickImageFromCamera(this@MoreFragment, true)
                    }
                }.setCancelable(true).show()
    }

    // 200: image picked, 123: avatar crop done, 321: full-screen crop done
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            200 -> {
                // Only a successful pick goes on to cropping; cancelling the picker ends the
                // chain.
                if (resultCode == Activity.RESULT_OK) {
                    val imageUri = CropImage.getPickImageResultUriContent(context, data)

                    if (photoAction == PhotoAction.AVATAR) {
                        // Avatar crops are fixed 1:1 in an oval with a requested 1280 by 1280
                        // output and no initial window padding.
                        startActivityForResult(CropImage.activity(imageUri)
                                .setInitialCropWindowPaddingRatio(0F)
                                .setAspectRatio(1, 1)
                                .setRequestedSize(1280, 1280)
                                .setCropShape(CropImageView.CropShape.OVAL)
                                .setFixAspectRatio(true)
                                .getIntent(context), 123)
                    } else {
                        // Any other action crops to the screen's own proportions, for example 1080
                        // by 2340 pixels, with the ratio locked.
                        startActivityForResult(CropImage.activity(imageUri)
                                .setInitialCropWindowPaddingRatio(0F)
                                .setAspectRatio(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
                                .setFixAspectRatio(true)
                                .getIntent(context), 321)
                    }
                }
            }
            123 -> {
                // The crop result is read before the result code is checked; each branch below
                // then assumes it is present.
                val result = CropImage.getActivityResult(data)

                if (resultCode == Activity.RESULT_OK) {
                    // The cropped image is handed to the presenter as a File built from the
                    // cropper's file path.
                    presenter?.imagePickedForAvatar(File(result!!.getUriFilePath(context, true)!!))
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // Other result codes, such as cancelling the cropper, are ignored.
                    presenter?.imagePickFailed(result!!.error!!)
                }
            }
            321 -> {
                val result = CropImage.getActivityResult(data)
                // For this crop only the error code is handled.
                if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    presenter?.imagePickFailed(result!!.error!!)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)

        }
    }

    private fun refreshMenuItems() {
        editProfileMenuItem?.let {
            // When visitors are shown, the edit action moves to the overflow so the visitors icon
            // can take the toolbar slot.
            val showAction = if (visitorsEnabled) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_IF_ROOM
            it.setShowAsAction(showAction)
        }
        visitorsMenuItem?.let {
            // The visitors item is hidden entirely unless the feature is enabled.
            it.isVisible = visitorsEnabled
            if (visitorsEnabled) {
                // An enabled visitors item must have an action view containing icon and badge
                // views, or these !! calls throw.
                val icon = it.actionView!!.findViewById(R.id.icon) as ImageView
                val badge = it.actionView!!.findViewById(R.id.badge) as TextView

                // A positive count switches to the cut icon and shows the badge text that
                // TextUtils.valueOfOrFloorWithPlus builds with 99 as its limit; zero or a negative
                // count hides the badge.
                if (visitorsCount > 0) {
                    icon.setImageResource(R.drawable.ic_visitors_cut)

                    badge.visibility = View.VISIBLE
                    badge.text = TextUtils.valueOfOrFloorWithPlus(visitorsCount, 99)
                } else {
                    icon.setImageResource(R.drawable.ic_visitors)

                    badge.visibility = View.GONE
                }
            }
        }
    }

    public override fun provideView() = this

    companion object {
        /**
         * Bundle key under which photoAction is saved and restored.
         */
        private const val STATE_PHOTO_ACTION = "STATE_PHOTO_ACTION"
    }
}
