/*
 * Collects a profile photo and a name as one step of a required-fields flow, then hands the result
 * back to InputRequiredFieldsActivity. createPresenter builds a ProfilePhotoPresenter from the
 * fragment arguments, and each edit of the name field is forwarded to that presenter. Picker,
 * camera and crop results come back through three activity-result launchers, all handled by
 * PhotoResultCallback with different indices. Every exit first unsubscribes the presenter's
 * pending subscription, then passes the presenter's photoFile and name to the activity's
 * setAvatar: false for cancel or home, true for skip or next.
 */
package unnamed

import androidx.core.widget.doAfterTextChanged
import androidx.appcompat.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.auth.InputRequiredFieldsActivity
import java.io.File
import kotterknife.bindView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

internal class InputRequiredPhotoFragment : BaseMvpFragment<InputRequiredPhotoFragment, ProfilePhotoPresenter>(), ToolbarHost {
    /**
     * The skip item is kept after inflation, and skipVisible holds the wanted visibility so it can
     * be applied whenever onCreateOptionsMenu runs.
     */
    private var skipMenuItem: MenuItem? = null
    private var skipVisible = false
    /**
     * Read from ARG_CANCEL_AVAILABLE in onCreate; a missing argument counts as false.
     */
    var cancelAvailable = false
    /**
     * These references are held only so onDestroyView can dismiss them; null means there is no
     * dialog to close.
     */
    private var photoDialog: AlertDialog? = null
    private var nameDialog: AlertDialog? = null
    private var submitted = false

    /**
     * These views are resolved lazily from the fragment's view, so they must not be touched before
     * onCreateView has returned a layout.
     */
    private val titleView: TextView by bindView(R.id.title)
    val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val editPhotoBadge: View by bindView(R.id.editPhotoBadge)
    val placeholderView: View by bindView(R.id.avatar_placeholder)
    private val continueButton: View by bindView(R.id.continueButton)
    val nameInput: EditText by bindView(R.id.nameInput)

    /**
     * The lazy holder is built without synchronisation, so it must only be read from one thread.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.NONE, DeferredCreator(28, this))

    /**
     * The launchers are registered during construction, because the activity-result API requires
     * registration before the fragment is created.
     */
    private val imageLauncher = registerForActivityResult(ResultContract(8), PhotoResultCallback(this, 0))
    private val cameraLauncher = registerForActivityResult(ResultContract(2), PhotoResultCallback(this, 1))
    private val cropLauncher = registerForActivityResult(ResultContract(4), PhotoResultCallback(this, 2))

    /**
     * The fragment itself serves as the view object for the MVP base class.
     */
    override val views: Any
        get() = this

    /**
     * The trim predicate drops every leading and trailing char at or below space, control
     * characters included. For example, "\t Ann \n" becomes "Ann", and an all-blank input gives an
     * empty string.
     */
    val trimmedText: String
        get() = nameInput.text.toString().trim { it <= ' ' }

    /**
     * A file shows its image and hides the placeholder, while null clears the image and shows the
     * placeholder. avatarView takes the opposite visibility of the placeholder, so exactly one of
     * the two is shown.
     */
    fun setAvatar(file: File?) {
        avatarView.setImageURI(if (file != null) Uri.fromFile(file) else null)
        placeholderView.visibility = if (file == null) View.VISIBLE else View.GONE
        avatarView.visibility =
            if (placeholderView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Nothing is reported if there is no presenter, the presenter has no attached view, or the
     * host is not an InputRequiredFieldsActivity.
     */
    override fun onCancel() {
        val presenter = mvpDelegate.presenter as ProfilePhotoPresenter?
        if (presenter != null) {
            // Pending work is stopped before the result is handed over, so it cannot run on after
            // the step has ended.
            val d = presenter.subscription
            if (d != null) {
                d.unsubscribe()
            }
            val pP = presenter.value as InputRequiredPhotoFragment?
            if (pP != null) {
                val file = presenter.photoFile
                val name = presenter.name
                val activity = pP.activity as? InputRequiredFieldsActivity
                if (activity != null) {
                    activity.setAvatar(false, file, name)
                }
            }
        }
    }

    /**
     * ARG_IMAGE becomes a File only when present, ARG_NAME may be null, and a missing
     * ARG_CANCEL_AVAILABLE counts as false. The provider chain is wrapped in ScopedProvider.lazy
     * and read once with get().
     */
    override fun createPresenter(): MvpPresenter<*> {
        var file: File? = null
        val name = arguments?.getString("ARG_NAME")
        val args = arguments
        if (args != null) {
            val path = args.getString("ARG_IMAGE")
            if (path != null) {
                file = File(path)
            }
        }
        val cancelAvailable = arguments?.getBoolean("ARG_CANCEL_AVAILABLE") ?: false
        val component = appComponent
        val args2 = PresenterArgs(3, file, name, cancelAvailable)
        val presenter = (ScopedProvider.lazy(
            PresenterProviderFactory(
                args2,
                AppSingletonProvider(component, 27),
                AppSingletonProvider(component, 26),
                AppSingletonProvider(component, 25),
                4
            )
        ) as ScopedProvider)
            .get() as ProfilePhotoPresenter
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActionBar()?.q(R.drawable.ic_arrow_back_am_white_38p_24dp)
        setHasOptionsMenu(true)
        // The same argument is read again here, with the same false default as in createPresenter,
        // and then handed to the action bar.
        cancelAvailable = arguments?.getBoolean("ARG_CANCEL_AVAILABLE") ?: false
        getActionBar()?.o(cancelAvailable)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_required_photo, menu)
        val skipItem = menu.findItem(R.id.action_skip)
        // The whole skip title is tinted white_50p; EXCLUSIVE_EXCLUSIVE keeps the span from
        // spreading over text inserted at its edges.
        val spannable = SpannableString(skipItem.title)
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.white_50p, null)),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        skipItem.setTitle(spannable)
        skipMenuItem = skipItem
        // The stored visibility is applied because the menu can be inflated after skipVisible was
        // set.
        skipItem.setVisible(skipVisible)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var converterView: View? = null
        // Without a container, nothing is inflated and null is returned, so the bound views cannot
        // be used in that case.
        if (container != null) {
            converterView = UiHelpers.inflateView(
                container,
                R.layout.fragment_input_required_photo_and_name
            )
        }
        return converterView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Open dialogs are closed together with the view they were opened from.
        if (photoDialog != null) {
            photoDialog!!.dismiss()
        }
        if (nameDialog != null) {
            nameDialog!!.dismiss()
        }
    }

    /**
     * Home goes through onCancel, and skip and next both finish through finishWithResult with the
     * presenter's photo and name. Any other id goes to the base class. Skip and next return true
     * even when no presenter or view is attached.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == android.R.id.home) {
            onCancel()
            return true
        }
        if (id == R.id.action_skip) {
            val presenter = mvpDelegate.presenter as ProfilePhotoPresenter?
            if (presenter != null) {
                val d = presenter.subscription
                if (d != null) {
                    d.unsubscribe()
                }
                val pP = presenter.value as InputRequiredPhotoFragment?
                if (pP != null) {
                    pP.finishWithResult(presenter.photoFile, presenter.name)
                    return true
                }
            }
        } else {
            if (id != R.id.action_next)
                return super.onOptionsItemSelected(item)
            val presenter = mvpDelegate.presenter as ProfilePhotoPresenter?
            if (presenter != null) {
                val d = presenter.subscription
                if (d != null) {
                    d.unsubscribe()
                }
                val pP = presenter.value as InputRequiredPhotoFragment?
                if (pP != null) {
                    pP.finishWithResult(presenter.photoFile, presenter.name)
                }
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        name = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title string is passed through SpanUtils.colorMarkup with R.color.yellow before
        // display.
        val string = getString(R.string.required_fields_photo_title)
        titleView.setText(
            SpanUtils.colorMarkup(
                resources.getColor(R.color.yellow),
                string
            )
        )
        // The avatar, placeholder and badge share PhotoClickListener with indices 0, 1 and 2, and
        // the continue button uses index 3.
        avatarView.setOnClickListener(PhotoClickListener(this, 0))
        placeholderView.setOnClickListener(PhotoClickListener(this, 1))
        editPhotoBadge.setOnClickListener(PhotoClickListener(this, 2))
        // The trimmed text reaches the presenter only when isRequired is set and settings is
        // already non-null. The presenter then recomputes whether the user can proceed.
        nameInput.doAfterTextChanged {
            val presenter = mvpDelegate.presenter as ProfilePhotoPresenter?
            if (presenter != null) {
                val text = trimmedText
                if (presenter.isRequired && presenter.settings != null) {
                    presenter.settings = text
                    presenter.updateCanProceed()
                }
            }
        }
        // setFilters replaces any filters from the layout, so NewlineStrippingFilter is the only
        // filter on the field.
        nameInput.setFilters(arrayOf<InputFilter>(NewlineStrippingFilter()))
        nameInput.setOnEditorActionListener(EditorActionHandler(6, this))
        continueButton.setOnClickListener(PhotoClickListener(this, 3))
    }

    /**
     * Completes the step with true as the first argument, and does nothing if the host is not an
     * InputRequiredFieldsActivity.
     */
    fun finishWithResult(file: File?, name: String?) {
        val activity = activity as? InputRequiredFieldsActivity
        if (activity != null) {
            activity.setAvatar(true, file, name)
        }
    }
}
