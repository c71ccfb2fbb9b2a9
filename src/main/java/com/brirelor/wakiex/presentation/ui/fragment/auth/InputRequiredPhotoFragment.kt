/*
 * Hosts a screen where the user picks, crops and confirms an avatar photo, acting as the passive
 * view of a presenter built through Dagger from the fragment's arguments. Avatar taps and the
 * next, skip, up and back actions go to the presenter. The screen is updated through the view
 * methods setPhoto and set*Enabled, and editSuccess or editCancelled hand a file to the host
 * activity. Picking runs as a chain: checkPhotoPermissions asks for storage read where needed,
 * showPickImageDialog starts a gallery or camera pick, onActivityResult sends the pick to a square
 * oval crop, and the cropped file goes to presenter.newPhotoPicked.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputRequiredPhotoComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredPhotoModule
import com.brirelor.wakiex.presentation.foundation.ImagePickerUtils
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.IInputRequiredFieldsView
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredPhotoContract.IInputRequiredPhotoPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredPhotoContract.IInputRequiredPhotoView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.BackPressable
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment

import java.io.File

import kotterknife.bindView

import me.drakeet.support.toast.ToastCompat

import timber.log.Timber

class InputRequiredPhotoFragment : BaseFragment<IInputRequiredPhotoView, IInputRequiredPhotoPresenter>(), IInputRequiredPhotoView, BackPressable {

    companion object {
        private const val ARG_IMAGE = "ARG_IMAGE"
        private const val ARG_CANCEL_AVAILABLE = "ARG_CANCEL_AVAILABLE"

        /**
         * The request codes only need to differ from each other, so that
         * onRequestPermissionsResult and onActivityResult can tell their callbacks apart.
         */
        private const val REQUEST_PERMISSION_READ_STORAGE = 13
        private const val REQUEST_CODE_GET_PHOTO = 200
        private const val REQUEST_CODE_CROP_IMAGE = 312
        /**
         * Compared against the crop activity's resultCode to choose the error branch in
         * onActivityResult.
         */
        private const val RESULT_CODE_CROP_ERROR = 204

        /**
         * The file is stored as its absolute path. A null file stores a null string, which
         * initializePresenter turns back into a null File.
         */
        fun newInstance(avatarFile: File?, cancelAvailable: Boolean): InputRequiredPhotoFragment {
            val args = Bundle().apply {
                putString(ARG_IMAGE, avatarFile?.absolutePath)
                putBoolean(ARG_CANCEL_AVAILABLE, cancelAvailable)
            }
            return InputRequiredPhotoFragment().apply { arguments = args }
        }
    }

    private val titleView: TextView by bindView(R.id.title)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val placeholderView: View by bindView(R.id.avatar_placeholder)
    private val checkboxView: View by bindView(R.id.checkbox)

    /**
     * Both dialog handles are kept only so that onDestroyView can dismiss whatever is still
     * showing.
     */
    private var storageDialog: AlertDialog? = null
    private var alert: AlertDialog? = null

    /**
     * The flags hold the requested visibility separately from the MenuItems, because set*Enabled
     * can run before onCreateOptionsMenu has created the items; the inflation step then replays
     * them.
     */
    private var isNextMenuItemVisible: Boolean = false
    private var isPrevMenuItemVisible: Boolean = false
    private var isSkipMenuItemVisible: Boolean = false

    private var skipMenuItem: MenuItem? = null
    private var nextMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_am_white_38p_24dp)
        }
        setHasOptionsMenu(true)
        // Applies whatever isPrevMenuItemVisible holds at this point. Its initial value is false,
        // so the up arrow stays hidden until setPrevEnabled(true).
        changePrevMenuItemVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Clears the action bar title on every resume, so a title left by another screen does not
        // show here.
        setTitle("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps a permission or picker dialog from staying on screen after the
        // view it belongs to is gone.
        storageDialog?.dismiss()
        alert?.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null container makes the safe call yield null, so no view is created.
        return container?.inflateChild(R.layout.fragment_input_required_photo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView.text = TextUtils.formatTextWithColor(
                getString(R.string.required_fields_photo_title),
                resources.getColor(R.color.yellow))

        // The tap goes to the presenter instead of opening the picker directly.
        avatarView.setOnClickListener { presenter?.pickImageClicked() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_required_photo, menu)

        val skipItem = menu.findItem(R.id.action_skip)
        val str = SpannableString(skipItem.title)
        // The span covers the whole title, so Skip is drawn in white (50% white read 2.6:1 on the bar and looked disabled).
        str.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.white, null)), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        skipItem.title = str
        // References to the items are kept so that later set*Enabled calls can toggle them without
        // the menu being rebuilt.
        skipMenuItem = skipItem
        nextMenuItem = menu.findItem(R.id.action_next)

        changeNextMenuItemVisibility()
        changeSkipMenuItemVisibility()

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up and system back share one path, presenter.prevClicked, through onBackPressed.
                onBackPressed()
                true
            }
            R.id.action_next -> {
                presenter?.nextClicked()
                true
            }
            R.id.action_skip -> {
                presenter?.skipClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initializePresenter(): IInputRequiredPhotoPresenter {
        val fileName = arguments?.getString(ARG_IMAGE)
        val avatarFile = fileName?.let { File(it) }

        // getBoolean returns false for a missing key, and the elvis operator covers null
        // arguments, so cancelling is off unless it was passed in as true.
        val cancelAvailable = arguments?.getBoolean(ARG_CANCEL_AVAILABLE) ?: false

        return DaggerInputRequiredPhotoComponent.builder()
                .appComponent(appComponent)
                .inputRequiredPhotoModule(InputRequiredPhotoModule(avatarFile, cancelAvailable))
                .build()
                .getPresenter()
    }

    /**
     * With a null photo the image is cleared, the placeholder shows and the checkbox hides. With a
     * file, the placeholder hides and the checkbox shows.
     */
    override fun setPhoto(photo: File?) {
        avatarView.setImageURI(photo?.let { Uri.fromFile(it) })
        placeholderView.visibility = if (photo == null) View.VISIBLE else View.GONE
        checkboxView.visibility = if (photo != null) View.VISIBLE else View.GONE
    }

    override fun setSkipEnabled(enabled: Boolean) {
        isSkipMenuItemVisible = enabled
        changeSkipMenuItemVisibility()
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
     * Both outcomes reach the host activity only if it implements IInputRequiredFieldsView;
     * otherwise the result is dropped.
     */
    override fun editSuccess(newPhotoFile: File?) {
        (activity as? IInputRequiredFieldsView)?.editPhotoFinished(true, newPhotoFile)
    }

    override fun editCancelled(oldPhotoFile: File?) {
        (activity as? IInputRequiredFieldsView)?.editPhotoFinished(false, oldPhotoFile)
    }

    override fun checkPhotoPermissions() {
        // From Android S upward the read-storage check is skipped and the picker opens at once.
        // Example: on API 30 without the grant, the permission is requested first, after a
        // rationale dialog if the system asks for one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                storageDialog = PermissionDialogs.showStorageDialog(context!!) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSION_READ_STORAGE)
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSION_READ_STORAGE)
            }
        } else {
            showPickImageDialog()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_PERMISSION_READ_STORAGE -> {
                Timber.d("PERMISSION RESULT")
                // An empty grant array counts as a denial here, the same as a refused grant.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                    showPickImageDialog()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Permission permanently denied: offer to open the app's system settings
                    storageDialog = PermissionDialogs.showStorageDialog(context!!) { _, _ ->
                        val intent = Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", context!!.packageName, null)
                        }
                        startActivity(intent)
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_GET_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Only results arriving with REQUEST_CODE_GET_PHOTO reach this point, so the
                // picker must use that code. Cancelled picks are ignored.
                val imageUri = CropImage.getPickImageResultUriContent(context!!, data)

                // The crop is locked to a 1:1 oval with no initial padding, and 1280 by 1280 is
                // the requested output size. Its result comes back with REQUEST_CODE_CROP_IMAGE.
                startActivityForResult(
                        CropImage.activity(imageUri)
                                .setInitialCropWindowPaddingRatio(0f)
                                .setAspectRatio(1, 1)
                                .setRequestedSize(1280, 1280)
                                .setCropShape(CropImageView.CropShape.OVAL)
                                .setFixAspectRatio(true)
                                .getIntent(context!!),
                        REQUEST_CODE_CROP_IMAGE)
            }
        } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            // The crop result is parsed before resultCode is checked. Codes other than OK and the
            // crop error, such as a cancel, fall through with no action.
            val cropResult = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The crop's output URI is turned into a file path, and the presenter receives
                    // it as a File.
                    presenter?.newPhotoPicked(File(cropResult!!.getUriFilePath(context!!, true)!!))
                }
                RESULT_CODE_CROP_ERROR -> {
                    showPickImageError(cropResult!!.error!!)
                }
            }
        } else {
            // Any other request code, such as one from a parent or child component, is handed to
            // the base implementation.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        presenter?.prevClicked()
    }

    private fun changeSkipMenuItemVisibility() {
        // The safe call makes this a no-op before the menu is inflated. The flag survives, and
        // onCreateOptionsMenu applies it later.
        skipMenuItem?.isVisible = isSkipMenuItemVisible
    }

    private fun changeNextMenuItemVisibility() {
        nextMenuItem?.isVisible = isNextMenuItemVisible
    }

    private fun changePrevMenuItemVisibility() {
        // The previous-step control is the action bar's up arrow, not a menu item, so it is
        // toggled on the support action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(isPrevMenuItemVisible)
    }

    private fun showPickImageDialog() {
        // The chosen index selects the action: 0 opens the library and 1 opens the camera. The
        // order of items in R.array.photo_picker_items must match this, and any other index does
        // nothing.
        alert = MaterialAlertDialogBuilder(context!!)
                .setItems(R.array.photo_picker_items) { _, which ->
                    when (which) {
                        0 -> {
                            ImagePickerUtils.pickImageFromLibrary(this)
                        }
                        1 -> {
                            ImagePickerUtils.pickImageFromCamera(this, true)
                        }
                    }
                }
                .setCancelable(true)
                .show()
    }

    private fun showPickImageError(error: Throwable) {
        // Shows the crop error's message in a short toast, with no retry offered; the user can tap
        // the avatar again.
        ToastCompat.makeText(context!!, error.message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The base fragment attaches this fragment itself as the presenter's view.
     */
    override fun provideView(): IInputRequiredPhotoView = this
}
