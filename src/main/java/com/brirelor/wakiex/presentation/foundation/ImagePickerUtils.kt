/*
 * Launches an image pick from the camera or the gallery on behalf of a Fragment or an Activity.
 * Each public entry builds an Intent through a private helper, which returns null unless an
 * installed activity resolves it. The private startForResult extensions then start it with request
 * code 200, or do nothing on null. Results arrive in the caller's onActivityResult under that
 * code.
 */
package com.brirelor.wakiex.presentation.foundation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.canhub.cropper.CropImage
import com.canhub.cropper.common.CommonVersionCheck
import java.io.File

object ImagePickerUtils {

    /**
     * Callers match this value in onActivityResult to recognise the pick result.
     */
    private const val REQUEST_CODE_PICK_IMAGE = 200

    fun pickImageFromCamera(fragment: Fragment, frontCamera: Boolean = false) {
        fragment.startForResult(getCameraIntent(fragment.requireContext(), frontCamera))
    }

    fun pickImageFromLibrary(fragment: Fragment) {
        fragment.startForResult(getLibraryIntent(fragment.requireContext()))
    }

    fun pickImageFromCamera(activity: Activity, frontCamera: Boolean = false) {
        activity.startForResult(getCameraIntent(activity, frontCamera))
    }

    fun pickImageFromLibrary(activity: Activity) {
        activity.startForResult(getLibraryIntent(activity))
    }

    private fun getCameraIntent(context: Context, frontCamera: Boolean): Intent? {
        // From API 29 no output URI is passed to CropImage. Below that, the photo goes to a fixed
        // pickImageResult.jpeg in the external cache, or the internal cache when there is none, so
        // each capture overwrites the previous one.
        val uri = if (CommonVersionCheck.isAtLeastQ29()) {
            null
        } else {
            val dir = context.externalCacheDir ?: context.cacheDir
            // The "<package>.fileprovider" authority must be declared as a FileProvider for this
            // URI to be built.
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                File(dir.path, "pickImageResult.jpeg")
            )
        }

        val intent = CropImage.getCameraIntent(context, uri)
            .putExtra("android.intent.extras.CAMERA_FACING", if (frontCamera) 1 else 0)

        // With flags 0, resolveActivityInfo yields null when no activity handles the intent, and
        // then null is returned and nothing is launched.
        val res = intent.resolveActivityInfo(context.packageManager, 0)
        return if (res != null) intent else null
    }

    private fun getLibraryIntent(context: Context): Intent? {
        var intent: Intent? = null
        // Actions are tried in order: GET_CONTENT, then OPEN_DOCUMENT, then PICK. The ?: chain
        // skips later lookups once one resolves, and the result is null when none does.
        intent = intent ?: getLibraryIntent(context, Intent.ACTION_GET_CONTENT)
        intent = intent ?: getLibraryIntent(context, Intent.ACTION_OPEN_DOCUMENT)
        intent = intent ?: getLibraryIntent(context, Intent.ACTION_PICK)
        return intent
    }

    private fun getLibraryIntent(context: Context, intentAction: String): Intent? {
        val intent = Intent(intentAction).apply {
            type = "image/*"
            // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        val res = intent.resolveActivityInfo(context.packageManager, 0)
        return if (res != null) intent else null
    }

    /**
     * A null intent means no handler was found, so the launch is skipped without any feedback.
     */
    private fun Fragment.startForResult(intent: Intent?) {
        intent?.let { startActivityForResult(it, REQUEST_CODE_PICK_IMAGE) }
    }

    private fun Activity.startForResult(intent: Intent?) {
        intent?.let { startActivityForResult(it, REQUEST_CODE_PICK_IMAGE) }
    }
}
