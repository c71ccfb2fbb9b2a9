/*
 * Turns the profile screen into a preview where the user picks a background tint by hue. Seek bar
 * progress is read as a hue in degrees. Each change recolors the thumb at full brightness, sends a
 * darkened color (saturation 1, value 0.3) to the presenter, and applies it as the overlay. The
 * presenter is built through Dagger with an optional image file taken from the arguments. It
 * drives the view back through `setProfileBackgroundColor`, `showProgress`, `finish` and the pay
 * popup, and a successful pay result is reported back to it.
 */
package com.brirelor.wakiex.presentation.ui.fragment.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.profile.DaggerChangeProfileBackgroundComponent
import com.brirelor.wakiex.presentation.dagger.module.profile.ChangeProfileBackgroundModule
import com.brirelor.wakiex.presentation.mvp.contract.profile.ChangeProfileBackgroundContract
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.drawable.HueSeekbarBackgroundDrawable
import com.brirelor.wakiex.presentation.ui.drawable.HueSeekbarThumbDrawable
import java.io.File
import kotterknife.bindView

class ChangeProfileBackgroundFragment : BaseProfileFragment<ChangeProfileBackgroundContract.IChangeProfileBackgroundView, ChangeProfileBackgroundContract.IChangeProfileBackgroundPresenter>(), ChangeProfileBackgroundContract.IChangeProfileBackgroundView {

    private val bottomActionView by bindView<View>(R.id.bottom_actions)
    private val bottomActionTitleView by bindView<TextView>(R.id.bottom_action_title)
    private val bottomActionPositiveView by bindView<TextView>(R.id.bottom_action_positive)
    private val bottomActionNegativeView by bindView<TextView>(R.id.bottom_action_negative)
    private val colorSeekBar by bindView<SeekBar>(R.id.color_seekbar)

    override val layoutResId = R.layout.fragment_user_profile

    private val showAsPrivate = false

    override fun provideView(): ChangeProfileBackgroundContract.IChangeProfileBackgroundView = this

    /**
     * Created on first access, in `onViewCreated`, when the fragment already has a context.
     */
    private val hueSeekbarThumbDrawable by lazy {
        val drawable = HueSeekbarThumbDrawable(context)
        resources.getDimensionPixelSize(R.dimen.hue_seekbar_thumb_size)
        return@lazy drawable
    }

    private val hueSeekbarBackgroundDrawable by lazy {
        val drawable = HueSeekbarBackgroundDrawable(context)
        // Starts disabled and is enabled only in `onStartTrackingTouch`, so programmatic progress
        // changes leave it disabled until the user first drags.
        drawable.setEnabled(false)
        return@lazy drawable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        colorSeekBar.visibility = View.VISIBLE

        bottomActionView.visibility = View.VISIBLE
        bottomActionTitleView.setText(R.string.profile_bottom_action_background_title)
        bottomActionNegativeView.setText(R.string.profile_bottom_action_background_cancel)
        bottomActionPositiveView.setText(R.string.profile_bottom_action_background_apply)

        bottomActionNegativeView.setOnClickListener {
            presenter?.cancelClicked()
        }
        bottomActionPositiveView.setOnClickListener {
            presenter?.applyClicked()
        }

        colorSeekBar.background = hueSeekbarBackgroundDrawable
        colorSeekBar.thumb = hueSeekbarThumbDrawable
        // With no progress drawable, only the hue background and the thumb are drawn.
        colorSeekBar.progressDrawable = null

        colorSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // `color` is the seek bar progress used as a hue. For example, progress 120 gives a
            // thumb of HSV(120,1,1), pure green, and an overlay of HSV(120,1,0.3), about
            // 0xFF004C00.
            override fun onProgressChanged(seekBar: SeekBar, color: Int, fromUser: Boolean) {
                changeSeekBarThumbColor(color)

                val fixedHueColor = Color.HSVToColor(255, floatArrayOf(color.toFloat(), 1f, 0.3f))
                presenter?.overlayColorChanged(fixedHueColor)
                changeOverlayColor(0xFF000000.toInt() or fixedHueColor)
            }

            // Nothing in this class disables the drawable again once touched.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                hueSeekbarBackgroundDrawable.setEnabled(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    private fun changeSeekBarThumbColor(color: Int) {
        hueSeekbarThumbDrawable.color = Color.HSVToColor(255, floatArrayOf(color.toFloat(), 1f, 1f))
    }

    override fun initializePresenter(): ChangeProfileBackgroundContract.IChangeProfileBackgroundPresenter {
        // A missing argument yields null, and the module then receives a null `File`.
        val imagePath = arguments?.getString(ARG_IMAGE_PATH)

        return DaggerChangeProfileBackgroundComponent.builder()
                .appComponent(appComponent)
                .changeProfileBackgroundModule(ChangeProfileBackgroundModule(imagePath?.let(::File)))
                .build()
                .presenter
    }

    /**
     * `roles` and `isGiftsEnabled` are ignored; only `isDecor` is passed through, with the private
     * flag fixed to false.
     */
    override fun init(roles: List<UserRole>, isGiftsEnabled: Boolean, isDecor: Boolean) {
        profileView.initializeProfile(false, false, showAsPrivate, false, isDecor)
    }

    override fun setGiftsEnabled(isEnabled: Boolean) {
        // The background preview offers no gift actions, so there is nothing to enable here.
    }

    override fun setProfile(profile: Profile) {
        profileView.setUserProfile(profile, true)
    }

    override fun showProgress(updating: Boolean) {
        setUpdating(updating)
    }

    override fun finish() {
        activity?.finish()
    }

    override fun openPayPopupActivity() {
        SubscriptionPayPopupActivity.startForResultBackground(this,
                requestCode = REQUEST_CODE_PAY)
    }

    /**
     * Maps a stored color onto the seek bar's scale. Zero falls back to the purple resource; any
     * other value is forced opaque. Only its hue is kept, and saturation and value are then set to
     * 1 and 0.3, the same as the drag path. For example, 0x3366FF has hue 225, so progress becomes
     * 225 and the overlay becomes HSV(225,1,0.3).
     */
    override fun setProfileBackgroundColor(color: Int) {
        val fixedColor = if (color == 0) {
            resources.getColor(R.color.purple)
        } else {
            0xFF000000.toInt() or color
        }

        val backgroundColorHSVArray = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(fixedColor, backgroundColorHSVArray)
        backgroundColorHSVArray[1] = 1f
        backgroundColorHSVArray[2] = 0.3f
        // If this changes the progress, `SeekBar` calls `onProgressChanged`, which also reports
        // the darkened color to the presenter.
        colorSeekBar.progress = backgroundColorHSVArray[0].toInt()
        changeSeekBarThumbColor(backgroundColorHSVArray[0].toInt())

        changeOverlayColor(0xFF000000.toInt() or Color.HSVToColor(255, backgroundColorHSVArray))
    }

    /**
     * Only an OK result for the pay request reaches the presenter; a cancelled payment is dropped
     * silently.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_PAY -> if (resultCode == Activity.RESULT_OK) presenter?.subscriptionPurchasedSuccesfully()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val REQUEST_CODE_PAY = 123

        private const val ARG_IMAGE_PATH = "ARG_IMAGE_PATH"

        /**
         * A null `imagePath` is stored as null and reaches the module as a null file.
         */
        fun newInstance(imagePath: String?): ChangeProfileBackgroundFragment {
            return ChangeProfileBackgroundFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMAGE_PATH, imagePath)
                }
            }
        }
    }
}
