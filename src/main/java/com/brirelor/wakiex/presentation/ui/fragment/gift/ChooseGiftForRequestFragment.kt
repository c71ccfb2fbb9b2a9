/*
 * Shows a bottom-sheet dialog where the user picks a gift for a request to the given user. Gifts
 * appear in a three-column grid. The presenter comes from a Dagger component built with the user
 * from the fragment arguments, and it drives the view through callbacks: selected gift, autogift
 * state, coin balance and the final result. Button clicks go straight to the presenter. When the
 * dialog is shown, the sheet's peek height is set, and the bottom panel and faces container are
 * then shifted on every slide so that they follow the sheet's visible edge.
 */
package com.brirelor.wakiex.presentation.ui.fragment.gift

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.gifts.DaggerChooseGiftForRequesetComponent
import com.brirelor.wakiex.presentation.dagger.module.gifts.ChooseGiftForRequestModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftForRequestContract.AutogiftState
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftForRequestContract.IChooseGiftForRequestPresenter
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftForRequestContract.IChooseGiftForRequestView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.gifts.GiftsForRequestAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView
import unnamed.GiftImageSize
import java.util.Locale
import kotlin.math.max
import kotterknife.bindView

class ChooseGiftForRequestFragment : EntityListBottomSheetDialogFragment<Gift, IChooseGiftForRequestView, IChooseGiftForRequestPresenter>(),
        IChooseGiftForRequestView {

    companion object {

        private const val ARG_USER = "ARG_USER"

        private const val FRAGMENT_TAG = "GigtChoserForRequest"

        fun show(fragmentManager: FragmentManager, user: User) {
            // A fragment with this tag already present means the dialog is open, so a second call
            // does nothing.
            if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) return

            newInstance(user).show(fragmentManager, FRAGMENT_TAG)
        }

        fun newInstance(user: User): ChooseGiftForRequestFragment {
            val fragment = ChooseGiftForRequestFragment()
            fragment.arguments = buildBundle(user)

            return fragment
        }

        private fun buildBundle(user: User): Bundle {
            val args = Bundle()
            // The user is stored as a Parcelable, and initializePresenter reads it back with a
            // non-null assertion, so every instance must be created through newInstance.
            args.putParcelable(ARG_USER, user)

            return args
        }

    }

    override fun getLayoutResId(): Int = R.layout.fragment_choose_gift_for_request

    private val buyCoinsButton: View by bindView(R.id.buyCoinsButton)
    private val closeButton: View by bindView(R.id.closeButton)
    private val balanceView: TextView by bindView(R.id.balance)
    private val retryTextView: TextView by bindView(R.id.retry_text)
    private val bottomPanel: View by bindView(R.id.bottomPanel)
    private val doneButton: View by bindView(R.id.doneButton)
    private val stopAddingButton: View by bindView(R.id.stopAddingButton)
    private val autogiftSwitch: SwitchCompat by bindView(R.id.autogiftSwitch)
    private val facesContainerView: View by bindView(R.id.facesContainer)
    private val giftImageView: GiftImageView by bindView(R.id.giftImage)
    private val userAvatar: SimpleDraweeView by bindView(R.id.userAvatar)

    /**
     * Lazily resolves the sheet container that BottomSheetDialog inflates. The first access must
     * come after the dialog exists, or the non-null assertions throw.
     */
    private val dialogBottomSheetView: View by fastLazy {
        dialog!!.findViewById<View>(R.id.design_bottom_sheet)!!
    }
    private val dialogBottomSheetBehavior: BottomSheetBehavior<View> by fastLazy {
        BottomSheetBehavior.from(dialogBottomSheetView)
    }
    // Height of the window minus the system bars
    private val maxHeight: Int by fastLazy {
        // If the decor view is not yet attached there are no root insets, and the height falls
        // back to 0. Because the value is lazy, that 0 is kept for the rest of the fragment's
        // life.
        val windowInsets = ViewCompat.getRootWindowInsets(dialog?.window!!.decorView)
                ?: return@fastLazy 0

        dialog?.window?.decorView?.rootView?.measuredHeight!! - windowInsets.systemWindowInsetBottom - windowInsets.systemWindowInsetTop
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(context!!, R.style.TransparentDarkBottomSheetDialog)
        dialog.setOnShowListener {
            val screenWidth = dialog.window?.decorView?.rootView?.measuredWidth!!
            // The peek height leaves a 16:9 strip of the screen width uncovered above the
            // collapsed sheet. For example, maxHeight 2000 and width 1080 give 1080*9/16 = 607 in
            // integer maths, so peekHeight is 1393.
            dialogBottomSheetBehavior.peekHeight = maxHeight - (screenWidth * 9 / 16)

            dialogBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    changeBottomPanelTranslation(slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }
            })
            // Places the panels for the collapsed state right away, before any slide event
            // arrives.
            changeBottomPanelTranslation(0f)
        }

        return dialog
    }

    /**
     * Receives the sheet's slide offset despite the parameter name. Negative offsets, which occur
     * while hiding, are clamped to 0, so the panels never go past the collapsed position. With
     * maxHeight 2000 and peekHeight 1393, an offset of 0 gives -607, 0.5 gives -303.5 and 1
     * (expanded) gives 0.
     */
    internal fun changeBottomPanelTranslation(alpha: Float) {
        val getSlideOffset = { f: Float ->
            -((1 - max(f, 0.0f)) * (maxHeight - dialogBottomSheetBehavior.peekHeight))
        }

        val y = getSlideOffset(alpha)
        bottomPanel.translationY = y
        facesContainerView.translationY = y
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The presenter may be null. The host activity is told only when it is a BaseActivity.
        presenter?.onDismiss()
        (activity as? BaseActivity<*, *>)?.carouselClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // The format argument is built from a supplementary code point, which Character.toChars
        // turns into a two-char surrogate pair.
        retryTextView.text = getString(R.string.placeholder_error_gifts, String(Character.toChars(0x1F634)))

        buyCoinsButton.setOnClickListener { presenter?.buyClicked() }
        closeButton.setOnClickListener { presenter?.closeClicked() }
        doneButton.setOnClickListener { presenter?.doneClicked() }
        stopAddingButton.setOnClickListener { presenter?.autosaveClicked() }
        // Both the switch and the stop button report only that a click happened, never the checked
        // value. The presenter decides the next state and pushes it back through
        // autogiftStateChanged.
        autogiftSwitch.setOnCheckedChangeListener { _, _ -> presenter?.autosaveClicked() }

        // Tilts the preview gift image nine degrees anticlockwise.
        giftImageView.rotation = -9f
    }

    override fun createAdapter(): EndlessRecyclerAdapter<Gift, *> {
        return GiftsForRequestAdapter(recyclerView)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        // GridLayoutManager extends LinearLayoutManager, so it satisfies the return type while
        // laying the gifts out in three columns.
        return GridLayoutManager(context, 3)
    }

    override fun initializePresenter(): IChooseGiftForRequestPresenter {
        // Throws if the fragment was created without the ARG_USER argument.
        val user = requireArguments().getParcelable<User>(ARG_USER)!!
        val component = DaggerChooseGiftForRequesetComponent.builder()
                .appComponent(appComponent)
                .chooseGiftForRequestModule(ChooseGiftForRequestModule(user))
                .build()

        return component.presenter
    }

    override fun init(profile: Profile) {
        AvatarUtils.setUserTalkRequestAvatar(userAvatar, profile)
    }

    override fun provideView(): IChooseGiftForRequestView = this

    override fun newGiftSelected(gift: Gift) {
        (adapter as GiftsForRequestAdapter).selectedGift = gift
        giftImageView.showGift(gift, GiftImageSize.SMALL, false)
    }

    override fun autogiftStateChanged(autogiftState: AutogiftState) {
        // CHECKED and UNCHECKED show the switch and set its state. SAVED swaps in the stop button
        // and leaves the switch's checked value as it was. Any other state leaves the views
        // untouched.
        when (autogiftState) {
            AutogiftState.CHECKED -> {
                autogiftSwitch.visibility = View.VISIBLE
                stopAddingButton.visibility = View.GONE
                autogiftSwitch.isChecked = true
            }
            AutogiftState.UNCHECKED -> {
                autogiftSwitch.visibility = View.VISIBLE
                stopAddingButton.visibility = View.GONE
                autogiftSwitch.isChecked = false
            }
            AutogiftState.SAVED -> {
                autogiftSwitch.visibility = View.GONE
                stopAddingButton.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun coinBalanceChanged(balance: Int) {
        // Formats the balance with the device's default locale, so the digits follow that locale.
        balanceView.text = String.format(Locale.getDefault(), "%d", balance)
    }

    override fun openGiftsPayPopup(autobuyPack: Int, unlockAfter: String?, unlockAfterButton: String?) {
        // Starts the gift pay popup with request code 111 so its result can be matched to this
        // fragment.
        InappPayPopupActivity.startForResultGifts(this, 111, autobuyPack, unlockAfter, unlockAfterButton)
    }

    override fun setResult(user: User, selectedGift: Gift?, savedGift: Gift?) {
        // Listeners must register on the parent fragment manager under this exact key. Either gift
        // may be null in the bundle.
        parentFragmentManager.setFragmentResult("ChooseGiftForRequestFragment::Result", bundleOf(
                "RESULT_USER" to user,
                "RESULT_SELECTED_GIFT" to selectedGift,
                "RESULT_SAVED_GIFT" to savedGift
        ))
    }

}
