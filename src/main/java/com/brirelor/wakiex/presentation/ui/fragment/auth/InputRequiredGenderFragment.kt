/*
 * Lets the user pick a gender during a required-fields step and passes the choice to a presenter
 * built from the fragment's arguments. A tap on either button tells the presenter, then animates
 * that button into place. The presenter drives the screen back through setCheckedGender,
 * setNextEnabled and setPrevEnabled. editSuccess and editCancelled hand the result to the host
 * activity. The two visibility flags hold the presenter's latest request, so a request made before
 * the menu or action bar exists is applied once they are ready.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputRequiredGenderComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredGenderModule
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.IInputRequiredFieldsView
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredGenderContract.IInputRequiredGenderPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredGenderContract.IInputRequiredGenderView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.BackPressable
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment

import kotterknife.bindView

class InputRequiredGenderFragment : BaseFragment<IInputRequiredGenderView, IInputRequiredGenderPresenter>(), IInputRequiredGenderView, BackPressable {

    private val titleView by bindView<TextView>(R.id.title)
    private val maleBtn by bindView<View>(R.id.male_btn)
    private val femaleBtn by bindView<View>(R.id.female_btn)
    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Stays null until onCreateOptionsMenu runs, so changeNextMenuItemVisibility does nothing
     * before then.
     */
    private var nextMenuItem: MenuItem? = null

    /**
     * Both start false, so the next item and the up arrow stay hidden until the presenter enables
     * them.
     */
    private var isNextMenuItemVisible = false
    private var isPrevMenuItemVisible = false

    /**
     * Holds the last selection animation so onDestroyView can cancel it while it may still be
     * running on the discarded views.
     */
    private var genderAnimator: Animator? = null

    /**
     * Worked out once, on first use inside a click, and decides which way the chosen button
     * slides.
     */
    private val isRtl by fastLazy { resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_am_white_38p_24dp)
        setHasOptionsMenu(true)
        // Applies the current flag, false at this point, to the up arrow; later setPrevEnabled
        // calls update it.
        changePrevMenuItemVisibility()
    }

    override fun onResume() {
        super.onResume()
        setTitle("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A safe call, so this returns null when there is no container.
        return container?.inflateChild(R.layout.fragment_input_required_gender)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView.text = TextUtils.formatTextWithColor(getString(R.string.required_fields_gender_title), resources.getColor(R.color.yellow))

        // Removes both listeners right after the choice so a second tap cannot report another
        // gender or start a rival animation. The other button then fades out before the chosen one
        // slides.
        maleBtn.setOnClickListener {
            presenter?.genderChosen(Gender.MALE)
            maleBtn.isActivated = true
            maleBtn.setOnClickListener(null)
            femaleBtn.setOnClickListener(null)

            val animatorSet = AnimatorSet()
            val firstAnimation = ObjectAnimator.ofFloat(femaleBtn, "alpha", 0f)
                    .apply {
                        duration = 250
                        interpolator = accelerateInterpolator
                    }
            // The shift is the button's right margin plus half its width. For example, a 16px
            // margin and a 100px width give 66px to the right in left-to-right layouts, and -66px
            // in RTL.
            val secondAnimation = ObjectAnimator.ofFloat(
                    maleBtn,
                    "translationX",
                    if (isRtl)
                        -(maleBtn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin - (maleBtn.width / 2f)
                    else
                        (maleBtn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin + (maleBtn.width / 2f)
            )
                    .apply {
                        duration = 300
                        interpolator = decelerateInterpolator
                    }

            // Runs the 250ms fade first and then the 300ms slide, about 550ms in total.
            animatorSet.playSequentially(firstAnimation, secondAnimation)
            animatorSet.start()
            // Overwrites any earlier value; only the latest set is kept for cancellation.
            genderAnimator = animatorSet
        }
        // Mirrors the male handler with the signs reversed, so the female button slides left in
        // left-to-right layouts and right in RTL.
        femaleBtn.setOnClickListener {
            presenter?.genderChosen(Gender.FEMALE)
            femaleBtn.isActivated = true
            maleBtn.setOnClickListener(null)
            femaleBtn.setOnClickListener(null)

            val animatorSet = AnimatorSet()
            val firstAnimation = ObjectAnimator.ofFloat(maleBtn, "alpha", 0f)
                    .apply {
                        duration = 250
                        interpolator = accelerateInterpolator
                    }
            val secondAnimation = ObjectAnimator.ofFloat(
                    femaleBtn,
                    "translationX",
                    if (isRtl)
                        (femaleBtn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin + (femaleBtn.width / 2f)
                    else
                        -(femaleBtn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin - (femaleBtn.width / 2f)
            )
                    .apply {
                        duration = 300
                        interpolator = decelerateInterpolator
                    }

            animatorSet.playSequentially(firstAnimation, secondAnimation)
            animatorSet.start()
            genderAnimator = animatorSet
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the animator from changing views that are gone once the view is
        // destroyed.
        genderAnimator?.cancel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_required_gender, menu)
        nextMenuItem = menu.findItem(R.id.action_next)
        // The presenter may have called setNextEnabled before the menu existed, so the stored flag
        // is applied here.
        changeNextMenuItemVisibility()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_next -> {
                presenter?.nextClicked()
                return true
            }
            // The up arrow takes the same route as the system back button, so the presenter
            // handles both in the same way.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun initializePresenter(): IInputRequiredGenderPresenter {
        // A missing argument gives a null gender. With no arguments at all, cancelAvailable falls
        // back to false.
        val gender: Gender? = arguments?.getSerializable(ARG_GENDER) as Gender?
        val cancelAvailable = arguments?.getBoolean(ARG_CANCEL_AVAILABLE) ?: false
        val module = InputRequiredGenderModule(gender, cancelAvailable)
        // Each fragment instance builds its own component and presenter, using the module filled
        // from its arguments.
        return DaggerInputRequiredGenderComponent.builder().appComponent(appComponent).inputRequiredGenderModule(module).build().getPresenter()
    }

    override fun setCheckedGender(gender: Gender?) {
        // Any value other than MALE or FEMALE, including null, clears both buttons, so at most one
        // is ever activated.
        when (gender) {
            Gender.MALE -> {
                maleBtn.isActivated = true
                femaleBtn.isActivated = false
            }
            Gender.FEMALE -> {
                maleBtn.isActivated = false
                femaleBtn.isActivated = true
            }
            else -> {
                maleBtn.isActivated = false
                femaleBtn.isActivated = false
            }
        }
    }

    override fun setNextEnabled(enabled: Boolean) {
        this.isNextMenuItemVisible = enabled
        changeNextMenuItemVisibility()
    }

    override fun setPrevEnabled(enabled: Boolean) {
        this.isPrevMenuItemVisible = enabled
        changePrevMenuItemVisibility()
    }

    /**
     * A safe cast: if the host activity does not implement IInputRequiredFieldsView, the result is
     * dropped without error.
     */
    override fun editSuccess(gender: Gender) {
        (activity as? IInputRequiredFieldsView)?.editGenderFinished(true, gender)
    }

    override fun editCancelled(gender: Gender?) {
        (activity as? IInputRequiredFieldsView)?.editGenderFinished(false, gender)
    }

    /**
     * The presenter decides what going back means, for example cancelling or returning to an
     * earlier step.
     */
    override fun onBackPressed() {
        presenter?.prevClicked()
    }

    private fun changeNextMenuItemVisibility() {
        nextMenuItem?.isVisible = isNextMenuItemVisible
    }

    private fun changePrevMenuItemVisibility() {
        // The previous action is the action bar's up arrow, not a menu item, so it can be set
        // before the options menu exists.
        supportActionBar?.setDisplayHomeAsUpEnabled(isPrevMenuItemVisible)
    }

    companion object {
        private const val ARG_GENDER = "ARG_GENDER"
        private const val ARG_CANCEL_AVAILABLE = "ARG_CANCEL_AVAILABLE"

        /**
         * The gender may be null. It is stored with putSerializable and read back in
         * initializePresenter.
         */
        fun newInstance(gender: Gender?, isCancelAvailable: Boolean): InputRequiredGenderFragment {
            val args = Bundle()
            args.putSerializable(ARG_GENDER, gender)
            args.putBoolean(ARG_CANCEL_AVAILABLE, isCancelAvailable)

            val fragment = InputRequiredGenderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns the fragment itself as the view implementation.
     */
    override fun provideView(): IInputRequiredGenderView = this
}
