package com.brirelor.wakiex.presentation.ui.activity.visitors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import unnamed.BaseListAdapter
import unnamed.BaseListFragment
import unnamed.ComponentDependencyProvider
import unnamed.IndexedDependencyProvider
import unnamed.IndexedPresenterFactory
import unnamed.MvpPresenter
import unnamed.ScopedProvider
import unnamed.SpanUtils
import unnamed.VisitorsAdapter
import unnamed.VisitorsModule
import unnamed.VisitorsPresenter
import kotterknife.bindView
import unnamed.getAppComponent

class VisitorsActivity : BaseListFragment() {

    companion object {
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, VisitorsActivity::class.java).putExtra("ARG_PROMO_JSON", null as String?))
        }
    }

    private val retryText by bindView<TextView>(R.id.retry_text)

    override val layoutResId = R.layout.activity_visitors
    override val hasFixedTitle = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = SpannableStringBuilder(getString(R.string.visitors_screen_title)).also {
            SpanUtils.appendDrawableSpan(it, ResourcesCompat.getDrawable(resources, R.drawable.ic_eye_opened_white_18dp, null))
        }

        // Character.toChars turns the code point into a String; values above 0xFFFF become a
        // surrogate pair.
        retryText.text = getString(R.string.placeholder_error_visitors, String(Character.toChars(128564)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 123 is the request code openSubscriptionPopup uses for both popup variants.
            123 -> {
                val presenter = presenterDelegate.presenter as VisitorsPresenter?
                val paidFeatures = presenter?.paidFeatures ?: return
                // Whatever the result code, the screen closes unless the visitors feature is now
                // ENABLED. If there is no presenter or paidFeatures is still null, nothing
                // happens.
                if (paidFeatures.visitors.status != PaidFeatureStatus.ENABLED) (presenter?.view as VisitorsActivity?)?.finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onApplyInsets(insets: WindowInsetsCompat, recalculateInsets: Float?) {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Every list state view gets the same padding, so whichever one is showing clears the
        // system bars or keyboard. emptyView may be null.
        val insetBottom = Math.max(systemBarsInsets.bottom, systemWindowInsets.bottom)

        recyclerView.updatePadding(bottom = insetBottom)
        errorView.updatePadding(bottom = insetBottom)
        emptyView?.updatePadding(bottom = insetBottom)
        progressContainer.updatePadding(bottom = insetBottom)
    }

    override fun createAdapter(): BaseListAdapter {
        // Each callback looks the presenter up when it fires; while it is null, taps are ignored.
        return VisitorsAdapter(recyclerView,
                { (presenterDelegate.presenter as VisitorsPresenter?)?.onVisitorClick(it) },
                { (presenterDelegate.presenter as VisitorsPresenter?)?.onUnlockClick() },
                { (presenterDelegate.presenter as VisitorsPresenter?)?.onLoadMore() },
                { (presenterDelegate.presenter as VisitorsPresenter?)?.onRetryClick() })
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }

    override fun isAdapterEmpty(): Boolean {
        // Emptiness counts only content items, not every row the adapter holds.
        return adapter.getContentItemCount() == 0
    }

    override fun createPresenter(): MvpPresenter {
        // getStringExtra returns null when the extra is absent, and the module receives that null.
        val promoJson = intent.getStringExtra("ARG_PROMO_JSON")
        // Wire the presenter's dependencies from the app component
        val appComponent = getAppComponent(this)
        val module = VisitorsModule(promoJson)
        val provider = IndexedDependencyProvider(5, appComponent)
        val provider2 = IndexedDependencyProvider(0, appComponent)
        val provider3 = ComponentDependencyProvider(appComponent, 29)
        val provider4 = ComponentDependencyProvider(appComponent, 28)
        val provider5 = IndexedDependencyProvider(1, appComponent)
        val provider6 = IndexedDependencyProvider(3, appComponent)
        val provider7 = IndexedDependencyProvider(4, appComponent)
        val provider8 = IndexedDependencyProvider(2, appComponent)
        return ScopedProvider.provider(IndexedPresenterFactory(module, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, 2)).get() as VisitorsPresenter
    }

    override fun getMvpView(): Any {
        return this
    }

    /**
     * isExtended chooses the HTML popup. Both variants report back through onActivityResult.
     */
    fun openSubscriptionPopup(isExtended: Boolean, action: SubscriptionAction) {
        if (isExtended) {
            startActivityForResult(HtmlSubscriptionPayPopupActivity.createPayPopupIntent(this, PopupType.VISITORS, action, null), 123)
        } else {
            startActivityForResult(SubscriptionPayPopupActivity.createPayPopupIntent(this, PopupType.VISITORS, action, null), 123)
        }
    }

}
