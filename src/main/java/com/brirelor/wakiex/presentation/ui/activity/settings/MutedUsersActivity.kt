package com.brirelor.wakiex.presentation.ui.activity.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import kotlin.math.max
import unnamed.BaseListFragment
import unnamed.ComponentDependencyProvider
import unnamed.InsetsEvent
import unnamed.ListAdapter2
import unnamed.ListModel
import unnamed.MultiTypeAdapter
import unnamed.MutedUsersModule
import unnamed.MutedUsersPresenter
import unnamed.MutedUsersPresenterProvider
import unnamed.MvpPresenter
import unnamed.ScopedProvider
import kotterknife.bindView
import unnamed.colorMarkup
import unnamed.concat
import unnamed.injector
import unnamed.insetsOf
import unnamed.subscribeSilently

class MutedUsersActivity : BaseListFragment() {

    companion object

    override val isProfileAllowed = false
    override val layoutResId = R.layout.activity_muted_users

    private val retryText: TextView by bindView(R.id.retry_text)
    private val emptyDescription2: TextView by bindView(R.id.empty_descr2)

    override fun providePresenter(): MvpPresenter {
        val appComponent = injector
        // The presenter is built once per scope from the module and the app component's dependencies
        val module = MutedUsersModule(10)
        val firstDependency = ComponentDependencyProvider(appComponent, 22)
        val secondDependency = ComponentDependencyProvider(appComponent, 24)
        val thirdDependency = ComponentDependencyProvider(appComponent, 23)
        return (ScopedProvider.provider(
                MutedUsersPresenterProvider(module, firstDependency, secondDependency, thirdDependency, 12)) as ScopedProvider)
                .get() as MutedUsersPresenter
    }

    override fun provideView(): Any = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The code point lies above 0xFFFF, so this yields a surrogate pair of two chars, not one.
        val sleepingFace = Character.toChars(0x1F634)
        retryText.text = getString(R.string.placeholder_error_content, concat(sleepingFace, sleepingFace))

        val emptyText = getString(R.string.muted_users_placeholder_empty_descr2, getString(R.string.menu_mute))
        emptyDescription2.text = colorMarkup(resources.getColor(R.color.cherry), emptyText)
    }

    override fun onApplyInsets(insetsEvent: InsetsEvent, fraction: Float?) {
        val insets = insetsEvent.windowInsets
        val sysInsets = insets.getInsets(519)
        val imeInsets = insetsOf(sysInsets, insets, 8)

        // The larger of the two bottoms is used, not their sum, because the keyboard inset already
        // spans the system bar area. For example, a bar of 48 and a keyboard of 300 give 300.
        val bottomSysPadding = max(sysInsets.bottom, imeInsets.bottom)
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottomSysPadding)
        errorView.setPadding(errorView.paddingLeft, errorView.paddingTop, errorView.paddingRight, bottomSysPadding)
        // The empty view may be absent. It is moved by margin, not padding.
        emptyView?.let { view ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottomSysPadding
            view.layoutParams = params
        }
        progressContainer.setPadding(progressContainer.paddingLeft, progressContainer.paddingTop,
                progressContainer.paddingRight, bottomSysPadding)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves exactly like back.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        (presenterHolder.presenter as MutedUsersPresenter?)?.let { presenter ->
            subscribeSilently(presenter.mutedUsersModel.markMutedUsersSeen())
        }
    }

    override fun createAdapter(): ListAdapter2 {
        // Throws if the presenter is absent when the adapter is created, and the presenter must
        // also be a ListModel.
        return MultiTypeAdapter(recyclerView, presenterHolder.presenter!! as ListModel)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }
}
