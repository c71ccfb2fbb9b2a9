/*
 * Shows the clubs screen: a pager with a clubs tab and a discovery tab, plus a horizontal strip of
 * suggested club airs. The fragment is the view for a presenter that Dagger builds from the screen
 * key argument. Page changes, menu taps and button clicks go to the presenter, which calls back to
 * switch tabs, open activities, update the strip's air state and show dialogs. Joining an air
 * first goes through the microphone permission: a pending action is stored in
 * onPermissionGrantedAction and runs either at once or when request code 23 comes back granted.
 */
package com.brirelor.wakiex.presentation.ui.fragment.clubs

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubsTabComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubsTabModule
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.model.DiscoveryAirState
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsTabContract
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubAirsDiscoveryActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubCreateActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubsTabPagerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.clubs.SuggestedClubAirsAdapter
import com.brirelor.wakiex.presentation.ui.decorator.SpaceListItemDecoration
import com.brirelor.wakiex.presentation.ui.fragment.EntityListFragment
import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager

import kotterknife.bindView

import timber.log.Timber

/**
 * The list handled by EntityListFragment here is only the horizontal suggested-airs strip. The two
 * tab pages are child fragments owned by pagerAdapter.
 */
class ClubsTabFragment : EntityListFragment<ClubItemExtended, ClubsTabContract.IClubsTabView, ClubsTabContract.IClubsTabPresenter>(),
    ClubsTabContract.IClubsTabView,
    Refreshable {

    companion object {
        private const val ARG_SCREEN_KEY = "ARG_SCREEN_KEY"

        /**
         * Create the fragment through this method, because initializePresenter throws
         * IllegalArgumentException when ARG_SCREEN_KEY is missing from the arguments.
         */
        fun newInstance(screenKey: String): ClubsTabFragment {
            val args = Bundle()
            args.putString(ARG_SCREEN_KEY, screenKey)
            val fragment = ClubsTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These views are looked up lazily in the fragment's view, so they can be read only after
     * onViewCreated and while the view exists.
     */
    private val tabLayout: TabLayout by bindView(R.id.tab_layout)
    private val viewPager: NonSwipeableViewPager by bindView(R.id.pager)
    private val contentLayout: View by bindView(R.id.content_layout)
    private val airDiscoveryContainer: View by bindView(R.id.air_discovery_container)
    private val appBarLayout: AppBarLayout by bindView(R.id.app_bar)
    private val exploreMoreBtn: View by bindView(R.id.explore_more)
    private val retryText: TextView by bindView(R.id.retry_text)

    private lateinit var pagerAdapter: ClubsTabPagerAdapter
    private var alert: Dialog? = null
    /**
     * Holds what to do once RECORD_AUDIO is granted. It is set by checkMicPermissions(clubItem)
     * and run by onPermissionGranted.
     */
    private var onPermissionGrantedAction: (() -> Unit)? = null

    /**
     * Built lazily, so resources are read only after the fragment is attached, and the same
     * decoration instance is reused.
     */
    private val spaceItemDecoration = lazy {
        SpaceListItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_normal), 0)
    }

    override val layoutResId: Int = R.layout.fragment_clubs_tab
    override fun provideView(): ClubsTabContract.IClubsTabView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Character.toChars turns the code point into a String, which can take two UTF-16 chars,
        // before it goes into the format string.
        retryText.text = getString(R.string.placeholder_error_content, String(Character.toChars(0x1F634)))
        // Swiping starts enabled. changeUserClubTabVisibility turns it on or off later.
        viewPager.setAllowedSwipeDirection(NonSwipeableViewPager.SwipeDirection.ALL)
        pagerAdapter = ClubsTabPagerAdapter(context, childFragmentManager)
        // The tabs are added in this order, but other code looks up a tab's position with
        // getTabPosition rather than using a fixed index.
        pagerAdapter.addTab(ClubsTabPagerAdapter.Tab.CLUBS)
        pagerAdapter.addTab(ClubsTabPagerAdapter.Tab.CLUBS_DISCOVERY)
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only page selection matters: the adapter maps the position back to its Tab before it
            // goes to the presenter.
            override fun onPageSelected(position: Int) {
                val tab = pagerAdapter.getTabForPosition(position)
                presenter?.currentTabChanged(tab)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Added once each time the view is created, on the recyclerView that the base class
        // provides.
        recyclerView.addItemDecoration(spaceItemDecoration.value)

        exploreMoreBtn.setOnClickListener { presenter?.exploreMoreAirsClicked() }

        // Reports visibility again now that the view exists. The call does nothing if the
        // presenter is still null.
        notifyIsOnScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the last dialog shown is kept in alert, so only that one is dismissed here.
        alert?.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach can run before the presenter exists, which is why notifyIsOnScreen uses a
        // null-safe call.
        notifyIsOnScreen()
    }

    private fun sendIsOnScreenBroadcastIfNeeded() {
        if (activity != null && userVisibleHint) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_clubs_tab, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the create action as handled, so super never sees it.
        if (item.itemId == R.id.action_create) {
            presenter?.createClubClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The title and subtitle are set again on every resume, which restores them after another
        // screen has changed them.
        setTitle(R.string.tab_clubs)
        setSubtitle(null)
        sendIsOnScreenBroadcastIfNeeded()
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun initializePresenter(): ClubsTabContract.IClubsTabPresenter {
        // A missing screen key fails fast here instead of giving the module a null key.
        val screenKey = arguments?.getString(ARG_SCREEN_KEY) ?: throw IllegalArgumentException()
        return DaggerClubsTabComponent.builder()
            .appComponent(appComponent)
            .clubsTabModule(ClubsTabModule(screenKey))
            .build()
            .presenter
    }

    /**
     * The cast holds because createAdapter always returns a SuggestedClubAirsAdapter.
     */
    override fun airStateChanged(airState: DiscoveryAirState) {
        (adapter as SuggestedClubAirsAdapter).airState = airState
    }

    override fun userClubCountChanged(count: Int) {
        // The "my clubs" tab is shown only while the user has clubs.
        changeUserClubTabVisibility(count > 0)
    }

    /**
     * Example: with count 3, visible is true. If tabLayout is already VISIBLE, this returns
     * without resetting swipe or page.
     */
    override fun changeUserClubTabVisibility(visible: Boolean) {
        if (visible == (tabLayout.visibility == View.VISIBLE)) return

        if (visible) {
            tabLayout.visibility = View.VISIBLE
            viewPager.setAllowedSwipeDirection(NonSwipeableViewPager.SwipeDirection.ALL)
        } else {
            tabLayout.visibility = View.GONE
            // When the tabs are hidden, swiping is locked and the pager jumps to discovery without
            // animation, so the user cannot be left on a page with no tab strip.
            viewPager.setAllowedSwipeDirection(NonSwipeableViewPager.SwipeDirection.NONE)
            viewPager.setCurrentItem(pagerAdapter.getTabPosition(ClubsTabPagerAdapter.Tab.CLUBS_DISCOVERY), false)
        }
    }

    override fun openCreateClubScreen() {
        ClubCreateActivity.start(context)
    }

    override fun createAdapter(): EndlessRecyclerAdapter<ClubItemExtended, *> {
        // A tap on an item's action button sends that ClubItem to the presenter, which decides
        // between joining and asking for the microphone permission.
        return SuggestedClubAirsAdapter(recyclerView) { clubItem: ClubItem ->
            presenter?.airActionButtonClicked(clubItem)
        }
    }

    override fun createLayoutManager(): LinearLayoutManager {
        // Horizontal, and not reversed, to match the strip layout.
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun showErrorView() {
        super.showErrorView()
        // An error hides the whole content area, tabs included, and not just the list.
        contentLayout.visibility = View.GONE
    }

    override fun showRecyclerView() {
        super.showRecyclerView()
        contentLayout.visibility = View.VISIBLE
        // With items, the discovery strip container is shown next to the content.
        airDiscoveryContainer.visibility = View.VISIBLE
    }

    override fun showEmptyView() {
        super.showEmptyView()
        contentLayout.visibility = View.VISIBLE
        // With no suggested airs, the content stays visible but the discovery container is hidden.
        airDiscoveryContainer.visibility = View.GONE
    }

    override fun refresh() {
        // refresh can arrive while there is no view, and the bound views would then fail to
        // resolve.
        if (view == null) return

        appBarLayout.setExpanded(true, true)
        // Refreshing means expanding the app bar and reloading whichever child page is current.
        pagerAdapter.refreshCurrentFragment()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The hint can be set before attach. In that case onAttach reports the state later.
        if (activity != null) {
            notifyIsOnScreen()
        }

        sendIsOnScreenBroadcastIfNeeded()
    }

    override fun openDiscoveryTab() {
        viewPager.setCurrentItem(pagerAdapter.getTabPosition(ClubsTabPagerAdapter.Tab.CLUBS_DISCOVERY), false)
    }

    override fun openClubScreen(clubItem: ClubItem) {
        // showRestoring = true is passed with the club object and its id.
        ClubActivity.start(
            context = context,
            clubId = clubItem.id,
            club = clubItem,
            showRestoring = true
        )
    }

    override fun openClubAirsDiscoveryScreen() {
        ClubAirsDiscoveryActivity.start(context)
    }

    override fun showAlreadyIsInCallDialog() {
        // Replaces any earlier alert reference, so onDestroy dismisses only this newest dialog.
        alert =
            MaterialAlertDialogBuilder(context).setMessage(R.string.dialog_already_in_call_message)
                .setPositiveButton(android.R.string.ok, null).show()
    }

    override fun checkMicPermissions(clubItem: ClubItem) {
        // The action clears itself after it runs, so a later grant cannot reconnect to an old
        // club.
        onPermissionGrantedAction = {
            presenter?.connectToAir(clubItem)
            onPermissionGrantedAction = null
        }

        checkMicPermissions()
    }

    override fun postCheckMicPermissions(clubItem: ClubItem) {
        // Posting defers the check until the current UI work on the pager's handler has finished.
        viewPager.post { checkMicPermissions(clubItem) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 23 is the request code used in both requestPermissions calls. Any other code goes to
        // super.
        if (requestCode == 23) {
            Timber.d("PERMISSION RESULT")
            // Only RECORD_AUDIO is requested, so index 0 is its result. An empty array counts as
            // not granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("PERMISSION GRANTED")
                onPermissionGranted()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                // "DON'T ASK AGAIN" checked
                alert = PermissionDialogs.showMicrophoneDialog(context) { _, _ ->
                    val intent = Intent()
                    // When the user denied without a rationale, the dialog's button opens this
                    // app's system settings page so the permission can be enabled there.
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", context?.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun checkMicPermissions() {
        // context is passed to checkSelfPermission as it stands.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // user did not grant OR user checked "DON'T ASK AGAIN" checkbox
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                // this is NOT the first time we asked
                alert = PermissionDialogs.showMicrophoneDialog(context) { _, _ ->
                    requestPermissions(
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        23
                    )
                }
            } else {
                // this is the first time OR user checked "DON'T ASK AGAIN"
                requestPermissions(
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    23
                )
            }
        } else {
            // The permission is already held, so the pending action runs at once, with no dialog
            // or request.
            onPermissionGranted()
        }
    }

    private fun onPermissionGranted() {
        // Does nothing if no action is pending, for example after the previous one has cleared
        // itself.
        onPermissionGrantedAction?.invoke()
    }

    private fun notifyIsOnScreen() {
        // userVisibleHint is passed along as the on-screen flag. Nothing is sent before the
        // presenter exists.
        presenter?.viewOnScreen(userVisibleHint)
    }
}
