/*
 * Base for MVP fragments that show a user profile. bindUser takes a loaded profile state, builds
 * the formatted name text, starts loading the badge image and passes the state to profileView. The
 * toolbar title and subtitle show infoText and badgeLabel only while showExtras is true, so a
 * caller that changes showExtras must then call updateTexts. The layout is inflated under a fixed
 * dark theme, and profile animations stop when the view is destroyed.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.ProfileBadge
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView
import kotterknife.bindView
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Loaded as LoadedProfileState

abstract class BaseProfileFragment<VIEW, PRESENTER : LifecycleAware2> : BaseMvpFragment<VIEW, PRESENTER>() {

    val profileView: ProfileView by bindView(R.id.profile)

    var user: FullUser? = null
    var profileUser: FullUser? = null
    /**
     * Handle of the badge image load still running, kept so that the next loadBadge call can
     * cancel it.
     */
    var badgeRequest: BadgeLoadRequest? = null
    var infoText: SpannableStringBuilder? = null
    var badgeLabel: CharSequence? = null

    /**
     * Controls whether updateTexts shows infoText and badgeLabel or clears the toolbar texts.
     * Setting it has no effect until updateTexts runs.
     */
    var showExtras: Boolean = false

    abstract val layoutId: Int

    open fun bindUser(state: FullProfileState, updateAll: Boolean) {
        // The cast makes a Loaded state a precondition: any other FullProfileState throws
        // ClassCastException here.
        state as LoadedProfileState
        user = state.fullUser
        profileUser = state.fullUser
        val settings = (state.fullUser as Profile?)?.settings
        // The full date is forced when the public profile fields contain AGE or AGE_ONLY. Missing
        // settings give false.
        val forceFullDate = (settings?.publicProfileFields?.contains(ProfileField.AGE) == true) || (settings?.publicProfileFields?.contains(ProfileField.AGE_ONLY) == true)
        infoText = UserNameFormatter.formatName(state.fullUser, requireContext(), true, true, forceFullDate, true, ThemeColorRole.PRIMARY)
        updateTexts()
        loadBadge(state.fullUser.badge)
        profileView.setProfileState(state, true)
    }

    fun setUserGifts(userGiftsInfo: UserGiftsInfo) = profileView.setUserGifts(userGiftsInfo)

    /**
     * Sets the subtitle label right away and loads the badge image afterwards. A null badge clears
     * the label and starts no new load.
     */
    fun loadBadge(profileBadge: ProfileBadge?) {
        // Only the newest badge load may deliver a result, so any earlier one is cancelled before
        // a new one starts.
        badgeRequest?.cancel()
        val title = profileBadge?.title
        badgeLabel = title
        updateTexts()

        profileBadge?.let {
            val builder = au2.c(Uri.parse(it.formatUrl("transparent", "48")))
            builder.l = false
            val request = builder.a()
            val dataSource = ImageLoaderFactory.get().load(request, context, null, null, null)
            // Results are delivered on the main-thread executor. The data source is stored so that
            // a later loadBadge can cancel it.
            dataSource.subscribe(IndexedSubscriber(this, 0, title), MainThreadExecutor.getInstance())
            badgeRequest = dataSource
        }
    }

    fun updateTexts() {
        setToolbarTitle(if (showExtras) infoText else null)
        setToolbarSubtitle(if (showExtras) badgeLabel else null)
    }

    /**
     * Declared final, so subclasses pick their layout only through layoutId. The inflater is
     * cloned so the dark theme applies to this fragment's views alone.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val themeWrapper = ThemedContext(context, R.style.Theme_BrirelorX_Dark)
        val localInflater = inflater.cloneInContext(themeWrapper)
        return localInflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        // Profile animations are stopped before the superclass tears the view down.
        profileView.stopAnimations()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (mvpDelegate.presenter as LifecycleAware2?)?.onViewResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewScrollHandler's default branch calls ProfileView.onScrollChanged with a Boolean that
        // tells whether the following view should be visible.
        profileView.onScrollChanged = IndexedCallback(6, this)
    }
}
