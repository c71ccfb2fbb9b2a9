/*
 * Shows a user's feed in a fragment whose presenter is built from the User passed under ARG_USER.
 * It reports no further items and pads its content views above the larger bottom inset. It handles
 * the up button and a create action that opens the topic editor with the keyboard requested. On
 * resume it sends events for the visible items, and after view creation it fills the retry text
 * and wires the suggested-fave sheet to the presenter.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import kotlin.math.max
import kotterknife.bindView

class UserFeedFragment : AbstractFeedFragment<UserFeedFragment, UserFeedPresenter>() {
	private val suggestedFaveBottomSheet: SuggestedFaveView by bindView(R.id.suggested_fave_layout)
	val emptyTitleView: View by bindView(R.id.empty_title)
	val emptyMessageView: TextView by bindView(R.id.empty_message)
	override val layoutResId: Int = R.layout.fragment_user_feed

	override fun hasMoreItems(): Boolean {
		return false
	}

	override fun createPresenter(): UserFeedPresenter {
		// May be null when the fragment has no arguments; it is passed on unchanged.
		val user = arguments?.getParcelable<User>("ARG_USER")
		val component = appComponent
		// Arguments are positional, so reordering them changes which provider each factory
		// parameter receives.
		return LazyProvider.wrap(
			UserFeedPresenterFactory(
				UserFeedArgs(user),
				SwitchingProvider(component, 4),
				SwitchingProvider(component, 3),
				SwitchingProvider(component, 7),
				SwitchingProvider(component, 9),
				SecondarySwitchingProvider(component, 28),
				SecondarySwitchingProvider(component, 29),
				SwitchingProvider(component, 5),
				SwitchingProvider(component, 14),
				SwitchingProvider(component, 2),
				SecondarySwitchingProvider(component, 26),
				SwitchingProvider(component, 1),
				SwitchingProvider(component, 6),
				SwitchingProvider(component, 13),
				SwitchingProvider(component, 11),
				SwitchingProvider(component, 12),
				SwitchingProvider(component, 8),
				SwitchingProvider(component, 10),
				SecondarySwitchingProvider(component, 27),
				SecondarySwitchingProvider(component, 25),
				SwitchingProvider(component, 0)
			)
		).get() as UserFeedPresenter
	}

	override val mvpView: Any
		get() = this

	override fun onProgressChanged(event: WindowInsetsCompat, progress: Float?) {
		val insets = event
		val bars = insets.getInsets(519)
		val insetsCompat2 = insets.getInsets(8)
		// Bottom padding follows the larger of the two insets
		val max = max(bars.bottom, insetsCompat2.bottom)
		recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, max)
		progressContainer.setPadding(progressContainer.paddingLeft, progressContainer.paddingTop, progressContainer.paddingRight, max)
		// emptyView is the only one of the four that may be null.
		emptyView?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, max) }
		errorView.setPadding(errorView.paddingLeft, errorView.paddingTop, errorView.paddingRight, max)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		actionBar?.setDisplayHomeAsUpEnabled(true)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				activity?.let { activity ->
					activity.onBackPressed()
					// If the activity is gone, control falls through and the method still returns
					// true.
					return true
				}
			}
			R.id.action_create -> {
				(presenterHolder.presenter as UserFeedPresenter?)?.let { presenter ->
					(presenter.view as UserFeedFragment?)?.let { view ->
						val context = view.context
						val intent = Intent(context, TopicCreateActivity::class.java).putExtra("ARG_OPEN_KEYBOARD", true)
						// The intent is started from the presenter's view context, so nothing
						// opens if no presenter or view is attached, yet the item still counts as
						// handled.
						context?.startActivity(intent)
					}
				}
			}
			else -> return super.onOptionsItemSelected(item)
		}
		return true
	}

	public override fun onResume() {
		super.onResume()
		sendVisibleItemEvents()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val chars = Character.toChars(128564)
		// The characters of the same code point are passed twice to joinChars.
		retryTextView.text = getString(R.string.placeholder_error_content, StringUtils.joinChars(chars, chars))
		// This is null when no presenter is held yet.
		suggestedFaveBottomSheet.suggestedFaveActionsListener = presenterHolder.presenter as CarouselNavigator?
	}

	companion object
}
