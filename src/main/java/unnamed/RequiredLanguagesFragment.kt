/*
 * Fragment for a list of user languages passed in its arguments, backed by a cached presenter; the
 * language index, list and timer subscription are read from the presenter's view. The Next item
 * advances and Up steps back, handing the list to InputRequiredFieldsActivity from the first
 * language. A language returned from LanguagesActivity is appended and reported to the current
 * level view's adapter, and Up is offered only when the cancel flag argument is set.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.brirelor.android.R
import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.ui.activity.auth.InputRequiredFieldsActivity
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity
import com.brirelor.wakiex.presentation.ui.widget.language.RequiredLanguageLevelView
import kotterknife.bindView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class RequiredLanguagesFragment : BaseMvpFragment<RequiredLanguagesFragment, RequiredLanguagesPresenter>(), ToolbarHost {

  lateinit var currentLanguageView: RequiredLanguageLevelView
  lateinit var tempLanguageView: RequiredLanguageLevelView
  val containerView: ViewGroup by bindView(R.id.container)
  var nextMenuItem: MenuItem? = null
  var nextVisible = false
  var homeEnabled = false

  /**
   * Needs both the arguments bundle and its ARG_LANGUAGES list; if either is absent it calls
   * NullGuard.throwNull and otherwise returns null. A missing cancel flag counts as false.
   */
  override fun createPresenter(): MvpPresenter<*>? {
    val args = arguments
    if (args != null) {
      val languages: ArrayList<UserLanguage>? = args.getParcelableArrayList(ARG_LANGUAGES)
      if (languages != null) {
        val cancelAvailable = arguments?.getBoolean(ARG_CANCEL_AVAILABLE) ?: false
        val appComponent = component
        val params = RequiredLanguagesParams(languages, cancelAvailable)
        val firstProvider = ComponentProvider(appComponent, 23)
        val secondProvider = ComponentProvider(appComponent, 22)
        return (CachedProvider.wrap(PresenterProviderFactory(params, firstProvider, secondProvider, 8)) as CachedProvider)
          .get() as RequiredLanguagesPresenter
      }
    }
    NullGuard.throwNull()
    return null
  }

  override fun provideView(): RequiredLanguagesFragment = this

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_am_white_38p_24dp)
    setHasOptionsMenu(true)

    // Up is shown only when cancel is allowed, and onOptionsItemSelected routes it to
    // onNavigateUp.
    homeEnabled = arguments?.getBoolean(ARG_CANCEL_AVAILABLE) ?: false
    actionBar?.setDisplayHomeAsUpEnabled(homeEnabled)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Without a parent container no view is created and null is returned.
    return if (container != null) {
      container.inflateView(R.layout.fragment_input_required_languages)
    } else {
      null
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.menu_required_languages, menu)
    nextMenuItem = menu.findItem(R.id.action_next)
    // The stored flag is applied when the menu is built, so visibility chosen before the menu
    // exists is kept.
    nextMenuItem?.isVisible = nextVisible
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        onNavigateUp()
        return true
      }
      R.id.action_next -> {
        // Unsubscribes any running timer before moving on; both steps run on the presenter's view,
        // and nothing happens when it has none.
        presenter.view?.apply {
          timerSubscription?.unsubscribe()
          goToNextLanguage()
        }
        return true
      }
      else -> return super.onOptionsItemSelected(item)
    }
  }

  override fun onNavigateUp() {
    presenter.view?.apply {
      timerSubscription?.unsubscribe()

      // At the first language (index 0) the list goes back to InputRequiredFieldsActivity;
      // otherwise the index steps back one, say 2 to 1, and updateLanguage(false) shows that
      // language.
      when (languageIndex) {
        0 -> (view?.activity as? InputRequiredFieldsActivity)?.setLanguages(languages, false)
        else -> {
          languageIndex -= 1
          updateLanguage(false)
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()

    // Clears the title on every resume; setTitle applies it only while the fragment is visible.
    setTitle("")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    currentLanguageView = containerView.inflateView(R.layout.required_language_level) as RequiredLanguageLevelView
    tempLanguageView = containerView.inflateView(R.layout.required_language_level) as RequiredLanguageLevelView

    // Both level views start hidden and are added current first, then temp.
    currentLanguageView.visibility = View.GONE
    tempLanguageView.visibility = View.GONE
    containerView.addView(currentLanguageView)
    containerView.addView(tempLanguageView)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK && requestCode == RC_SELECT_LANGUAGE_TO_LEARN) {
      val language: Language? = data?.getParcelableExtra(LanguagesActivity.RESULT_EXTRA_KEY)
      // An OK result without a language hands off to NullGuard and returns before
      // super.onActivityResult.
      if (language == null) {
        NullGuard.throwNull()
        return
      }

      presenter.view?.apply {
        languages.add(UserLanguage(language))
        view?.apply {
          val position = languages.lastIndex
          val adapter = currentLanguageView.nativeAdapter
          // The new item's index decides the refresh: with three languages after the add, position
          // 2 gets notifyItemInserted, while from index 9 on the whole adapter is refreshed.
          if (position >= 9) {
            adapter.notifyDataSetChanged()
          } else {
            adapter.notifyItemInserted(position)
          }
        }
      }
    }

    super.onActivityResult(requestCode, resultCode, data)
  }

  companion object {
    const val ARG_LANGUAGES = "ARG_LANGUAGES"
    const val ARG_CANCEL_AVAILABLE = "ARG_CANCEL_AVAILABLE"
    const val RC_SELECT_LANGUAGE_TO_LEARN = 123
  }

}
