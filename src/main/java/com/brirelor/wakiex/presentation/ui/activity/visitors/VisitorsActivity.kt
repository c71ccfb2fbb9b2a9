package com.brirelor.wakiex.presentation.ui.activity.visitors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.presentation.dagger.component.visitors.DaggerVisitorsComponent
import com.brirelor.wakiex.presentation.dagger.module.visitors.VisitorsModule
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.visitors.VisitorsContract.IVisitorsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.visitors.VisitorsContract.IVisitorsView
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.visitors.VisitorsAdapter
import kotterknife.bindView
import unnamed.SpanUtils

class VisitorsActivity : EntityListActivity<Visitor, IVisitorsView, IVisitorsPresenter>(), IVisitorsView {

    companion object {
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, VisitorsActivity::class.java).putExtra("ARG_PROMO_JSON", null as String?))
        }
    }

    private val retryText by bindView<TextView>(R.id.retry_text)

    private var scrollEnabled = true

    override fun getLayoutResId() = R.layout.activity_visitors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = SpannableStringBuilder(getString(R.string.visitors_screen_title)).also {
            SpanUtils.appendDrawableSpan(it, ResourcesCompat.getDrawable(resources, R.drawable.ic_eye_opened_white_18dp, null))
        }

        // Character.toChars turns the code point into a String; values above 0xFFFF become a
        // surrogate pair.
        retryText.text = getString(R.string.placeholder_error_visitors, String(Character.toChars(128564)))

        ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // The list clears the system bars or the keyboard, whichever is taller.
            val insetBottom = Math.max(systemBarsInsets.bottom, systemWindowInsets.bottom)
            recyclerView.updatePadding(bottom = insetBottom)
            insets
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 123 is the request code openVisitorsPayPopup uses for both popup variants.
            123 -> presenter?.visitorsPayPopupClosed(resultCode == RESULT_OK)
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

    override fun createAdapter(): EndlessRecyclerAdapter<Visitor, *> {
        // Each callback looks the presenter up when it fires; while it is null, taps are ignored.
        return VisitorsAdapter(recyclerView,
                { presenter?.featureHintCloseClicked() },
                { presenter?.restoreSubClicked() },
                { presenter?.changePlanClicked() },
                { presenter?.restoreBannerCloseClicked() })
    }

    /**
     * Vertical scrolling follows setScrollEnabled.
     */
    override fun createLayoutManager(): LinearLayoutManager {
        return object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
        }
    }

    override fun initializePresenter(): IVisitorsPresenter {
        // getStringExtra returns null when the extra is absent, and the module receives that null.
        val promoJson = intent.getStringExtra("ARG_PROMO_JSON")
        return DaggerVisitorsComponent.builder()
                .appComponent(appComponent)
                .visitorsModule(VisitorsModule(promoJson))
                .build()
                .getPresenter()
    }

    override fun provideView(): IVisitorsView = this

    // <editor-fold desc="IVisitorsView">

    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun openUserScreen(user: User) {
        UserProfileActivity.start(this, user)
    }

    override fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun showFeatureHint(show: Boolean) {
        (adapter as VisitorsAdapter).showFeatureHint = show
    }

    override fun showVisitorsInfo(lastDays: Int) {
        supportActionBar?.subtitle = resources.getQuantityString(R.plurals.visitors_screen_subtitle_last_days, lastDays, lastDays)
    }

    override fun showRestoreSubBanner(activeSub: ActiveSub?) {
        (adapter as VisitorsAdapter).activeSub = activeSub
    }

    /**
     * withBanner chooses the HTML popup. Both variants report back through onActivityResult.
     */
    override fun openVisitorsPayPopup(withBanner: Boolean, subscription: SubscriptionAction) {
        val popupClass = if (withBanner) HtmlSubscriptionPayPopupActivity::class.java else SubscriptionPayPopupActivity::class.java
        startActivityForResult(
            Intent(this, popupClass)
                .putExtra("ARG_TYPE", PopupType.VISITORS)
                .putExtra("ARG_ACTION", subscription),
            123
        )
    }

    // </editor-fold>
}
