/*
 * Shows a user's profile by hosting a UserProfileFragment under a transparent toolbar with its own
 * title and subtitle views. The fragment is added only on first creation and is built either from
 * a parcelled User or, when none was given, from a user id. A window-insets listener moves the
 * toolbar down by the system bar height so it sits below the status bar. The companion builds the
 * intent and offers start overloads for a User or for an id.
 */
package com.brirelor.wakiex.presentation.ui.activity.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brirelor.wakiex.presentation.ui.activity.SimpleActivity
import com.brirelor.wakiex.presentation.ui.fragment.profile.UserProfileFragment
import kotterknife.bindView

class UserProfileActivity : SimpleActivity() {

    private val actionbarTitleView: TextView by bindView(R.id.ab_title)
    private val actionbarSubtitleView: TextView by bindView(R.id.ab_subtitle)
    private val contentView: ViewGroup by bindView(R.id.content)

    private fun applyInsets(windowInsets: WindowInsetsCompat) {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Without a toolbar wrapper there is nothing to offset, so the insets are ignored.
        val bar = toolbarWrapper ?: return
        val lp = bar.layoutParams as ViewGroup.MarginLayoutParams
        // The toolbar is pushed down by the top inset, which already covers the status bar height.
        lp.topMargin = insets.top
        // The params are assigned back because that triggers a new layout pass; changing the
        // margin alone would not.
        bar.layoutParams = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile)

        showToolbarShadow(false)
        toolbarWrapper?.setBackgroundResource(android.R.color.transparent)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = null
        supportActionBar?.subtitle = null

        // The custom title view is aligned by hand to follow the layout direction.
        actionbarTitleView.gravity = if (isRtl) Gravity.RIGHT else Gravity.LEFT

        // On recreation the fragment manager restores the fragment, so adding it again here would
        // stack a second copy.
        if (null == savedInstanceState) {
            val user = intent.getParcelableExtra<User>(ARG_USER)
            val userId = intent.getStringExtra(ARG_USER_ID)
            val fakePrivateUser = intent.getBooleanExtra(ARG_FAKE_PRIVATE, false)
            val faveTrigger = intent.getStringExtra(ARG_FAVE_TRIGGER)

            val transaction = supportFragmentManager.beginTransaction()
            val fragment = when {
                // A missing User means an id must have been given; if both are null, userId!!
                // throws.
                null == user -> UserProfileFragment.newInstance(userId!!, faveTrigger, fakePrivateUser)
                else -> UserProfileFragment.newInstance(user, faveTrigger, fakePrivateUser)
            }
            transaction.add(R.id.content, fragment, null)
            transaction.commit()
        }

        // The listener sits on the content view, but the result is applied to the toolbar.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            applyInsets(insets)
            insets
        }
    }

    /**
     * The action bar's own title is cleared in onCreate, so titles reach the screen only through
     * these custom views.
     */
    fun sedToolbarTitle(title: CharSequence?) {
        actionbarTitleView.text = title
    }

    fun sedToolbarSubtitle(subtitle: CharSequence?) {
        actionbarSubtitleView.text = subtitle
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val ARG_USER = "ARG_USER"
        const val ARG_USER_ID = "ARG_USER_ID"
        const val ARG_FAKE_PRIVATE = "ARG_FAKE_PRIVATE"
        const val ARG_FAVE_TRIGGER = "ARG_FAVE_TRIGGER"

        /**
         * The profile opens from the user when given, else from userId.
         */
        fun createIntent(context: Context, user: User?, userId: String?, faveTrigger: String?, fakePrivateUser: Boolean): Intent {
            // Unused extras are still put as null, and getParcelableExtra or getStringExtra read
            // them back as null.
            return Intent(context, UserProfileActivity::class.java)
                    .putExtra(ARG_USER, user)
                    .putExtra(ARG_USER_ID, userId)
                    .putExtra(ARG_FAVE_TRIGGER, faveTrigger)
                    .putExtra(ARG_FAKE_PRIVATE, fakePrivateUser)
        }

        /**
         * JvmOverloads lets Java callers call start with or without faveTrigger.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, user: User, faveTrigger: String? = null) {
            context ?: return
            // Profiles opened through start are never marked as a fake private user.
            context.startActivity(createIntent(context, user, null, faveTrigger, false))
        }

        @JvmStatic
        fun start(context: Context?, userId: String) {
            context ?: return
            // Only the id is passed, so the fragment is built from the id alone.
            context.startActivity(createIntent(context, null, userId, null, false))
        }
    }

}
