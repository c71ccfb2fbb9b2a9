/*
 * Screen in a required-fields flow where the user picks a gender. Its presenter is built from the
 * fragment arguments, a possibly preset gender and a cancel flag, through cached dependency
 * providers. The two buttons hand the choice to the presenter. The toolbar's next action and the
 * back or up action both stop the presenter's subscription and report the presenter's gender to
 * the hosting InputRequiredFieldsActivity, with true for next and false for back.
 */
package unnamed

import android.animation.AnimatorSet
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
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.ui.activity.auth.InputRequiredFieldsActivity
import kotterknife.bindView

class InputRequiredGenderFragment : BaseMvpFragment<InputRequiredGenderFragment, GenderPresenter>(), ToolbarHost {

    companion object {
        val helper = EventHelper(9)
    }

    override fun createPresenter(): BasePresenter<*> {
        // Missing arguments give a null gender and a false cancel flag.
        val gender = arguments?.getSerializable("ARG_GENDER") as Gender?
        val cancelAvailable = arguments?.getBoolean("ARG_CANCEL_AVAILABLE") ?: false

        val subscriptionsRepositoryHelper = appComponent()
        val presenterArgs = ArgsProvider(gender, cancelAvailable, 5)
        val appProvider = AppSingletonProvider(subscriptionsRepositoryHelper, 21)
        val daoSharedPrefsHelper = AppSingletonProvider(subscriptionsRepositoryHelper, 20)
        // The argument provider and two app-level providers are combined and cached, and a result
        // that is not a GenderPresenter makes the cast throw.
        return (CachedProvider.provider(DependencyProvider3(presenterArgs, appProvider, daoSharedPrefsHelper, 7)) as CachedProvider).get() as GenderPresenter
    }

    /**
     * The presenter's view is this fragment, which is why the back and next handlers cast
     * presenter.view back to this type.
     */
    final override fun createView(): InputRequiredGenderFragment {
        return this
    }

    private var nextItem: MenuItem? = null
    private var homeAsUpEnabled: Boolean = false
    private var cancelAvailable: Boolean = false

    private var animatorSet: AnimatorSet? = null

    private val titleView: TextView by bindView(R.id.title)
    val maleBtn: View by bindView(R.id.male_btn)
    val femaleBtn: View by bindView(R.id.female_btn)

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Does nothing without a presenter. Otherwise it unsubscribes before reporting and reports
     * false with the current gender, which may still be null. Nothing is reported when the host is
     * not an InputRequiredFieldsActivity.
     */
    override fun onBackPressed() {
        val presenter = presenterDelegate.presenter as GenderPresenter?
        if (presenter != null) {
            presenter.subscription?.unsubscribe()
            val fragment = presenter.view as InputRequiredGenderFragment?
            if (fragment != null) {
                val gender = presenter.gender
                (fragment.activity as? InputRequiredFieldsActivity)?.setGender(false, gender)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_am_white_38p_24dp)
        // Needed so the fragment's menu callbacks run at all.
        setHasOptionsMenu(true)
        cancelAvailable = arguments?.getBoolean("ARG_CANCEL_AVAILABLE") ?: false
        // The up arrow shows only when the caller allowed cancelling; it is hidden when the
        // argument is absent.
        supportActionBar?.setDisplayHomeAsUpEnabled(cancelAvailable)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_required_gender, menu)
        nextItem = menu.findItem(R.id.action_next)?.apply {
            // Evaluated once at menu creation, so the item is visible from the start only when a
            // gender was already preset, for example MALE passed in arguments.
            isVisible = (presenterDelegate.presenter as GenderPresenter?)?.gender != null
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        // Always consumes the click. The subscription is stopped even when no gender is chosen,
        // but the host is told only when a gender exists.
        R.id.action_next -> {
            val presenter = presenterDelegate.presenter as GenderPresenter?
            if (presenter != null) {
                presenter.subscription?.unsubscribe()
                val gender = presenter.gender
                if (gender != null) {
                    val fragment = presenter.view as InputRequiredGenderFragment?
                    if (fragment != null) {
                        (fragment.activity as? InputRequiredFieldsActivity)?.setGender(true, gender)
                    }
                }
            }
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns no view when there is no container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            container?.inflateView(R.layout.fragment_input_required_gender)

    override fun onResume() {
        super.onResume()
        // Clears the title on every resume, so a title set by another screen does not linger.
        setToolbarTitle("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title string's markup is coloured yellow.
        titleView.text = SpanUtils.colorMarkup(resources.getColor(R.color.yellow), getString(R.string.required_fields_gender_title))

        // Clicks are ignored while no presenter is attached.
        maleBtn.setOnClickListener { (presenterDelegate.presenter as GenderPresenter?)?.selectGender(Gender.MALE) }
        femaleBtn.setOnClickListener { (presenterDelegate.presenter as GenderPresenter?)?.selectGender(Gender.FEMALE) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any running button animation once the view is gone.
        animatorSet?.cancel()
    }
}
