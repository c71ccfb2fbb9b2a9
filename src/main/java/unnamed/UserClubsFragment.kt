/*
 * Fragment listing a user's clubs in an endless recycler list, with a presenter built from the
 * FullUser passed under ARG_FULL_USER. The title shows clubCount, going through UserNameFormatter
 * when user is set. Each inset change pads the list, error, empty and progress views at the bottom
 * by the larger of the system-bar and IME insets.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import com.brirelor.wakiex.domain.model.users.FullUser
import kotlin.math.max
import kotterknife.bindView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

class UserClubsFragment : AbstractListFragment<ProfileClubItem, UserClubsFragment, ProfileClubsPresenter>() {

  var clubCount: Int = 0
  var user: FullUser? = null
  private val retryText: TextView by bindView(R.id.retry_text)

  /**
   * Neither user nor clubCount refreshes the title on its own, so call this after changing either.
   */
  fun updateTitle() {
    val fullUser = user
    if (fullUser != null) {
      setTitle(
          UserNameFormatter.formatName(
              fullUser,
              context,
              getString(R.string.user_club_list_screen_title, "^1", clubCount),
              ThemeColorRole.PRIMARY))
    } else {
      setTitle(getString(R.string.user_club_list_screen_title_your, null, clubCount))
    }
  }

  override val layoutResId: Int = R.layout.fragment_user_clubs

  override fun createAdapter(): EndlessRecyclerAdapter<ProfileClubItem, *> {
    // The adapter is cast unchecked to the element type this list expects.
    return MultiTypeListAdapter(recyclerView, 2) as EndlessRecyclerAdapter<ProfileClubItem, *>
  }

  override fun createLayoutManager(): LinearLayoutManager {

    return LinearLayoutManager(context)
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    // Character.toChars turns the code point into UTF-16 chars, a surrogate pair here since it is
    // above 0xFFFF, and the resulting string fills the error text's format argument.
    retryText.text = getString(
        R.string.placeholder_error_clubs,
        Character.toChars(128564).concatToString())
  }

  companion object {

    val FULL_USER_ARG_KEY = "ARG_FULL_USER"
  }

  override fun createPresenter(): MvpPresenter<*>? {
    val user = arguments?.getParcelable<FullUser>(FULL_USER_ARG_KEY)

    // Without the argument no presenter is built: DebugLog.report runs and null is returned.
    if (user != null) {
      val component = appComponent()
      return ScopedProvider.provider(
          ProfileClubsPresenterFactory(
              ArgumentModule(2, user),
              ComponentBindingProvider(component, 15),
              ComponentBindingProvider(component, 14),
              ComponentBindingProvider(component, 16),
              10))
          .get() as ProfileClubsPresenter
    } else {
      DebugLog.report()
      return null
    }
  }

  override fun getMvpView(): Any = this

  override fun onProgressChanged(insets: WindowInsetsCompat, progress: Float?) {
    val sysInsets = insets
    // type masks: 519 for the system bars, 8 for the IME
    val systemBarInsets = sysInsets.getInsets(519)
    val imeInsets = sysInsets.getInsets(8)
    // The larger bottom wins: with system bars 48 and IME 300 the padding is 300, and when the IME
    // is hidden (0) it drops back to 48.
    val bottomPadding = max(systemBarInsets.bottom, imeInsets.bottom)
    recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight,
        bottomPadding)
    errorView.setPadding(errorView.paddingLeft, errorView.paddingTop, errorView.paddingRight, bottomPadding)
    emptyView?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottomPadding) }
    progressContainer.setPadding(progressContainer.paddingLeft, progressContainer.paddingTop,
        progressContainer.paddingRight, bottomPadding)
  }
}
