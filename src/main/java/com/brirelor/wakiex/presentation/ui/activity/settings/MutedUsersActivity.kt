/*
 * Shows the muted users as a list built by EntityListActivity, supplying its layout, adapter and
 * layout manager. It also fills the error and empty placeholder texts. The presenter is notified
 * on every resume. It drives the screen through callbacks that retitle it with the muted count,
 * open a user profile, and toast after an unmute. The adapter receives the presenter so row
 * actions reach it directly.
 */
package com.brirelor.wakiex.presentation.ui.activity.settings

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.MutedUser
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.settings.DaggerMutedUsersComponent
import com.brirelor.wakiex.presentation.dagger.module.settings.MutedUsersModule
import com.brirelor.wakiex.presentation.mvp.contract.settings.MutedUsersContract.IMutedUsersPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.MutedUsersContract.IMutedUsersView
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.settings.MutedUserAdapter
import kotlin.math.max
import kotterknife.bindView
import unnamed.SpanUtils

class MutedUsersActivity : EntityListActivity<MutedUser, IMutedUsersView, IMutedUsersPresenter>(), IMutedUsersView {

    companion object

    private val retryText: TextView by bindView(R.id.retry_text)
    private val emptyDescription2: TextView by bindView(R.id.empty_descr2)

    override fun getLayoutResId(): Int = R.layout.activity_muted_users

    override fun initializePresenter(): IMutedUsersPresenter {
        return DaggerMutedUsersComponent.builder()
                .appComponent(appComponent)
                .mutedUsersModule(MutedUsersModule())
                .build()
                .getPresenter()
    }

    override fun provideView(): IMutedUsersView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // toChars turns a code point above the basic plane into a surrogate pair, so the string is
        // two chars long; it is doubled and inserted into the error text.
        val sleepingFace = String(Character.toChars(0x1F634))
        retryText.text = getString(R.string.placeholder_error_content, sleepingFace + sleepingFace)

        // The mute menu label is inserted into the empty-list description, and the result is
        // passed with the cherry colour to SpanUtils.colorMarkup.
        val emptyText = getString(R.string.muted_users_placeholder_empty_descr2, getString(R.string.menu_mute))
        emptyDescription2.text = SpanUtils.colorMarkup(resources.getColor(R.color.cherry), emptyText)

        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { _, insets ->
            val sysInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Unlike a margin split, the padding takes the larger inset: a 48px bar and a 300px
            // keyboard give 300, and a hidden keyboard gives 48, so the last rows can scroll clear
            // of both.
            val bottomSysPadding = max(sysInsets.bottom, imeInsets.bottom)
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottomSysPadding)
            insets
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves exactly like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example after coming back from a profile opened
        // from this list.
        presenter?.onResume()
    }

    override fun createAdapter(): EndlessRecyclerAdapter<MutedUser, *> {
        // Throws if the presenter is absent when the adapter is created.
        return MutedUserAdapter(recyclerView, presenter!!)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }


    override fun setMutedUsersCount(count: Int) {
        // The plural form is chosen by count, and count is also formatted into the title, so 1 and
        // 5 can use different wording.
        title = resources.getQuantityString(R.plurals.muted_users_title, count, count)
    }

    override fun openUserScreen(user: User) {
        UserProfileActivity.start(this, user)
    }

    override fun userUnmuted(user: User) {
        // The unmuted user's name goes into a short toast confirming the change.
        Toast.makeText(this, getString(R.string.toast_user_unmuted, user.name), Toast.LENGTH_SHORT).show()
    }
}
